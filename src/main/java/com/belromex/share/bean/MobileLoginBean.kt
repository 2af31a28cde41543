/*
 * Parcelable holder for the token, opToken and operator triple, all starting null.
 */
package com.belromex.share.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class MobileLoginBean(
    var token: String? = null,

    var opToken: String? = null,

    var operator: String? = null
) : Parcelable
