/*
 * Declares Retrofit calls for the account module, each sending an apiVersion string as the
 * User-Agent header with a caller-built field map and returning a Flowable of BaseResponse around
 * its result type. Apart from the return type the declarations are identical, so what each request
 * means rests on the fields the caller puts in the map; the interface adds none. The
 * @JvmSuppressWildcards on the map value keeps Any from turning into a wildcard in the Java
 * signature, which Retrofit rejects for parameter types.
 */
package com.belromex.account.subscribe

import com.belromex.account.bean.BookPointListBean
import com.belromex.account.bean.RechargeRecordListBean
import com.belromex.account.bean.VoteListBean
import com.belromex.account.bean.WechatAuthorizeBean
import com.belromex.base.base.BaseResponse
import com.belromex.base.bean.AccountBean
import io.reactivex.Flowable
import kotlin.jvm.JvmSuppressWildcards
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Account module API service; every call posts its parameters as form fields to the "app" endpoint.
 */
interface AccountApi {
    /**
     * Result is a BookPointListBean wrapper, not the List<BookPointBean> that the book point view
     * takes.
     */
    @POST("app")
    @FormUrlEncoded
    fun fetchBookPoints(
        @Header("User-Agent") apiVersion: String,
        @FieldMap params: Map<String, @JvmSuppressWildcards Any>
    ): Flowable<BaseResponse<BookPointListBean>>

    /**
     * Typed Any, so the bind response body is not read into a bean here.
     */
    @POST("app")
    @FormUrlEncoded
    fun bindPhone(
        @Header("User-Agent") apiVersion: String,
        @FieldMap params: Map<String, @JvmSuppressWildcards Any>
    ): Flowable<BaseResponse<Any>>

    /**
     * Yields the AccountBean type that the account, member and recharge views show.
     */
    @POST("app")
    @FormUrlEncoded
    fun fetchAccountInfo(
        @Header("User-Agent") apiVersion: String,
        @FieldMap params: Map<String, @JvmSuppressWildcards Any>
    ): Flowable<BaseResponse<AccountBean>>

    /**
     * Only call here typed to WechatAuthorizeBean.
     */
    @POST("app")
    @FormUrlEncoded
    fun fetchWechatAuthorize(
        @Header("User-Agent") apiVersion: String,
        @FieldMap params: Map<String, @JvmSuppressWildcards Any>
    ): Flowable<BaseResponse<WechatAuthorizeBean>>

    @POST("app")
    @FormUrlEncoded
    fun submitAccountForm(
        @Header("User-Agent") apiVersion: String,
        @FieldMap params: Map<String, @JvmSuppressWildcards Any>
    ): Flowable<BaseResponse<Any>>

    /**
     * Result is a VoteListBean wrapper, while the vote view takes separate lists of VoteBean and
     * VoteRemarkBean.
     */
    @POST("app")
    @FormUrlEncoded
    fun fetchVoteList(
        @Header("User-Agent") apiVersion: String,
        @FieldMap params: Map<String, @JvmSuppressWildcards Any>
    ): Flowable<BaseResponse<VoteListBean>>

    @POST("app")
    @FormUrlEncoded
    fun sendSmsCode(
        @Header("User-Agent") apiVersion: String,
        @FieldMap params: Map<String, @JvmSuppressWildcards Any>
    ): Flowable<BaseResponse<Any>>

    /**
     * Result is a RechargeRecordListBean, not the List<RechargeRecordBean> that the record view
     * takes.
     */
    @POST("app")
    @FormUrlEncoded
    fun fetchRechargeRecords(
        @Header("User-Agent") apiVersion: String,
        @FieldMap params: Map<String, @JvmSuppressWildcards Any>
    ): Flowable<BaseResponse<RechargeRecordListBean>>

    @POST("app")
    @FormUrlEncoded
    fun updateAccountSettings(
        @Header("User-Agent") apiVersion: String,
        @FieldMap params: Map<String, @JvmSuppressWildcards Any>
    ): Flowable<BaseResponse<Any>>

    @POST("app")
    @FormUrlEncoded
    fun updatePassword(
        @Header("User-Agent") apiVersion: String,
        @FieldMap params: Map<String, @JvmSuppressWildcards Any>
    ): Flowable<BaseResponse<Any>>

    @POST("app")
    @FormUrlEncoded
    fun claimNewUserReward(
        @Header("User-Agent") apiVersion: String,
        @FieldMap params: Map<String, @JvmSuppressWildcards Any>
    ): Flowable<BaseResponse<Any>>

    @POST("app")
    @FormUrlEncoded
    fun oneKeyLogin(
        @Header("User-Agent") apiVersion: String,
        @FieldMap params: Map<String, @JvmSuppressWildcards Any>
    ): Flowable<BaseResponse<Any>>

    @POST("app")
    @FormUrlEncoded
    fun resetPassword(
        @Header("User-Agent") apiVersion: String,
        @FieldMap params: Map<String, @JvmSuppressWildcards Any>
    ): Flowable<BaseResponse<Any>>

    /**
     * The map parameter is named paramMap here instead of params, but Retrofit reads only the
     * annotations, so the name has no effect on the request.
     */
    @POST("app")
    @FormUrlEncoded
    fun updatePhone(
        @Header("User-Agent") apiVersion: String,
        @FieldMap paramMap: Map<String, @JvmSuppressWildcards Any>
    ): Flowable<BaseResponse<Any>>
}
