package com.belromex.account.presenter.contract

import com.belromex.base.base.BasePresenter
import com.belromex.base.base.BaseView

/**
 * Login contract; fetchTags tells the view whether interest tags should be fetched after login.
 */
interface LoginContract {
    interface View : BaseView {
        fun onLoginFinished(fetchTags: Boolean)
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun loginWithPassword(phone: String, password: String)
        abstract fun loginWithCode(phone: String, code: String, imei: String)
        abstract fun sendLoginCode(phone: String)
    }
}
