/*
 * Loads the user's vote list one page at a time. loadVotes sends the inherited currentCount as the
 * offset with a fixed page size of 20, stores the server's total in totalCount, and hands both the
 * list and its remark text to the view.
 */
package com.belromex.account.presenter

import com.belromex.account.bean.VoteListBean
import com.belromex.account.presenter.contract.MyVoteContract
import com.belromex.account.subscribe.AccountSubscribe
import com.belromex.base.net.callback.ProgressDialogCallBack
import com.belromex.base.net.core.Params
import com.belromex.base.net.exception.ApiException

class MyVotePresenter : MyVoteContract.Presenter(){
    override fun loadVotes() {
        // With currentCount at 40, the request asks for offset "40" and limit "20", and both are
        // sent as strings.
        val params = Params()
                .append("offset", currentCount.toString())
                .append("limit" , 20.toString())
        addDisposable(
                AccountSubscribe.getVoteList(112 , params , object : ProgressDialogCallBack<VoteListBean>() {
                    override fun onFinish() {
                        super.onFinish()
                        view.finishRefresh()
                    }
                    override fun onError(e: ApiException?) {
                        super.onError(e)
                        // Errors stop both the refresh state and the load-more state, whichever
                        // one started this request.
                        showError(e!!.message)
                        view.finishRefresh()
                        view.loadMoreFail()
                    }
                    override fun onSuccess(bean: VoteListBean) {
                        // totalCount is overwritten by each successful page, not added to.
                        totalCount = bean.count
                        view.showVotes(bean.list)
                        view.showVoteRemarks(bean.remark)
                    }
                })
        )
    }
}
