package com.belromex.bookcity.subscribe

import com.belromex.base.bean.BookListBean
import com.belromex.base.net.RetrofitManager
import com.belromex.base.net.callback.CallBack
import com.belromex.base.net.core.Params
import com.belromex.base.net.func.IdeaApiProxy
import com.belromex.base.net.util.encryption.SecurityUtil
import com.belromex.bookcity.bean.AuthorBookListBean
import com.belromex.bookcity.bean.BookCityBean
import com.belromex.bookcity.bean.FeaturedBean
import com.belromex.framework.util.StringUtils
import io.reactivex.disposables.Disposable

/**
 * 书城数据请求类
 */
object BookCitySubscribe{
    /**
     * One proxy-built api instance is shared by every call of this object.
     */
    private val api = IdeaApiProxy().createApi(BookCityApi::class.java)

    /**
     * index is handed straight to buildHeader; each presenter passes its own fixed number per
     * request.
     */
    fun fetchFeatured(index:Int,params:Params,callBack: CallBack<FeaturedBean>):Disposable{
        // The same timestamp feeds both the header and the params, so both must come from this
        // single value within one call.
        val timestamp = StringUtils.getTimestamp()
        val token = SecurityUtil.buildHeader(index, timestamp)
        val params1 = params.getParams(timestamp)
        val flowable = api.fetchFeatured(token, params1)
        // The returned Disposable lets the caller cancel the request; presenters pass it to
        // addDisposable.
        return RetrofitManager.getInstance().request(flowable, callBack)
    }

    fun fetchBookCity(index:Int,params: Params,callBack: CallBack<BookCityBean>):Disposable{
        val timestamp = StringUtils.getTimestamp()
        val token = SecurityUtil.buildHeader(index, timestamp)
        val params1 = params.getParams(timestamp)
        val flowable = api.fetchBookCity(token, params1)
        return RetrofitManager.getInstance().request(flowable, callBack)
    }

    fun fetchBookList(index:Int,params: Params,callBack: CallBack<BookListBean>):Disposable{
        val timestamp = StringUtils.getTimestamp()
        val token = SecurityUtil.buildHeader(index, timestamp)
        val params1 = params.getParams(timestamp)
        val flowable = api.fetchBookList(token, params1)
        return RetrofitManager.getInstance().request(flowable, callBack)
    }

    fun fetchAuthorBooks(index:Int,params: Params,callBack: CallBack<AuthorBookListBean>):Disposable{
        val timestamp = StringUtils.getTimestamp()
        val token = SecurityUtil.buildHeader(index,timestamp)
        val p = params.getParams(timestamp)
        val flowable = api.fetchAuthorBooks(token, p)
        return RetrofitManager.getInstance().request(flowable, callBack)
    }
}
