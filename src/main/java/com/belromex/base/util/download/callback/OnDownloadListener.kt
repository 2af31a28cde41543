package com.belromex.base.util.download.callback

/**
 * 下载回调
 */
interface OnDownloadListener {
    /**
     * 成功
     * @param path 下载成功后文件的地址
     */
    fun onSuccess(path: String?)

    /**
     * 下载完成
     */
    fun onFinished()

    /**
     * 失败
     * @param throwable 失败时的异常类型
     */
    fun onError(throwable: Throwable?)
}
