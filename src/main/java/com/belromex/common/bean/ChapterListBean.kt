/*
 * Pairs a count with a nullable ChapterBean list; neither value is derived from the other.
 */
package com.belromex.common.bean

import java.util.ArrayList

class ChapterListBean(
    var count: Int = 0,
    var list: ArrayList<ChapterBean>? = null
)
