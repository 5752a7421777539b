/*
 * Resolves cross-module service interfaces by fixed ARouter path strings and casts each result to
 * the expected interface type. Every lookup builds a new route request on the shared ARouter
 * instance, so ARouter must be initialised before any method here runs. goChatRoom is the one
 * caller inside this object: it fills a join-room bean from its arguments, turns it into JSON and
 * hands it to the service returned by navigationChatRoomService.
 */
package com.brarofen.commonlist.utils

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.commonlist.entity.JoinInRoomBean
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
import com.brarofen.commonservice.tuwanapp.group.BraroFenGroupService
import com.brarofen.commonservice.tuwanjun.group.BraroFenJunGroupService
import com.brarofen.commonservice.txcapp.group.TxcGroupService
import com.brarofen.commonservice.txcapp.yuewan.TxcYuewanService
import com.brarofen.commonservice.usercenter.CommonUserCenterService
import com.brarofen.commonservice.yjld.group.YJLDGroupService
import com.brarofen.commonservice.yjld.yuewan.YuewanYJLDService
import com.brarofen.commonservice.yjwolf.group.YJWolfGroupService
import com.brarofen.commonservice.yjwolf.yuewan.YuewanYJWolfService

/**
 * The home lists' lookups of the other modules' services by ARouter path; each returns null when
 * no module answers the path.
 */
object ARouterUtil {

    /**
     * The cast is to a nullable type, so a null navigation result comes back as null, while an
     * object of some other type would throw ClassCastException; every lookup below follows the
     * same pattern with its own path.
     */
    @JvmStatic
    fun navigationChatRoomService(): ChatRoomService? {
        return ARouter.getInstance().build("/common_chat_room/ChatRoomServiceImpl").navigation() as ChatRoomService?
    }

    @JvmStatic
    fun navigationImService(): IMService? {
        return ARouter.getInstance().build("/common_im/ImServiceImpl").navigation() as IMService?
    }

    @JvmStatic
    fun navigationCommonListService(): CommonListService? {
        return ARouter.getInstance().build("/common_list/CommonListServiceImpl").navigation() as CommonListService?
    }

    @JvmStatic
    fun navigationCommonUserCenterService(): CommonUserCenterService? {
        return ARouter.getInstance().build("/user_center/UserCenterServiceImpl").navigation() as CommonUserCenterService?
    }

    @JvmStatic
    fun navigationCommonGroupService(): CommonGroupService? {
        return ARouter.getInstance().build("/common_group/GroupServiceImpl").navigation() as CommonGroupService?
    }

    /**
     * The yuewan lookups all end in the same YuewanServiceImpl segment, so only the path prefix
     * decides which module's implementation is returned.
     */
    @JvmStatic
    fun navigationDianDianYueWanService(): YuewanService? {
        return ARouter.getInstance().build("/diandian_yuewan/YuewanServiceImpl").navigation() as YuewanService?
    }

    @JvmStatic
    fun navigationTxcYueWanService(): TxcYuewanService? {
        return ARouter.getInstance().build("/txc_yuewan/YuewanServiceImpl").navigation() as TxcYuewanService?
    }

    @JvmStatic
    fun navigationYuewanWolfService(): YuewanWolfService? {
        return ARouter.getInstance().build("/diandian_wolf_yuewan/YuewanServiceImpl").navigation() as YuewanWolfService?
    }

    @JvmStatic
    fun navigationYuewanNewWolfService(): YuewanNewWolfService? {
        return ARouter.getInstance().build("/new_wolf_yuewan/YuewanServiceImpl").navigation() as YuewanNewWolfService?
    }

    @JvmStatic
    fun navigationYuewanYJLDService(): YuewanYJLDService? {
        return ARouter.getInstance().build("/yjld_yuewan/YuewanServiceImpl").navigation() as YuewanYJLDService?
    }

    @JvmStatic
    fun navigationYuewanYJWolfService(): YuewanYJWolfService? {
        return ARouter.getInstance().build("/yjwolf_yuewan/YuewanServiceImpl").navigation() as YuewanYJWolfService?
    }

    @JvmStatic
    fun navigationYuewanLeYuanService(): YuewanLeYuanService? {
        return ARouter.getInstance().build("/leyuan_yuewan/YuewanServiceImpl").navigation() as YuewanLeYuanService?
    }

    /**
     * Group lookups likewise share the GroupServiceImpl segment and are told apart only by the
     * prefix, including the diandian_grop spelling, which has to match the path the target module
     * registers exactly.
     */
    @JvmStatic
    fun navigationDiandianGroupService(): GroupService? {
        return ARouter.getInstance().build("/diandian_grop/GroupServiceImpl").navigation() as GroupService?
    }

    @JvmStatic
    fun navigationTxcGroupService(): TxcGroupService? {
        return ARouter.getInstance().build("/txc_grop/GroupServiceImpl").navigation() as TxcGroupService?
    }

    @JvmStatic
    fun navigationBraroFenJunGroupService(): BraroFenJunGroupService? {
        return ARouter.getInstance().build("/tuwanjun_group/GroupServiceImpl").navigation() as BraroFenJunGroupService?
    }

    @JvmStatic
    fun navigationMusicGroupService(): MusicGroupService? {
        return ARouter.getInstance().build("/music_group/GroupServiceImpl").navigation() as MusicGroupService?
    }

    @JvmStatic
    fun navigationBraroFenGroupService(): BraroFenGroupService? {
        return ARouter.getInstance().build("/brarofen_group/GroupServiceImpl").navigation() as BraroFenGroupService?
    }

    @JvmStatic
    fun navigationWolfGroupService(): WolfGroupService? {
        return ARouter.getInstance().build("/diandian_wolf_group/GroupServiceImpl").navigation() as WolfGroupService?
    }

    @JvmStatic
    fun navigationNewWolfGroupService(): NewWolfGroupService? {
        return ARouter.getInstance().build("/new_wolf_group/GroupServiceImpl").navigation() as NewWolfGroupService?
    }

    @JvmStatic
    fun navigationYJLDGroupService(): YJLDGroupService? {
        return ARouter.getInstance().build("/yjld_group/GroupServiceImpl").navigation() as YJLDGroupService?
    }

    @JvmStatic
    fun navigationYJWolfGroupService(): YJWolfGroupService? {
        return ARouter.getInstance().build("/yjwolf_group/GroupServiceImpl").navigation() as YJWolfGroupService?
    }

    @JvmStatic
    fun navigationLeYuanGroupService(): LeYuanGroupService? {
        return ARouter.getInstance().build("/leyuan_group/GroupServiceImpl").navigation() as LeYuanGroupService?
    }

    @JvmStatic
    fun navigationOverSeasGroupService(): OverSeasGroupService? {
        return ARouter.getInstance().build("/diandian_grop/GroupServiceImpl").navigation() as OverSeasGroupService?
    }

    /**
     * Opens a chat room through the chat room service; a null channel name or a missing chat room
     * service does nothing.
     */
    @JvmStatic
    fun goChatRoom(
        context: Context,
        chatRoomType: Int,
        channelName: String?,
        live: Int,
        enterType: Int,
        typeId: Int,
        typeName: String?,
        subTypeId: Int,
        subTypeName: String?
    ) {
        // The null check also smart-casts channelName to a non-null String for the JoinInRoomBean
        // constructor below.
        if (channelName != null) {
            // The third and fourth constructor arguments are fixed at 0 and true on every call;
            // only the fields set below come from this method's arguments.
            val bean = JoinInRoomBean(chatRoomType, channelName, 0, true)
            // live is copied only when chatRoomType is 5; for any other type, for example 3, the
            // live argument is ignored and the bean keeps whatever live value its constructor
            // gives it.
            if (chatRoomType == 5) {
                bean.live = live
            }
            // The entrance, type and sub-type fields are set on every call, whatever the
            // chatRoomType.
            bean.entrance_type = enterType
            bean.type_id = typeId
            // Null titles are replaced with empty strings, so the serialized bean carries empty
            // text rather than null for type_title and below_type_title.
            bean.type_title = typeName ?: ""
            bean.below_type_id = subTypeId
            bean.below_type_title = subTypeName ?: ""
            // The bean travels as a JSON string rather than as an object, with null for the second
            // parameter; because of the ?. call the bean is built even when no service resolves,
            // and is then discarded.
            navigationChatRoomService()?.jumpChatRoomActivity(context, null, GsonUtil.toJson(bean))
        }
    }
}
