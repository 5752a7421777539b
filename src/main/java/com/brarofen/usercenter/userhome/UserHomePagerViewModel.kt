/*
 * Backs the user home page: it loads a profile over the network, keeps the parts the screen shows
 * in state flows, and turns follow, unfollow, brief-profile save and achievement red-dot requests
 * into state changes or one-off UiEvents. Each request runs on Dispatchers.IO inside a suspend
 * helper that returns a Result, and the public method that launched it in viewModelScope maps
 * Success or Failure onto _userInfoEntity, _userBriefProfile, _userIsFollowed, _error or _uiEvent.
 * The two helpers shown in full call executeWithRetry and then toResult, which turns an HTTP
 * response and its BaseResp code into Success or Failure. Most getters read the latest loaded
 * entity and fall back to an empty string, zero or a default before anything has loaded. The
 * complete-info pop-up needs two steps: getUserHomeInfo emits ShowCompleteInfoTipPop, and a later
 * countdown action clears the once-per-launch flag and emits HideCompleteInfoTipPop after five
 * ticks.
 */
package com.brarofen.usercenter.userhome

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.UiError
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.model.RespNoData
import com.brarofen.commonservice.diandianapp.group.GroupService
import com.brarofen.commonservice.diandianwolfapp.group.WolfGroupService
import com.brarofen.commonservice.im.IMService
import com.brarofen.commonservice.leyuan.group.LeYuanGroupService
import com.brarofen.commonservice.musicapp.group.MusicGroupService
import com.brarofen.commonservice.newwolfapp.group.NewWolfGroupService
import com.brarofen.commonservice.overseas.group.OverSeasGroupService
import com.brarofen.commonservice.tuwanapp.group.BraroFenGroupService
import com.brarofen.commonservice.tuwanjun.group.BraroFenJunGroupService
import com.brarofen.commonservice.txcapp.group.TxcGroupService
import com.brarofen.commonservice.yjld.group.YJLDGroupService
import com.brarofen.usercenter.ARouterUtil
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.mine.activity.EditUserProfileActivity
import com.brarofen.usercenter.mine.entity.AchieveTabRedBean
import com.brarofen.usercenter.mine.leyuan.LYMineEditPageActivity
import com.brarofen.usercenter.mine.wolf.WolfMineEditPageActivity
import com.brarofen.usercenter.userhome.entity.UserHomeInfoEntity
import com.brarofen.usercenter.userhome.sealed.FollowUiState
import com.brarofen.usercenter.userhome.sealed.GenderUiState
import com.brarofen.usercenter.userhome.sealed.MineUiState
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse

class UserHomePagerViewModel : ViewModel(){

    /**
     * The flag lives in the companion, so every instance in the process shares it; it starts true
     * and only the countdown action sets it false, after which no load emits
     * ShowCompleteInfoTipPop again.
     */
    companion object {
        // 每次App启动，只弹一次个人信息弹框
        var appInShowedCompleteInfoTipPop = true
    }

    // 是否允许让个人资料弹框弹出
    var isAllowShowCompleteInfoTipPop = false
        /**
         * Only getUserHomeInfo sets this, to true, when the viewer's own profile comes back with a
         * non-empty msg; nothing here resets it to false.
         */
        private set

    // 同时要求当前弹框弹出最少5秒
    var isFiveSecondsCompleted = false
        /**
         * Set only in the countdown's onCompletion and never cleared, so it stays true for the
         * rest of this ViewModel's life.
         */
        private set

    /**
     * Carries both failure messages and success texts such as the follow toast; being a StateFlow,
     * collectors only see the latest value.
     */
    private var _error = MutableStateFlow<UiError?>(null)
    val error = _error.asStateFlow()

    // 可变的响应式拥有状态
    private var _userInfoEntity = MutableStateFlow<UserHomeInfoEntity?>(null)
    // 不可变的响应式拥有状态：只暴露可观察，隐藏可变操作接口
    val userInfoEntity: Flow<UserHomeInfoEntity> = _userInfoEntity.asStateFlow().filterNotNull()

    /**
     * Replaced on each successful load and on each successful save; setCurrentUserBriefProfile
     * edits it in place instead.
     */
    private var _userBriefProfile = MutableStateFlow<UserBriefProfile?>(null)
    val userBriefProfile: Flow<UserBriefProfile> = _userBriefProfile.asStateFlow().filterNotNull()

    private var _userIsFollowed = MutableStateFlow<FollowUiState>(FollowUiState.NotFollow)
    /**
     * Starts as NotFollow, and a load of the viewer's own profile never writes it.
     */
    var userIsFollowed: Flow<FollowUiState> = _userIsFollowed.asStateFlow().filterNotNull()

    private var _uiState = MutableLiveData<UserHomePageActivity.UIState>()
    /**
     * The MutableLiveData itself is exposed, so callers can set values on it as well as observe
     * it.
     */
    val uiState = _uiState

    /**
     * No replay: an event emitted while nothing collects is dropped, and emit suspends until every
     * active subscriber has taken it.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    val uiEvent = _uiEvent.asSharedFlow()

    // 处理交互 action
    fun handleAction(action: UiAction) {
        when (action) {
            is UiAction.CompleteInfoTipPopFiveSecondsCountDown -> {
                // The shared flag is cleared before the timer starts, so even if the countdown is
                // cancelled no later load shows the pop-up again.
                appInShowedCompleteInfoTipPop = false
                // 处理触发事件
                fiveSecondsCountDown()
            }
        }
    }

    /**
     * 用户交互行为
     */
    private fun fiveSecondsCountDown() {
        // Emits 5, 4, 3, 2, 1 with a one-second delay after each, about five seconds in total;
        // launchIn collects and discards the values, so only the timing matters.
        flow {
            // 执行耗时工作 业务逻辑 5秒定时器
            for (second in 5 downTo 1) {
                emit(second)
                delay(1000)
            }
        }.flowOn(Dispatchers.IO).onCompletion {
            // 完成时的状态
            isFiveSecondsCompleted = true
            // 更新UI表现状态事件，给UI层进行消费
            _uiEvent.emit(UiEvent.HideCompleteInfoTipPop)
        }.launchIn(viewModelScope)
    }

    // 登录个人中心获取当前用户的信息
    fun getUserHomeInfo(uid: Int, selectIndex: Int) {
        viewModelScope.launch {
            val result = getUserHomeInfoServer(uid, selectIndex)
            when (result) {
                is Success -> {
                    val toParams = result.get()
                    // 用户结构
                    _userInfoEntity.value = toParams

                    _userBriefProfile.value = UserBriefProfile(
                        toParams.isMine, toParams.desc, toParams.is_apply_desc == 1
                    )

                    // Follow state is taken from the server only when viewing someone else; for
                    // the own profile the msg check decides the pop-up instead.
                    if (toParams.isMine == MineUiState.NotMine) {
                        _userIsFollowed.value = toParams.isFollow
                    }else {
                        // 个人资料是否完整
                        if (!toParams.msg.isNullOrEmpty()) {
                            isAllowShowCompleteInfoTipPop = true
                            // 且启动后只能弹一次
                            if (appInShowedCompleteInfoTipPop) {
                                // 同时要求当前弹框弹出最少5秒
                                _uiEvent.emit(UiEvent.ShowCompleteInfoTipPop(toParams.msg))
                            }
                        }
                    }
                }

                is Failure -> {
                    // Both failure paths of getUserHomeInfoServer build a NetAppException, so this
                    // cast matches what that helper returns.
                    val netAppException = result.exception as NetAppException
                    _error.value = UiError(netAppException.message ?: "数据加载失败!")
                    // On failure RefreshAction is set at once and the launch returns, skipping the
                    // one-second delay used on success.
                    _uiState.value = UserHomePageActivity.UIState.RefreshAction
                    return@launch
                }
            }

            // On success the flows are updated first and RefreshAction follows one second later.
            delay(1000)
            _uiState.value = UserHomePageActivity.UIState.RefreshAction
        }
    }

    /**
     * 获取用户id
     */
    fun getCurrVipUserid() = _userInfoEntity.value?.vip_user_id ?: 0
    val curUserBriefProfile get() = _userBriefProfile.value?.editContent ?: ""

    fun setCurrentUserBriefProfile(content: String) {
        // Changes the var field of the current object in place, so the StateFlow emits nothing and
        // collectors are not notified; when nothing has loaded the safe call does nothing.
        _userBriefProfile.value?.editContent = content
    }

    fun getIsFollowCurUser(): Boolean {
        return _userIsFollowed.value == FollowUiState.Followed
    }

    /**
     * 关注一个用户
     */
    fun followUser(uid: Int) {
        viewModelScope.launch {
            val result = followUserServer(uid)
            when (result) {
                is Success -> {
                    // Success sets Followed and reuses the error channel to show the confirmation
                    // text.
                    _userIsFollowed.value = FollowUiState.Followed
                    _error.value = UiError("关注成功")
                }

                is Failure -> {
                    val exception = result.exception as NetAppException
                    // A failure with code 4 shows no message; any other code shows the server
                    // message or the fallback text.
                    if (4 != exception.code) {
                        _error.value = UiError(exception.message ?: "关注失败")
                    }
                }
            }
        }
    }

    /**
     * Lets the screen set the follow state from elsewhere without sending a request.
     */
    fun updateFollowState(isFollow: Boolean) {
        _userIsFollowed.value = if (isFollow) FollowUiState.Followed else FollowUiState.NotFollow
    }

    /**
     * 取消关注一个用户
     */
    fun cancelFollowUser(uid: Int) {
        viewModelScope.launch {
            val result = cancelFollowUserServer(uid)
            when (result) {
                is Success -> {
                    _userIsFollowed.value = FollowUiState.NotFollow
                    _error.value = UiError("已经取消关注")
                }

                is Failure -> {
                    // Any failure shows the same fixed text; the exception is not inspected.
                    _error.value = UiError("取消关注失败")
                }
            }
        }
    }

    /**
     * 举报当前主播
     */
    fun actionReport() {
        // Does nothing before a profile has loaded or when uidIsValid is false; the report is
        // opened with 0 as its second argument.
        _userInfoEntity.value?.let {
            if (it.uidIsValid()) {
                // 唤起举报弹框
                ARouterUtil.navigationChatRoomService()
                    ?.startReportActivity(it.uid.toLong(), 0, it.nick_name)
            }
        }
    }

    /**
     * 获取个人中心的状态数据
     */
    private suspend fun getUserHomeInfoServer(
        uid: Int,
        selectIndex: Int
    ): Result<UserHomeInfoEntity> {
        // A fresh service object is created for every call.
        return withContext(Dispatchers.IO) {
            val publicService =
                CommonServiceFactory.getInstance().createCommonService(
                    ApiUserCenterService::class.java
                )
            val call = publicService.getUserHomeInfo(uid, selectIndex)
            return@withContext try {
                // With times set to 1 there is a single attempt; whatever it throws lands in the
                // catch below and becomes a Failure.
                executeWithRetry(call, 1, 100L).toResult()
            } catch (e: Exception) {
                Failure(NetAppException(e))
            }
        }
    }

    /**
     * 用户关注另一个用户
     */
    private suspend fun followUserServer(uid: Int): Result<RespNoData> {
        return withContext(Dispatchers.IO) {
            // Turning the response into a Result happens in followUserServerBlock; this wrapper
            // only moves the call onto IO.
            return@withContext followUserServerBlock(uid)
        }
    }

    /**
     * 取消用户关注
     */
    private suspend fun cancelFollowUserServer(uid: Int): Result<RespNoData> {
        return withContext(Dispatchers.IO) {
            return@withContext cancelFollowUserServerBlock(uid)
        }
    }

    /**
     * 加入黑名单
     */
    fun addBlackList(uid: Int) {
        // When navigationImService returns null the safe call skips the request.
        ARouterUtil.navigationImService()
            ?.addToBlackList(uid.toString(), object : IMService.AddToBlackListInter {
                override fun onAddToBlackListSuccess() {
                }

                override fun onAddToBlackListFailed() {
                }

                override fun onException(exception: Throwable) {
                }
            })
    }

    /**
     * These read the latest loaded entity and fall back to an empty string, null, Boy or not-mine
     * before a load.
     */
    val userAvatar get() = _userInfoEntity.value?.user_photo ?: ""
    val cPInfoEntity get() = _userInfoEntity.value?.cpInfo
    fun getGenderUiState() = _userInfoEntity.value?.isGenderUiState ?: GenderUiState.Boy
    val isMyself get() = _userInfoEntity.value?.isMine == MineUiState.Mine

    /**
     * 跳转到编辑资料页面
     */
    fun editProfile(context: Activity) {
        // The teacher flag from MMKV is passed as 1 or 0, and every branch passes 1000 as the
        // third argument.
        val isTeacher = MmkvDataUtils.getInstance().readBoolean("ifIsTeacher", false)

        // Platform "124" is checked first, so it wins even when the new-wolf check would also be
        // true.
        if (PlatformUtil.getPlatform() == "124") {
            // 乐园
            LYMineEditPageActivity.launchActivity(context, if (isTeacher) 1 else 0, 1000)
        }else {
            if (PlatformUtil.isUseNewWolfUiUMenCode()) {
                // 新狼人特殊处理，跳转到新的个测页
                WolfMineEditPageActivity.launchActivity(context, if (isTeacher) 1 else 0, 1000)
            } else {
                EditUserProfileActivity.launchActivity(
                    context,
                    if (isTeacher) 1 else 0,
                    1000
                )
            }
        }
    }

    /**
     * 转到动态发布页面
     */
    fun dynamicReleasePage() {

        // When the common group service resolves it handles every platform, with 1 for platforms
        // "4" and "114" and -1 for the rest; the per-platform services below are used only when it
        // is null.
        if (ARouterUtil.navigationCommonGroupService() != null) {
            ARouterUtil.navigationCommonGroupService()?.startReleaseNewsActivity(if (PlatformUtil.getPlatform() == "4" || PlatformUtil.getPlatform() == "114") 1 else -1, -1)
        } else if (PlatformUtil.getPlatform() == "4") {
            val groupService: GroupService? = ARouterUtil.navigationDiandianGroupService()
            groupService?.routerToReleaseNews(1, -1)
        } else if (PlatformUtil.getPlatform() == "164") {
            val groupService: TxcGroupService? = ARouterUtil.navigationTxcGroupService()
            groupService?.routerToReleaseNews(1, -1)
        } else if (PlatformUtil.getPlatform() == "114") {
            val groupService: OverSeasGroupService? =
                ARouterUtil.navigationOverSeasGroupService()
            groupService?.routerToReleaseNews(1, -1)
        } else if (PlatformUtil.getPlatform() == "64") {
            val groupService: MusicGroupService? = ARouterUtil.navigationMusicGroupService()
            groupService?.routerToReleaseNews(-1, -1)
        } else if (PlatformUtil.getPlatform() == "14") {
            val groupService: BraroFenJunGroupService? =
                ARouterUtil.navigationBraroFenJunGroupService()
            groupService?.routerToReleaseNews(-1, -1)
        } else if (PlatformUtil.getPlatform() == "104") {
            val groupService: WolfGroupService? = ARouterUtil.navigationWolfGroupService()
            groupService?.routerToReleaseNews(-1, -1)
        } else if (PlatformUtil.getPlatform() == "144") {
            val groupService: NewWolfGroupService? =
                ARouterUtil.navigationNewWolfGroupService()
            groupService?.routerToReleaseNews(-1, -1)
        } else if (PlatformUtil.getPlatform() == "154") {
            val groupService: YJLDGroupService? =
                ARouterUtil.navigationYJLDGroupService()
            groupService?.routerToReleaseNews(-1, -1)
        } else if (PlatformUtil.getPlatform() == "124") {
            val groupService: LeYuanGroupService? =
                ARouterUtil.navigationLeYuanGroupService()
            groupService?.routerToReleaseNews(-1, -1)
        } else if (PlatformUtil.getPlatform() == "24") {
            val groupService: BraroFenGroupService? = ARouterUtil.navigationBraroFenGroupService()
            groupService?.routerToReleaseNews(-1, -1)
        }
    }

    fun savePersonalBriefProfile(uid: Int, content: String) {
        viewModelScope.launch {
            val result = savePersonalBriefProfileServer(uid, content)
            when (result) {
                is Success -> {
                    // Keeps the own-profile state from the loaded entity, or NotMine when none has
                    // loaded.
                    val user = _userInfoEntity.value?.isMine ?: MineUiState.NotMine
                    // The saved text is stored with the "（审核中）" prefix and desApply true, so
                    // curUserBriefProfile returns the prefixed text afterwards.
                    _userBriefProfile.value = UserBriefProfile(
                        user, "（审核中）$content",
                        true
                    )
                    _error.value = UiError("个人简介信息保存成功")
                }

                is Failure -> {
                    val netAppException = result.exception as NetAppException
                    _error.value = UiError(netAppException.message ?: "保存失败，请重试")
                }
            }
        }
    }


    private suspend fun savePersonalBriefProfileServer(
        uid: Int,
        content: String
    ): Result<*> {
        return withContext(Dispatchers.IO) {
            // Mapping to a Result happens in savePersonalBriefProfileServerBlock; this wrapper
            // only moves the call onto IO.
            return@withContext savePersonalBriefProfileServerBlock(uid, content)
        }
    }

    /**
     * The share getters return an empty string until a profile has loaded.
     */
    fun generateShareTitle() = _userInfoEntity.value?.share_title ?: ""
    fun generateShareUrl(uid: Int) = _userInfoEntity.value?.url ?: ""
    fun generateShareDes() = _userInfoEntity.value?.share_desc ?: ""
    fun generateShareCopyContent() = _userInfoEntity.value?.copyContent ?: ""

    fun refreshAchieveRedDot() {
        viewModelScope.launch {
            val result = refreshAchieveRedDotServer()
            when (result) {
                is Success -> {
                    val bean = result.get()
                    // The red dot shows only when the server reports one and the profile is the
                    // viewer's own; a failed request hides it.
                    _uiEvent.emit(UiEvent.UpdateAchieveTabRedDot(if (bean.red_dot) isMyself else false))
                }

                is Failure -> {
                    _uiEvent.emit(UiEvent.UpdateAchieveTabRedDot(false))
                }
            }
        }
    }

    private suspend fun refreshAchieveRedDotServer(): Result<AchieveTabRedBean> {
        return withContext(Dispatchers.IO) {
            val publicService =
                CommonServiceFactory.getInstance().createService(
                    ApiUserCenterService::class.java
                )
            val call = publicService.refreshAchieveRedDotServer()
            return@withContext try {
                // As with the home info call, one attempt is made and any thrown exception becomes
                // a Failure.
                executeWithRetry(call, 1, 100L).toResult()
            } catch (e: Exception) {
                Failure(NetAppException(e))
            }
        }
    }

    /**
     * 执行请求，IO 异常或 429 时按递增间隔重试，最后一次失败直接抛出
     */
    private suspend fun <T> executeWithRetry(
        call: Call<T>,
        times: Int,
        initialDelay: Long
    ): Response<T> {
        for (attempt in 0 until times) {
            // The wait grows with the square of the attempt index: with initialDelay 100, attempt
            // 0 waits 0, attempt 1 waits 100 and attempt 2 waits 400 before the next try.
            var delayTime = attempt * attempt * initialDelay
            try {
                // A Retrofit Call can run only once, so a retry sends a clone when the original
                // has already executed.
                val request = if (call.isExecuted) call.clone() else call
                return request.awaitResponse()
            } catch (e: Exception) {
                // Rethrows on the last attempt, on an HttpException whose code is not 429, and on
                // any other exception that is not an IOException; only IO errors and 429 responses
                // are retried.
                if (attempt == times - 1 || (if (e is HttpException) e.code() != 429 else e !is IOException)) {
                    throw e
                }
                if (e is HttpException) {
                    // A numeric Retry-After header replaces the squared delay with its value plus
                    // 10, but not below initialDelay: "5" gives 100 with initialDelay 100, and
                    // "500" gives 510; a value that does not parse keeps the squared delay.
                    val retryAfter = e.response()?.headers()?.get("Retry-After")
                    if (!retryAfter.isNullOrEmpty()) {
                        try {
                            delayTime = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                        } catch (ignored: NumberFormatException) {
                        }
                    }
                }
                delay(delayTime)
            }
        }
        // Reached only when times is zero or less, since the loop then never runs.
        throw IllegalStateException("Unknown exception from executeWithRetry")
    }

    /**
     * 将接口响应转换为请求结果，code 为 0 时视为成功
     */
    private fun <T> Response<BaseResp<T>>.toResult(): Result<T> {
        return try {
            if (isSuccessful) {
                if (!isSuccessful) {
                    throw HttpException(this)
                }
                // An empty body makes the !! throw, which the outer catch turns into a Failure.
                val resp = body()!!
                // A BaseResp code of 0 is success and yields its data; any other code becomes a
                // Failure carrying the server code and message.
                if (resp.code == 0) {
                    Success(resp.data)
                } else {
                    Failure(NetAppException(null, resp.code, resp.message))
                }
            } else {
                // A non-2xx HTTP status becomes a Failure wrapping an HttpException.
                Failure(NetAppException(HttpException(this)))
            }
        } catch (e: Exception) {
            Failure(NetAppException(e))
        }
    }

    /**
     * editContent and desApply are var so setCurrentUserBriefProfile can change the current object
     * in place.
     */
    data class UserBriefProfile(
        val mineUiState: MineUiState = MineUiState.NotMine, // 用户身份状态
        var editContent: String, // 个人简介
        var desApply: Boolean // 简介申请状态
    )

    // 交互，解耦 对应的事件，方便跟UI层同步
    sealed class UiEvent {
        /**
         * Emitted by the countdown's onCompletion, after the timer finishes or is cancelled.
         */
        object HideCompleteInfoTipPop : UiEvent()
        data class ShowCompleteInfoTipPop(val msg: String) : UiEvent()
        /**
         * isRed is already combined with isMyself by refreshAchieveRedDot, and is false on any
         * failure.
         */
        data class UpdateAchieveTabRedDot(val isRed: Boolean): UiEvent()
    }

    // UI界面上发生的交互
    sealed class UiAction {
        // 个人资料检验弹框，在代码里进行5秒倒计时
        object CompleteInfoTipPopFiveSecondsCountDown : UiAction()
    }
}
