/*
 * Holds one vote record as mutable, nullable Strings that all default to null. Unlike the point
 * and recharge records, it has book_id and name.
 */
package com.belromex.account.bean

class VoteBean (var amount:String? = null,
                var book_id: String? = null,
                var dateline: String? = null,
                var id: String? = null,
                var name: String? = null,
                var opt: String? = null,
                var remark: String? = null,
                var request_no: String? = null,
                var type: String? = null,
                var user_id: String? = null)
