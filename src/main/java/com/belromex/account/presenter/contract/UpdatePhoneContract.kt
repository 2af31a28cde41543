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
        fun showCountdown(textView: TextView, tag: String)
    }

    abstract class Presenter : BasePresenter<View>() {
        /**
         * tag names the countdown textView shows once the code to phone is sent.
         */
        abstract fun sendCodeWithCountdown(phone: String, textView: TextView, tag: String)
        abstract fun updatePhone(oldCode: String, newPhone: String, newCode: String)
    }
}
