/*
 * Holds twenty mutable, nullable string fields; even amounts, counts and times are text, so
 * callers must parse them and handle null.
 */
package com.belromex.base.bean

/**
 * All defaults are null, so Kotlin also generates a no-argument constructor.
 */
class RedEnvelopeInfoBean(
    var amount: String? = null,
    var avatar: String? = null,
    var dateline: String? = null,
    var expire_time: String? = null,
    var final_dateline: String? = null,
    var good_type: String? = null,
    var grab_amount: String? = null,
    var grab_number: String? = null,
    var id: String? = null,
    var name: String? = null,
    var number: String? = null,
    var opt: String? = null,
    var receive_amount: String? = null,
    var receive_number: String? = null,
    var remark: String? = null,
    var request_no: String? = null,
    var source: String? = null,
    var status: String? = null,
    var type: String? = null,
    var user_id: String? = null
)
