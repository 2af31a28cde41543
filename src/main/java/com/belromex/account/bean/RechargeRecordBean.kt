/*
 * Holds one recharge record as mutable, nullable Strings that all default to null. Its fields
 * match BookPointBean's except that expire_date, expire_days and expire_desc are absent.
 */
package com.belromex.account.bean

/**
 * Numeric and time values stay as text, so readers must convert them.
 */
class RechargeRecordBean (var amount:String? = null,
                          var dateline: String? = null,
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
