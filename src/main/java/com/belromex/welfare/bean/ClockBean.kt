/*
 * Mutable record of one day entry: day defaults to 1, status to false.
 */
package com.belromex.welfare.bean

class ClockBean(
    var day: Int = 1,
    var day_str: String? = null,
    var num: String? = null,
    var status: Boolean = false,
    var time: String? = null,
) {
}
