package com.brarofen.chatroom.utils.repository

import com.brarofen.chatroom.bean.ErrorBean
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

/**
 * 房间页的请求。收藏房间走与 YueWanService.addCollect 相同的接口。
 */
interface ChatRoomApi {

    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Chatroom/addCollect")
    fun addCollect(@Query("format") format: String, @Query("cid") cid: String): Observable<ErrorBean>
}
