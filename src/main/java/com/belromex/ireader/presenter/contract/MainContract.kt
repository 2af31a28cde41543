package com.belromex.ireader.presenter.contract

import com.belromex.base.base.BasePresenter
import com.belromex.base.base.BaseView
import com.belromex.base.bean.NavIconsBean

/**
 * Pairs the main screen view with its presenter so both sides share one set of calls.
 */
interface MainContract {
    interface View : BaseView {
        fun showNavIcons(navIconsBean: NavIconsBean?)
        fun showLoadingState(isShow: Boolean)
        fun showMessage(message: String?)
        fun showNightModeState(isNightMode: Boolean)
        fun showLoginPrompt()
    }

    abstract class Presenter : BasePresenter<View>() {
        open abstract fun setNightModeEnabled(isNightMode: Boolean)
        open abstract fun loadNavIcons()
        /**
         * Takes the position as a plain string, so callers pass whatever key the server expects.
         */
        open abstract fun loadBannerByPosition(position: String)
        open abstract fun reportClockProgress(key: Int, num: Int, type: Int)
        open abstract fun recordReadTime(bookId: Int, readTime: Long)
        /**
         * The three values are the ones ISecVerifyCallback delivers, passed in the same order.
         */
        open abstract fun bindMobileAccount(token: String, opToken: String, operator: String)
        open abstract fun checkAppUpdate(version: String)
    }
}
