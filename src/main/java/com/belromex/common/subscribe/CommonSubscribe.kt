/*
 * Wraps each CommonApi endpoint in a function that starts one request. Every function takes a
 * header code, a Params object and a typed CallBack, and reads one timestamp. It builds the
 * User-Agent value from the code and that timestamp, and asks Params for the form map with the
 * same timestamp. It then hands the resulting Flowable and the callback to RetrofitManager and
 * returns the Disposable it gives back, which is the caller's handle on the request.
 */
package com.belromex.common.subscribe

import com.belromex.base.bean.BookBean
import com.belromex.base.bean.BookListBean
import com.belromex.base.net.RetrofitManager
import com.belromex.base.net.callback.CallBack
import com.belromex.base.net.core.Params
import com.belromex.base.net.func.IdeaApiProxy
import com.belromex.base.net.util.encryption.SecurityUtil
import com.belromex.common.bean.ChapterDetailBean
import com.belromex.common.bean.ChapterListBean
import com.belromex.common.bean.IPCodeBean
import com.belromex.common.bean.ProtocolBean
import com.belromex.common.bean.SharePosterBean
import com.belromex.framework.util.StringUtils
import io.reactivex.disposables.Disposable

/**
 * As an object, this holds a single API proxy that every caller shares, created when the object is
 * first used.
 */
object CommonSubscribe {

    /**
     * Built once and used by all nine functions below; nothing here keeps per-request state.
     */
    private val commonApi = IdeaApiProxy().createApi(CommonApi::class.java)

    fun fetchBookList(
        header: Int,
        params: Params,
        callBack: CallBack<BookListBean?>
    ): Disposable {
        // The timestamp is read once and used for both the header and the form map, so the two
        // always carry the same value; reading it twice could let them differ.
        val timestamp = StringUtils.getTimestamp()
        val userAgent = SecurityUtil.buildHeader(header, timestamp)
        // RetrofitManager.request takes the Flowable and callBack and returns a Disposable; the
        // CallBack's type argument has to match the endpoint's payload, here a nullable
        // BookListBean.
        return RetrofitManager.getInstance().request(
            commonApi.getBookList(userAgent, params.getParams(timestamp)),
            callBack
        )
    }

    /**
     * The callback takes a non-null List<String>, as fetchSharePoster takes a non-null
     * SharePosterBean, while the other functions declare nullable payloads.
     */
    fun fetchHotWords(
        header: Int,
        params: Params,
        callBack: CallBack<List<String>>
    ): Disposable {
        val timestamp = StringUtils.getTimestamp()
        val userAgent = SecurityUtil.buildHeader(header, timestamp)
        return RetrofitManager.getInstance().request(
            commonApi.getSearchHotWords(userAgent, params.getParams(timestamp)),
            callBack
        )
    }

    fun fetchBookDetail(
        header: Int,
        params: Params,
        callBack: CallBack<BookBean?>
    ): Disposable {
        val timestamp = StringUtils.getTimestamp()
        val userAgent = SecurityUtil.buildHeader(header, timestamp)
        return RetrofitManager.getInstance().request(
            commonApi.getBookDetail(userAgent, params.getParams(timestamp)),
            callBack
        )
    }

    fun fetchChapterList(
        header: Int,
        params: Params,
        callBack: CallBack<ChapterListBean?>
    ): Disposable {
        val timestamp = StringUtils.getTimestamp()
        val userAgent = SecurityUtil.buildHeader(header, timestamp)
        return RetrofitManager.getInstance().request(
            commonApi.getChapterList(userAgent, params.getParams(timestamp)),
            callBack
        )
    }

    fun fetchChapterDetail(
        header: Int,
        params: Params,
        callBack: CallBack<ChapterDetailBean?>
    ): Disposable {
        val timestamp = StringUtils.getTimestamp()
        val userAgent = SecurityUtil.buildHeader(header, timestamp)
        return RetrofitManager.getInstance().request(
            commonApi.getChapterDetail(userAgent, params.getParams(timestamp)),
            callBack
        )
    }

    fun fetchSharePoster(
        header: Int,
        params: Params,
        callBack: CallBack<SharePosterBean>
    ): Disposable {
        val timestamp = StringUtils.getTimestamp()
        val userAgent = SecurityUtil.buildHeader(header, timestamp)
        return RetrofitManager.getInstance().request(
            commonApi.getSharePoster(userAgent, params.getParams(timestamp)),
            callBack
        )
    }

    /**
     * The callback is typed Any?, so callers get no typed payload back from a submission.
     */
    fun submitForm(
        header: Int,
        params: Params,
        callBack: CallBack<Any?>
    ): Disposable {
        val timestamp = StringUtils.getTimestamp()
        val userAgent = SecurityUtil.buildHeader(header, timestamp)
        return RetrofitManager.getInstance().request(
            commonApi.submitForm(userAgent, params.getParams(timestamp)),
            callBack
        )
    }

    fun fetchIpCode(
        header: Int,
        params: Params,
        callBack: CallBack<IPCodeBean?>
    ): Disposable {
        val timestamp = StringUtils.getTimestamp()
        val userAgent = SecurityUtil.buildHeader(header, timestamp)
        return RetrofitManager.getInstance().request(
            commonApi.getIpCode(userAgent, params.getParams(timestamp)),
            callBack
        )
    }

    /**
     * Follows the same order as the functions above: timestamp first, then the header and form map
     * built from it.
     */
    fun fetchProtocol(
        header: Int,
        params: Params,
        callBack: CallBack<ProtocolBean?>
    ): Disposable {
        val timestamp = StringUtils.getTimestamp()
        val userAgent = SecurityUtil.buildHeader(header, timestamp)
        return RetrofitManager.getInstance().request(
            commonApi.getProtocol(userAgent, params.getParams(timestamp)),
            callBack
        )
    }
}
