/*
 * Looks up cross-module service objects by route path through ARouter, so callers reach each
 * service only through an interface from the commonservice packages. Every accessor builds a route
 * from a fixed path string, calls navigation(), and casts the result to the requested interface.
 * getHostAppBuildDebugType builds on these accessors: it reads the platform code from PlatformUtil
 * and asks the login service for that platform whether the current build logs in debug mode.
 * Nothing here holds state between calls, but ARouter must be initialized before any accessor
 * runs.
 */
package com.brarofen.usercenter

import android.content.Context

import com.alibaba.android.arouter.launcher.ARouter
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.commonservice.chartroom.ChatRoomService
import com.brarofen.commonservice.commongroup.CommonGroupService
import com.brarofen.commonservice.commonlist.CommonListService
import com.brarofen.commonservice.diandianapp.group.GroupService
import com.brarofen.commonservice.diandianapp.home.DianDianHomeService
import com.brarofen.commonservice.diandianapp.login.DianDianLoginService
import com.brarofen.commonservice.diandianapp.yuewan.YuewanService
import com.brarofen.commonservice.diandianwolfapp.group.WolfGroupService
import com.brarofen.commonservice.diandianwolfapp.home.DianDianWolfHomeService
import com.brarofen.commonservice.diandianwolfapp.login.DianDianWolfLoginService
import com.brarofen.commonservice.diandianwolfapp.yuewan.YuewanWolfService
import com.brarofen.commonservice.im.IMService
import com.brarofen.commonservice.leyuan.group.LeYuanGroupService
import com.brarofen.commonservice.leyuan.home.LeYuanHomeService
import com.brarofen.commonservice.leyuan.login.LeYuanLoginService
import com.brarofen.commonservice.leyuan.yuewan.YuewanLeYuanService
import com.brarofen.commonservice.musicapp.group.MusicGroupService
import com.brarofen.commonservice.musicapp.home.HomeService
import com.brarofen.commonservice.musicapp.login.MusicLoginService
import com.brarofen.commonservice.musicapp.ucenter.UserCenterService
import com.brarofen.commonservice.newwolfapp.group.NewWolfGroupService
import com.brarofen.commonservice.newwolfapp.home.NewWolfHomeService
import com.brarofen.commonservice.newwolfapp.login.NewWolfLoginService
import com.brarofen.commonservice.newwolfapp.yuewan.YuewanNewWolfService
import com.brarofen.commonservice.overseas.group.OverSeasGroupService
import com.brarofen.commonservice.overseas.home.OverSeasHomeService
import com.brarofen.commonservice.overseas.login.OverSeasLoginService
import com.brarofen.commonservice.overseas.yuewan.OverSeasYuewanService
import com.brarofen.commonservice.rn.CommonRnService
import com.brarofen.commonservice.tuwanapp.group.BraroFenGroupService
import com.brarofen.commonservice.tuwanapp.home.BraroFenHomeService
import com.brarofen.commonservice.tuwanapp.login.BraroFenLoginService
import com.brarofen.commonservice.tuwanapp.yuewan.BraroFenYuewanService
import com.brarofen.commonservice.tuwanjun.group.BraroFenJunGroupService
import com.brarofen.commonservice.tuwanjun.home.BraroFenJunHomeService
import com.brarofen.commonservice.tuwanjun.login.BraroFenJunLoginService
import com.brarofen.commonservice.tuwanjun.yuewan.BraroFenJunYuewanService
import com.brarofen.commonservice.txcapp.group.TxcGroupService
import com.brarofen.commonservice.txcapp.home.TxcHomeService
import com.brarofen.commonservice.txcapp.login.TxcLoginService
import com.brarofen.commonservice.txcapp.yuewan.TxcYuewanService
import com.brarofen.commonservice.usercenter.CommonUserCenterService
import com.brarofen.commonservice.yjld.group.YJLDGroupService
import com.brarofen.commonservice.yjld.home.YJLDHomeService
import com.brarofen.commonservice.yjld.login.YJLDLoginService
import com.brarofen.commonservice.yjld.yuewan.YuewanYJLDService
import com.brarofen.commonservice.yjwolf.group.YJWolfGroupService
import com.brarofen.commonservice.yjwolf.home.YJWolfHomeService
import com.brarofen.commonservice.yjwolf.login.YJWolfLoginService
import com.brarofen.commonservice.yjwolf.yuewan.YuewanYJWolfService

import kotlin.jvm.JvmStatic

object ARouterUtil {
    /**
     * 用户中心服务
     */
    @JvmStatic
    fun navigationCommonUserCenterService(): CommonUserCenterService =
        ARouter.getInstance().build("/user_center/UserCenterServiceImpl").navigation() as CommonUserCenterService

    /**
     * ChatRoom服务
     */
    @JvmStatic
    fun navigationChatRoomService(): ChatRoomService? =
        ARouter.getInstance().build("/common_chat_room/ChatRoomServiceImpl").navigation() as ChatRoomService?

    /**
     * IM服务
     */
    @JvmStatic
    fun navigationImService(): IMService? =
        ARouter.getInstance().build("/common_im/ImServiceImpl").navigation() as IMService?

    /**
     * 用户中心服务
     */
    @JvmStatic
    fun navigationMusicUserCenterService(): UserCenterService? =
        ARouter.getInstance().build("/music_usercenter/UserCenterServiceImpl").navigation() as UserCenterService?

    /**
     * 约玩服务
     */
    @JvmStatic
    fun navigationTuwanjunYueWanService(): BraroFenJunYuewanService =
        ARouter.getInstance().build("/tuwanjun_yuewan/YuewanServiceImpl").navigation() as BraroFenJunYuewanService

    /**
     * 约玩服务
     */
    @JvmStatic
    fun navigationYueWanWolfService(): YuewanWolfService =
        ARouter.getInstance().build("/diandian_wolf_yuewan/YuewanServiceImpl").navigation() as YuewanWolfService

    /**
     * 约玩服务
     */
    @JvmStatic
    fun navigationYueWanNewWolfService(): YuewanNewWolfService =
        ARouter.getInstance().build("/new_wolf_yuewan/YuewanServiceImpl").navigation() as YuewanNewWolfService

    /**
     * 约玩服务
     */
    @JvmStatic
    fun navigationYueWanYJLDService(): YuewanYJLDService =
        ARouter.getInstance().build("/yjld_yuewan/YuewanServiceImpl").navigation() as YuewanYJLDService

    /**
     * 约玩服务
     */
    @JvmStatic
    fun navigationYueWanYJWolfService(): YuewanYJWolfService =
        ARouter.getInstance().build("/yjwolf_yuewan/YuewanServiceImpl").navigation() as YuewanYJWolfService

    /**
     * 约玩服务
     */
    @JvmStatic
    fun navigationLeYuanService(): YuewanLeYuanService =
        ARouter.getInstance().build("/leyuan_yuewan/YuewanServiceImpl").navigation() as YuewanLeYuanService

    /**
     * 约玩服务
     */
    @JvmStatic
    fun navigationDianDianYueWanService(): YuewanService? =
        ARouter.getInstance().build("/diandian_yuewan/YuewanServiceImpl").navigation() as YuewanService?

    /**
     * 约玩服务
     */
    @JvmStatic
    fun navigationTxcYueWanService(): TxcYuewanService? =
        ARouter.getInstance().build("/txc_yuewan/YuewanServiceImpl").navigation() as TxcYuewanService?

    /**
     * 图玩君约玩服务
     */
    @JvmStatic
    fun navigationBraroFenJunYuewanService(): BraroFenJunYuewanService? =
        ARouter.getInstance().build("/tuwanjun_yuewan/YuewanServiceImpl").navigation() as BraroFenJunYuewanService?

    /**
     * 图玩约玩服务
     */
    @JvmStatic
    fun navigationBraroFenYuewanService(): BraroFenYuewanService? =
        ARouter.getInstance().build("/brarofen_yuewan/YuewanServiceImpl").navigation() as BraroFenYuewanService?

    /**
     * 约玩服务
     */
    @JvmStatic
    fun navigationOverSeasYueWanService(): OverSeasYuewanService? =
        ARouter.getInstance().build("/diandian_yuewan/YuewanServiceImpl").navigation() as OverSeasYuewanService?

    /**
     * 组队服务
     */
    @JvmStatic
    fun navigationCommonGroupService(): CommonGroupService? =
        ARouter.getInstance().build("/common_group/GroupServiceImpl").navigation() as CommonGroupService?

    /**
     * 邀请组队服务
     */
    @JvmStatic
    fun navigationDiandianGroupService(): GroupService? =
        ARouter.getInstance().build("/diandian_grop/GroupServiceImpl").navigation() as GroupService?

    /**
     * 邀请组队服务
     */
    @JvmStatic
    fun navigationTxcGroupService(): TxcGroupService? =
        ARouter.getInstance().build("/txc_grop/GroupServiceImpl").navigation() as TxcGroupService?

    /**
     * 邀请组队服务
     */
    @JvmStatic
    fun navigationOverSeasGroupService(): OverSeasGroupService? =
        ARouter.getInstance().build("/diandian_grop/GroupServiceImpl").navigation() as OverSeasGroupService?

    /**
     * 邀请组队服务-音乐
     */
    @JvmStatic
    fun navigationMusicGroupService(): MusicGroupService? =
        ARouter.getInstance().build("/music_group/GroupServiceImpl").navigation() as MusicGroupService?

    /**
     * 邀请组队服务-图玩君
     */
    @JvmStatic
    fun navigationBraroFenJunGroupService(): BraroFenJunGroupService? =
        ARouter.getInstance().build("/tuwanjun_group/GroupServiceImpl").navigation() as BraroFenJunGroupService?

    /**
     * 邀请组队服务-音狼
     */
    @JvmStatic
    fun navigationWolfGroupService(): WolfGroupService? =
        ARouter.getInstance().build("/diandian_wolf_group/GroupServiceImpl").navigation() as WolfGroupService?

    /**
     * 邀请组队服务-音狼
     */
    @JvmStatic
    fun navigationNewWolfGroupService(): NewWolfGroupService? =
        ARouter.getInstance().build("/new_wolf_group/GroupServiceImpl").navigation() as NewWolfGroupService?

    /**
     * 邀请组队服务
     */
    @JvmStatic
    fun navigationYJLDGroupService(): YJLDGroupService? =
        ARouter.getInstance().build("/yjld_group/GroupServiceImpl").navigation() as YJLDGroupService?

    /**
     * 邀请组队服务-音狼
     */
    @JvmStatic
    fun navigationYJWolfGroupService(): YJWolfGroupService? =
        ARouter.getInstance().build("/yjwolf_group/GroupServiceImpl").navigation() as YJWolfGroupService?

    /**
     * 邀请组队服务
     */
    @JvmStatic
    fun navigationLeYuanGroupService(): LeYuanGroupService? =
        ARouter.getInstance().build("/leyuan_group/GroupServiceImpl").navigation() as LeYuanGroupService?

    /**
     * 邀请组队服务-图玩
     */
    @JvmStatic
    fun navigationBraroFenGroupService(): BraroFenGroupService? =
        ARouter.getInstance().build("/brarofen_group/GroupServiceImpl").navigation() as BraroFenGroupService?

    /**
     * 列表服务
     */
    @JvmStatic
    fun navigationCommonListService(): CommonListService? =
        ARouter.getInstance().build("/common_list/CommonListServiceImpl").navigation() as CommonListService?

    /**
     * ReactNative服务
     */
    @JvmStatic
    fun navigationCommonRnService(): CommonRnService? =
        ARouter.getInstance().build("/common_rn/CommonRnServiceImpl").navigation() as CommonRnService?

    /**
     * 登录服务
     */
    @JvmStatic
    fun navigationDianDianLoginService(): DianDianLoginService? =
        ARouter.getInstance().build("/diandian_login/LoginServiceImpl").navigation() as DianDianLoginService?

    /**
     * 登录服务
     */
    @JvmStatic
    fun navigationTxcLoginService(): TxcLoginService? =
        ARouter.getInstance().build("/txc_login/LoginServiceImpl").navigation() as TxcLoginService?

    /**
     * 登录服务
     */
    @JvmStatic
    fun navigationOverSeasLoginService(): OverSeasLoginService? =
        ARouter.getInstance().build("/diandian_login/LoginServiceImpl").navigation() as OverSeasLoginService?

    /**
     * 登录服务
     */
    @JvmStatic
    fun navigationDianDianWolfLoginService(): DianDianWolfLoginService? =
        ARouter.getInstance().build("/diandian_wolf_login/LoginServiceImpl")
            .navigation() as DianDianWolfLoginService?

    /**
     * 登录服务
     */
    @JvmStatic
    fun navigationNewWolfLoginService(): NewWolfLoginService? =
        ARouter.getInstance().build("/new_wolf_login/LoginServiceImpl")
            .navigation() as NewWolfLoginService?

    /**
     * 登录服务
     */
    @JvmStatic
    fun navigationYJLDLoginService(): YJLDLoginService? =
        ARouter.getInstance().build("/yjld_login/LoginServiceImpl")
            .navigation() as YJLDLoginService?

    /**
     * 登录服务
     */
    @JvmStatic
    fun navigationYJWolfLoginService(): YJWolfLoginService? =
        ARouter.getInstance().build("/yjwolf_login/LoginServiceImpl")
            .navigation() as YJWolfLoginService?

    /**
     * 登录服务
     */
    @JvmStatic
    fun navigationLeYuanLoginService(): LeYuanLoginService? =
        ARouter.getInstance().build("/leyuan_login/LoginServiceImpl")
            .navigation() as LeYuanLoginService?

    /**
     * 登录服务-music
     */
    @JvmStatic
    fun navigationMusicLoginService(): MusicLoginService? =
        ARouter.getInstance().build("/music_login/LoginServiceImpl")
            .navigation() as MusicLoginService?

    /**
     * 登录服务
     */
    @JvmStatic
    fun navigationBraroFenJunLoginService(): BraroFenJunLoginService? =
        ARouter.getInstance().build("/tuwanjun_login/LoginServiceImpl")
            .navigation() as BraroFenJunLoginService?

    /**
     * 登录服务
     */
    @JvmStatic
    fun navigationBraroFenLoginService(): BraroFenLoginService? =
        ARouter.getInstance().build("/brarofen_login/LoginServiceImpl").navigation() as BraroFenLoginService?

    /**
     * 首页服务
     */
    @JvmStatic
    fun navigationDianDianHomeService(): DianDianHomeService? =
        ARouter.getInstance().build("/diandian_home/HomeServiceImpl").navigation() as DianDianHomeService?

    /**
     * 首页服务
     */
    @JvmStatic
    fun navigationTxcHomeService(): TxcHomeService? =
        ARouter.getInstance().build("/txc_home/HomeServiceImpl").navigation() as TxcHomeService?

    /**
     * 首页服务
     */
    @JvmStatic
    fun navigationOverSeaHomeService(): OverSeasHomeService? =
        ARouter.getInstance().build("/diandian_home/HomeServiceImpl").navigation() as OverSeasHomeService?

    /**
     * 首页服务
     */
    @JvmStatic
    fun navigationDianDianWolfHomeService(): DianDianWolfHomeService? =
        ARouter.getInstance().build("/diandian_wolf_home/HomeServiceImpl").navigation() as DianDianWolfHomeService?

    /**
     * 首页服务
     */
    @JvmStatic
    fun navigationNewWolfHomeService(): NewWolfHomeService? =
        ARouter.getInstance().build("/new_wolf_home/HomeServiceImpl").navigation() as NewWolfHomeService?

    /**
     * 首页服务
     */
    @JvmStatic
    fun navigationYJLDHomeService(): YJLDHomeService? =
        ARouter.getInstance().build("/yjld_home/HomeServiceImpl").navigation() as YJLDHomeService?

    /**
     * 首页服务
     */
    @JvmStatic
    fun navigationYJWolfHomeService(): YJWolfHomeService? =
        ARouter.getInstance().build("/yjwolf_home/HomeServiceImpl").navigation() as YJWolfHomeService?

    /**
     * 首页服务
     */
    @JvmStatic
    fun navigationLeYuanHomeService(): LeYuanHomeService? =
        ARouter.getInstance().build("/leyuan_home/HomeServiceImpl").navigation() as LeYuanHomeService?

    /**
     * 首页服务-音乐
     */
    @JvmStatic
    fun navigationMusicHomeService(): HomeService? =
        ARouter.getInstance().build("/music_home/HomeServiceImpl").navigation() as HomeService?

    /**
     * 首页服务-图玩君
     */
    @JvmStatic
    fun navigationBraroFenJunHomeService(): BraroFenJunHomeService? =
        ARouter.getInstance().build("/tuwanjun_home/HomeServiceImpl").navigation() as BraroFenJunHomeService?

    /**
     * 首页服务-图玩
     */
    @JvmStatic
    fun navigationBraroFenHomeService(): BraroFenHomeService? =
        ARouter.getInstance().build("/brarofen_home/HomeServiceImpl").navigation() as BraroFenHomeService?

    /**
     * 获取当前打包环境是否为开发版本(Log是否为debug模式)
     */
    @JvmStatic
    fun getHostAppBuildDebugType(): Boolean {
        // The platform code is compared as an exact string against each literal. The branch
        // decides which login service to ask, and any code not listed falls to else and gives
        // false. The `?: false` at the end is needed because the "164" branch yields Boolean?,
        // which makes the whole when expression Boolean?. The elvis turns that null into false, so
        // the method always returns a plain Boolean. For example, if the platform code is "164"
        // and nothing is registered at "/txc_login/LoginServiceImpl", the result is null and the
        // outer elvis turns it into false. A code such as "999" reaches else and returns false
        // directly.
        return when (PlatformUtil.getPlatform()) {
            "4" -> {
                // For code "4", the DianDian login service answers. If it is not registered, the
                // ?. call yields null and the inner elvis returns false, so a missing module reads
                // as a non-debug build instead of throwing.
                navigationDianDianLoginService()?.getCurrentBuildLogDebugType() ?: false
            }

            "24" -> {
                // For code "24", the BraroFen login service at "/brarofen_login/LoginServiceImpl"
                // answers. A missing registration gives false through the same ?. and elvis chain.
                navigationBraroFenLoginService()?.getCurrentBuildLogDebugType() ?: false
            }

            "114" -> {
                // For code "114", the OverSeas accessor resolves the same
                // "/diandian_login/LoginServiceImpl" route as code "4". Both codes therefore query
                // one registered object, and here it is cast to OverSeasLoginService.
                navigationOverSeasLoginService()?.getCurrentBuildLogDebugType() ?: false
            }

            "64" -> {
                // For code "64", the music login service at "/music_login/LoginServiceImpl"
                // answers. Like every nullable accessor, it throws ClassCastException rather than
                // returning null if that path holds an object of another type.
                navigationMusicLoginService()?.getCurrentBuildLogDebugType() ?: false
            }

            "14" -> {
                // For code "14", the BraroFenJun login service answers. If it is not registered, the
                // result is false.
                navigationBraroFenJunLoginService()?.getCurrentBuildLogDebugType() ?: false
            }

            "104" -> {
                // For code "104", the route "/diandian_wolf_login/LoginServiceImpl" is used. This
                // is distinct from the code "4" route, so the two codes can report different debug
                // flags.
                navigationDianDianWolfLoginService()?.getCurrentBuildLogDebugType() ?: false
            }

            "124" -> {
                // For code "124", the LeYuan login service answers. If it is not registered, the
                // result is false.
                navigationLeYuanLoginService()?.getCurrentBuildLogDebugType() ?: false
            }

            "144" -> {
                // For code "144", the login service at "/new_wolf_login/LoginServiceImpl" answers.
                // If it is not registered, the result is false.
                navigationNewWolfLoginService()?.getCurrentBuildLogDebugType() ?: false
            }

            "154" -> {
                // For code "154", the YJLD login service answers. If it is not registered, the
                // result is false.
                navigationYJLDLoginService()?.getCurrentBuildLogDebugType() ?: false
            }

            "174" -> {
                // For code "174", the YJWolf login service answers. If it is not registered, the
                // result is false.
                navigationYJWolfLoginService()?.getCurrentBuildLogDebugType() ?: false
            }

            "164" -> {
                // For code "164", this branch has no inner elvis, so a missing Txc login service
                // produces null here. That null is turned into false only by the `?: false` after
                // the closing brace of the when expression, and removing that outer elvis would
                // change the method's return type.
                navigationTxcLoginService()?.getCurrentBuildLogDebugType()
            }

            else -> false
        } ?: false
    }

    /**
     * 聊天室页面跳转
     * chatRoomType 房间类型
     * channelName 频道名称
     * live 开播模式
     * enterType 身份类型
     */
    @JvmStatic
    fun goChatRoom(context: Context, chatRoomType: Int, channelName: String?, live: Int, enterType: Int) {

    }
}
