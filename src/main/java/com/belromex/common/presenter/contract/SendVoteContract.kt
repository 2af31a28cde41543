/*
 * Pairs a presenter that sends a vote count, given as a string, for a book with a view told
 * whether it was voted.
 */
package com.belromex.common.presenter.contract

import com.belromex.base.base.BasePresenter
import com.belromex.base.base.BaseView

interface SendVoteContract {
    interface View: BaseView {
        fun showVoteResult(isVoted: Boolean)
    }

    abstract class Presenter: BasePresenter<View>() {
        abstract fun sendVote(bookId: Int, num: String)
    }
}
