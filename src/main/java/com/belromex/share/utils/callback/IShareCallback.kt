/*
 * Reports a share result to the caller as one string.
 */
package com.belromex.share.utils.callback

/**
 * 分享结果的接口回调
 */
interface IShareCallback {
    fun onShareResult(data: String)
}
