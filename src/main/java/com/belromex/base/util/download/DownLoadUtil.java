/*
 * Downloads files through the shared DownloadFactory instance into a folder named after
 * Constant.appBrandName under Constant.sdCardDir. downloadImage saves silently as name plus ".png"
 * and ends with onFinished after either success or error. download runs an update flow: it shows a
 * DownloadDialog, and on confirm posts a notification, mirrors progress in both the notification
 * and the dialog, then either opens the package installer or posts a tap-to-install notification.
 * The activity is held weakly. The fields are shared between download and its callbacks, so they
 * are only filled in once download has been called.
 */
package com.belromex.base.util.download;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Patterns;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.belromex.base.R;
import com.belromex.base.base.BaseApplication;
import com.belromex.base.constant.Constant;
import com.belromex.base.util.FileUtil;
import com.belromex.base.util.download.callback.OnDownloadFactoryListener;
import com.belromex.base.util.download.callback.OnDownloadListener;
import com.belromex.base.widget.dialog.DownloadDialog;
import com.belromex.base.widget.dialog.callback.OnDownloadDialogListener;
import com.belromex.framework.util.ToastUtil;

import java.io.File;
import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;

public class DownLoadUtil {
    public NotificationManager notificationManager;
    public NotificationCompat.Builder notificationBuilder;
    public DownloadDialog dialog;
    /**
     * A weak reference lets the activity be collected while a download runs. get() then returns
     * null, and every use here reads it again.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Last percentage shown, used to skip repeated reports. It starts at 0, so an initial report
     * of 0 causes no update.
     */
    public int progress;

    public DownLoadUtil(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }


    private Intent createInstallIntent(String appFile) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //7.0才用的这个
            install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            File file = new File(appFile);
            Uri contentUri = FileProvider.getUriForFile(activityRef.get(), activityRef.get().getPackageName() + ".fileProvider", file);
            install.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            install.setDataAndType(Uri.parse("file://" + appFile), "application/vnd.android.package-archive");
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return install;
    }

    public void downloadImage(String url, String name, final OnDownloadListener listener) {
        // An invalid URL ends the call with only onFinished, never onError.
        if (!Patterns.WEB_URL.matcher(url).matches()) {
            if (listener != null) {
                listener.onFinished();
            }
            return;
        }
        // The folder is the absolute path of sdCardDir, then "/", then the brand name.
        String savePath = Constant.sdCardDir.getAbsolutePath() + "/" + Constant.appBrandName;
        DownloadFactory.Companion.getInstance().download(url, savePath, name + ".png", new OnDownloadFactoryListener() {
            // Progress is ignored for image downloads.
            @Override
            public void onDownloading(int progress) {

            }

            @Override
            public void onError(@NotNull Throwable e) {
                if (listener != null) {
                    listener.onError(e);
                }
                notifyFinished();
            }

            @Override
            public void onSuccess(@NotNull String path) {
                if (listener != null) {
                    listener.onSuccess(path);
                }
                notifyFinished();
            }

            // onFinished always comes after onSuccess or onError, so callers can clean up in one
            // place.
            private void notifyFinished() {
                if (listener != null) {
                    listener.onFinished();
                }
            }
        });
    }


    public void download(final boolean mustUpdate, final String url, final String fileName, String updateContent, final OnDownloadListener listener) {
        // Unlike downloadImage, an invalid URL only shows a toast and never calls the listener.
        if (!Patterns.WEB_URL.matcher(url).matches()) {
            ToastUtil.showShort("下载出错");
            return;
        }
        // A new dialog and manager are stored on each call, replacing those of any earlier call.
        dialog = new DownloadDialog(activityRef.get());
        notificationManager = (NotificationManager) activityRef.get().getSystemService(Context.NOTIFICATION_SERVICE);
        String savePath = Constant.sdCardDir.getAbsolutePath() + "/" + Constant.appBrandName;
        dialog.setListener(new OnDownloadDialogListener() {
            @Override
            public void onConfirm() {
                ToastUtil.showShort("开始下载，正在连接服务器...");
                // From Android 8.0 a notification needs a channel to be shown. Creating a channel
                // that already exists is allowed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = new NotificationChannel("shuniuyunireader", "比鑫", NotificationManager.IMPORTANCE_HIGH);
                    channel.enableVibration(false); //关闭震动
                    channel.enableLights(false); //关闭闪光
                    notificationManager.createNotificationChannel(channel);
                }
                // The channel id must match the one created above.
                notificationBuilder = new NotificationCompat.Builder(activityRef.get(), "shuniuyunireader");
                notificationBuilder.setContentTitle("开始下载")
                        .setContentText("正在连接服务器")
                        .setSmallIcon(R.mipmap.ic_refresh)
                        .setLargeIcon(FileUtil.getAppIcon(activityRef.get()))
                        .setOngoing(true)
                        .setAutoCancel(true)
                        .setWhen(System.currentTimeMillis());

                // Every notify call uses id 0, so each update replaces this single notification.
                notificationManager.notify(0, notificationBuilder.build());


                DownloadFactory.Companion.getInstance().download(url, savePath, fileName, new OnDownloadFactoryListener() {
                    @Override
                    public void onDownloading(int progress) {
                        //当进度改变的时候，才进行通知的更新，防止更新过于频繁
                        if (DownLoadUtil.this.progress != progress) {
                            notificationBuilder.setContentTitle("正在下载：" + Constant.appBrandName)
                                    .setContentText(progress + "%")
                                    .setProgress(100, progress, false)
                                    .setWhen(System.currentTimeMillis());
                            Notification notification = notificationBuilder.build();
                            // Assigning flags replaces those the builder set, including the
                            // ongoing flag from setOngoing(true). FLAG_ONLY_ALERT_ONCE keeps
                            // repeated updates from alerting again.
                            notification.flags = Notification.FLAG_ONLY_ALERT_ONCE | Notification.FLAG_AUTO_CANCEL;
                            notificationManager.notify(0, notification);
                            DownLoadUtil.this.progress = progress;
                            dialog.updateProgress(progress);
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        // The listener hears of the error before the toast, notification and
                        // dialog are updated. onFinished is not called on this path.
                        if (listener != null) {
                            listener.onError(e);
                        }
                        ToastUtil.showShort("新版本下载路径错误");
                        notificationBuilder.setContentTitle(Constant.appBrandName)
                                .setContentText("新版本下载路径错误");

                        Notification notification = notificationBuilder.build();
                        notification.flags = Notification.FLAG_AUTO_CANCEL;
                        notificationManager.notify(0, notification);
                        dialog.dismiss();
                    }

                    @Override
                    public void onSuccess(@NotNull String path) {
                        if (listener != null) {
                            listener.onSuccess(path);
                        }

                        Intent installIntent = createInstallIntent(path);
                        // If the app reports itself running, the installer is launched directly.
                        // Otherwise the install intent is attached to the notification.
                        if (BaseApplication.getInstance().isAppRunning()) {
                            activityRef.get().startActivity(installIntent);
                        } else {//使用通知提示点击安装
                            // Request code 0 with FLAG_UPDATE_CURRENT means a later download
                            // replaces this pending intent's contents instead of adding another.
                            PendingIntent pendingIntent = PendingIntent.getActivity(activityRef.get(), 0, installIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                            notificationBuilder
                                    .setContentIntent(pendingIntent)
                                    .setContentTitle(Constant.appBrandName)
                                    .setContentText("下载完成，请点击安装")
                                    .setProgress(0, 0, false)
                                    .setDefaults(Notification.DEFAULT_ALL);

                            Notification notification = notificationBuilder.build();
                            notification.flags = Notification.FLAG_AUTO_CANCEL;
                            notificationManager.notify(0, notification);
                        }
                        // The dialog is dismissed in both branches, after the listener's
                        // onSuccess.
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public void onCancel() {
                // Cancelling starts no download and posts no notification. It only reports
                // onFinished.
                if (listener != null) {
                    listener.onFinished();
                }
            }
        });
        // mustUpdate and updateContent are passed only to the dialog, and nothing downloads until
        // its onConfirm runs.
        dialog.show(mustUpdate, updateContent);
    }
}
