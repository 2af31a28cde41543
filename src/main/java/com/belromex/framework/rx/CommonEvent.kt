package com.belromex.framework.rx

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parceler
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

    /**
     * Parcelize writes only the primary constructor's tag; args, set outside it, is written here
     * with it.
     */
    companion object : Parceler<CommonEvent> {
        override fun CommonEvent.write(parcel: Parcel, flags: Int) {
            parcel.writeString(tag)
            parcel.writeBundle(args)
        }

        override fun create(parcel: Parcel): CommonEvent {
            val event = CommonEvent(parcel.readString()!!)
            event.args = parcel.readBundle(CommonEvent::class.java.classLoader)
            return event
        }
    }
}
