/*
 * Holds the current user in memory, mirrors it to a multi-process MMKV store, and publishes each
 * change through both a StateFlow and a LiveData. init must run before any method that touches
 * storage, because mmkv is lateinit and an earlier call throws. Each setter writes one key and
 * then publishes a copy of the in-memory user with that field changed. save writes every key, and
 * refresh rebuilds the user from storage. setUserCookie changes storage only, so get(),
 * isLoggedIn() and both streams keep the old cookie until the next save or init, while
 * getUserCookie reads storage directly.
 */
package com.brarofen.android.uitl.userinfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 用户信息管理器 - 单例对象
 * 核心类：使用StateFlow实现响应式状态管理
 * 
 * 功能：
 * - 用户信息的持久化存储（使用MMKV）
 * - 响应式数据更新（StateFlow + LiveData）
 * 
 * 使用方式：
 * ```
 * // 初始化（在应用启动时调用）
 * UserInfoManager.init()
 * 
 * // 获取当前用户信息
 * val user = UserInfoManager.get()
 * 
 * // 监听用户信息变化
 * lifecycleScope.launch {
 *     UserInfoManager.userFlow.collect { user ->
 *         // 处理用户信息变化
 *     }
 * }
 * ```
 */
object UserInfoManager {
    // MMKV实例ID，用于隔离不同业务模块的存储
    private const val MMKV_ID = "user_info"

    // MMKV实例，用于持久化存储
    private lateinit var mmkv: MMKV

    // StateFlow：提供响应式的用户信息流
    private val _userFlow = MutableStateFlow(UserInfo.EMPTY)
    /**
     * StateFlow skips a value equal to its current one, and UserInfo is a data class, so
     * publishing an unchanged user wakes no collectors.
     */
    @JvmStatic
    val userFlow: StateFlow<UserInfo> = _userFlow.asStateFlow()

    // LiveData：提供生命周期感知的用户信息监听
    private val _userLiveData = MutableLiveData(UserInfo.EMPTY)

    /**
     * 获取用户信息LiveData（静态方法，Java兼容）
     */
    @JvmStatic
    fun getUserLiveData(): LiveData<UserInfo> = _userLiveData

    /**
     * 获取当前用户信息
     */
    @JvmStatic
    fun get(): UserInfo = _userFlow.value

    /**
     * 当前是否已登录
     */
    @JvmStatic
    fun isLoggedIn(): Boolean = get().isLoggedIn()

    /**
     * 初始化用户信息管理器
     * 必须在使用其他方法之前调用
     */
    @JvmStatic
    fun init() {
        // Multi-process mode lets other processes of the app see the same keys; the refresh that
        // follows replaces EMPTY with whatever was stored.
        mmkv = MMKV.mmkvWithID(MMKV_ID, MMKV.MULTI_PROCESS_MODE)
        refresh()
    }

    /**
     * 增量更新用户信息
     * 通过lambda表达式修改用户信息
     */
    fun update(block: (UserInfo) -> UserInfo) {
        // Starts from the in-memory copy, not from storage, so save writes back the in-memory
        // cookie over any value stored only through setUserCookie.
        val current = get()
        val updated = block(current)
        save(updated)
    }

    /**
     * 保存用户信息到本地存储
     * 同时触发响应式通知
     */
    @JvmStatic
    fun save(user: UserInfo) {
        mmkv
            .putString("uid", user.uid)
            .putInt("sex", user.sex)
            .putInt("age", user.age)
            .putString("nickname", user.nickname)
            .putInt("vip", user.vip)
            .putString("vipIconUrl", user.vipIconUrl)
            .putBoolean("isCaptain", user.isCaptain)
            .putString("avatar", user.avatar)
            .putString("userCookie", user.userCookie)
        notify(user)
    }

    /**
     * 清除用户信息
     * 用于用户退出登录
     */
    @JvmStatic
    fun clear() {
        // clearAll empties every key of this MMKV ID, so a later refresh yields the same defaults
        // as EMPTY.
        mmkv.clearAll()
        notify(UserInfo.EMPTY)
    }

    /**
     * 设置用户ID
     */
    @JvmStatic
    fun setUid(v: String) {
        mmkv.putString("uid", v)
        notify(get().copy(uid = v))
    }

    /**
     * 设置用户性别
     */
    @JvmStatic
    fun setSex(v: Int) {
        mmkv.putInt("sex", v)
        notify(get().copy(sex = v))
    }

    /**
     * 设置用户年龄
     */
    @JvmStatic
    fun setAge(age: Int) {
        mmkv.putInt("age", age)
        notify(get().copy(age = age))
    }

    /**
     * 设置用户昵称
     */
    @JvmStatic
    fun setNickname(v: String) {
        mmkv.putString("nickname", v)
        notify(get().copy(nickname = v))
    }

    /**
     * 设置用户VIP等级
     */
    @JvmStatic
    fun setVip(v: Int) {
        mmkv.putInt("vip", v)
        notify(get().copy(vip = v))
    }

    @JvmStatic
    fun setVipIconUrl(vipIconUrl: String) {
        mmkv.putString("vipIconUrl", vipIconUrl)
        notify(get().copy(vipIconUrl = vipIconUrl))
    }

    /**
     * 设置是否为队长
     */
    @JvmStatic
    fun setIsCaptain(v: Boolean) {
        mmkv.putBoolean("isCaptain", v)
        notify(get().copy(isCaptain = v))
    }

    /**
     * 设置用户头像
     */
    @JvmStatic
    fun setAvatar(v: String) {
        mmkv.putString("avatar", v)
        notify(get().copy(avatar = v))
    }

    /**
     * 设置用户登录凭证（仅写入存储，不触发通知）
     */
    @JvmStatic
    fun setUserCookie(v: String) {
        mmkv.putString("userCookie", v)
    }

    /**
     * 获取用户登录凭证
     */
    @JvmStatic
    fun getUserCookie(): String {
        return mmkv.getString("userCookie", "") ?: ""
    }

    /**
     * 从本地存储刷新用户信息
     * 内部方法，用于初始化和数据恢复
     */
    private fun refresh() {
        // Missing keys fall back to the same defaults as UserInfo's constructor, so an empty store
        // gives a user equal to EMPTY with isLoggedIn() false.
        val user = UserInfo(
            uid = mmkv.getString("uid", "") ?: "",
            sex = mmkv.getInt("sex", UserInfo.SEX_UNKNOWN),
            age = mmkv.getInt("age", 0),
            nickname = mmkv.getString("nickname", "") ?: "",
            vip = mmkv.getInt("vip", 0),
            vipIconUrl = mmkv.getString("vipIconUrl", "") ?: "",
            isCaptain = mmkv.getBoolean("isCaptain", false),
            avatar = mmkv.getString("avatar", "") ?: "",
            userCookie = mmkv.getString("userCookie", "") ?: ""
        )
        // 更新StateFlow和LiveData
        _userFlow.value = user
        // postValue hands the value to the main thread, so LiveData observers see it after
        // StateFlow collectors, and several posts made before the main thread runs deliver only
        // the last.
        _userLiveData.postValue(user)
    }

    /**
     * 通知用户信息变化
     * 同时更新StateFlow和LiveData，确保响应式更新
     */
    private fun notify(user: UserInfo) {
        _userFlow.value = user
        // Same pairing as in refresh: the StateFlow value is set at once, and the LiveData value
        // arrives later on the main thread.
        _userLiveData.postValue(user)
    }
}
