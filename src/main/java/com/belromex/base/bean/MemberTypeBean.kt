package com.belromex.base.bean

/**
 * One option record whose mutable isSelected field starts false and can mark a chosen entry.
 */
class MemberTypeBean(
    var amount: String? = null,
    var id: String? = null,
    var is_good: Boolean = false,
    var mtitle: String? = null,
    var num: Int = 0,
    var isSelected: Boolean = false
)
