/*
 * Declares the phone-binding view and presenter: the presenter sends a verify code to a phone and
 * binds phone with code, and the view has callbacks for both.
 */
package com.belromex.account.presenter.contract

import com.belromex.base.base.BasePresenter
import com.belromex.base.base.BaseView

interface BindPhoneContract {
    interface View : BaseView {
        fun onBindSuccess()
        fun onCodeSent()
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun bindPhone(phone: String, code: String)
        abstract fun sendVerifyCode(phone: String)
    }
}
