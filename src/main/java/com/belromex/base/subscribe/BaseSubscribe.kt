/*
 * Wraps each endpoint of BaseApi in a method that stamps, signs and dispatches one request. A call
 * reads one timestamp, passes it with the caller's integer header code to SecurityUtil.buildHeader
 * and with the Params to getParams, then hands the resulting API call and the caller's CallBack to
 * the shared RetrofitManager instance and returns the Disposable it gives back. The only shared
 * state is the api proxy, built once when the object is first accessed. No method depends on
 * another having run, so they can be called in any order.
 */
package com.belromex.base.subscribe

import com.belromex.base.bean.BookCatListBean
import com.belromex.base.bean.BookListBean
import com.belromex.base.bean.KeyBean
import com.belromex.base.bean.NavIconsBean
import com.belromex.base.bean.RedEnvelopeBean
import com.belromex.base.bean.ShareBean
import com.belromex.base.bean.UpdateBean
import com.belromex.base.bean.WechatPayBean
import com.belromex.base.net.RetrofitManager
import com.belromex.base.net.callback.CallBack
import com.belromex.base.net.core.Params
import com.belromex.base.net.func.IdeaApiProxy
import com.belromex.base.net.util.encryption.SecurityUtil
import com.belromex.framework.util.StringUtils
import io.reactivex.disposables.Disposable

/**
 * Every request signs its header and its parameters with the same timestamp
 * before being subscribed through [RetrofitManager].
 */
object BaseSubscribe {

    /**
     * Built in the object's initializer, so the BaseApi proxy is created once on first access to
     * BaseSubscribe and then reused by every method below.
     */
    private val api: BaseApi = IdeaApiProxy().createApi(BaseApi::class.java)

    /**
     * The callback is typed CallBack<Any>, so the response is not mapped to a bean here and the
     * receiver has to handle the raw value's type itself.
     */
    fun sendOne(header: Int, params: Params, callBack: CallBack<Any>): Disposable {
        // Read once into a local so that the header and the parameters carry the same value; two
        // separate reads could differ if the clock moved between them.
        val timestamp = StringUtils.getTimestamp()
        // The header and the params map are both built before the BaseApi method is invoked, and
        // the resulting call is subscribed only inside request. Keep the returned Disposable if
        // the request may need to be cancelled.
        return RetrofitManager.getInstance().request(api.sendRequestOne(SecurityUtil.buildHeader(header, timestamp), params.getParams(timestamp)), callBack)
    }

    /**
     * Identical to sendOne apart from the BaseApi method used, as are sendThree to sendFive, so
     * any change to signing or dispatch has to be repeated in each of them.
     */
    fun sendTwo(header: Int, params: Params, callBack: CallBack<Any>): Disposable {
        val timestamp = StringUtils.getTimestamp()
        return RetrofitManager.getInstance().request(api.sendRequestTwo(SecurityUtil.buildHeader(header, timestamp), params.getParams(timestamp)), callBack)
    }

    fun sendThree(header: Int, params: Params, callBack: CallBack<Any>): Disposable {
        val timestamp = StringUtils.getTimestamp()
        return RetrofitManager.getInstance().request(api.sendRequestThree(SecurityUtil.buildHeader(header, timestamp), params.getParams(timestamp)), callBack)
    }

    fun sendFour(header: Int, params: Params, callBack: CallBack<Any>): Disposable {
        val timestamp = StringUtils.getTimestamp()
        return RetrofitManager.getInstance().request(api.sendRequestFour(SecurityUtil.buildHeader(header, timestamp), params.getParams(timestamp)), callBack)
    }

    fun sendFive(header: Int, params: Params, callBack: CallBack<Any>): Disposable {
        val timestamp = StringUtils.getTimestamp()
        return RetrofitManager.getInstance().request(api.sendRequestFive(SecurityUtil.buildHeader(header, timestamp), params.getParams(timestamp)), callBack)
    }

    /**
     * The CallBack type parameter must match the type returned by the BaseApi method, so KeyBean
     * here has to change in step with BaseApi.fetchKey.
     */
    fun fetchKey(header: Int, params: Params, callBack: CallBack<KeyBean>): Disposable {
        val timestamp = StringUtils.getTimestamp()
        return RetrofitManager.getInstance().request(api.fetchKey(SecurityUtil.buildHeader(header, timestamp), params.getParams(timestamp)), callBack)
    }

    fun fetchBoolean(header: Int, params: Params, callBack: CallBack<Boolean>): Disposable {
        val timestamp = StringUtils.getTimestamp()
        return RetrofitManager.getInstance().request(api.fetchBoolean(SecurityUtil.buildHeader(header, timestamp), params.getParams(timestamp)), callBack)
    }

    /**
     * fetchTextValue and fetchTextContent both deliver a String and differ only in which BaseApi
     * endpoint they call.
     */
    fun fetchTextValue(header: Int, params: Params, callBack: CallBack<String>): Disposable {
        val timestamp = StringUtils.getTimestamp()
        return RetrofitManager.getInstance().request(api.fetchTextValue(SecurityUtil.buildHeader(header, timestamp), params.getParams(timestamp)), callBack)
    }

    fun fetchTextContent(header: Int, params: Params, callBack: CallBack<String>): Disposable {
        val timestamp = StringUtils.getTimestamp()
        return RetrofitManager.getInstance().request(api.fetchTextContent(SecurityUtil.buildHeader(header, timestamp), params.getParams(timestamp)), callBack)
    }

    fun fetchShare(header: Int, params: Params, callBack: CallBack<ShareBean>): Disposable {
        val timestamp = StringUtils.getTimestamp()
        return RetrofitManager.getInstance().request(api.fetchShare(SecurityUtil.buildHeader(header, timestamp), params.getParams(timestamp)), callBack)
    }

    fun fetchRedEnvelope(header: Int, params: Params, callBack: CallBack<RedEnvelopeBean>): Disposable {
        val timestamp = StringUtils.getTimestamp()
        return RetrofitManager.getInstance().request(api.fetchRedEnvelope(SecurityUtil.buildHeader(header, timestamp), params.getParams(timestamp)), callBack)
    }

    /**
     * Uses the same RedEnvelopeBean callback type as fetchRedEnvelope, so one callback
     * implementation can serve both endpoints.
     */
    fun fetchRedEnvelopeAlt(header: Int, params: Params, callBack: CallBack<RedEnvelopeBean>): Disposable {
        val timestamp = StringUtils.getTimestamp()
        return RetrofitManager.getInstance().request(api.fetchRedEnvelopeAlt(SecurityUtil.buildHeader(header, timestamp), params.getParams(timestamp)), callBack)
    }

    fun fetchWechatPay(header: Int, params: Params, callBack: CallBack<WechatPayBean>): Disposable {
        val timestamp = StringUtils.getTimestamp()
        return RetrofitManager.getInstance().request(api.fetchWechatPay(SecurityUtil.buildHeader(header, timestamp), params.getParams(timestamp)), callBack)
    }

    fun fetchNavIcons(header: Int, params: Params, callBack: CallBack<NavIconsBean>): Disposable {
        val timestamp = StringUtils.getTimestamp()
        return RetrofitManager.getInstance().request(api.fetchNavIcons(SecurityUtil.buildHeader(header, timestamp), params.getParams(timestamp)), callBack)
    }

    fun fetchUpdate(header: Int, params: Params, callBack: CallBack<UpdateBean>): Disposable {
        val timestamp = StringUtils.getTimestamp()
        return RetrofitManager.getInstance().request(api.fetchUpdate(SecurityUtil.buildHeader(header, timestamp), params.getParams(timestamp)), callBack)
    }

    fun fetchBookList(header: Int, params: Params, callBack: CallBack<BookListBean>): Disposable {
        val timestamp = StringUtils.getTimestamp()
        return RetrofitManager.getInstance().request(api.fetchBookList(SecurityUtil.buildHeader(header, timestamp), params.getParams(timestamp)), callBack)
    }

    fun fetchBookCatList(header: Int, params: Params, callBack: CallBack<BookCatListBean>): Disposable {
        val timestamp = StringUtils.getTimestamp()
        // No error is caught here; whatever reaches the callback on failure is decided by
        // RetrofitManager.request.
        return RetrofitManager.getInstance().request(api.fetchBookCatList(SecurityUtil.buildHeader(header, timestamp), params.getParams(timestamp)), callBack)
    }
}
