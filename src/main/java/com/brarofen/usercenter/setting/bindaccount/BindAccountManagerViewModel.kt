package com.brarofen.usercenter.setting.bindaccount

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.umen.login.ILoginCallback
import com.brarofen.umen.login.LoginManager
import com.brarofen.umen.login.ThirdLoginInfo
import com.brarofen.usercenter.ARouterUtil
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

/**
 * What the account-binding screen shows: the bound phone (empty when none) and whether QQ,
 * WeChat and a bank card are bound. loaded is false until the first answer arrives.
 */
data class BindAccountManagerUiState(
    val loaded: Boolean = false,
    val phoneNumber: String = "",
    val qqBound: Boolean = false,
    val weChatBound: Boolean = false,
    val bankBound: Boolean = false
)

/**
 * The server's bind list (User/getBindList). The field names are our reading: no file names them.
 */
class BindAccountListBean {
    var phone: String? = null
    var qq: Int = 0
    var wx: Int = 0
    var bank: Int = 0
}

/**
 * The binding requests: User/getBindList is the bind list other services name; User/bindThird takes
 * its path from its job (our reading: no file names it).
 */
interface BindAccountApi {
    @GET("User/getBindList?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    suspend fun getBindList(): BaseResp<BindAccountListBean>

    @GET("User/bindThird?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    suspend fun bindThird(
        @Query("type") type: String,
        @Query("openid") openId: String?,
        @Query("unionid") unionId: String?,
        @Query("access_token") token: String?
    ): BaseResp<Any>

    // The phone-code checks of InputPhoneMsgCodeViewModel: paths and fields are our reading from
    // its method names (no file names them).
    @GET("User/checkPhoneCode?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    suspend fun checkPhoneCode(@Query("mobile") mobile: String, @Query("code") code: String): BaseResp<Any>

    @GET("User/changeBindPhone?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    suspend fun changeBindPhone(
        @Query("mobile") mobile: String,
        @Query("code") code: String,
        @Query("certify_id") certifyId: String?
    ): BaseResp<Any>

    @GET("User/unbindThird?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    suspend fun unbindThird(@Query("type") type: String, @Query("code") code: String): BaseResp<Any>

    @GET("User/unbindBank?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    suspend fun unbindBank(@Query("code") code: String): BaseResp<Any>

    @GET("User/sendCloseCaptainCode?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    suspend fun sendCloseCaptainCode(@Query("mobile") mobile: String): BaseResp<Any>

    @GET("User/closeCaptain?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    suspend fun closeCaptainQualification(@Query("code") code: String): BaseResp<Any>
}

/**
 * Loads the binding state and turns each row's tap into a one-off event: a bound phone asks
 * whether to change it, an unbound one opens the bind-phone page; a bound QQ/WeChat goes to the
 * phone check (unbind), an unbound one signs in with the platform and binds its open id; a bound
 * bank card warns before the phone check, an unbound one opens the bank page.
 */
class BindAccountManagerViewModel : ViewModel() {

    private val _bindManagerUiState = MutableStateFlow(BindAccountManagerUiState())
    val bindManagerUiState: StateFlow<BindAccountManagerUiState> = _bindManagerUiState

    private val _bindManagerSingleState = MutableSharedFlow<BindManagerSingleEvent>(extraBufferCapacity = 8)
    val bindManagerSingleState: SharedFlow<BindManagerSingleEvent> = _bindManagerSingleState

    private fun api(): BindAccountApi =
        CommonServiceFactory.getInstance().createCommonService(BindAccountApi::class.java)

    private fun send(event: BindManagerSingleEvent) {
        _bindManagerSingleState.tryEmit(event)
    }

    fun phoneNumber(): String = _bindManagerUiState.value.phoneNumber

    fun initBindAccountState() {
        viewModelScope.launch {
            try {
                val resp = api().getBindList()
                val data = resp.data
                if (resp.code == 0 && data != null) {
                    _bindManagerUiState.value = BindAccountManagerUiState(
                        loaded = true,
                        phoneNumber = data.phone.orEmpty(),
                        qqBound = data.qq == 1,
                        weChatBound = data.wx == 1,
                        bankBound = data.bank == 1
                    )
                } else {
                    send(BindManagerSingleEvent.ToastMsg(resp.message ?: "获取绑定信息失败"))
                }
            } catch (e: Exception) {
                send(BindManagerSingleEvent.ToastMsg("网络异常，请稍后重试"))
            }
        }
    }

    fun bindPhoneNumber() {
        if (phoneNumber().isNotEmpty()) {
            send(BindManagerSingleEvent.ConfirmPopEvent)
            return
        }
        val intent = ARouterUtil.navigationDianDianLoginService()?.routerToNewBindingPhone()
        if (intent != null) {
            send(BindManagerSingleEvent.ToBindPhoneNumberPage(intent))
        } else {
            send(BindManagerSingleEvent.ToastMsg("无法获取绑定手机号页面"))
        }
    }

    fun changeBindPhoneNumber() {
        send(BindManagerSingleEvent.ToCheckPhoneMsgPage(PhoneMsgCheckActivity.CHECK_CHANGE_PHONE, phoneNumber()))
    }

    fun bindQQNumber(activity: Activity) {
        if (_bindManagerUiState.value.qqBound) {
            unbindThird(PhoneMsgCheckActivity.CHECK_UNBIND_QQ)
        } else {
            LoginManager.loginQQ(activity, bindCallback("qq"))
        }
    }

    fun bindWeChatNumber(activity: Activity) {
        if (_bindManagerUiState.value.weChatBound) {
            unbindThird(PhoneMsgCheckActivity.CHECK_UNBIND_WECHAT)
        } else {
            LoginManager.loginWeChat(activity, bindCallback("weixin"))
        }
    }

    fun bindBankNumber() {
        if (_bindManagerUiState.value.bankBound) {
            send(
                BindManagerSingleEvent.CustomBankUnbindPopEvent(
                    "解绑银行卡需要验证当前绑定的手机号", phoneNumber()
                )
            )
        } else {
            send(BindManagerSingleEvent.ToBandBankPage)
        }
    }

    /** Unbinding needs a bound phone to check; without one, only customer service can help. */
    private fun unbindThird(checkType: Int) {
        if (phoneNumber().isEmpty()) {
            send(BindManagerSingleEvent.CustomServicePopEvent("未绑定手机号，无法解绑，请联系客服"))
        } else {
            send(BindManagerSingleEvent.ToCheckPhoneMsgPage(checkType, phoneNumber()))
        }
    }

    private fun bindCallback(type: String) = object : ILoginCallback {
        override fun onSuccess(thirdLoginInfo: ThirdLoginInfo?) {
            if (thirdLoginInfo == null) {
                send(BindManagerSingleEvent.ToastMsg("授权失败"))
                return
            }
            viewModelScope.launch {
                try {
                    val resp = api().bindThird(type, thirdLoginInfo.openId, thirdLoginInfo.unionId, thirdLoginInfo.token)
                    if (resp.code == 0) {
                        send(BindManagerSingleEvent.ToastMsg("绑定成功"))
                        initBindAccountState()
                    } else {
                        send(BindManagerSingleEvent.ToastMsg(resp.message ?: "绑定失败"))
                    }
                } catch (e: Exception) {
                    send(BindManagerSingleEvent.ToastMsg("网络异常，请稍后重试"))
                }
            }
        }

        override fun onFailure(errorCode: Int) {
            send(
                BindManagerSingleEvent.ToastMsg(
                    if (errorCode == LoginManager.UN_INSTALL) "未安装该应用" else "授权失败"
                )
            )
        }
    }
}
