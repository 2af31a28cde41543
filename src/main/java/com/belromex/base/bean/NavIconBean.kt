/*
 * Read-only navigation item: a title plus the two icon strings icon and icon_on, all nullable.
 */
package com.belromex.base.bean

class NavIconBean(
    val title: String? = null,
    val icon: String? = null,
    val icon_on: String? = null
)
