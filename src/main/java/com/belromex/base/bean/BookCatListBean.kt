package com.belromex.base.bean

/**
 * 该文件是小说目录列表
 */
class BookCatListBean(
    var list: List<BookCatBean>? = null
)
