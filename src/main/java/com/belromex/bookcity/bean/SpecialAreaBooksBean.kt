package com.belromex.bookcity.bean

import com.belromex.base.bean.BookBean

/*
* 文件名：SpecialAreaBooksBean
* 功能：用于接收特别专区下某个专区作家参数的数据类
*/
class SpecialAreaBooksBean(
        var list: List<BookBean>? = null,
        var name: String? = null
)
