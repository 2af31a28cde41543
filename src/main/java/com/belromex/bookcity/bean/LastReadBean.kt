package com.belromex.bookcity.bean

/*
* 文件名：LastReadBean
* 功能：用于接收最后一本阅读的书参数的数据类
*/
class LastReadBean(
        var book_id: Int? = 0,
        var dateline: String? = null,
        var id: String? = null,
        var name: String? = null,
        var percentage: String? = null,
        var readtime: String? = null,
        var section_id: Int? = 0,
        var status: Boolean = false,
        var title: String? = null,
        var title_id: Int? = 0,
        var token: String? = null,
        var user_id: String? = null
)
