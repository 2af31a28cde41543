/*
 * Retrofit interface for the book-city requests: each method is a form-encoded POST to the same
 * app path that puts the token in the User-Agent header and the parameters in form fields,
 * returning a Flowable of BaseResponse around its bean. Since the path is shared, the requests
 * differ only by header and fields. JvmSuppressWildcards keeps Map<String, Any> free of Java
 * wildcards, which Retrofit rejects in parameter types.
 */
package com.belromex.bookcity.subscribe

import com.belromex.base.base.BaseResponse
import com.belromex.base.bean.BookListBean
import com.belromex.bookcity.bean.AuthorBookListBean
import com.belromex.bookcity.bean.BookCityBean
import com.belromex.bookcity.bean.FeaturedBean
import io.reactivex.Flowable
import kotlin.jvm.JvmSuppressWildcards
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * 用于执行书城网络请求的接口
 */
@JvmSuppressWildcards
interface BookCityApi{
    @FormUrlEncoded
    @POST("app")
    fun fetchFeatured(@Header("User-Agent")token:String,@FieldMap map:Map<String,Any>):Flowable<BaseResponse<FeaturedBean>>

    @FormUrlEncoded
    @POST("app")
    fun fetchBookCity(@Header("User-Agent")token:String,@FieldMap map:Map<String,Any>):Flowable<BaseResponse<BookCityBean>>

    @FormUrlEncoded
    @POST("app")
    fun fetchBookList(@Header("User-Agent")token:String, @FieldMap map: Map<String, Any>):Flowable<BaseResponse<BookListBean>>

    @FormUrlEncoded
    @POST("app")
    fun fetchAuthorBooks(@Header("User-Agent")token:String, @FieldMap map: Map<String, Any>):Flowable<BaseResponse<AuthorBookListBean>>
}
