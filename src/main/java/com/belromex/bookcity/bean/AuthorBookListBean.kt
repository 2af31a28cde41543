package com.belromex.bookcity.bean

import com.belromex.base.bean.BookBean

/**
 * 作者书籍列表实体类
 */
class AuthorBookListBean(
        var count: Int = 0,
        var list: List<BookBean>? = null,
        val avatar: String? = null
)
