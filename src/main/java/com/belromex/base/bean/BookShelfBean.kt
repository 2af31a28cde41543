package com.belromex.base.bean

import java.util.UUID

/**
 * 书架书籍
 */
data class BookShelfBean(
    var id : String = UUID.randomUUID().toString(),
    var book_id : Int = 0,
    var book_last_section: String?= null,
    var book_name: String?= null,
    var dateline : String? = null,
    var display_order : Boolean = false,
    var icon : String? = null,
    var image : String? = null,
    var is_display : Boolean = false,
    var last_section : Int = 0 ,
    var read_count : Int = 0,
    var read_time : String? = null,
    var status: String?= null,
    var tags : String? = null,//标签
    var user_id : String? = null,
    var author : String? = null,//作者
    var section_count : Int = 0,//章节数量
    var update_time : String? = null,//更新时间
    var last_section_title : String? = null,//最新章节
    var is_add : Boolean = false,
    var read_status : String? = null,
    var unread : String? = null,
    var last_title: String? = null
)
