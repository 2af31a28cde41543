/*
 * Mutable user record; member and is_new are plain Booleans defaulting to false, while is_clock is
 * nullable despite its false default.
 */
package com.belromex.base.bean

class UserInfoBean(
    var avatar: String? = null,
    var gender: String? = null,
    var id: String? = null,
    var is_clock: Boolean? = false,
    var member: Boolean = false,
    var member_expire: String? = null,
    var mobile: String? = null,
    var name: String? = null,
    var recharge_token: String? = null,
    var ticket: String? = null,
    var token: String? = null,
    var is_new: Boolean = false
)
