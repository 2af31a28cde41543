/*
 * Holds one book point record as mutable, nullable String properties that all default to null, so
 * the no-argument constructor gives an all-null instance that can be filled in one field at a
 * time.
 */
package com.belromex.account.bean

/**
 * Amounts, times and day counts are all stored as String?, so callers must null-check and parse
 * them before doing any arithmetic.
 */
class BookPointBean (var amount:String? = null,
                     var dateline: String? = null,
                     var expire_date: String? = null,
                     var expire_days: String? = null,
                     var expire_desc: String? = null,
                     var expire_time: String? = null,
                     var finish_time: String? = null,
                     var id: String? = null,
                     var new: String? = null,
                     var old: String? = null,
                     var opt: String? = null,
                     var remark: String? = null,
                     var request_no: String? = null,
                     var source: String? = null,
                     var status: String? = null,
                     var type: String? = null,
                     var user_id: String? = null)
