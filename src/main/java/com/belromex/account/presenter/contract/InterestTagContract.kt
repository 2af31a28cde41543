package com.belromex.account.presenter.contract

import com.belromex.base.base.BasePresenter
import com.belromex.base.base.BaseView
import com.belromex.base.bean.BookCatBean

/**
 * Interest tag contract; categories arrive possibly null, and saving sends the chosen tags with
 * the chosen sex.
 */
interface InterestTagContract {
    interface View : BaseView {
        fun showBookCategories(categories: List<BookCatBean>?)
        fun onSaveSuccess()
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun loadBookCategories(parentId: String)
        abstract fun saveInterestTags(tags: List<String>, sex: String)
    }
}
