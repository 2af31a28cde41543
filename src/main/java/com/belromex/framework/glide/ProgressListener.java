/*
 * Single-method callback that receives progress as an int.
 */
package com.belromex.framework.glide;

/**
 * 进度回调监听器
 */
public interface ProgressListener {
    void onProgress(int progress);
}
