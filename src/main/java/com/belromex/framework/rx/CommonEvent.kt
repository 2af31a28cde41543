package com.belromex.framework.rx

import android.os.Bundle
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * RxBus 通用事件的载体, 携带事件标签和可选参数
 */
@Parcelize
data class CommonEvent(var tag: String) : Parcelable {

    var args: Bundle? = null

    /**
     * Secondary constructor so callers can attach a Bundle in one call; args otherwise stays null.
     */
    constructor(tag: String, args: Bundle):this(tag){
        this.args = args
    }
}
