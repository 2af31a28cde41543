/*
 * Six nullable strings held in val properties, so they cannot change after construction.
 */
package com.belromex.base.bean

class WechatPayBean(
    val appId: String? = null,
    val partnerId: String? = null,
    val prepayId: String? = null,
    val nonceStr: String? = null,
    val timeStamp: String? = null,
    val sign: String? = null
)
