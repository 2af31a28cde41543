package com.belromex.base.bean

/**
 * 书架列表
 */
class BookShelfListBean(
    var count : Int = 0,
    var list : List<BookShelfBean>? = null,
    var today_recommend : TodayRecommBean? = null
)
