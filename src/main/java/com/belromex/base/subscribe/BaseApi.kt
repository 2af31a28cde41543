/*
 * Declares the Retrofit calls the app makes to its server. Every form call posts URL-encoded
 * fields from the caller's map to the relative path "app" and sends the caller's User-Agent
 * header, which is what LoggingInterceptor checks before logging a call. The form calls differ
 * only in name and in the type inside BaseResponse, which tells the converter how to read the data
 * part. Each returns a Flowable that runs the request when subscribed; downloadStream is the one
 * call with no fields and no User-Agent parameter.
 */
package com.belromex.base.subscribe

import com.belromex.base.base.BaseResponse
import com.belromex.base.bean.BookCatListBean
import com.belromex.base.bean.BookListBean
import com.belromex.base.bean.KeyBean
import com.belromex.base.bean.NavIconsBean
import com.belromex.base.bean.RedEnvelopeBean
import com.belromex.base.bean.ShareBean
import com.belromex.base.bean.UpdateBean
import com.belromex.base.bean.WechatPayBean
import io.reactivex.Flowable
import kotlin.jvm.JvmSuppressWildcards
import okhttp3.ResponseBody
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url

interface BaseApi {


    /**
     * 获取分享信息
     */
    @FormUrlEncoded
    @POST("app")
    @JvmSuppressWildcards
    fun fetchShare(
            @Header("User-Agent") userAgent: String,
            @FieldMap map: MutableMap<String, Any>
    ): Flowable<BaseResponse<ShareBean>>

    @GET
    @Streaming
    fun downloadStream(@Url url: String): Flowable<ResponseBody>


    /**
     * 获取app升级信息
     */
    @FormUrlEncoded
    @POST("app")
    @JvmSuppressWildcards
    fun fetchUpdate(
            @Header("User-Agent") userAgent: String,
            @FieldMap map: MutableMap<String, Any>
    ): Flowable<BaseResponse<UpdateBean>>

    /**
     * On the wire this call matches every other form call, so only the fields in map set it apart;
     * its data part is read into NavIconsBean.
     */
    @FormUrlEncoded
    @POST("app")
    @JvmSuppressWildcards
    fun fetchNavIcons(
            @Header("User-Agent") userAgent: String,
            @FieldMap map: MutableMap<String, Any>
    ):Flowable<BaseResponse<NavIconsBean>>

    /**
     * Declared the same as fetchTextValue; both read the data part as a plain String.
     */
    @FormUrlEncoded
    @POST("app")
    @JvmSuppressWildcards
    fun fetchTextContent(
            @Header("User-Agent") userAgent: String,
            @FieldMap map: MutableMap<String, Any>
    ):Flowable<BaseResponse<String>>

    /**
     * 获取钥匙信息
     */
    @FormUrlEncoded
    @POST("app")
    @JvmSuppressWildcards
    fun fetchKey(
            @Header("User-Agent") userAgent: String,
            @FieldMap map: MutableMap<String, Any>
    ): Flowable<BaseResponse<KeyBean>>

    /**
     * 文本信息
     */
    @FormUrlEncoded
    @POST("app")
    @JvmSuppressWildcards
    fun fetchTextValue(
            @Header("User-Agent") userAgent: String,
            @FieldMap map: MutableMap<String, Any>
    ): Flowable<BaseResponse<String>>

    /**
     * The only form call whose data part is a boxed primitive rather than a bean, String or Any.
     */
    @FormUrlEncoded
    @POST("app")
    @JvmSuppressWildcards
    fun fetchBoolean(
            @Header("User-Agent") userAgent: String,
            @FieldMap map: MutableMap<String, Any>
    ): Flowable<BaseResponse<Boolean>>

    /**
     * 获取红包信息
     */
    @FormUrlEncoded
    @POST("app")
    @JvmSuppressWildcards
    fun fetchRedEnvelope(
            @Header("User-Agent") userAgent: String,
            @FieldMap map: MutableMap<String, Any>
    ): Flowable<BaseResponse<RedEnvelopeBean>>

    /**
     * Same declaration and RedEnvelopeBean result as fetchRedEnvelope; the two differ only in
     * name.
     */
    @FormUrlEncoded
    @POST("app")
    @JvmSuppressWildcards
    fun fetchRedEnvelopeAlt(
            @Header("User-Agent") userAgent: String,
            @FieldMap map: MutableMap<String, Any>
    ):Flowable<BaseResponse<RedEnvelopeBean>>

    /**
     * sendRequestOne through sendRequestFive share one signature returning BaseResponse<Any>, so
     * their data part is not bound to any bean class.
     */
    @FormUrlEncoded
    @POST("app")
    @JvmSuppressWildcards
    fun sendRequestOne(
            @Header("User-Agent") userAgent: String,
            @FieldMap map: MutableMap<String, Any>
    ): Flowable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("app")
    @JvmSuppressWildcards
    fun sendRequestTwo(
            @Header("User-Agent") userAgent: String,
            @FieldMap map: MutableMap<String, Any>
    ): Flowable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("app")
    @JvmSuppressWildcards
    fun sendRequestThree(
            @Header("User-Agent") userAgent: String,
            @FieldMap map: MutableMap<String, Any>
    ): Flowable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("app")
    @JvmSuppressWildcards
    fun sendRequestFour(
            @Header("User-Agent") userAgent: String,
            @FieldMap map: MutableMap<String, Any>
    ): Flowable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("app")
    @JvmSuppressWildcards
    fun sendRequestFive(
            @Header("User-Agent") userAgent: String,
            @FieldMap map: MutableMap<String, Any>
    ): Flowable<BaseResponse<Any>>

    /**
     * 获取课程列表数据
     */
    @FormUrlEncoded
    @POST("app")
    @JvmSuppressWildcards
    fun fetchBookList(
            @Header("User-Agent") userAgent: String,
            @FieldMap map: MutableMap<String, Any>
    ): Flowable<BaseResponse<BookListBean>>


    /**
     * 获取课程详情
     */
    @FormUrlEncoded
    @POST("app")
    @JvmSuppressWildcards
    fun fetchBookCatList(
            @Header("User-Agent") userAgent: String,
            @FieldMap map: MutableMap<String, Any>
    ): Flowable<BaseResponse<BookCatListBean>>


    /**
     * 获取微信支付信息
     */
    @FormUrlEncoded
    @POST("app")
    @JvmSuppressWildcards
    fun fetchWechatPay(
            @Header("User-Agent") userAgent: String,
            @FieldMap map: MutableMap<String, Any>
    ): Flowable<BaseResponse<WechatPayBean>>

}
