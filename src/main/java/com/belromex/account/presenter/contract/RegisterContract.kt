/*
 * Declares the registration view and presenter: the presenter sends a register code to a phone and
 * registers with phone, code and password, and the view has callbacks for both.
 */
package com.belromex.account.presenter.contract

import com.belromex.base.base.BasePresenter
import com.belromex.base.base.BaseView

interface RegisterContract {
    interface View : BaseView {
        fun onRegisterSuccess()
        fun onCodeSent()
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun register(phone: String, code: String, password: String)
        abstract fun sendRegisterCode(phone: String)
    }
}
