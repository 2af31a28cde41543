package com.belromex.bookcity.bean

import com.belromex.base.bean.BookBean

/**
 * 书城某分类中书籍相关数据
 */
class BooksForCatBean(
        var id: Int = 0,
        var key: String? = null,
        var list: List<BookBean>? = null,
        var name: String? = null,
        var isSelected: Boolean = false
)
