/*
 * Four nullable mutable strings; not a data class, so equality is by identity.
 */
package com.belromex.base.bean

class ShareBean(
    var image: String? = null,
    var remark: String? = null,
    var title: String? = null,
    var url: String? = null
)
