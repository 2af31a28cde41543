/*
 * Sends the welfare screen's four requests and hands each answer to the view, registering every
 * subscription through addDisposable. Each request uses a progress-dialog callback. A load passes
 * the sign-in list and the reward settings on, a sign-in reports success, a completed task asks
 * for the user info again, and a red envelope is handed over whole. Every failure runs the base
 * callback's onError first and then showError with the exception's message.
 */
package com.belromex.welfare.presenter

import com.belromex.base.bean.RedEnvelopeBean
import com.belromex.base.net.callback.ProgressDialogCallBack
import com.belromex.base.net.core.Params
import com.belromex.base.net.exception.ApiException
import com.belromex.base.subscribe.BaseSubscribe
import com.belromex.welfare.bean.ClockListBean
import com.belromex.welfare.presenter.contract.WelfareContract
import com.belromex.welfare.subscribe.WelfareSubscribe

/**
 * 福利: the week's sign-ins and the tasks (510), signing in (511), completing a task (512) and
 * receiving a red envelope (513).
 */
class WelfarePresenter : WelfareContract.Presenter() {

    override fun loadData() {
        addDisposable(WelfareSubscribe.fetchClockList(510, Params(), object : ProgressDialogCallBack<ClockListBean>() {

            override fun onError(e: ApiException?) {
                super.onError(e)
                // The !! throws if a callback is ever given a null exception, because the
                // parameter is declared nullable.
                showError(e!!.message)
            }

            override fun onSuccess(t: ClockListBean) {
                // Both values come from the same response, so each load updates the list before
                // the rewards.
                view.refreshSignList(t.clock_list)
                view.showRewards(t.clock_conf)
            }
        }))
    }

    override fun signIn() {
        addDisposable(BaseSubscribe.sendOne(511, Params(), object : ProgressDialogCallBack<Any>() {

            override fun onError(e: ApiException?) {
                super.onError(e)
                showError(e!!.message)
            }

            override fun onSuccess(t: Any) {
                view.onSignSuccess()
            }
        }))
    }

    /**
     * The view reloads on success, so this must not be called from loadData.
     */
    override fun completeTask(key: String?) {
        // The task's key goes out as the "key" parameter, the same way receiveRedEnvelope sends
        // its key.
        addDisposable(BaseSubscribe.sendOne(512, Params().append("key", key), object : ProgressDialogCallBack<Any>() {

            override fun onError(e: ApiException?) {
                super.onError(e)
                showError(e!!.message)
            }

            override fun onSuccess(t: Any) {
                // Success only asks the view for fresh user info; this presenter does not reload
                // the task list itself.
                view.refreshUserInfo()
            }
        }))
    }

    override fun receiveRedEnvelope(key: String?) {
        addDisposable(BaseSubscribe.fetchRedEnvelope(513, Params().append("key", key), object : ProgressDialogCallBack<RedEnvelopeBean>() {

            override fun onError(e: ApiException?) {
                super.onError(e)
                showError(e!!.message)
            }

            override fun onSuccess(t: RedEnvelopeBean) {
                view.showRedEnvelope(t)
            }
        }))
    }
}
