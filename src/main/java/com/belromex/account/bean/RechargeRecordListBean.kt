/*
 * Holds a count, default 0, and a nullable list of RechargeRecordBean entries.
 */
package com.belromex.account.bean

class RechargeRecordListBean (var count:Int = 0,
                              var list: List<RechargeRecordBean>? = null)
