/*
 * Mutable holder for one account's advert, purchase, user, service and new-user settings.
 */
package com.belromex.base.bean

/**
 * Fields default to null, buy_success_red to false.
 */
class AccountBean(
        var advert: String? = null,
        var buy_conf: BuyConfBean? = null,
        var info: UserInfoBean? = null,
        var service: CustomerBean? = null,
        var new_user_conf:NewUserConfBean?=null,
        var user_param:String?=null,
        var buy_success_red:Boolean=false
)
