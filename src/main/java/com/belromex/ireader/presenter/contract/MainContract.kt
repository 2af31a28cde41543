/*
 * Pairs a view interface with an abstract presenter bound to it through BasePresenter<View>.
 * Presenter methods start loading, reporting and login work, and the view methods receive the
 * results, such as nav icons, a login outcome, a privacy agreement URL or a refreshed key.
 */
package com.belromex.ireader.presenter.contract

import com.belromex.base.base.BasePresenter
import com.belromex.base.base.BaseView
import com.belromex.base.bean.NavIconsBean

interface MainContract {
    interface View : BaseView {
        fun showNavIcons(navIconsBean: NavIconsBean?)
        fun onLoggedIn(needBindPhone: Boolean)
        fun showPrivacyAgreement(url: String?)
        fun onKeyRefreshed(isLogin: Boolean)
        fun refreshBookShelf()
    }

    abstract class Presenter : BasePresenter<View>() {
        open abstract fun refreshKey(isLogin: Boolean)
        open abstract fun loadNavIcons()
        /**
         * Takes the source as a plain string, so callers pass whatever key the server expects.
         */
        open abstract fun loadProtocolUrl(source: String)
        open abstract fun reportReadProgress(bookId: Int, sectionId: Int, percentage: Int)
        open abstract fun recordReadTime(bookId: Int, readTime: Long)
        /**
         * Takes the same three strings that ISecVerifyCallback.onSecVerifyResult delivers and
         * MobileLoginBean holds.
         */
        open abstract fun bindMobileAccount(token: String, opToken: String, operator: String)
        /**
         * Same single-string shape as IShareCallback.onShareResult.
         */
        open abstract fun loginByWechat(data: String)
    }
}
