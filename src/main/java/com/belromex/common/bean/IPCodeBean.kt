/*
 * Holds two nullable strings, id and img, both defaulting to null.
 */
package com.belromex.common.bean

class IPCodeBean(
    var id: String? = null,
    var img: String? = null
)
