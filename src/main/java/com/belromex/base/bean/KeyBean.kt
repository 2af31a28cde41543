/*
 * Immutable value holder; as a data class it gets generated equals, hashCode and copy from all
 * three fields.
 */
package com.belromex.base.bean

data class KeyBean(
    val encrypt: String,
    val k: String,
    val uid: Boolean
)
