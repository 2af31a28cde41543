/*
 * Mutable record of one configuration entry: every text field defaults to null and done to false.
 */
package com.belromex.welfare.bean

class ClockConfBean(
    var day_type: String? = null,
    var des: String? = null,
    var icon: String? = null,
    var key: String? = null,
    var max_num: String? = null,
    var remark: String? = null,
    var value: String? = null,
    var done: Boolean = false,
) {
}
