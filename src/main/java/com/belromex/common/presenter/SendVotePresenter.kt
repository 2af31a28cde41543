/*
 * Sends one vote request with the book id and the amount num, which stays a string and is sent as
 * given. The server's boolean answer goes to the view, and a failed request shows its error
 * message.
 */
package com.belromex.common.presenter

import com.belromex.base.net.callback.ProgressDialogCallBack
import com.belromex.base.net.core.Params
import com.belromex.base.net.exception.ApiException
import com.belromex.base.subscribe.BaseSubscribe
import com.belromex.common.presenter.contract.SendVoteContract

class SendVotePresenter:SendVoteContract.Presenter() {

    override fun sendVote(bookId: Int, num: String) {
        val params = Params()
                .append("book_id",bookId)
                .append("num",num)
        // The boolean from the server, not the request succeeding, decides what showVoteResult
        // receives.
        addDisposable(BaseSubscribe.fetchBoolean(213,params,object :ProgressDialogCallBack<Boolean>(){
            override fun onSuccess(bean: Boolean) {
                view.showVoteResult(bean)
            }

            override fun onError(e: ApiException?) {
                super.onError(e)
                showError(e!!.message)
            }
        }))
    }
}
