package com.belromex.account.presenter.contract

import android.widget.TextView
import com.belromex.base.base.BasePresenter
import com.belromex.base.base.BaseView

/**
 * Update-phone contract; the view receives the TextView that shows the countdown after a code is
 * sent.
 */
interface UpdatePhoneContract {
    interface View : BaseView {
        fun showNewPhone(phone: String)
        fun showCountdown(textView: TextView, message: String)
    }

    abstract class Presenter : BasePresenter<View>() {
        /**
         * checkPhone is passed alongside the target phone, whose code is sent while textView shows
         * the countdown.
         */
        abstract fun sendCodeWithCountdown(phone: String, textView: TextView, checkPhone: String)
        abstract fun updatePhone(oldPhone: String, newPhone: String, code: String)
    }
}
