package com.belromex.ireader.presenter.contract

import com.belromex.base.base.BasePresenter
import com.belromex.base.base.BaseView
import com.belromex.base.bean.UpdateBean

interface StartContract {

    interface View : BaseView {
        fun onKeyReady()

        fun showSplashScreen()

        /**
         * Receives every answer of the update check: the view decides from bean.v whether an
         * update exists.
         */
        fun showUpdateDialog(bean: UpdateBean)

        /**
         * 0: the update check answered, 3: it failed (the start goes on).
         */
        fun setCheckState(state: Int)
    }

    /**
     * Subclasses bind to StartContract.View through BasePresenter.
     */
    abstract class Presenter : BasePresenter<View>() {
        open abstract fun checkUpdate()
        open abstract fun loadSplashAd(type: String)
        open abstract fun fetchKey()
    }
}
