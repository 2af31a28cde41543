/*
 * Groups ClockConfBean and ClockBean lists, and either list may be null.
 */
package com.belromex.welfare.bean

class ClockListBean(
    var clock_conf: List<ClockConfBean>? = null,
    var clock_list: List<ClockBean>? = null,
) {
}
