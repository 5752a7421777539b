/*
 * Declares the shop's Retrofit calls as suspend functions that return BaseResp wrappers: the shop
 * home data, one tab's goods for a type and navid, the recommend list, and a purchase. create()
 * asks CommonServiceFactory for an implementation on each call, and the ViewModel and the buy pop
 * call it once per request.
 */
package com.brarofen.usercenter.shop.commonshop

import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.usercenter.shop.entity.CommonShopIndexData
import com.brarofen.usercenter.shop.entity.CommonShopRecommendData
import com.brarofen.usercenter.shop.entity.SubShoppingServiceData
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

/**
 * The shop's requests: the shop home (balances and tabs), one tab's goods, the recommend page.
 */
interface ApiCommonShopService {

    @GET("shop/getCommonShopIndexData?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    suspend fun getCommonShopIndexData(): BaseResp<CommonShopIndexData>

    @GET("shop/getShopInfoByTypeV2?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    suspend fun getShopInfoByTypeV2(
        @Query("type") type: String,
        @Query("navid") navid: String,
    ): BaseResp<List<SubShoppingServiceData>>

    @GET("shop/getRecommendListData?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    suspend fun getRecommendListData(): BaseResp<CommonShopRecommendData>

    /**
     * Buys one goods item with the chosen price (moneyId) and pay type.
     */
    @GET("shop/buyGoods?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    suspend fun buyGoods(
        @Query("id") id: Int,
        @Query("payType") payType: Int,
        @Query("type") type: String,
        @Query("moneyId") moneyId: Int,
    ): BaseResp<Any>

    companion object {
        fun create(): ApiCommonShopService =
            CommonServiceFactory.getInstance().createCommonService(ApiCommonShopService::class.java)
    }
}
