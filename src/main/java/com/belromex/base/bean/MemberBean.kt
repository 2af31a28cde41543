/*
 * Mutable holder for one member entry's icon and two title strings, all nullable.
 */
package com.belromex.base.bean

class MemberBean(
    var icon: String? = null,
    var mtitle: String? = null,
    var title: String? = null
)
