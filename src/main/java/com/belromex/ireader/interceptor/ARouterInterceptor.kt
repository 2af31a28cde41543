/*
 * Checks each routed navigation before it proceeds: a postcard flagged as login-gated goes on only
 * when the stored user is logged in, and otherwise it is stopped while a one-key verification
 * starts. Other postcards pass straight through. The login state is read from
 * BaseApplication.userDao, and a successful verification reaches the rest of the app only as an
 * event posted on RxBus.
 */
package com.belromex.ireader.interceptor

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.belromex.base.base.BaseApplication
import com.belromex.framework.rx.CommonEvent
import com.belromex.framework.rx.RxBus
import com.belromex.share.bean.MobileLoginBean
import com.belromex.share.utils.ShareSDKUtil
import com.belromex.share.utils.callback.ISecVerifyCallback

@Interceptor(name = "全局拦截器", priority = 1)
class ARouterInterceptor : IInterceptor {
    private val logTag = "ARouterInterceptor"

    override fun init(context: Context) {
        Log.e(logTag, "ARouterInterceptor 初始化")
    }

    /**
     * extra 为 1 的路由需要登录; 未登录时发起一键登录校验, 成功后通过 RxBus 发送登录事件
     */
    override fun process(postcard: Postcard, callback: InterceptorCallback) {
        Log.e(logTag, "ARouterInterceptor 开始执行")
        // Only an extra of exactly 1 gates the route; any other value goes to onContinue below.
        if (postcard.extra == 1) {
            val isLogin: Boolean = BaseApplication.userDao.isLogin
            if (isLogin) {
                callback.onContinue(postcard)
            } else {
                // When not logged in, the login that preVerify starts replaces the gated screen, so
                // the postcard is interrupted; a successful check only posts "app_mobile_login_succ"
                // with the tokens under "bundleBean".
                ShareSDKUtil.getInstance().preVerify(object : ISecVerifyCallback {
                    override fun onSecVerifyResult(token: String, opToken: String, operator: String) {
                        val mobileLoginBean = MobileLoginBean(token, opToken, operator)
                        val bundle = Bundle()
                        bundle.putParcelable("bundleBean", mobileLoginBean)
                        RxBus.getInstance().post(CommonEvent("app_mobile_login_succ", bundle))
                    }
                })
                // Reached as soon as preVerify returns and independent of its callback, so the
                // gated postcard is dropped even when verification later succeeds.
                callback.onInterrupt(null)
            }
        } else {
            callback.onContinue(postcard)
        }
    }
}
