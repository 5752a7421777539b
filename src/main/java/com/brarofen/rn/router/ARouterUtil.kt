/*
 * Gives callers typed handles to feature services that live in other modules. Each handle is
 * looked up through ARouter from a fixed route path, and the result is cast to the service
 * interface. No handle is stored here, so every accessor can be called in any order and each call
 * goes through ARouter again. goChatRoom is the only method that does more: it packs its arguments
 * into a JoinInRoomBean, serializes it with GsonUtil and passes the JSON to the service returned
 * by navigationChatRoomService.
 */
package com.brarofen.rn.router

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.commonservice.chartroom.ChatRoomService
import com.brarofen.commonservice.commongroup.CommonGroupService
import com.brarofen.commonservice.commonlist.CommonListService
import com.brarofen.commonservice.diandianapp.group.GroupService
import com.brarofen.commonservice.diandianapp.yuewan.YuewanService
import com.brarofen.commonservice.diandianwolfapp.group.WolfGroupService
import com.brarofen.commonservice.diandianwolfapp.yuewan.YuewanWolfService
import com.brarofen.commonservice.im.IMService
import com.brarofen.commonservice.leyuan.group.LeYuanGroupService
import com.brarofen.commonservice.leyuan.yuewan.YuewanLeYuanService
import com.brarofen.commonservice.musicapp.group.MusicGroupService
import com.brarofen.commonservice.newwolfapp.group.NewWolfGroupService
import com.brarofen.commonservice.newwolfapp.yuewan.YuewanNewWolfService
import com.brarofen.commonservice.overseas.group.OverSeasGroupService
import com.brarofen.commonservice.overseas.yuewan.OverSeasYuewanService
import com.brarofen.commonservice.rn.CommonRnService
import com.brarofen.commonservice.tuwanapp.group.BraroFenGroupService
import com.brarofen.commonservice.tuwanapp.yuewan.BraroFenYuewanService
import com.brarofen.commonservice.tuwanjun.group.BraroFenJunGroupService
import com.brarofen.commonservice.tuwanjun.yuewan.BraroFenJunYuewanService
import com.brarofen.commonservice.txcapp.group.TxcGroupService
import com.brarofen.commonservice.txcapp.yuewan.TxcYuewanService
import com.brarofen.commonservice.usercenter.CommonUserCenterService
import com.brarofen.commonservice.yjld.group.YJLDGroupService
import com.brarofen.commonservice.yjld.yuewan.YuewanYJLDService
import com.brarofen.commonservice.yjwolf.group.YJWolfGroupService
import com.brarofen.commonservice.yjwolf.yuewan.YuewanYJWolfService
import com.brarofen.rn.entity.JoinInRoomBean

/*****************************************************************
 * ARouter统一跳转
 ****************************************************************/
object ARouterUtil {

    @JvmStatic
    fun navigationChatRoomService(): ChatRoomService? {
        // ARouter.getInstance() requires ARouter to be initialized first. build turns the path
        // into a postcard, and navigation with no context resolves it to the registered provider
        // object. The `as ChatRoomService?` cast passes a null result through as null, so callers
        // must handle a missing service. An object of an unrelated type would throw
        // ClassCastException instead.
        return ARouter.getInstance().build("/common_chat_room/ChatRoomServiceImpl")
            .navigation() as ChatRoomService?
    }

    @JvmStatic
    fun navigationImService(): IMService? {
        // The lookup pattern is the same as above; only the route path and interface type differ.
        // The path has to match the one registered on the implementation in its own module.
        return ARouter.getInstance().build("/common_im/ImServiceImpl")
            .navigation() as IMService?
    }

    @JvmStatic
    fun navigationCommonListService(): CommonListService? {
        return ARouter.getInstance().build("/common_list/CommonListServiceImpl")
            .navigation() as CommonListService?
    }

    /********************
     * 进入聊天房，channelName 为空时不跳转
     * @param enterType 入口页 来源
     */
    @JvmStatic
    fun goChatRoom(
        context: Context,
        chatRoomType: Int,
        channelName: String?,
        live: Int,
        enterType: Int,
        typeId: Int = -1,
        typeName: String = "",
        subTypeId: Int = -1,
        subTypeName: String = ""
    ) {
        // Only null skips the jump: an empty channelName still passes this check and is sent on to
        // the chat room service. The lambda parameter shadows the outer channelName with its
        // non-null type.
        channelName?.let { channelName ->
            val bean = JoinInRoomBean(chatRoomType, channelName, 0, true)
            // live is copied only when chatRoomType is 5; for any other type the bean keeps
            // whatever live value its constructor gives it. For example, goChatRoom(ctx, 5, "abc",
            // 1, 2) sets live to 1, while the same call with type 3 ignores the 1.
            if (chatRoomType == 5) {
                bean.live = live
            }
            // These fields are set unconditionally. Callers that omit the optional arguments
            // therefore send typeId and subTypeId as -1 and both titles as empty strings, rather
            // than leaving them out.
            bean.entrance_type = enterType
            bean.type_id = typeId
            bean.type_title = typeName
            bean.below_type_id = subTypeId
            bean.below_type_title = subTypeName
            // The bean travels as a JSON string built by GsonUtil, so JoinInRoomBean's field names
            // form the contract with the receiving side. If the chat room service cannot be
            // resolved, the ?. call turns the whole jump into a silent no-op.
            navigationChatRoomService()?.jumpChatRoomActivity(
                context,
                null,
                GsonUtil.toJson(bean)
            )
        }
    }

    @JvmStatic
    fun navigationCommonGroupService(): CommonGroupService? {
        return ARouter.getInstance().build("/common_group/GroupServiceImpl")
            .navigation() as CommonGroupService?
    }

    /**
     * Each group accessor returns its own interface type, so a caller picks the variant it needs
     * by method rather than by passing a path string.
     */
    @JvmStatic
    fun navigationDiandianGroupService(): GroupService? {
        return ARouter.getInstance().build("/diandian_grop/GroupServiceImpl")
            .navigation() as GroupService?
    }

    @JvmStatic
    fun navigationTxcGroupService(): TxcGroupService? {
        return ARouter.getInstance().build("/txc_grop/GroupServiceImpl")
            .navigation() as TxcGroupService?
    }

    @JvmStatic
    fun navigationOverSeasGroupService(): OverSeasGroupService? {
        return ARouter.getInstance().build("/diandian_grop/GroupServiceImpl")
            .navigation() as OverSeasGroupService?
    }

    @JvmStatic
    fun navigationMusicGroupService(): MusicGroupService? {
        return ARouter.getInstance().build("/music_group/GroupServiceImpl")
            .navigation() as MusicGroupService?
    }

    @JvmStatic
    fun navigationBraroFenJunGroupService(): BraroFenJunGroupService? {
        return ARouter.getInstance().build("/tuwanjun_group/GroupServiceImpl")
            .navigation() as BraroFenJunGroupService?
    }

    @JvmStatic
    fun navigationWolfGroupService(): WolfGroupService? {
        return ARouter.getInstance().build("/diandian_wolf_group/GroupServiceImpl")
            .navigation() as WolfGroupService?
    }

    @JvmStatic
    fun navigationNewWolfGroupService(): NewWolfGroupService? {
        return ARouter.getInstance().build("/new_wolf_group/GroupServiceImpl")
            .navigation() as NewWolfGroupService?
    }

    @JvmStatic
    fun navigationYJLDGroupService(): YJLDGroupService? {
        return ARouter.getInstance().build("/yjld_group/GroupServiceImpl")
            .navigation() as YJLDGroupService?
    }

    @JvmStatic
    fun navigationYJWolfGroupService(): YJWolfGroupService? {
        return ARouter.getInstance().build("/yjwolf_group/GroupServiceImpl")
            .navigation() as YJWolfGroupService?
    }

    @JvmStatic
    fun navigationLeYuanGroupService(): LeYuanGroupService? {
        return ARouter.getInstance().build("/leyuan_group/GroupServiceImpl")
            .navigation() as LeYuanGroupService?
    }

    @JvmStatic
    fun navigationBraroFenGroupService(): BraroFenGroupService? {
        return ARouter.getInstance().build("/brarofen_group/GroupServiceImpl")
            .navigation() as BraroFenGroupService?
    }

    /**
     * The yuewan accessors follow the same pattern, using their own set of route paths separate
     * from the group paths above.
     */
    @JvmStatic
    fun navigationDianDianYueWanService(): YuewanService? {
        return ARouter.getInstance().build("/diandian_yuewan/YuewanServiceImpl")
            .navigation() as YuewanService?
    }

    @JvmStatic
    fun navigationTxcYueWanService(): TxcYuewanService? {
        return ARouter.getInstance().build("/txc_yuewan/YuewanServiceImpl")
            .navigation() as TxcYuewanService?
    }

    @JvmStatic
    fun navigationOverSeasYuewanService(): OverSeasYuewanService? {
        return ARouter.getInstance().build("/diandian_yuewan/YuewanServiceImpl")
            .navigation() as OverSeasYuewanService?
    }

    @JvmStatic
    fun navigationBraroFenJunYuewanService(): BraroFenJunYuewanService? {
        return ARouter.getInstance().build("/tuwanjun_yuewan/YuewanServiceImpl")
            .navigation() as BraroFenJunYuewanService?
    }

    @JvmStatic
    fun navigationYuewanWolfService(): YuewanWolfService? {
        return ARouter.getInstance().build("/diandian_wolf_yuewan/YuewanServiceImpl")
            .navigation() as YuewanWolfService?
    }

    @JvmStatic
    fun navigationYuewanNewWolfService(): YuewanNewWolfService? {
        return ARouter.getInstance().build("/new_wolf_yuewan/YuewanServiceImpl")
            .navigation() as YuewanNewWolfService?
    }

    @JvmStatic
    fun navigationYuewanYJLDService(): YuewanYJLDService? {
        return ARouter.getInstance().build("/yjld_yuewan/YuewanServiceImpl")
            .navigation() as YuewanYJLDService?
    }

    @JvmStatic
    fun navigationYuewanYJWolfService(): YuewanYJWolfService? {
        return ARouter.getInstance().build("/yjwolf_yuewan/YuewanServiceImpl")
            .navigation() as YuewanYJWolfService?
    }

    @JvmStatic
    fun navigationYuewanLeYuanService(): YuewanLeYuanService? {
        return ARouter.getInstance().build("/leyuan_yuewan/YuewanServiceImpl")
            .navigation() as YuewanLeYuanService?
    }

    @JvmStatic
    fun navigationBraroFenYuewanService(): BraroFenYuewanService? {
        return ARouter.getInstance().build("/brarofen_yuewan/YuewanServiceImpl")
            .navigation() as BraroFenYuewanService?
    }

    /**
     * Route paths are plain string literals, so a wrong path shows up only at runtime as a null
     * result, not as a compile error.
     */
    @JvmStatic
    fun navigationCommonUserCenterService(): CommonUserCenterService? {
        return ARouter.getInstance().build("/user_center/UserCenterServiceImpl")
            .navigation() as CommonUserCenterService?
    }

    /**
     * Like every accessor here, this goes through ARouter on each call; callers that need the
     * service repeatedly can keep the returned reference.
     */
    @JvmStatic
    fun navigationRnService(): CommonRnService? {
        return ARouter.getInstance().build("/common_rn/CommonRnServiceImpl")
            .navigation() as CommonRnService?
    }
}
