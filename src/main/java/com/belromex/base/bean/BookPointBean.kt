package com.belromex.base.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 推荐书籍 bean
 */
@Parcelize
class BookPointBean(
    var book_id: Int = 0,
    var display_order: Int = 0,
    var id: Int = 0,
    var point: String? = null
):Parcelable
