/*
 * Declares the Retrofit endpoints for book lists, search hot words, book and chapter details,
 * share posters, form submission, IP codes and protocols. Every endpoint is a form-encoded POST to
 * the same relative path, so requests differ only in the form fields and User-Agent header the
 * caller supplies. Each returns a Flowable of a BaseResponse typed to its payload, and
 * CommonSubscribe builds both arguments and hands the Flowable to RetrofitManager.
 */
package com.belromex.common.subscribe

import com.belromex.base.base.BaseResponse
import com.belromex.base.bean.BookBean
import com.belromex.base.bean.BookListBean
import com.belromex.common.bean.ChapterDetailBean
import com.belromex.common.bean.ChapterListBean
import com.belromex.common.bean.IPCodeBean
import com.belromex.common.bean.ProtocolBean
import com.belromex.common.bean.SharePosterBean
import io.reactivex.Flowable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

interface CommonApi {
    /**
     * 获取小说列表
     */
    @JvmSuppressWildcards
    @FormUrlEncoded
    @POST("app")
    fun getBookList(
        @Header("User-Agent") header: String,
        @FieldMap params: Map<String, Any?>
    ): Flowable<BaseResponse<BookListBean>?>

    /**
     * 搜索热词
     */
    @JvmSuppressWildcards
    @FormUrlEncoded
    @POST("app")
    fun getSearchHotWords(
        @Header("User-Agent") header: String,
        @FieldMap params: Map<String, Any?>
    ): Flowable<BaseResponse<List<String>>?>

    /**
     * 获取小说详情
     */
    @JvmSuppressWildcards
    @FormUrlEncoded
    @POST("app")
    fun getBookDetail(
        @Header("User-Agent") header: String,
        @FieldMap params: Map<String, Any?>
    ): Flowable<BaseResponse<BookBean>?>

    /**
     * 获取小说章节
     */
    @JvmSuppressWildcards
    @FormUrlEncoded
    @POST("app")
    fun getChapterList(
        @Header("User-Agent") header: String,
        @FieldMap params: Map<String, Any?>
    ): Flowable<BaseResponse<ChapterListBean>?>

    /**
     * 获取章节详情
     */
    @JvmSuppressWildcards
    @FormUrlEncoded
    @POST("app")
    fun getChapterDetail(
        @Header("User-Agent") header: String,
        @FieldMap params: Map<String, Any?>
    ): Flowable<BaseResponse<ChapterDetailBean>?>

    /**
     * 获取分享海报
     */
    @JvmSuppressWildcards
    @FormUrlEncoded
    @POST("app")
    fun getSharePoster(
        @Header("User-Agent") header: String,
        @FieldMap params: Map<String, Any?>
    ): Flowable<BaseResponse<SharePosterBean>?>

    /**
     * 提交表单
     */
    @JvmSuppressWildcards
    @FormUrlEncoded
    @POST("app")
    fun submitForm(
        @Header("User-Agent") header: String,
        @FieldMap params: Map<String, Any?>
    ): Flowable<BaseResponse<Any?>?>

    /**
     * 获取ipCode
     */
    @JvmSuppressWildcards
    @FormUrlEncoded
    @POST("app")
    fun getIpCode(
        @Header("User-Agent") header: String,
        @FieldMap params: Map<String, Any?>
    ): Flowable<BaseResponse<IPCodeBean>?>

    /**
     * 获取协议
     */
    @JvmSuppressWildcards
    @FormUrlEncoded
    @POST("app")
    fun getProtocol(
        @Header("User-Agent") header: String,
        @FieldMap params: Map<String, Any?>
    ): Flowable<BaseResponse<ProtocolBean>?>
}
