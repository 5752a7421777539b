/*
 * Wraps calls on CommonListNetworkApi for hall, live, game-entry and cp-match lists, each method
 * building a fresh client through CommonListNetworkApi.create(). Flow-returning methods hand the
 * call to networkRequestFlow or networkRequestNormalFlow. Suspend methods go through the private
 * networkRequest, which runs the call via executeWithRetry and maps the BaseResp envelope into
 * Success or Failure. Errors while executing the call or reading its response come back as Failure
 * values, so callers branch on the Result instead of catching.
 */
package com.brarofen.commonlist.data.repostory

import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.commonlist.data.CommonListNetworkApi
import com.brarofen.commonlist.data.model.GameInfoResp
import com.brarofen.commonlist.data.model.HallListActivitiesResp
import com.brarofen.commonlist.data.model.HallListItemResp
import com.brarofen.commonlist.data.model.HallListLiveResp
import com.brarofen.commonlist.data.model.HallListTopGameItem
import com.brarofen.commonlist.entity.CpMatchResultBean
import com.brarofen.commonlist.entity.HomeListCpMatchBean
import com.brarofen.commonnet.ApiResponse
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.networkRequestFlow
import com.brarofen.commonnet.networkRequestNormalFlow
import java.io.IOException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse

/**
 * Holds no state, so its methods are independent and can be called in any order.
 */
object HallListRepository {

    fun getHallListCommonData(
        navId: Int, subNavId: Int
    ): Flow<ApiResponse<HallListItemResp>> {
        return networkRequestNormalFlow {
            // PlatformUtil.getPlatform() is sent with the nav ids here, which the activities and
            // live calls below do not do.
            CommonListNetworkApi.create().getHallListCommonData(PlatformUtil.getPlatform(), navId, subNavId)
        }
    }

    fun getHallListActivitiesData(
        navId: Int, subNavId: Int
    ): Flow<ApiResponse<HallListActivitiesResp>> {
        return networkRequestNormalFlow {
            CommonListNetworkApi.create().getHallListActivitiesData(navId, subNavId)
        }
    }

    /**
     * Overload keyed by a nullable labId instead of the nav pair; a null labId is passed straight
     * to the API method.
     */
    fun getHallListActivitiesData(labId: Int?): Flow<ApiResponse<HallListActivitiesResp>> {
        return networkRequestNormalFlow {
            CommonListNetworkApi.create().getHallListActivitiesData(labId)
        }
    }

    /**
     * areaTagType defaults to null and areaTagId to 0 when callers leave out area filtering.
     */
    fun getHallListLiveData(
        uIds: String,
        typeId: Int,
        page: Int,
        areaTagType: String? = null,
        areaTagId: Int = 0
    ): Flow<ApiResponse<HallListLiveResp>> {
        return networkRequestFlow {
            CommonListNetworkApi.create()
                .getHallListLiveData(uIds, typeId, page, areaTagType, areaTagId)
        }
    }

    /**
     * Takes the same parameters as getHallListLiveData but suspends and returns a Result from
     * networkRequest instead of a Flow.
     */
    suspend fun getHallListLiveData2(
        uIds: String,
        typeId: Int,
        page: Int,
        areaTagType: String? = null,
        areaTagId: Int = 0
    ): Result<HallListLiveResp> {
        return networkRequest {
            CommonListNetworkApi.create()
                .getHallListLiveData2(uIds, typeId, page, areaTagType, areaTagId)
        }
    }

    fun getHomeTabGameEnterInfo(
        navid: Int?,
        subId: Int
    ): Flow<ApiResponse<List<HallListTopGameItem>>> {
        return networkRequestFlow {
            CommonListNetworkApi.create().getHomeTabGameEnterInfo(navid, subId)
        }
    }

    suspend fun getHomeTabGameEnterInfoServer(
        navid: Int?,
        subId: Int
    ): Result<List<HallListTopGameItem>> {
        return networkRequest {
            CommonListNetworkApi.create().getHomeTabGameEnterInfoServer(navid, subId)
        }
    }

    suspend fun getHomeTopTabGameEnterInfo(
        navid: Int?,
        subId: Int
    ): Result<List<HallListTopGameItem>> {
        return networkRequest {
            CommonListNetworkApi.create().getHomeTopTabGameEnterInfo(navid, subId)
        }
    }

    suspend fun getHomeCpMatchListDataServer(navid: Int): Result<HomeListCpMatchBean> {
        return networkRequest {
            CommonListNetworkApi.create().getHomeCpMatchListData(navid)
        }
    }

    suspend fun getRoomListCommonData(navId: Int, subNavId: Int): HallListItemResp? {
        try {
            CommonListNetworkApi.create().getRoomListCommonData(
                PlatformUtil.getPlatform(),
                navId,
                subNavId
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun getGameInfo(typeId: String, navId: Int): Flow<ApiResponse<GameInfoResp>> {
        return networkRequestFlow {
            CommonListNetworkApi.create().getGameInfo(typeId, navId)
        }
    }

    //cp相亲大厅
    suspend fun pcMatchServer(navid: Int): Result<CpMatchResultBean> {
        return networkRequest {
            CommonListNetworkApi.create().cpMatchServer(navid)
        }
    }

    // Runs the call (with retry) and maps the BaseResp into Success / Failure
    private suspend fun <T> networkRequest(createCall: () -> Call<BaseResp<T>>): Result<T> {
        // createCall is invoked outside the try, so an exception while building the Call
        // propagates to the caller rather than becoming a Failure.
        val call = createCall()
        return try {
            val response = call.executeWithRetry()
            // The inner catch covers reading the body, for example a null body failing the !!
            // check, and still yields a Failure.
            try {
                if (response.isSuccessful) {
                    if (!response.isSuccessful) {
                        throw HttpException(response)
                    }
                    val resp = response.body()!!
                    // Only code 0 counts as success. Any other code becomes a NetAppException
                    // carrying the server's code and message, so code 1001 gives a Failure with
                    // code 1001.
                    if (resp.code == 0) {
                        Success(resp.data)
                    } else {
                        Failure(NetAppException(code = resp.code, message = resp.message))
                    }
                } else {
                    // A non-2xx response that arrives without an exception is wrapped in an
                    // HttpException, so callers still see the status.
                    Failure(NetAppException(HttpException(response)))
                }
            } catch (e: Exception) {
                Failure(NetAppException(e))
            }
        } catch (e: Exception) {
            Failure(NetAppException(e))
        }
    }

    // Retries only on HTTP 429 or IO errors, honouring a Retry-After header when present
    private suspend fun <T> Call<T>.executeWithRetry(
        maxRetries: Int = 1,
        initialDelay: Long = 100L
    ): Response<T> {
        // attempt runs from 0 to maxRetries - 1. With the default maxRetries of 1 there is a
        // single attempt, and any exception is rethrown straight away.
        repeat(maxRetries) { attempt ->
            var delayTime = attempt * attempt * initialDelay
            try {
                // A Retrofit Call can be executed only once, so later attempts clone it to get a
                // fresh request.
                val request = if (isExecuted) clone() else this
                return request.awaitResponse()
            } catch (e: Exception) {
                // Only HTTP 429 and IO errors are retried. Any other exception, or a failure on
                // the last attempt, is rethrown for networkRequest to turn into a Failure.
                val retryable = if (e is HttpException) e.code() == 429 else e is IOException
                if (attempt == maxRetries - 1 || !retryable) {
                    throw e
                }
                if (e is HttpException) {
                    val retryAfter = e.response()?.headers()?.get("Retry-After")
                    if (!retryAfter.isNullOrEmpty()) {
                        try {
                            // The header value plus 10 is used, but never less than initialDelay.
                            // With initialDelay 100, "2" gives 12 and is raised to 100, while
                            // "500" gives 510. A non-numeric value leaves the quadratic delay
                            // unchanged.
                            delayTime = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                        } catch (_: NumberFormatException) {
                        }
                    }
                }
                delay(delayTime)
            }
        }
        // Reached only when maxRetries is 0 or less, since repeat then runs no attempt.
        throw IllegalStateException("Unknown exception from executeWithRetry")
    }
}
