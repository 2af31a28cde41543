/*
 * Wraps each bookshelf endpoint in a call that stamps and sends the request. It reads one
 * timestamp and builds the header from the caller's tag and that timestamp. It then turns Params
 * into the field map using the same timestamp and runs the Retrofit call through RetrofitManager
 * with the caller's callback. The returned Disposable goes back to the presenter, which registers
 * it with addDisposable.
 */
package com.belromex.bookshelf.subscribe

import com.belromex.base.bean.BookShelfListBean
import com.belromex.base.net.RetrofitManager
import com.belromex.base.net.callback.CallBack
import com.belromex.base.net.core.Params
import com.belromex.base.net.func.IdeaApiProxy
import com.belromex.base.net.util.encryption.SecurityUtil
import com.belromex.framework.util.StringUtils

import io.reactivex.disposables.Disposable

object BookShelfSubscribe {

    /**
     * The proxy creates this once, when the object is first used, and all five calls share it.
     */
    private val api: BookShelfApi = IdeaApiProxy().createApi(BookShelfApi::class.java)

    fun fetchBookShelf(
            tag: Int,
            params: Params,
            callBack: CallBack<BookShelfListBean>
    ): Disposable {
        // The clock is read once so that the header and the field map carry the identical
        // timestamp. Calling getTimestamp separately for each could give them different values.
        val timestamp = StringUtils.getTimestamp()
        val header: String = SecurityUtil.buildHeader(tag, timestamp)
        // The field map is produced here, at request time, so values appended to Params by the
        // presenter are included together with the timestamp.
        return RetrofitManager.getInstance().request(api.getBookShelf(header, params.getParams(timestamp)), callBack)
    }


    fun fetchReadHistory(
            tag: Int,
            params: Params,
            callBack: CallBack<BookShelfListBean>
    ): Disposable {
        val timestamp = StringUtils.getTimestamp()
        val header: String = SecurityUtil.buildHeader(tag, timestamp)
        return RetrofitManager.getInstance().request(api.getReadHistory(header, params.getParams(timestamp)), callBack)
    }


    fun removeBookShelfItem(
            tag: Int,
            params: Params,
            callBack: CallBack<Any>
    ): Disposable {
        val timestamp = StringUtils.getTimestamp()
        val header: String = SecurityUtil.buildHeader(tag, timestamp)
        return RetrofitManager.getInstance().request(api.removeBookShelfRemote(header, params.getParams(timestamp)), callBack)
    }

    fun deleteReadHistory(
            tag: Int,
            params: Params,
            callBack: CallBack<Any>
    ): Disposable {
        val timestamp = StringUtils.getTimestamp()
        val header: String = SecurityUtil.buildHeader(tag, timestamp)
        return RetrofitManager.getInstance().request(api.deleteReadHistoryRemote(header, params.getParams(timestamp)), callBack)
    }

    fun updateBookShelfItem(
            tag: Int,
            params: Params,
            callBack: CallBack<Any>
    ): Disposable {
        val timestamp = StringUtils.getTimestamp()
        val header: String = SecurityUtil.buildHeader(tag, timestamp)
        return RetrofitManager.getInstance().request(api.updateBookShelfRemote(header, params.getParams(timestamp)), callBack)
    }
}
