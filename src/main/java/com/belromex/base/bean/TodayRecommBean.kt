/*
 * book_id defaults to 0 rather than null; the text fields default to null.
 */
package com.belromex.base.bean

class TodayRecommBean(
    var book_id: Int = 0,
    var icon: String? = null,
    var name: String? = null,
    var remark: String? = null
)
