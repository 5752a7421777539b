package com.brarofen.usercenter.userhome

import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.model.RespNoData
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.ApiUserCenterServiceKt
import retrofit2.HttpException
import retrofit2.Response

/**
 * The home page view model's blocking server calls; each runs on the caller's (IO) thread and
 * turns the reply into a Result: code 0 is a Success, any other code or a failed call a Failure
 * carrying a NetAppException.
 */
internal fun followUserServerBlock(uid: Int): Result<RespNoData> = try {
    ApiUserCenterServiceKt.create().followUser(uid).execute().toServerResult()
} catch (e: Exception) {
    Failure(NetAppException(e))
}

internal fun cancelFollowUserServerBlock(uid: Int): Result<RespNoData> = try {
    ApiUserCenterServiceKt.create().cancelFollowUser(uid).execute().toServerResult()
} catch (e: Exception) {
    Failure(NetAppException(e))
}

internal fun savePersonalBriefProfileServerBlock(uid: Int, content: String): Result<*> = try {
    val resp = CommonServiceFactory.getInstance().createCommonService(ApiUserCenterService::class.java)
        .saveUserSampleProfile(uid, content).blockingFirst()
    if (resp.code == 0) Success(resp.data) else Failure<Any?>(NetAppException(null, resp.code, resp.message))
} catch (e: Exception) {
    Failure<Any?>(NetAppException(e))
}

private fun <T> Response<BaseResp<T>>.toServerResult(): Result<T> {
    if (!isSuccessful) {
        return Failure(NetAppException(HttpException(this)))
    }
    val resp = body() ?: return Failure(NetAppException(NullPointerException("empty body")))
    return if (resp.code == 0) Success(resp.data) else Failure(NetAppException(null, resp.code, resp.message))
}
