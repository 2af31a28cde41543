/*
 * Asks the system media scanner to index one file. The constructor connects, the connected
 * callback hands over the file's absolute path, and the completion callback disconnects.
 */
package com.belromex.framework.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

/**
 * 扫描单个媒体文件
 */
public class SingleMediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
    public MediaScannerConnection msc = null;        //聲明對象
    public File mFile;        //聲明文件

    public SingleMediaScanner(Context context, File f) {
        mFile = f;

        // Passing this as the client routes both callbacks back to this object. Scanning can start
        // only after the connection reports back, which is why scanFile is called from
        // onMediaScannerConnected.
        msc = new MediaScannerConnection(context, this); //生成對象
        msc.connect();     //聯結到MediaScanner，使用接口
    }

    /**
     * 連接成功時把要掃描的文件交給 MediaScanner，Mime類型不指定
     */
    @Override
    public void onMediaScannerConnected() {
        msc.scanFile(mFile.getAbsolutePath(), null);        //開始掃描文件
    }

    /**
     * 與 MediaScanner的連接工作完成後調用
     */
    @Override
    public void onScanCompleted(String path, Uri uri) {
        msc.disconnect();
    }
}
