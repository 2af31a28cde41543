/*
 * Declares the vote list view and presenter: the presenter has a single loadVotes, and the view
 * can end a refresh, report a failed load more, and show votes and vote remarks, each list
 * possibly null.
 */
package com.belromex.account.presenter.contract

import com.belromex.account.bean.VoteBean
import com.belromex.account.bean.VoteRemarkBean
import com.belromex.base.base.BasePresenter
import com.belromex.base.base.BaseView

interface MyVoteContract {
    interface View : BaseView {
        fun finishRefresh()
        fun loadMoreFail()
        fun showVotes(votes: List<VoteBean>?)
        fun showVoteRemarks(remarks: List<VoteRemarkBean>?)
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun loadVotes()
    }
}
