/*
 * Describes the five bookshelf requests as Retrofit methods, which BookShelfSubscribe builds and
 * RetrofitManager runs. Each one posts a form-encoded body built from the given map to the same
 * relative path "app". Each also carries a header string in User-Agent, so the requests differ
 * only in that header and in their fields.
 */
package com.belromex.bookshelf.subscribe

import com.belromex.base.base.BaseResponse
import com.belromex.base.bean.BookShelfListBean

import io.reactivex.Flowable

import kotlin.jvm.JvmSuppressWildcards

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

interface BookShelfApi {

    /**
     * JvmSuppressWildcards keeps wildcard types out of this method's Java signature, which
     * Retrofit reads by reflection. The same three annotations repeat on every method below.
     */
    @FormUrlEncoded
    @POST("app")
    @JvmSuppressWildcards
    fun getBookShelf(@Header("User-Agent") header: String, @FieldMap params: MutableMap<String, Any>): Flowable<BaseResponse<BookShelfListBean>>

    @FormUrlEncoded
    @POST("app")
    @JvmSuppressWildcards
    fun getReadHistory(@Header("User-Agent") header: String, @FieldMap params: MutableMap<String, Any>): Flowable<BaseResponse<BookShelfListBean>>

    @FormUrlEncoded
    @POST("app")
    @JvmSuppressWildcards
    fun removeBookShelfRemote(@Header("User-Agent") header: String, @FieldMap params: MutableMap<String, Any>): Flowable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("app")
    @JvmSuppressWildcards
    fun deleteReadHistoryRemote(@Header("User-Agent") header: String, @FieldMap params: MutableMap<String, Any>): Flowable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("app")
    @JvmSuppressWildcards
    fun updateBookShelfRemote(@Header("User-Agent") header: String, @FieldMap params: MutableMap<String, Any>): Flowable<BaseResponse<Any>>
}
