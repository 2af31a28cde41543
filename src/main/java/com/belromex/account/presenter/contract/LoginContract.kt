package com.belromex.account.presenter.contract

import com.belromex.base.base.BasePresenter
import com.belromex.base.base.BaseView

/**
 * Login contract; needBind tells the view whether the account still needs a phone bound after login.
 */
interface LoginContract {
    interface View : BaseView {
        fun onLoginFinished(needBind: Boolean)
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun loginWithPassword(phone: String, password: String)
        abstract fun oneKeyLogin(token: String, opToken: String, operator: String)
        abstract fun loginWithWechat(data: String)
    }
}
