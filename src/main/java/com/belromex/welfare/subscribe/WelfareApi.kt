package com.belromex.welfare.subscribe

import com.belromex.base.base.BaseResponse
import com.belromex.welfare.bean.ClockListBean

import io.reactivex.Flowable

import kotlin.jvm.JvmSuppressWildcards

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Like every API here, it posts form fields to "app"; the signed User-Agent names the request.
 */
interface WelfareApi {

    /**
     * Keeps Kotlin from writing wildcard types into this signature, because Retrofit rejects a
     * parameter type that contains one.
     */
    @FormUrlEncoded
    @POST("app")
    @JvmSuppressWildcards
    fun getClockList(@Header("User-Agent") header: String, @FieldMap params: MutableMap<String, Any>): Flowable<BaseResponse<ClockListBean>>
}
