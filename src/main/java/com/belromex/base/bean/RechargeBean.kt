/*
 * Option record where amount and award stay strings, while award_num and num are Ints defaulting
 * to 0 and isSelected starts false.
 */
package com.belromex.base.bean

class RechargeBean(
    var amount: String? = null,
    var award: String? = null,
    var award_num: Int = 0,
    var first_award: String? = null,
    var id: String? = null,
    var is_good: Boolean = false,
    var mtitle: String? = null,
    var num: Int = 0,
    var isSelected: Boolean = false
)
