package com.belromex.bookcity.bean

/**
 * 分类实体类
 */
class BookTypeBean(
        var name: String? = null,
        var type: String? = null,
        var isSelected: Boolean = false
)
