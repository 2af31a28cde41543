/*
 * Built empty, then filled field by field; only v and force_upgrade are non-null.
 */
package com.belromex.base.bean

class UpdateBean {
    var ver: String? = null
    var info: String? = null
    var url: String? = null
    var v: Int = 0
    var s: String? = null
    var force_upgrade: Boolean = false
}
