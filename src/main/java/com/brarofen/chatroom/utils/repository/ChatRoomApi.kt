/*
 * Retrofit declarations for checking, adding and cancelling a room favourite, each a GET with
 * format and cid query parameters that returns an RxJava Observable.
 */
package com.brarofen.chatroom.utils.repository

import com.brarofen.chatroom.bean.CheckCollet
import com.brarofen.chatroom.bean.ErrorBean
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

/**
 * 房间页的请求：房间是否已收藏、收藏与取消收藏（与 YueWanService.addCollect、ChatRoomService.cancelCollect
 * 相同的接口）。
 */
interface ChatRoomApi {

    /**
     * All three requests carry the same Domain-Name header; checkCollect alone answers with
     * CheckCollet instead of ErrorBean.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Chatroom/addCollect")
    fun addCollect(@Query("format") format: String, @Query("cid") cid: String): Observable<ErrorBean>

    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Chatroom/checkCollect")
    fun checkCollect(@Query("format") format: String, @Query("cid") cid: String): Observable<CheckCollet>

    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Chatroom/cancelCollect")
    fun cancelCollect(@Query("format") format: String, @Query("cid") cid: String): Observable<ErrorBean>
}
