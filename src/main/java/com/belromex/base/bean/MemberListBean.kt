/*
 * Combines nullable text fields with lists of MemberBean entries and MemberTypeBean options;
 * amount and num are kept as strings.
 */
package com.belromex.base.bean

class MemberListBean(
    var amount: String? = null,
    var list: List<MemberBean>? = null,
    var num: String? = null,
    var remark: String? = null,
    var title: String? = null,
    var types: List<MemberTypeBean>? = null
)
