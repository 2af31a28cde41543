/*
 * Declares the forgotten-password view and presenter: the presenter only sends a reset code to a
 * phone, and the view has one reset callback.
 */
package com.belromex.account.presenter.contract

import com.belromex.base.base.BasePresenter
import com.belromex.base.base.BaseView

interface ForgetPwdContract {
    interface View : BaseView {
        fun onPasswordReset()
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun sendResetCode(phone: String)
    }
}
