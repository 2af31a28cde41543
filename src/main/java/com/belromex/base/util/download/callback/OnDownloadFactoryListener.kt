package com.belromex.base.util.download.callback

/**
 * @description 工厂类对外回调接口
 */
interface OnDownloadFactoryListener {
    /**
     * 工厂类下载
     * @param path 下载成功后文件的地址
     */
    fun onSuccess(path: String?)

    /**
     * 更新进度回调
     * @param progress 下载进度
     */
    fun onDownloading(progress: Int = 0)

    /**
     * 下载失败
     */
    fun onError(throwable: Throwable?)
}
