package com.belromex.base.bean

/**
 * 会员信息，充值信息
 */
class BuyConfBean(
    var member : MemberListBean? = null,
    var recharge : List<RechargeBean>? = null
    )
