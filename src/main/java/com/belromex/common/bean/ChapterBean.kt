package com.belromex.common.bean

/**
 *@Description: 一个章节
 */
class ChapterBean (
    var id: Int = 0,
    var title: String? = null,
    var add_time: String? = null,
    var book_id: String? = null,
    var book_name: String? = null,
    var category_name: String? = null,
    var category_short_name: String? = null,
    var content: String? = null,
    var is_buy: Boolean = false,
    var is_finished: Boolean = false,
    var length: String? = null,
    var percentage: Int = 0,
    var read: String? = null,
    var read_status:Boolean = false,
    var real_token: String? = null,
    var remark: String? = null,
    var section_count: String? = null,
    var title_id: Int = 0,
    var token: String? = null,
    var update_time: String? = null
)
