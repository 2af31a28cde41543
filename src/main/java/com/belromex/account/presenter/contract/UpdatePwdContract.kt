/*
 * Declares the change-password view and presenter: updatePassword takes the old password and the
 * new one twice as newPassword and confirmPassword, and the view has one callback.
 */
package com.belromex.account.presenter.contract

import com.belromex.base.base.BasePresenter
import com.belromex.base.base.BaseView

interface UpdatePwdContract {
    interface View : BaseView {
        fun onPasswordUpdated()
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun updatePassword(oldPassword: String, newPassword: String, confirmPassword: String)
    }
}
