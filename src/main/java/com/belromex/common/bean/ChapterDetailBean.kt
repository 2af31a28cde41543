package com.belromex.common.bean

/**
 *@Description: 章节信息详情
 */
class ChapterDetailBean(
    val id: Int = 0,
    val name:String? = null,
    val title:String? = null,
    val content:String? = null,
    val add_time:String? = null,
    val book_id:Int = 0,
    val is_buy:Boolean = false,
    val length:String? = null,
    val read:String? = null,
    val real_token:String? = null,
    val remark:String? = null,
    val section_status:String? = null,
    val title_id:Int = 0,
    val token:String? = null,
    val user_token:String? = null,
    val out:Boolean = false,

    var last_title_id: Int = 0,
    var next_title_id: Int = 0,
    var book_read_count:Int = 0
)
