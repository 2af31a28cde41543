/*
 * Declares the two halves of the welfare screen: the view asks its presenter to load, sign in,
 * complete a task or take a red envelope by key, and the presenter answers through the view's
 * refresh and show callbacks.
 */
package com.belromex.welfare.presenter.contract

import com.belromex.base.base.BasePresenter
import com.belromex.base.base.BaseView
import com.belromex.base.bean.RedEnvelopeBean
import com.belromex.base.bean.ShareBean
import com.belromex.welfare.bean.ClockBean
import com.belromex.welfare.bean.ClockConfBean

/**
 * Pairs the welfare screen (sign-ins, tasks, red envelopes) with its presenter.
 */
interface WelfareContract {

    abstract class Presenter : BasePresenter<View>() {
        abstract fun loadData()

        abstract fun signIn()

        abstract fun completeTask(key: String?)

        abstract fun receiveRedEnvelope(key: String?)
    }

    /**
     * The callbacks take nullable lists and beans, so each view implementation has to handle a
     * null reply itself.
     */
    interface View : BaseView {
        fun refreshSignList(data: List<ClockBean>?)

        fun onSignSuccess()

        fun refreshUserInfo()

        fun showRedEnvelope(bean: RedEnvelopeBean?)

        fun showRewards(list: List<ClockConfBean>?)

        fun shareApp(bean: ShareBean?)
    }
}
