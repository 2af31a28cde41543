/*
 * Wraps account endpoints so each call is sent the same way: read one timestamp, build a header
 * from the caller's key and that timestamp, and build the parameters with the same timestamp. The
 * request from the shared accountApi is then handed to RetrofitManager, which reports the outcome
 * to the given CallBack and returns a Disposable. Every method follows this order and differs only
 * in which accountApi call it makes and what type its callback receives. Callers keep the returned
 * Disposable so they can cancel a request that has not finished.
 */
package com.belromex.account.subscribe

import com.belromex.account.bean.BookPointListBean
import com.belromex.account.bean.RechargeRecordListBean
import com.belromex.account.bean.VoteListBean
import com.belromex.account.bean.WechatAuthorizeBean
import com.belromex.base.bean.AccountBean
import com.belromex.base.net.RetrofitManager
import com.belromex.base.net.callback.CallBack
import com.belromex.base.net.core.Params
import com.belromex.base.net.func.IdeaApiProxy
import com.belromex.base.net.util.encryption.SecurityUtil
import com.belromex.framework.util.StringUtils

import io.reactivex.disposables.Disposable

/**
 * 账户模块订阅
 */
object AccountSubscribe {

    /**
     * Created once, when the object is first used, and shared by every method below, so all
     * account requests go through this one api instance.
     */
    private val accountApi: AccountApi = IdeaApiProxy().createApi(AccountApi::class.java)

    fun sendSmsCode(
        key: Int,
        params: Params,
        callBack: CallBack<Any>
    ): Disposable {
        // The timestamp is read once and reused for both the header and the parameters. Reading it
        // twice could give the two parts different values.
        val timestamp = StringUtils.getTimestamp()
        // buildHeader combines the caller's key with the timestamp, and getParams gets that same
        // timestamp, so the header and the body are built from one moment.
        val data = accountApi.sendSmsCode(
            SecurityUtil.buildHeader(key, timestamp),
            params.getParams(timestamp)
        )
        // The call is not sent here. RetrofitManager runs it and passes the success or failure to
        // callBack. The returned Disposable is that request's handle, so disposing it cancels
        // delivery to callBack.
        return RetrofitManager.getInstance().request(data, callBack)
    }

    /**
     * Its callback is typed Any, as in sendSmsCode, so the response is not mapped to a specific
     * bean here.
     */
    fun claimNewUserReward(
        key: Int,
        params: Params,
        callBack: CallBack<Any>
    ): Disposable {
        val timestamp = StringUtils.getTimestamp()
        val data = accountApi.claimNewUserReward(
            SecurityUtil.buildHeader(key, timestamp),
            params.getParams(timestamp)
        )
        return RetrofitManager.getInstance().request(data, callBack)
    }

    /**
     * 积分列表
     */
    fun getBookPointList(
        key: Int,
        params: Params,
        callBack: CallBack<BookPointListBean>
    ): Disposable {
        // Uses the same timestamp steps as sendSmsCode, but the callback receives a
        // BookPointListBean.
        val timestamp = StringUtils.getTimestamp()
        val data = accountApi.fetchBookPoints(
            SecurityUtil.buildHeader(key, timestamp),
            params.getParams(timestamp)
        )
        return RetrofitManager.getInstance().request(data, callBack)
    }

    /**
     * 充值列表
     */
    fun getRechargeRecordList(
        key: Int,
        params: Params,
        callBack: CallBack<RechargeRecordListBean>
    ): Disposable {
        val timestamp = StringUtils.getTimestamp()
        val data = accountApi.fetchRechargeRecords(
            SecurityUtil.buildHeader(key, timestamp),
            params.getParams(timestamp)
        )
        return RetrofitManager.getInstance().request(data, callBack)
    }

    /**
     * The key and Params decide what is sent. This method only signs them and forwards the update.
     */
    fun updateAccountSettings(
        key: Int,
        params: Params,
        callBack: CallBack<Any>
    ): Disposable {
        val timestamp = StringUtils.getTimestamp()
        val data = accountApi.updateAccountSettings(
            SecurityUtil.buildHeader(key, timestamp),
            params.getParams(timestamp)
        )
        return RetrofitManager.getInstance().request(data, callBack)
    }

    /** 获取用户信息
     */
    fun getAccount(
        key: Int,
        params: Params,
        callBack: CallBack<AccountBean>
    ): Disposable {
        // The result arrives as an AccountBean, the one response type here that comes from the
        // base module rather than the account beans.
        val timestamp = StringUtils.getTimestamp()
        val data = accountApi.fetchAccountInfo(
            SecurityUtil.buildHeader(key, timestamp),
            params.getParams(timestamp)
        )
        return RetrofitManager.getInstance().request(data, callBack)
    }

    /** 获取投票历史
     */
    fun getVoteList(
        key: Int,
        params: Params,
        callBack: CallBack<VoteListBean>
    ): Disposable {
        val timestamp = StringUtils.getTimestamp()
        val data = accountApi.fetchVoteList(
            SecurityUtil.buildHeader(key, timestamp),
            params.getParams(timestamp)
        )
        return RetrofitManager.getInstance().request(data, callBack)
    }

    /**
     * The callback is typed Any, as in updatePassword below, so any response content must be read
     * by the caller.
     */
    fun resetPassword(
        key: Int,
        params: Params,
        callBack: CallBack<Any>
    ): Disposable {
        val timestamp = StringUtils.getTimestamp()
        val data = accountApi.resetPassword(
            SecurityUtil.buildHeader(key, timestamp),
            params.getParams(timestamp)
        )
        return RetrofitManager.getInstance().request(data, callBack)
    }

    fun updatePassword(
        key: Int,
        params: Params,
        callBack: CallBack<Any>
    ): Disposable {
        val timestamp = StringUtils.getTimestamp()
        val data = accountApi.updatePassword(
            SecurityUtil.buildHeader(key, timestamp),
            params.getParams(timestamp)
        )
        return RetrofitManager.getInstance().request(data, callBack)
    }

    /**
     * Reuses the same timestamp for header and params; the untyped Any result is left for the
     * caller to interpret.
     */
    fun oneKeyLogin(
        key: Int,
        params: Params,
        callBack: CallBack<Any>
    ): Disposable {
        val timestamp = StringUtils.getTimestamp()
        val data = accountApi.oneKeyLogin(
            SecurityUtil.buildHeader(key, timestamp),
            params.getParams(timestamp)
        )
        return RetrofitManager.getInstance().request(data, callBack)
    }

    fun updatePhone(
        key: Int,
        params: Params,
        callBack: CallBack<Any>
    ): Disposable {
        val timestamp = StringUtils.getTimestamp()
        val data = accountApi.updatePhone(
            SecurityUtil.buildHeader(key, timestamp),
            params.getParams(timestamp)
        )
        return RetrofitManager.getInstance().request(data, callBack)
    }

    /**
     * Despite its name, it calls submitAccountForm, and the result reaches the callback untyped as
     * Any.
     */
    fun requestAccountLogin(
        key: Int,
        params: Params,
        callBack: CallBack<Any>
    ): Disposable {
        val timestamp = StringUtils.getTimestamp()
        val data = accountApi.submitAccountForm(
            SecurityUtil.buildHeader(key, timestamp),
            params.getParams(timestamp)
        )
        return RetrofitManager.getInstance().request(data, callBack)
    }

    fun bindPhone(
        key: Int,
        params: Params,
        callBack: CallBack<Any>
    ): Disposable {
        // Same signing order as the other methods; binding details travel only inside params.
        val timestamp = StringUtils.getTimestamp()
        val data = accountApi.bindPhone(
            SecurityUtil.buildHeader(key, timestamp),
            params.getParams(timestamp)
        )
        return RetrofitManager.getInstance().request(data, callBack)
    }

    /**
     * 获取微信授权链接
     */
    fun getWechatAuthorize(
        key: Int,
        params: Params,
        callBack: CallBack<WechatAuthorizeBean>
    ): Disposable {
        // The response is mapped to a WechatAuthorizeBean before it reaches the callback.
        val timestamp = StringUtils.getTimestamp()
        val data = accountApi.fetchWechatAuthorize(
            SecurityUtil.buildHeader(key, timestamp),
            params.getParams(timestamp)
        )
        return RetrofitManager.getInstance().request(data, callBack)
    }
}
