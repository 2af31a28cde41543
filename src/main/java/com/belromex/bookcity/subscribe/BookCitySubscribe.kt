/*
 * Builds and starts the book-city requests: each method reads one timestamp, passes it with the
 * caller's code to SecurityUtil.buildHeader to get the token, passes the same timestamp to
 * params.getParams to build the form map, and hands the resulting Flowable and the callback to
 * RetrofitManager. The Disposable it returns goes back to the caller. The four methods differ only
 * in the BookCityApi call and the bean type they use.
 */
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
     * Created once, when the object is first accessed, and shared by all four methods.
     */
    private val api = IdeaApiProxy().createApi(BookCityApi::class.java)

    /**
     * code is handed straight to buildHeader; each presenter passes its own fixed number per
     * request.
     */
    fun fetchFeatured(code:Int,params:Params,callBack: CallBack<FeaturedBean>):Disposable{
        // One timestamp serves both the header and the params so they carry the same value;
        // reading it twice could let them differ.
        val timestamp = StringUtils.getTimestamp()
        val token = SecurityUtil.buildHeader(code, timestamp)
        return RetrofitManager.getInstance().request(api.fetchFeatured(token, params.getParams(timestamp)), callBack)
    }

    fun fetchBookCity(code:Int,params: Params,callBack: CallBack<BookCityBean>):Disposable{
        val timestamp = StringUtils.getTimestamp()
        val token = SecurityUtil.buildHeader(code, timestamp)
        return RetrofitManager.getInstance().request(api.fetchBookCity(token, params.getParams(timestamp)), callBack)
    }

    fun fetchBookList(code:Int,params: Params,callBack: CallBack<BookListBean>):Disposable{
        val timestamp = StringUtils.getTimestamp()
        val token = SecurityUtil.buildHeader(code, timestamp)
        return RetrofitManager.getInstance().request(api.fetchBookList(token, params.getParams(timestamp)), callBack)
    }

    fun fetchAuthorBooks(code:Int,params: Params,callBack: CallBack<AuthorBookListBean>):Disposable{
        val timestamp = StringUtils.getTimestamp()
        val token = SecurityUtil.buildHeader(code,timestamp)
        return RetrofitManager.getInstance().request(api.fetchAuthorBooks(token, params.getParams(timestamp)), callBack)
    }
}
