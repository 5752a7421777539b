/*
 * Backs the diamond recharge screen by launching each request in viewModelScope and reporting back
 * through two channels. Account info and the recharge list go through LiveData, which keeps the
 * latest value. Balance refreshes, recharge success, payment payloads and the real-name prompt go
 * through a shared flow as one-shot events. Every Retrofit call goes through awaitResult, which
 * runs it via executeWithRetry and folds the HTTP status and the body's code into a Success or
 * Failure. The WeChat and Alipay paths first fetch a payment payload with a suspending helper,
 * then emit it as an event.
 */
package com.brarofen.usercenter.diamond

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.brarofen.android.uitl.apm.dot.ApmDotHelper
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.usercenter.ApiUserCenterServiceKt
import com.brarofen.usercenter.mine.entity.AlipayRecharge
import com.brarofen.usercenter.mine.entity.DemonInfoBean
import com.brarofen.usercenter.mine.entity.DiamondRechargeData
import com.brarofen.usercenter.util.extensions.getApiUserCenterService
import com.brarofen.usercenter.util.extensions.getFailureCode
import com.brarofen.usercenter.util.extensions.getFailureMessage
import com.brarofen.usercenter.util.extensions.toast
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse

class DiamondsViewModel (application: Application) : AndroidViewModel(application) {
    private val diamondsMutaLiveData = MutableLiveData<DemonInfoBean.DataBean>()
    val diamondsLiveData: LiveData<DemonInfoBean.DataBean> get() = diamondsMutaLiveData


    private val diamondListMutaLiveData = MutableLiveData<DiamondRechargeData>()
    val diamondsListLiveData: LiveData<DiamondRechargeData> get() = diamondListMutaLiveData


    /**
     * Created with no replay and no buffer, so emit suspends until current collectors take the
     * event, and an event emitted while nothing collects is dropped.
     */
    internal var diamondsMutableSharedFlow = MutableSharedFlow<DimondsEven>()
    val diamondsSharedFlow: SharedFlow<DimondsEven> = diamondsMutableSharedFlow.asSharedFlow()
    /**
     * Reports the balance as a FlushDiamondInfo event: rechargeType 1 picks the bean's number
     * field, and any other value picks diamond.
     */
    fun netUserDiamondsInfo(rechargeType: Int) {
        viewModelScope.launch {
            try {
                val apiUserCenterService = CommonServiceFactory.getInstance().createCommonService(ApiUserCenterServiceKt::class.java)
                val demonInfoBean = apiUserCenterService.getUserDimondKt()
                diamondsMutableSharedFlow.emit(DimondsEven.FlushDiamondInfo(if (rechargeType == 1) (demonInfoBean.number) else (demonInfoBean.diamond)))
            } catch (e: Exception) {
                //忽略失败
            }
        }
    }

    fun netDeiamondInfo(rechargeType: Int) {
        viewModelScope.launch {
            // A failed call returns without touching the LiveData, and a successful call with null
            // data also leaves the last value in place.
            val result = getApiUserCenterService().getDeiamondKtInfo(rechargeType).awaitResult()
            if (result.isFailure) {
                return@launch
            }
            result.get()?.let { diamondsMutaLiveData.value = it }
        }
    }

    fun getDeiamondListInfo(rechargeType: Int) {
        viewModelScope.launch {
            val result = getApiUserCenterService().getActivityData(rechargeType).awaitResult()
            if (result.isFailure) {
                return@launch
            }
            result.get()?.let { diamondListMutaLiveData.value = it }
        }
    }

    /**
     * Pays from the existing balance and splits the failure by code: 2 means insufficient balance
     * and shows a toast, -1006 asks the UI for the real-name popup, and any other code shows the
     * server message.
     */
    fun netBalancePay(money: Int, typeId: Int) {
        viewModelScope.launch {
            val result = getApiUserCenterService().diamondrRecharge(money, typeId).awaitResult()
            if (result.isSuccess) {
                ApmDotHelper.dotUserPath("个人中心模块", "余额支付成功")
                diamondsMutableSharedFlow.emit(DimondsEven.RechargeSuccess)
            } else {
                when (getFailureCode(result)) {
                    2 -> {
                        ApmDotHelper.dotUserPath("个人中心模块", "余额支付失败：余额不足")
                        toast("点点币不足，请重新选择充值方式")
                    }

                    -1006 -> {
                        //弹出实名认证的弹窗
                        ApmDotHelper.dotUserPath("个人中心模块", "余额支付失败：弹出实名认证弹窗")
                        diamondsMutableSharedFlow.emit(DimondsEven.OpenAuthenticationPop)
                    }

                    else -> {
                        // The second argument is the text passed for cases where the failure
                        // carries no usable message.
                        val errorMessage = getFailureMessage(result, "点点币充值失败")
                        ApmDotHelper.dotUserPath("个人中心模块", "余额支付失败，message = $errorMessage")
                        toast(errorMessage)
                    }
                }
            }
        }
    }

    fun netWChatPay(money: Int, typeId: Int, diamondPackType: Boolean, actid: String = "", rechargeType: Int = 0) {
        viewModelScope.launch {
            diamondsMutableSharedFlow.emit(DimondsEven.PayWeChat(netWChatPayInfo(money = money, typeid = typeId, diamondPackType = diamondPackType, actid = actid, rechargeType = rechargeType)!!))
        }
    }

    fun netAliPay(money: Int, typeId: Int, diamondPackType: Boolean, actid: String = "", rechargeType: Int = 0) {
        viewModelScope.launch {
            // When the payload request fails, netAliPayInfo yields null and the coroutine ends
            // without emitting anything.
            diamondsMutableSharedFlow.emit(DimondsEven.PayAli(netAliPayInfo(money = money, typeId = typeId, diamondPackType = diamondPackType, actid = actid, rechargeType = rechargeType) ?: return@launch))
        }
    }

    /**
     * Bridges a child coroutine into a suspend call: the launched request resumes the caller with
     * the body's data on success or with null on any failure.
     */
    suspend fun netAliPayInfo(money: Int, typeId: Int, diamondPackType: Boolean, actid: String = "", rechargeType: Int = 0): String? =
        suspendCoroutine { continuation ->
            viewModelScope.launch {
                val result = getApiUserCenterService().aliRecharge(money, typeId, diamondPackType, actid, rechargeType).awaitResult()
                continuation.resume(if (result.isSuccess) result.get() else null)
            }
        }

    suspend fun netWChatPayInfo(money: Int, typeid: Int, diamondPackType: Boolean, actid: String, rechargeType: Int): AlipayRecharge.DataBean? =
        suspendCoroutine { continuation ->
            viewModelScope.launch {
                val result = getApiUserCenterService().wxRecharge(money, typeid, diamondPackType, actid, rechargeType).awaitResult()
                continuation.resume(if (result.isSuccess) result.get() else null)
            }
        }

    //请求失败时按 Retry-After 或递增的间隔重试
    private suspend fun <T> executeWithRetry(times: Int = 1, initialDelay: Long = 100L, block: suspend () -> T): T {
        for (attempt in 0 until times) {
            // The wait grows quadratically with the attempt index: attempt 0 fails with no wait
            // computed, attempt 1 waits 100 ms and attempt 2 waits 400 ms at the default
            // initialDelay.
            var delayTime = attempt * attempt * initialDelay
            try {
                return block()
            } catch (e: Exception) {
                // Only HTTP 429 or a non-HTTP IOException is retried; other errors are rethrown.
                // With the default times of 1, the single attempt is also the last, so its
                // exception is rethrown at once.
                if (attempt == times - 1 || (if (e is HttpException) e.code() != 429 else e !is IOException)) {
                    throw e
                }
                if (e is HttpException) {
                    val retryAfter = e.response()?.headers()?.get("Retry-After")
                    if (!retryAfter.isNullOrEmpty()) {
                        try {
                            // The header value is used as milliseconds plus 10 and raised to at
                            // least initialDelay; for example, "5" gives 15, which becomes 100. A
                            // non-numeric header keeps the quadratic wait.
                            delayTime = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                        } catch (ignored: NumberFormatException) {
                        }
                    }
                }
                delay(delayTime)
            }
        }
        // Reached only when times is zero or negative, since otherwise the last attempt either
        // returns or rethrows.
        throw IllegalStateException("Unknown exception from executeWithRetry")
    }

    //执行请求并转换为 Result，code 为 0 时成功
    private suspend fun <T> Call<BaseResp<T>>.awaitResult(): Result<T?> {
        return try {
            // A Retrofit Call can run only once, so a call that was already executed is cloned
            // before it is awaited.
            val response: Response<BaseResp<T>> = executeWithRetry {
                (if (this@awaitResult.isExecuted) this@awaitResult.clone() else this@awaitResult).awaitResponse()
            }
            try {
                if (response.isSuccessful) {
                    if (!response.isSuccessful) {
                        throw HttpException(response)
                    }
                    val resp = response.body()!!
                    // A 2xx response counts as Success only when the body's code is 0, and the
                    // data may still be null. Any other code becomes a Failure carrying that code
                    // and message.
                    if (resp.code == 0) {
                        Success(resp.data)
                    } else {
                        Failure(NetAppException(code = resp.code, message = resp.message))
                    }
                } else {
                    // A non-2xx status is wrapped as an HttpException inside the Failure.
                    Failure(NetAppException(HttpException(response)))
                }
            } catch (e: Exception) {
                Failure(NetAppException(e))
            }
        } catch (e: Exception) {
            // Exceptions rethrown by executeWithRetry end up here, so awaitResult never throws and
            // every error reaches callers as a Failure.
            Failure(NetAppException(e))
        }
    }

    /**
     * Defines the one-shot events sent through diamondsSharedFlow. Some carry a payload, such as
     * the balance number or payment data, and the others are plain signals.
     */
    sealed class DimondsEven {
        data class FlushDiamondInfo(val dimond: Int) : DimondsEven()
        object RechargeSuccess : DimondsEven()
        data class PayWeChat(val data: AlipayRecharge.DataBean) : DimondsEven()
        data class PayAli(val data: String) : DimondsEven()
        object OpenAuthenticationPop : DimondsEven()
        data class RechargeTips(val msg: String, val tips: String) : DimondsEven()
        data class RechargeLimit(val msg: String, val tips: String, val hasLimit: Boolean) : DimondsEven()
    }
}
