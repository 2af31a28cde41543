/*
 * Declares the account screen's view and presenter: the presenter loads account info and settings
 * and claims a new-user reward by code, and the view gets possibly null results plus a reward
 * callback.
 */
package com.belromex.account.presenter.contract

import com.belromex.account.bean.SettingBean
import com.belromex.base.base.BasePresenter
import com.belromex.base.base.BaseView
import com.belromex.base.bean.AccountBean

interface AccountContract {
    interface View : BaseView {
        fun showSettingList(settingList: List<SettingBean>?)
        fun showAccountInfo(info: AccountBean?)
        fun onNewUserRewardClaimed()
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun loadAccountInfo()
        abstract fun claimNewUserReward(code: String)
        abstract fun loadSettings()
    }
}
