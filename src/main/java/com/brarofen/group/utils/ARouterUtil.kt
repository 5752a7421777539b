/*
 * Looks up service implementations registered with ARouter under fixed path strings and returns
 * them as typed interfaces, or null when nothing is registered at a path. Most lookups call
 * navigation() once to test for null and then again to get the object that is cast. The
 * user-center and Txc lookups navigate once and use a nullable cast instead. goChatRoom builds a
 * JoinInRoomBean from its arguments, serializes it with GsonUtil and passes the JSON to the
 * chat-room service's jumpChatRoomActivity, so it does nothing useful unless
 * navigationChatRoomService finds an implementation.
 */
package com.brarofen.group.utils

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.commonservice.chartroom.ChatRoomService
import com.brarofen.commonservice.commonlist.CommonListService
import com.brarofen.commonservice.diandianwolfapp.yuewan.YuewanWolfService
import com.brarofen.commonservice.im.IMService
import com.brarofen.commonservice.leyuan.yuewan.YuewanLeYuanService
import com.brarofen.commonservice.musicapp.alivc.AlivcService
import com.brarofen.commonservice.newwolfapp.yuewan.YuewanNewWolfService
import com.brarofen.commonservice.tuwanapp.yuewan.BraroFenYuewanService
import com.brarofen.commonservice.txcapp.yuewan.TxcYuewanService
import com.brarofen.commonservice.usercenter.CommonUserCenterService
import com.brarofen.commonservice.yjld.yuewan.YuewanYJLDService
import com.brarofen.group.bean.JoinInRoomBean

object ARouterUtil {
    /**
     * Returns null when ARouter finds nothing at the path. Otherwise the result of the second
     * lookup is cast, and a ClassCastException is thrown if the registered object does not
     * implement ChatRoomService.
     */
    @JvmStatic
    fun navigationChatRoomService(): ChatRoomService? {
        return if (ARouter.getInstance().build("/common_chat_room/ChatRoomServiceImpl")
                .navigation() != null
        ) {
            ARouter.getInstance().build("/common_chat_room/ChatRoomServiceImpl").navigation() as ChatRoomService
        } else null
    }

    @JvmStatic
    fun navigationImService(): IMService? {
        return if (ARouter.getInstance().build("/common_im/ImServiceImpl")
                .navigation() != null
        ) {
            ARouter.getInstance().build("/common_im/ImServiceImpl").navigation() as IMService
        } else null
    }

    @JvmStatic
    fun navigationCommonListService(): CommonListService? {
       return if(ARouter.getInstance().build("/common_list/CommonListServiceImpl").navigation() != null){
           ARouter.getInstance().build("/common_list/CommonListServiceImpl").navigation() as CommonListService
        }else null
    }

    /**
     * A single lookup: the nullable cast turns a missing route into null, but it still throws if
     * the object at the path is of another type.
     */
    @JvmStatic
    fun navigationCommonUserCenterService(): CommonUserCenterService? {
        return ARouter.getInstance().build("/user_center/UserCenterServiceImpl")
            .navigation() as CommonUserCenterService?
    }

    /**
     * 约玩狼人相关的暴露接口
     */
    @JvmStatic
    fun navigationYuewanWolfService(): YuewanWolfService? {
        // Same check-then-cast pattern as above. The path string must exactly match the route the
        // implementation declares, or null comes back.
        return if (ARouter.getInstance().build("/diandian_wolf_yuewan/YuewanServiceImpl")
                .navigation() != null
        ) {
            ARouter.getInstance().build("/diandian_wolf_yuewan/YuewanServiceImpl")
                .navigation() as YuewanWolfService
        } else null
    }

    /**
     * 约玩新狼人相关的暴露接口
     */
    @JvmStatic
    fun navigationYuewanNewWolfService(): YuewanNewWolfService? {
        return if (ARouter.getInstance().build("/new_wolf_yuewan/YuewanServiceImpl")
                .navigation() != null
        ) {
            ARouter.getInstance().build("/new_wolf_yuewan/YuewanServiceImpl")
                .navigation() as YuewanNewWolfService
        } else null
    }

    /**
     * 约玩 YJLD 相关的暴露接口
     *
     */
    @JvmStatic
    fun navigationYuewanYJLDService(): YuewanYJLDService? {
        return if (ARouter.getInstance().build("/yjld_yuewan/YuewanServiceImpl")
                .navigation() != null
        ) {
            ARouter.getInstance().build("/yjld_yuewan/YuewanServiceImpl")
                .navigation() as YuewanYJLDService
        } else null
    }

    /**
     * 约玩乐园相关的暴露接口
     *
     */
    @JvmStatic
    fun navigationYuewanLeYuanService(): YuewanLeYuanService? {
        return if (ARouter.getInstance().build("/leyuan_yuewan/YuewanServiceImpl")
                .navigation() != null
        ) {
            ARouter.getInstance().build("/leyuan_yuewan/YuewanServiceImpl")
                .navigation() as YuewanLeYuanService
        } else null
    }

    /**
     * 约玩途玩相关的暴露接口
     *
     */
    @JvmStatic
    fun navigationBraroFenYuewanService(): BraroFenYuewanService? {
        return if (ARouter.getInstance().build("/brarofen_yuewan/YuewanServiceImpl")
                .navigation() != null
        ) {
            ARouter.getInstance().build("/brarofen_yuewan/YuewanServiceImpl")
                .navigation() as BraroFenYuewanService
        } else null
    }

    /**
     * 约玩 Txc 相关的暴露接口
     *
     */
    @JvmStatic
    fun navigationTxcYueWanService(): TxcYuewanService? {
        // Unlike the other Yuewan lookups, this one navigates only once and relies on the nullable
        // cast for the missing case.
        return ARouter.getInstance().build("/txc_yuewan/YuewanServiceImpl")
            .navigation() as TxcYuewanService?
    }

    /**
     * 音乐播放相关
     * 阿里云
     *
     */
    @JvmStatic
    fun navigationAlivcService(): AlivcService? {
        return if (ARouter.getInstance().build("/music_alivc/AlivcServiceImpl")
                .navigation() != null
        ) {
            ARouter.getInstance().build("/music_alivc/AlivcServiceImpl")
                .navigation() as AlivcService
        } else null
    }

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
        subTypeName: String = "",
        entrance_position: Int = 0,
    ){
        // A null channel name makes the whole call a no-op, with nothing logged or returned.
        if (channelName != null){
            val bean = JoinInRoomBean(chatRoomType,channelName,0,true)
            // live is copied only when chatRoomType is 5. For any other type, the bean keeps
            // whatever live value its constructor gives it.
            if (chatRoomType == 5){
                bean.live = live
            }
            // The optional type fields default to -1 and empty strings, so a caller that omits
            // them still sends those values in the JSON.
            bean.entrance_type = enterType
            bean.type_id = typeId
            bean.type_title = typeName
            bean.below_type_id = subTypeId
            bean.below_type_title = subTypeName
            bean.entrance_position = entrance_position
            // If no chat-room service is registered, the ?. call skips the jump without any
            // signal. The second argument is always null here.
            navigationChatRoomService()?.jumpChatRoomActivity(context,null,GsonUtil.toJson(bean))
        }
    }
}
