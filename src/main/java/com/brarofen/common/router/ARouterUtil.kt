/*
 * Looks up service implementations registered with ARouter by fixed path strings and returns them
 * cast to their service interfaces. Most lookups return null when nothing is found at the path, so
 * callers use safe calls on the result. The YueWan lookup casts to a non-null type, so there a
 * missing provider throws instead of returning null.
 */
package com.brarofen.common.router

import com.alibaba.android.arouter.launcher.ARouter
import com.brarofen.commonservice.chartroom.ChatRoomService
import com.brarofen.commonservice.commongroup.CommonGroupService
import com.brarofen.commonservice.commonlist.CommonListService
import com.brarofen.commonservice.diandianapp.login.DianDianLoginService
import com.brarofen.commonservice.diandianapp.yuewan.YuewanService
import com.brarofen.commonservice.im.IMService
import com.brarofen.commonservice.usercenter.CommonUserCenterService

object ARouterUtil {

    /**
     * ChatRoom服务
     */
    @JvmStatic
    public fun navigationChatRoomService(): ChatRoomService? {
        // The path is resolved twice: the first result only tests for null, and the second result
        // is the one cast and returned.
        return if ((ARouter.getInstance().build("/common_chat_room/ChatRoomServiceImpl").navigation()) != null) {
            ARouter.getInstance().build("/common_chat_room/ChatRoomServiceImpl").navigation() as ChatRoomService
        } else {
            null
        }
    }

    /**
     * YueWan服务
     */
    @JvmStatic
    fun navigationDianDianYueWanService(): YuewanService {
        // Casting null to the non-null YuewanService throws, so this fails rather than returning
        // null when the path has no provider.
        return ARouter.getInstance().build("/diandian_yuewan/YuewanServiceImpl").navigation() as YuewanService
    }

    /**
     * im服务
     */
    @JvmStatic
    fun navigationImService(): IMService? {
        // Same two-lookup pattern as the chat room service; UserBannedPop relies on the null
        // result to skip its IM calls.
        return if ((ARouter.getInstance().build("/common_im/ImServiceImpl").navigation()) != null) {
            ARouter.getInstance().build("/common_im/ImServiceImpl").navigation() as IMService
        } else {
            null
        }

    }

    /**
     * login服务
     */
    @JvmStatic
    fun navigationLoginService(): DianDianLoginService? {
        return if ((ARouter.getInstance().build("/diandian_login/LoginServiceImpl").navigation()) != null) {
            ARouter.getInstance().build("/diandian_login/LoginServiceImpl").navigation() as DianDianLoginService
        } else {
            null
        }
    }

    /**
     * commonList服务
     */
    @JvmStatic
    fun navigationCommonListService(): CommonListService? {
        return if ((ARouter.getInstance().build("/common_list/CommonListServiceImpl").navigation()) != null) {
            ARouter.getInstance().build("/common_list/CommonListServiceImpl").navigation() as CommonListService
        } else {
            null
        }
    }

    /**
     * CommonUserCenterService
     */
    @JvmStatic
    fun navigationCommonUserCenterService(): CommonUserCenterService? {
        // A single lookup with a nullable cast, giving null directly when nothing is registered at
        // the path.
        return ARouter.getInstance().build("/user_center/UserCenterServiceImpl").navigation() as CommonUserCenterService?
    }

    /**
     * CommonGroupService
     */
    @JvmStatic
    fun navigationCommonGroupService(): CommonGroupService? {
        return ARouter.getInstance().build("/common_group/GroupServiceImpl").navigation() as CommonGroupService?
    }
}
