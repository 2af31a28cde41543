package com.belromex.base.bean

/**
 * 小说列表
 */
class BookListBean(
    var count: Int = 0,
    var list: List<BookBean>? = null
)
