/*
 * Declares the Retrofit interface for the user center's HTTP requests: profile and home page data,
 * visitor and footprint lists, follows, labels, gift wall and achievements, certification, login
 * and verification codes, and Alipay and WeChat pay orders. Every request method tags its request
 * with a Domain-Name header holding a base-URL key, and most paths hard-code format=json. Methods
 * marked suspend return the decoded body when awaited inside a coroutine, while the others return
 * a Retrofit Call that the caller must execute or enqueue. The companion create method obtains an
 * implementation of the interface from the shared CommonServiceFactory.
 */
package com.brarofen.usercenter

import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.interceptors.CookieJar
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.model.RespNoData
import com.brarofen.usercenter.mine.entity.AlipayBean
import com.brarofen.usercenter.mine.label.AddUserLabelData
import com.brarofen.usercenter.mine.entity.AlipayRecharge
import com.brarofen.usercenter.mine.entity.CateData
import com.brarofen.usercenter.mine.entity.CompTxcBannerListBean
import com.brarofen.usercenter.mine.entity.IndexInfoBean
import com.brarofen.usercenter.mine.entity.IndexUserInfoBean
import com.brarofen.usercenter.mine.entity.MineTabItemData
import com.brarofen.usercenter.mine.entity.TxcFootPrintRoomItem
import com.brarofen.usercenter.mine.entity.TxcTogetherItem
import com.brarofen.usercenter.mine.entity.TxcUcenterBean
import com.brarofen.usercenter.mine.entity.TxcUserInfo
import com.brarofen.usercenter.mine.entity.UCenterHomeListBean
import com.brarofen.usercenter.mine.entity.UserBalanceEntity
import com.brarofen.usercenter.mine.entity.UserGameInfoBean
import com.brarofen.usercenter.mine.entity.VisitorListBean
import com.brarofen.usercenter.mine.wolf.bean.UserWolfGameInfoBean
import com.brarofen.usercenter.setting.entity.WXCertifyInitBean
import com.brarofen.usercenter.userhome.entity.AchieveData
import com.brarofen.usercenter.userhome.entity.AchieveTabData
import com.brarofen.usercenter.userhome.entity.Award
import com.brarofen.usercenter.userhome.entity.GiftWallListData
import com.brarofen.usercenter.userhome.entity.GiftWallSuitData
import com.brarofen.usercenter.userhome.entity.UserHomeInfoEntity

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiUserCenterServiceKt {

    @GET("user/getMyPageData?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    suspend fun getUcPageBtnData(): BaseResp<MineTabItemData>

    /**
     * The whole login payload travels in one form field named data, and the reply is typed as a
     * wildcard BaseResp, so its data reads back as Any? and the caller must cast it.
     */
    @FormUrlEncoded
    @CookieJar
    @Headers("Domain-Name: BASE_URL_USER")
    @POST("api/method/loginv2?format=json")
    fun accPwdLogin(@Field("data") data: String,): Call<BaseResp<*>>



    @GET("user/getJCCMyPageData?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    suspend fun getTxcUcenterBean(): TxcUcenterBean

    @GET("postV2/deleteAllBrowse")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    fun clearPostFootprint(): Call<BaseResp<RespNoData>>


    /**
     * Uses the same path and host as getUserWolfGameInfo; only the type the JSON reply is decoded
     * into differs.
     */
    @GET("user/getUserGameInfo?format=json")
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    suspend fun getWolfBoardInfo(): BaseResp<UserGameInfoBean.DataBean>

    @GET("user/getUserGameInfo?format=json")
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    suspend fun getUserWolfGameInfo(): BaseResp<UserWolfGameInfoBean>

    @GET("User/getAllCert?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    suspend fun userCenterCert(): BaseResp<CateData>

    /**
     * Unlike most paths here, format is not hard-coded, so the caller passes it as a query value;
     * the reply is decoded straight into AlipayBean, not wrapped in BaseResp.
     */
    @GET("aliapppay/pay/")
    @Headers("Domain-Name: BASE_URL_PAY")
    suspend fun aliAppPay(
        @Query("format") format: String,
        @Query("aid") aid: String,
        @Query("typeid") typeid: Int,
        @Query("source") source: Int,
        @Query("rechargePackage") rechargePackage: Int,
        @Query("actid") actid: String,
        @Query("rechargeType") rechargeType: Int,
        @Query("rechargeSuredVersion") rechargeSuredVersion: Int
    ): AlipayBean





    @GET("home/myList?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    suspend fun myUcLeYuanHomeList(): BaseResp<UCenterHomeListBean.DataBean>

    /**
     * The six arguments are appended as query parameters after the hard-coded format=json, in
     * declaration order.
     */
    @GET("Face/certifyInit?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    suspend fun getCertifyInit(
        @Query("platform") platform: String,
        @Query("certname") certname: String,
        @Query("certno") certno: String,
        @Query("returnurl") returnurl: String,
        @Query("type") type: Int,
        @Query("mac") mac: String,
    ): BaseResp<WXCertifyInitBean.DataBean>

    /**
     * Takes the same eight query parameters as aliAppPay, in the same order, but targets the wxpay
     * path and decodes into AlipayRecharge instead.
     */
    @GET("wxpay/pay/")
    @Headers("Domain-Name: BASE_URL_PAY")
    suspend fun wxpayKt(
        @Query("format") format: String,
        @Query("aid") aid: String,
        @Query("typeid") typeid: Int,
        @Query("source") source: Int,
        @Query("rechargePackage") rechargePackage: Int,
        @Query("actid") actid: String,
        @Query("rechargeType") rechargeType: Int,
        @Query("rechargeSuredVersion") rechargeSuredVersion: Int

    ): AlipayRecharge

    /**
     * The reply is decoded directly into UserBalanceEntity rather than inside BaseResp.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Teacher/getMoney?format=json")
    suspend fun getUserDimondKt(): UserBalanceEntity

    @GET("content-web/jcc/match/shareMatchList")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    suspend fun getRoomActMatchList(
        @Query("uid") uid: Int,
    ): BaseResp<CompTxcBannerListBean>

    /**
     * Hard-codes the query values that getIndexUserInfo takes as arguments; for example,
     * getIndexUserInfo("app", "android", 1, 2) sends the same query as this method.
     */
    @GET("User/indexInfo?format=json&type=app&app=android&price99=1&apiver=2")
    @Headers("Domain-Name: BASE_URL_PAPI")
    suspend fun getIndexInfo(): BaseResp<IndexInfoBean.DataBean>


    @CookieJar
    @GET("api/sendTGID.ashx")
    @Headers("Domain-Name: BASE_URL_USER")
    suspend fun getGeeTestTGid(): RespNoData

    /**
     * Sends the data payload together with the five captcha result fields as form fields; the
     * headers also fix the Content-Type and a Referer.
     */
    @FormUrlEncoded
    @CookieJar
    @Headers("Domain-Name: BASE_URL_USER", "Content-Type:application/x-www-form-urlencoded", "Referer: https://y.example")
    @POST("api/requestCode.ashx?format=json")
    suspend fun getPhoneMsgCode(
        @Field("data") data: String,
        @Field("captcha_id") captcha_id: String,
        @Field("lot_number") lot_number: String,
        @Field("pass_token") pass_token: String,
        @Field("gen_time") gen_time: String,
        @Field("captcha_output") captcha_output: String,
    ): BaseResp<*>

    @GET("User/indexInfo?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    suspend fun getIndexUserInfo(
        @Query("type") type: String,
        @Query("app") app: String,
        @Query("price99") price99: Int,
        @Query("apiver") apiver: Int,
    ): BaseResp<IndexUserInfoBean>

    @GET("user/getJccUserInfo?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    fun getMineHomeInfo(@Query("uid") uid: Int?): Call<BaseResp<TxcUserInfo>>

    /**
     * Returns the same VisitorListBean shape as getMyVisitedListServer, with page and limit passed
     * through unchanged; only the server path differs.
     */
    @GET("User/getFootUserLog?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    fun getVisitedFootListServer(@Query("page") page: Int, @Query("limit") limit: Int): Call<BaseResp<VisitorListBean>>


    @GET("User/getGuessViewLog?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    fun getMyVisitedListServer(@Query("page") page: Int, @Query("limit") limit: Int): Call<BaseResp<VisitorListBean>>


    /**
     * Only page is sent here; unlike the visitor lists there is no limit parameter.
     */
    @GET("User/footprintList?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    fun getFootprintRoomItemData(@Query("page") page: Int): Call<BaseResp<List<TxcFootPrintRoomItem>>>

    /**
     * Sends no item identifier, so the request names no single footprint entry.
     */
    @GET("User/footprintDel?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    fun deleteFootprintRoomData(): Call<BaseResp<RespNoData>>

    /**
     * followUser and cancelFollowUser send the same teacherid parameter, to the Attention/add and
     * Attention/cencel paths respectively.
     */
    @GET("Attention/add?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    fun followUser(@Query("teacherid") teacherid: Int): Call<BaseResp<RespNoData>>


    @GET("Attention/cencel?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    fun cancelFollowUser(@Query("teacherid") teacherid: Int): Call<BaseResp<RespNoData>>

    @GET("user/getMyGamePartnerData?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    fun getTogetherItemData(): Call<BaseResp<List<TxcTogetherItem>>>

    /**
     * Like deleteFootprintRoomData, it takes no arguments and identifies no single partner entry.
     */
    @GET("User/delMyGamePartnerData?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    fun deleteFootprintTogetherData(): Call<BaseResp<RespNoData>>

    @GET("user/getHomePage?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    suspend fun getUserHomeInfo(@Query("uid") uid: Int, @Query("selectIndex") selectIndex: Int): BaseResp<UserHomeInfoEntity>

    @GET("user/getUserLabel?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    suspend fun getUserLabels(): BaseResp<AddUserLabelData>

    /**
     * label_ids goes out as one form field string, and the response data is left untyped as Any.
     */
    @FormUrlEncoded
    @POST("user/saveUserLabel?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    suspend fun saveUserLabels(@Field("label_ids") labelIds: String): BaseResp<Any>

    // The gift wall and achievement requests take their paths from their names: no other service
    // makes them.
    @GET("user/getUserGiftList?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    suspend fun getUserGiftList(@Query("uid") uid: Int, @Query("sort") sort: Int, @Query("page") page: Int): BaseResp<GiftWallListData>

    /**
     * Takes the same uid, sort and page arguments as getUserGiftList but decodes a list of
     * GiftWallSuitData.
     */
    @GET("user/getUserGiftSuitList?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    suspend fun getUserGiftSuitList(@Query("uid") uid: Int, @Query("sort") sort: Int, @Query("page") page: Int): BaseResp<List<GiftWallSuitData>>

    @GET("user/receiveSuitAward?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    suspend fun receiveSuitAward(@Query("suitId") suitId: Int): BaseResp<List<Award>>

    @GET("user/getUserAchieveTab?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    suspend fun getUserAchieveTab(): BaseResp<AchieveTabData>

    /**
     * uid and typeId select whose achievements are fetched and which tab type they belong to.
     */
    @GET("user/getUserAchieveList?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    suspend fun getUserAchieveList(@Query("uid") uid: Int, @Query("typeId") typeId: Int): BaseResp<AchieveData>

    companion object {
        // Each call asks the factory singleton for an implementation of this interface; whether
        // the factory caches that implementation depends on CommonServiceFactory.
        fun create(): ApiUserCenterServiceKt {
            return CommonServiceFactory.getInstance().createCommonService(ApiUserCenterServiceKt::class.java)
        }

    }
}
