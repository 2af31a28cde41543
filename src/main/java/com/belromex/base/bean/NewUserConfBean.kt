/*
 * Eight nullable mutable strings for one configuration entry; num is a string here, unlike the Int
 * num in RechargeBean.
 */
package com.belromex.base.bean

class NewUserConfBean(
    var action: String? = null,
    var code: String? = null,
    var goods: String? = null,
    var image: String? = null,
    var mtitle: String? = null,
    var num: String? = null,
    var remark: String? = null,
    var title: String? = null
)
