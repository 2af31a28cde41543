package com.belromex.welfare.subscribe

import com.belromex.base.net.RetrofitManager
import com.belromex.base.net.callback.CallBack
import com.belromex.base.net.core.Params
import com.belromex.base.net.func.IdeaApiProxy
import com.belromex.base.net.util.encryption.SecurityUtil
import com.belromex.framework.util.StringUtils
import com.belromex.welfare.bean.ClockListBean

import io.reactivex.disposables.Disposable

/**
 * Signs the welfare requests that return their own bean; the others go through BaseSubscribe.
 */
object WelfareSubscribe {

    /**
     * Built once with the object and shared by every request this object sends.
     */
    private val api: WelfareApi = IdeaApiProxy().createApi(WelfareApi::class.java)

    /**
     * The tag is the request's code, and only the header carries it. The caller owns the returned
     * Disposable and disposes it to cancel the request.
     */
    fun fetchClockList(
            tag: Int,
            params: Params,
            callBack: CallBack<ClockListBean>
    ): Disposable {
        // One timestamp for the header and the fields, as in the other subscribe objects.
        val timestamp = StringUtils.getTimestamp()
        val header: String = SecurityUtil.buildHeader(tag, timestamp)
        val p = params.getParams(timestamp)
        return RetrofitManager.getInstance().request(api.getClockList(header, p), callBack)
    }
}
