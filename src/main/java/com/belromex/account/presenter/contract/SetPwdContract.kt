/*
 * Declares the set-password view and presenter: setPassword takes the phone, its code, and the new
 * password twice as newPassword and confirmPassword, and the view has one callback.
 */
package com.belromex.account.presenter.contract

import com.belromex.base.base.BasePresenter
import com.belromex.base.base.BaseView

interface SetPwdContract {
    interface View : BaseView {
        fun onPasswordSet()
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun setPassword(phone: String, code: String, newPassword: String, confirmPassword: String)
    }
}
