/*
 * Declares Retrofit endpoints for the React Native layer, built through the shared service factory
 * in create(). Each call sends the Domain-Name header declared on it.
 */
package com.brarofen.rn.net

import com.brarofen.android.entity.base.BaseBean2
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.rn.entity.PhoneNumber
import com.brarofen.rn.entity.RnEmptyBean
import io.reactivex.Observable
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers

interface RnServiceKt {
    companion object {
        fun create(): RnServiceKt = CommonServiceFactory.getInstance().createService(RnServiceKt::class.java)
    }

    // 获取用户扩展信息
    @Headers("Domain-Name: BASE_URL_USER")
    @GET("api/method/userextinfo")
    fun obtainUserInfo(): Observable<BaseBean2<PhoneNumber.DataBean>>

    /**
     * Returns an unexecuted Retrofit Call that the caller must execute or enqueue, unlike the
     * Observable above.
     */
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    @GET("roomList/bannerJoinRoomSearchV2")
    fun getFollowRoomConditional(): Call<BaseResp<RnEmptyBean>>
}
