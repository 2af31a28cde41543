/*
 * Feeds the account screen. loadAccountInfo and claimNewUserReward each send one request through
 * AccountSubscribe under a progress dialog and hand the result to the view. loadSettings builds
 * the settings rows locally with no request, and each request is passed to addDisposable.
 */
package com.belromex.account.presenter

import com.belromex.account.R
import com.belromex.account.bean.SettingBean
import com.belromex.account.presenter.contract.AccountContract
import com.belromex.account.subscribe.AccountSubscribe
import com.belromex.base.bean.AccountBean
import com.belromex.base.net.callback.ProgressDialogCallBack
import com.belromex.base.net.core.Params
import com.belromex.base.net.exception.ApiException

class AccountPresenter : AccountContract.Presenter() {

    /**
     * 获取用户信息
     */
    override fun loadAccountInfo() {
        // 110 is the request id; MemberPresenter fetches the account with the same id.
        addDisposable(AccountSubscribe.getAccount(110, Params(), object : ProgressDialogCallBack<AccountBean>() {
            override fun onError(e: ApiException?) {
                super.onError(e)
                // The callback's own onError runs first, then the message goes to showError; e is
                // asserted non-null.
                showError(e!!.message)
            }

            override fun onSuccess(bean: AccountBean) {
                view.showAccountInfo(bean)
            }
        }))
    }

    /**
     * 领取新用户奖励, code is the new_user_conf code of the welfare dialog
     */
    override fun claimNewUserReward(code: String) {
        val params = Params()
                .append("code", code)
        addDisposable(AccountSubscribe.claimNewUserReward(151, params, object : ProgressDialogCallBack<Any>() {
            override fun onError(e: ApiException?) {
                super.onError(e)
                showError(e!!.message)
            }

            override fun onSuccess(bean: Any) {
                view.onNewUserRewardClaimed()
            }
        }))
    }

    /**
     * 设置列表: member, recharge records and customer service
     */
    override fun loadSettings() {
        // The rows come in this order, and each SettingBean carries a short key such as "member"
        // next to its shown title.
        view.showSettingList(arrayListOf(
                SettingBean(R.drawable.icon_setting_member, "会员中心", "member"),
                SettingBean(R.drawable.icon_setting_recharge, "充值记录", "recharge"),
                SettingBean(R.drawable.icon_setting_customer, "联系客服", "customer")
        ))
    }
}
