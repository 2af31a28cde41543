/*
 * Gets an image path from the camera or the photo picker, can pass it through a system crop
 * activity, and reports the path through AvatarObtainCallback. openCamera or openAlbum records the
 * crop flag and requestType, then starts an activity. The host activity must forward its
 * onActivityResult here, where the request code picks the handler. Camera and crop both write into
 * a new MediaStore row whose Uri is kept in imageUri, and the handlers read the path back from
 * that row. onImageUri resolves a file path, then either starts the crop or calls notifyResult.
 */
package com.belromex.framework.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;

/**
 * 照片的方式工具类（拍照与选择图片）
 *
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
public class AvatarObtain {

    public Activity activity;

    /**
     * Uri of the MediaStore row the camera or crop writes into. openCamera and startCrop set it;
     * the result handlers read it.
     */
    public Uri imageUri;
    public String imagePath;

    /**
     * onActivityResult switches on these three codes, so they must differ from other codes the
     * host activity uses.
     */
    public final int cameraRequestCode = 1;
    public final int cropRequestCode = 2;
    public final int albumRequestCode = 3;

    public boolean cropEnabled;

    /**
     * Handed back unchanged in onSuccess so the caller can tell which request a path belongs to.
     */
    public int requestType;

    public AvatarObtainCallback callback;

    public AvatarObtain(Activity activity, AvatarObtainCallback callback){
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * 处理返回逻辑
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        Uri uri;
        switch (requestCode) {
            case cropRequestCode:
                handleCropResult(data);
                break;
            case albumRequestCode:
                if (data == null) {
                    return;
                }
                uri = data.getData();

                // Some pickers return the image as an EXTRA_STREAM extra rather than as the intent
                // data, so that is tried when getData() is empty.
                if (uri == null && data.getExtras() != null) {
                    uri = (Uri) data.getExtras().getParcelable("android.intent.extra.STREAM");
                }

                onImageUri(data, uri);
                break;

            case cameraRequestCode:
                handleCameraResult(data);

                break;

            default:
        }
    }

    /**
     * Reads the second column of the first row of the MediaStore row created in startCrop, and
     * reports it as the path with the saved requestType.
     */
    private void handleCropResult(Intent result){
        if (result != null) {
            ContentResolver cr = activity.getContentResolver();
            Cursor cursorTemp = null;
            if (imageUri != null) {
                cursorTemp = cr.query(imageUri, null, null, null, null);
                if (cursorTemp != null) {
                    cursorTemp.moveToFirst();
                    String fullPathWithoutSuffix = cursorTemp.getString(1);
                    cursorTemp.close();
                    callback.onSuccess(fullPathWithoutSuffix,requestType);
                }
            }
        } else {
            callback.onFailure();
        }
    }

    /**
     * First looks up the path in the MediaStore row created by openCamera. If that gives nothing,
     * it falls back to an EXTRA_STREAM Uri in the result intent.
     */
    private void handleCameraResult(Intent result){
        String imagePathTemp = "";
        ContentResolver cr = activity.getContentResolver();
        if (imageUri != null) {
            Cursor cursorTemp = cr.query(imageUri, null, null, null, null);
            if (cursorTemp != null) {
                cursorTemp.moveToFirst();
                imagePathTemp = cursorTemp.getString(1);
                cursorTemp.close();
            }
        }
        if (TextUtils.isEmpty(imagePathTemp)) {
            Bundle bundle = null;
            if (result != null) {
                bundle = result.getExtras();
            }

            if (bundle != null) {
                Uri uri = (Uri) bundle.getParcelable("android.intent.extra.STREAM");
                if (uri != null) {
                    imagePathTemp = getRealPath(activity, uri);
                }
            }
        }

        if (!"".equals(imagePathTemp)) {
            File file = new File(imagePathTemp);
            // A missing or zero-length file means no photo was saved; it is deleted and the flow
            // stops here.
            if (!file.exists() || file.length() <= 0L) {
                file.delete();
            } else {
                Uri uri = Uri.fromFile(file);
                // From here imageUri points at the file rather than at the MediaStore row.
                imageUri = uri;
                onImageUri(result, uri);
            }
        }
    }

    /**
     * Resolves the Uri to a file path, then crops if cropEnabled was set by openCamera or
     * openAlbum, and otherwise reports the path.
     */
    private void onImageUri(Intent data, Uri imageUri){
        this.imagePath = getRealPath(activity, imageUri);
        if (imagePath != null) {
            if (cropEnabled) {
                Uri uri = Uri.fromFile(new File(imagePath));
                startCrop(uri, 80);
            } else {
                notifyResult(imagePath);
            }
        } else {
            callback.onFailure();
        }
    }

    /**
     * Asks a system crop activity for an 800 by 800 square JPEG and sends the result to
     * cropRequestCode.
     */
    private void startCrop(Uri uri, int quality) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 800);
        intent.putExtra("outputY", 800);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

        ContentValues values = new ContentValues();
        // Replacing imageUri with this new row is what lets handleCropResult find the cropped
        // image.
        imageUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        activity.startActivityForResult(intent, cropRequestCode);
    }

    private boolean isAboveKitKat(){
        return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    private String getRealPath(Activity activity, Uri imageUri) {
        String img = "";

        // Document ids have the form "image:42". The part after the colon is looked up as a
        // MediaStore _ID. An id with no colon, such as a download's "1234", goes the other way.
        if (isAboveKitKat() && DocumentsContract.isDocumentUri(activity, imageUri)
                && DocumentsContract.getDocumentId(imageUri).contains(":")) {
            String wholeID = DocumentsContract.getDocumentId(imageUri);
            String id = wholeID.split(":")[1];
            String[] column = {MediaStore.Images.Media.DATA};
            String sel = MediaStore.Images.Media._ID + "=?";
            Cursor cursor = activity.getContentResolver().
                    query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            column, sel, new String[]{id}, null);
            int columnIndex = cursor.getColumnIndex(column[0]);
            if (cursor.moveToFirst()) {
                img = cursor.getString(columnIndex);
            }
            cursor.close();
        } else {
            // Other Uris are queried directly for their DATA column. If that gives nothing, the
            // Uri's own path is used, so a file Uri resolves to its path.
            String[] column = {MediaStore.Images.Media.DATA};
            Cursor cursor = activity.getContentResolver().query(
                    imageUri, column, null, null, null);
            if (null != cursor && cursor.getCount() > 0) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                img = cursor.getString(columnIndex);
            }
            if (null != cursor) {
                cursor.close();
            }
            if (TextUtils.isEmpty(img)) {
                img = imageUri.getPath();
            }
        }
        return img;
    }

    private void notifyResult(String path) {
        // An empty path is reported as a failure rather than as a success with no path.
        if (TextUtils.isEmpty(path)) {
            callback.onFailure();
        } else {
            callback.onSuccess(path,requestType);
        }
    }

    /**
     * 打开相机
     */
    public void openCamera(boolean cropEnabled,int requestType){
        this.requestType = requestType;
        this.cropEnabled = cropEnabled;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            ContentValues values= new ContentValues();
            // The camera writes the photo into this new MediaStore row, which handleCameraResult
            // reads back. Any exception while creating it or starting the camera is reported
            // through onFailure.
            this.imageUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            activity.startActivityForResult(intent,cameraRequestCode);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure();
        }
    }

    /**
     * 打开相册
     */
    public void openAlbum(boolean cropEnabled,int requestType){
        this.requestType = requestType;
        this.cropEnabled = cropEnabled;
        String action;
        // ACTION_OPEN_DOCUMENT returns document Uris, which getRealPath resolves through their
        // document id.
        if (isAboveKitKat()) {
            action = Intent.ACTION_OPEN_DOCUMENT;
        } else {
            action = Intent.ACTION_GET_CONTENT;
        }
        Intent intent = new Intent(action, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, albumRequestCode);
    }

    public interface AvatarObtainCallback {
        /**
         * 成功回调
         * @param path
         */
        void onSuccess(String path,int requestType);

        /**
         * 失败回调
         */
        void onFailure();
    }

}
