package com.belromex.share.widget.pop.callback

/**
 * 分享弹出框的点击接口
 */
interface OnSharePopListener {
    /**
     * item的点击回调
     */
    fun onSharePopItemClick()
}
