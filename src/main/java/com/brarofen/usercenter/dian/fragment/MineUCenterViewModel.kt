/*
 * ViewModel for the user center screen that exposes three StateFlows of screen state and a
 * SharedFlow of one-off UI events. getUserInfo collects the repository flow and maps each usable
 * response into all three states at once. The two certification requests run through
 * networkRequest and report results only as UCenterEvent values. The remaining methods change or
 * read single fields of the current states locally.
 */
package com.brarofen.usercenter.dian.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.commonnet.mapToData
import com.brarofen.commonnet.networkRequest
import com.brarofen.usercenter.ApiUserCenterServiceKt
import com.brarofen.usercenter.dian.view.model.MineBottomInfo
import com.brarofen.usercenter.dian.view.model.MineUserAssets
import com.brarofen.usercenter.dian.view.model.MineUserInfo
import com.brarofen.usercenter.dian.view.model.mapToMineBottomInfo
import com.brarofen.usercenter.dian.view.model.mapUserAssets
import com.brarofen.usercenter.dian.view.model.mapUserInfo
import com.brarofen.usercenter.mine.entity.CateData
import com.brarofen.usercenter.repo.MineUcRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

class MineUCenterViewModel : ViewModel() {

    /**
     * Each state is seeded from a no-argument mapping, so collectors have a value before any
     * response arrives.
     */
    private val _userInfoState = MutableStateFlow(MineUserInfo.mapUserInfo())
    val userInfoState: StateFlow<MineUserInfo> = _userInfoState.asStateFlow()

    private val _userAssetsState = MutableStateFlow(MineUserAssets.mapUserAssets())
    val userAssetsState: StateFlow<MineUserAssets> = _userAssetsState.asStateFlow()

    private val _mineBottomInfoState = MutableStateFlow(MineBottomInfo.mapToMineBottomInfo())
    val mineBottomInfoState: StateFlow<MineBottomInfo> = _mineBottomInfoState.asStateFlow()

    /**
     * With no replay, an event emitted while nothing collects is lost rather than queued.
     */
    private val _uCenterEvent = MutableSharedFlow<UCenterEvent>()
    val uCenterEvent: SharedFlow<UCenterEvent> = _uCenterEvent.asSharedFlow()

    /**
     * Launching here lets plain callbacks emit, because emit is a suspend call.
     */
    private fun sendEvent(event: UCenterEvent) {
        viewModelScope.launch { _uCenterEvent.emit(event) }
    }

    fun getUserInfo() {
        MineUcRepo.getUserInfo()
            .mapNotNull { it.mapToData() }
            .onEach { userInfo ->
                _userInfoState.value = userInfo.mapUserInfo()
                _userAssetsState.value = userInfo.mapUserAssets()
                _mineBottomInfoState.value = userInfo.mapToMineBottomInfo()
            }
            .flowOn(Dispatchers.IO)
            .launchIn(viewModelScope)
    }

    /**
     * 申请兼职车长
     */
    fun applyPartTimeTeamLeader() {
        networkRequest<CateData>(viewModelScope) {
            api(ApiUserCenterServiceKt.create()::userCenterCert)
            onSuccess { data, msg ->
                if (data?.cert_name.isNullOrEmpty() || data?.cert_no.isNullOrEmpty()) {
                    sendEvent(UCenterEvent.Toast(msg ?: ""))
                } else {
                    sendEvent(UCenterEvent.ShowApplyPop(data?.cert_name ?: "", data?.cert_no ?: "", data?.content ?: ""))
                }
            }
            onFailed { code, message, _ ->
                if (code == -999) {
                    sendEvent(UCenterEvent.Toast("请检测网络状态，数据获取失败"))
                } else {
                    sendEvent(UCenterEvent.Toast(message ?: "请检测网络状态，数据获取失败"))
                }
            }
        }
    }

    /**
     * 获取支付宝认证链接（php侧）
     */
    fun certifyInfoFromPHP(certName: String, certNo: String) {
        // This Loading(true) is paired with the Loading(false) sent in onComplete.
        sendEvent(UCenterEvent.Loading(true))
        networkRequest(viewModelScope) {
            // The call passes the platform, the name and number given by the caller, the splash
            // scheme, and the fixed arguments 0 and "".
            api { ApiUserCenterServiceKt.create().getCertifyInit(PlatformUtil.getPlatform(), certName, certNo, PlatformUtil.getAppSplashScheme(), 0, "") }
            onSuccess { data, msg ->
                if (data == null) sendEvent(UCenterEvent.Toast(msg ?: ""))
                else sendEvent(UCenterEvent.StartAliAut(data))
            }
            onFailed { code, msg, _ ->
                if (code == -999) sendEvent(UCenterEvent.Toast("请检查网路状态"))
                else sendEvent(UCenterEvent.Toast(msg ?: "请检查网路状态"))
            }
            onComplete { sendEvent(UCenterEvent.Loading(false)) }
        }
    }

    fun showVipUidLayout() {
        // update applies the copy atomically, so concurrent writes to the user state are not lost.
        _userInfoState.update { it.copy(isShowVipUid = true) }
    }

    fun showUidLayout() {
        _userInfoState.update { it.copy(isShowVipUid = false) }
    }

    /**
     * Before any response arrives, this returns the uid of the seeded default.
     */
    fun getUserId(): Int = userInfoState.value.uid

    fun setImSwitch(value: Int) {
        // Only isImSwitch changes, and the next getUserInfo response replaces it.
        _mineBottomInfoState.value = _mineBottomInfoState.value.copy(isImSwitch = value)
    }
}
