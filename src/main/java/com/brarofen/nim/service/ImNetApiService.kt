/*
 * Declares the suspend Retrofit endpoints for the IM module: IM login and logout, follow and
 * unfollow, the follow list, user info, match lists and grade checks. Callers get an
 * implementation through create(), which is backed by the shared CommonServiceFactory. Every
 * endpoint is a GET. Each one carries a Domain-Name header that names a base-URL key, and most add
 * format=json to the path. Some endpoints return a BaseResp wrapper and others return a bean
 * directly, so callers must read each result in its own shape.
 */
package com.brarofen.nim.service

import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.model.RespNoData
import com.brarofen.nim.bean.AttentionListBean
import com.brarofen.nim.bean.CancelFollowResp
import com.brarofen.nim.bean.CompTxcBannerListBean
import com.brarofen.nim.bean.IsKnighthoodShowBean
import com.brarofen.nim.bean.LoginBean
import com.brarofen.nim.qiyukf.model.UserInfo

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

/**
 * Its methods are suspend functions, so they must be called from a coroutine.
 */
interface ImNetApiService {

    companion object {
        /**
         * 提供唯一实现
         */
        fun create(): ImNetApiService {
            // The result of the factory is cast to this interface. If the factory returns any
            // other type, the cast throws ClassCastException.
            return CommonServiceFactory.getInstance().createCommonService(ImNetApiService::class.java) as ImNetApiService
        }
    }

    /**
     * 将自己的网易云通信ID以及Token动态写入到服务端，登录后调用，如有更新也调用。
     */
    @Headers("Domain-Name: BASE_URL_U")
    @GET("Netease/login?format=json")
    suspend fun loginIm(): LoginBean

    /**
     * 客户端请求清理自己的网易相关用户标识，退出登录调用。
     */
    @Headers("Domain-Name: BASE_URL_U")
    @GET("Netease/logout?format=json")
    suspend fun logOutIm(): BaseResp<RespNoData>

    /**
     * 关注
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Attention/add?format=json")
    suspend fun addAttention(
        @Query("teacherid") userId: String
    ): BaseResp<RespNoData>

    /**
     * 取消关注
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Attention/cencel?format=json")
    suspend fun cancelAttention(
        @Query("teacherid") userId: String
    ): BaseResp<CancelFollowResp>

    /**
     * 我的关注列表
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Attentionappv2/list?format=json")
    suspend fun getAttentionList(
        @Query("limit") limit: Int,
        @Query("page") page: Int
    ): AttentionListBean

    /**
     * IM 获取 用户信息 主播 是否 真实
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("qykefu/userinfo?format=json")
    suspend fun getUserInfo(): BaseResp<UserInfo>

    /**
     * 查询后台赛事信息（赛事内嵌）
     */
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    @GET("content-web/jcc/match/shareMatchList")
    suspend fun getRoomActMatchList(@Query("groupId") groupId: String): BaseResp<CompTxcBannerListBean>

    /**
     * 判断骑士等级
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("usernew/checkUserGrade?format=json")
    suspend fun checkKnighthoodTip(@Query("playvip") playvip: Int): IsKnighthoodShowBean
}
