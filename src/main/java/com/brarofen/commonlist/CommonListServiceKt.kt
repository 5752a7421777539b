package com.brarofen.commonlist

import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.model.RespNoData
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

/**
 * The home lists' Rx requests written in Kotlin: following and unfollowing a user from a list row.
 */
interface CommonListServiceKt {

    /**
     * 关注
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Attention/add?format=json")
    fun addAttention(@Query("teacherid") userId: Int): Observable<BaseResp<RespNoData>>

    /**
     * 取消关注
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Attention/cencel?format=json")
    fun cancelAttention(@Query("teacherid") userId: Int): Observable<BaseResp<RespNoData>>
}
