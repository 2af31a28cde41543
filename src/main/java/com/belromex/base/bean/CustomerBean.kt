/*
 * Parcelable holder of four optional customer strings; @Parcelize generates the code that writes
 * and reads them.
 */
package com.belromex.base.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class CustomerBean(
    var icon: String? = null,
    var image: String? = null,
    var name: String? = null,
    var wx_name: String? = null
) : Parcelable
