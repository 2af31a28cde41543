/*
 * Two nullable lists of NavIconBean, one held as bottom_nav and one as middle_nav.
 */
package com.belromex.base.bean

class NavIconsBean(
    val bottom_nav: List<NavIconBean>? = null,
    val middle_nav: List<NavIconBean>? = null
)
