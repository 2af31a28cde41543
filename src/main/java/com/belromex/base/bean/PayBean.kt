/*
 * Four nullable strings; amount and pay_amount are text, so they must be parsed before any
 * arithmetic.
 */
package com.belromex.base.bean

class PayBean(
    var amount: String? = null,
    var pay_amount: String? = null,
    var types: String? = null,
    var type_id: String? = null
)
