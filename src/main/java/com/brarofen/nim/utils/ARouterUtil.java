/*
 * Looks up services that other modules register with ARouter. Each navigation method builds a
 * fixed path, calls navigation() with no context, and casts the result to the interface it
 * returns. The methods keep no cache and share no state, so every call goes back to ARouter, which
 * must already have been initialised. The first path segment is the ARouter group, and the per-app
 * services sit under parallel paths such as /yjld_home/HomeServiceImpl,
 * /yjld_usercenter/UserCenterServiceImpl and /yjld_yuewan/YuewanServiceImpl. goChatRoom is the one
 * method that uses a looked-up service: it hands a room description to the chat room module as
 * JSON.
 */
package com.brarofen.nim.utils;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.commonservice.chartroom.ChatRoomService;
import com.brarofen.commonservice.commongroup.CommonGroupService;
import com.brarofen.commonservice.diandianapp.home.DianDianHomeService;
import com.brarofen.commonservice.diandianapp.usercenter.DianDianUserCenterService;
import com.brarofen.commonservice.diandianapp.yuewan.YuewanService;
import com.brarofen.commonservice.diandianwolfapp.home.DianDianWolfHomeService;
import com.brarofen.commonservice.diandianwolfapp.usercenter.DianDianWolfUserCenterService;
import com.brarofen.commonservice.diandianwolfapp.yuewan.YuewanWolfService;
import com.brarofen.commonservice.diandianwolfvoiceapp.home.DianDianWolfVoiceHomeService;
import com.brarofen.commonservice.diandianwolfvoiceapp.usercenter.DianDianWolfVoiceUserCenterService;
import com.brarofen.commonservice.diandianwolfvoiceapp.yuewan.YuewanWolfVoiceService;
import com.brarofen.commonservice.im.IMService;
import com.brarofen.commonservice.leyuan.home.LeYuanHomeService;
import com.brarofen.commonservice.leyuan.usercenter.LeYuanUserCenterService;
import com.brarofen.commonservice.leyuan.yuewan.YuewanLeYuanService;
import com.brarofen.commonservice.musicapp.home.HomeService;
import com.brarofen.commonservice.newwolfapp.home.NewWolfHomeService;
import com.brarofen.commonservice.newwolfapp.usercenter.NewWolfUserCenterService;
import com.brarofen.commonservice.newwolfapp.yuewan.YuewanNewWolfService;
import com.brarofen.commonservice.overseas.home.OverSeasHomeService;
import com.brarofen.commonservice.overseas.usercenter.OverSeasUserCenterService;
import com.brarofen.commonservice.overseas.yuewan.OverSeasYuewanService;
import com.brarofen.commonservice.tuwanapp.home.BraroFenHomeService;
import com.brarofen.commonservice.tuwanapp.usercenter.BraroFenUserCenterService;
import com.brarofen.commonservice.tuwanapp.yuewan.BraroFenYuewanService;
import com.brarofen.commonservice.tuwanjun.home.BraroFenJunHomeService;
import com.brarofen.commonservice.tuwanjun.usercenter.BraroFenJunUserCenterService;
import com.brarofen.commonservice.tuwanjun.yuewan.BraroFenJunYuewanService;
import com.brarofen.commonservice.txcapp.home.TxcHomeService;
import com.brarofen.commonservice.txcapp.usercenter.TxcUserCenterService;
import com.brarofen.commonservice.txcapp.yuewan.TxcYuewanService;
import com.brarofen.commonservice.usercenter.CommonUserCenterService;
import com.brarofen.commonservice.yjld.home.YJLDHomeService;
import com.brarofen.commonservice.yjld.usercenter.YJLDUserCenterService;
import com.brarofen.commonservice.yjld.yuewan.YuewanYJLDService;
import com.brarofen.commonservice.yjwolf.home.YJWolfHomeService;
import com.brarofen.commonservice.yjwolf.usercenter.YJWolfUserCenterService;
import com.brarofen.commonservice.yjwolf.yuewan.YuewanYJWolfService;
import com.brarofen.nim.bean.JoinInRoomBean;

/**
 * 私聊模块经 ARouter 取其他模块的服务：每个 navigationXxx 按固定 path 取出注册的服务，没有注册时返回 null
 */
public class ARouterUtil {

    /**
     * The chat room module's service. goChatRoom calls this first and gives up when it yields
     * null.
     */
    public static ChatRoomService navigationChatRoomService() {
        return (ChatRoomService) ARouter.getInstance()
                .build("/common_chat_room/ChatRoomServiceImpl")
                .navigation();
    }

    /**
     * The IM module's service under group common_im. The cast throws ClassCastException if the
     * object registered there does not implement IMService.
     */
    public static IMService navigationImService() {
        return (IMService) ARouter.getInstance()
                .build("/common_im/ImServiceImpl")
                .navigation();
    }

    /**
     * The shared user-center service at /user_center. It is separate from the per-app user-center
     * lookups below, which use other paths.
     */
    public static CommonUserCenterService navigationCommonUserCenterService() {
        return (CommonUserCenterService) ARouter.getInstance()
                .build("/user_center/UserCenterServiceImpl")
                .navigation();
    }

    /**
     * The group module's service, under group common_group.
     */
    public static CommonGroupService navigationCommonGroupService() {
        return (CommonGroupService) ARouter.getInstance()
                .build("/common_group/GroupServiceImpl")
                .navigation();
    }

    /**
     * Yuewan service for the diandian_wolf group. The per-app yuewan lookups differ only in path
     * prefix and return type.
     */
    public static YuewanWolfService navigationYueWanWolfService() {
        return (YuewanWolfService) ARouter.getInstance()
                .build("/diandian_wolf_yuewan/YuewanServiceImpl")
                .navigation();
    }

    /**
     * Yuewan service under group yjwolf_yuewan.
     */
    public static YuewanYJWolfService navigationYueWanYJWolfService() {
        return (YuewanYJWolfService) ARouter.getInstance()
                .build("/yjwolf_yuewan/YuewanServiceImpl")
                .navigation();
    }

    /**
     * Yuewan service under group yjld_yuewan.
     */
    public static YuewanYJLDService navigationYueWanYJLDService() {
        return (YuewanYJLDService) ARouter.getInstance()
                .build("/yjld_yuewan/YuewanServiceImpl")
                .navigation();
    }

    /**
     * Yuewan service under group diandian_wolfvoice_yuewan.
     */
    public static YuewanWolfVoiceService navigationYueWanWolfVoiceService() {
        return (YuewanWolfVoiceService) ARouter.getInstance()
                .build("/diandian_wolfvoice_yuewan/YuewanServiceImpl")
                .navigation();
    }

    /**
     * Yuewan service under group new_wolf_yuewan.
     */
    public static YuewanNewWolfService navigationYueWanNewWolfService() {
        return (YuewanNewWolfService) ARouter.getInstance()
                .build("/new_wolf_yuewan/YuewanServiceImpl")
                .navigation();
    }

    /**
     * Yuewan service under group leyuan_yuewan.
     */
    public static YuewanLeYuanService navigationYueWanLeYuanService() {
        return (YuewanLeYuanService) ARouter.getInstance()
                .build("/leyuan_yuewan/YuewanServiceImpl")
                .navigation();
    }

    /**
     * Yuewan service under group txc_yuewan.
     */
    public static TxcYuewanService navigationTxcYuewanService() {
        return (TxcYuewanService) ARouter.getInstance()
                .build("/txc_yuewan/YuewanServiceImpl")
                .navigation();
    }

    /**
     * Returns the BraroFenJun yuewan type, looked up under group tuwanjun_yuewan.
     */
    public static BraroFenJunYuewanService navigationTuwanjunYueWanService() {
        return (BraroFenJunYuewanService) ARouter.getInstance()
                .build("/tuwanjun_yuewan/YuewanServiceImpl")
                .navigation();
    }

    /**
     * Uses the same path as navigationDianDidanYuewanService, so both resolve the one object
     * registered there, cast to different interfaces.
     */
    public static OverSeasYuewanService navigationOverSeasYuewanService() {
        return (OverSeasYuewanService) ARouter.getInstance()
                .build("/diandian_yuewan/YuewanServiceImpl")
                .navigation();
    }

    /**
     * Same path as navigationOverSeasYuewanService; here the result is cast to YuewanService.
     */
    public static YuewanService navigationDianDidanYuewanService() {
        return (YuewanService) ARouter.getInstance()
                .build("/diandian_yuewan/YuewanServiceImpl")
                .navigation();
    }

    /**
     * Yuewan service under group brarofen_yuewan.
     */
    public static BraroFenYuewanService navigationBraroFenYuewanService() {
        return (BraroFenYuewanService) ARouter.getInstance()
                .build("/brarofen_yuewan/YuewanServiceImpl")
                .navigation();
    }

    /**
     * Home service under group diandian_wolf_home. The home lookups follow the same pattern as the
     * yuewan ones.
     */
    public static DianDianWolfHomeService navigationDianDianWolfHomeService() {
        return (DianDianWolfHomeService) ARouter.getInstance()
                .build("/diandian_wolf_home/HomeServiceImpl")
                .navigation();
    }

    /**
     * Home service under group yjwolf_home.
     */
    public static YJWolfHomeService navigationYJWolfHomeService() {
        return (YJWolfHomeService) ARouter.getInstance()
                .build("/yjwolf_home/HomeServiceImpl")
                .navigation();
    }

    /**
     * Home service under group yjld_home.
     */
    public static YJLDHomeService navigationYJLDHomeService() {
        return (YJLDHomeService) ARouter.getInstance()
                .build("/yjld_home/HomeServiceImpl")
                .navigation();
    }

    /**
     * Home service under group txc_home.
     */
    public static TxcHomeService navigationTxcHomeService() {
        return (TxcHomeService) ARouter.getInstance()
                .build("/txc_home/HomeServiceImpl")
                .navigation();
    }

    /**
     * Returns the BraroFenJun home type, looked up under group tuwanjun_home.
     */
    public static BraroFenJunHomeService navigationTuwanjunHomeService() {
        return (BraroFenJunHomeService) ARouter.getInstance()
                .build("/tuwanjun_home/HomeServiceImpl")
                .navigation();
    }

    /**
     * Shares /diandian_home/HomeServiceImpl with navigationDianDidanHomeService and casts the
     * result to OverSeasHomeService.
     */
    public static OverSeasHomeService navigationOverSeasHomeService() {
        return (OverSeasHomeService) ARouter.getInstance()
                .build("/diandian_home/HomeServiceImpl")
                .navigation();
    }

    /**
     * Home service under group new_wolf_home.
     */
    public static NewWolfHomeService navigationNewWolfHomeService() {
        return (NewWolfHomeService) ARouter.getInstance()
                .build("/new_wolf_home/HomeServiceImpl")
                .navigation();
    }

    /**
     * The lolgame HomeService is written fully qualified because the imported simple name
     * HomeService is the musicapp one.
     */
    public static com.brarofen.commonservice.lolgameapp.home.HomeService navigationHomeService() {
        return (com.brarofen.commonservice.lolgameapp.home.HomeService) ARouter.getInstance()
                .build("/lolgame_home/HomeServiceImpl")
                .navigation();
    }

    /**
     * Returns the imported musicapp HomeService, under group music_home.
     */
    public static HomeService navigationMusicHomeService() {
        return (HomeService) ARouter.getInstance()
                .build("/music_home/HomeServiceImpl")
                .navigation();
    }

    /**
     * Home service under group leyuan_home.
     */
    public static LeYuanHomeService navigationLeYuanHomeService() {
        return (LeYuanHomeService) ARouter.getInstance()
                .build("/leyuan_home/HomeServiceImpl")
                .navigation();
    }

    /**
     * Same path as navigationOverSeasHomeService; here the result is cast to DianDianHomeService.
     */
    public static DianDianHomeService navigationDianDidanHomeService() {
        return (DianDianHomeService) ARouter.getInstance()
                .build("/diandian_home/HomeServiceImpl")
                .navigation();
    }

    /**
     * Home service under group diandian_wolfvoice_home.
     */
    public static DianDianWolfVoiceHomeService navigationDianDianWolfVoiceHomeService() {
        return (DianDianWolfVoiceHomeService) ARouter.getInstance()
                .build("/diandian_wolfvoice_home/HomeServiceImpl")
                .navigation();
    }

    /**
     * Home service under group brarofen_home.
     */
    public static BraroFenHomeService navigationBraroFenHomeService() {
        return (BraroFenHomeService) ARouter.getInstance()
                .build("/brarofen_home/HomeServiceImpl")
                .navigation();
    }

    /**
     * The lolgame user-center type, written fully qualified like the lolgame home type above,
     * under group lolgame_usercenter.
     */
    public static com.brarofen.commonservice.lolgameapp.usercenter.UserCenterService navigationUserCenterService() {
        return (com.brarofen.commonservice.lolgameapp.usercenter.UserCenterService) ARouter.getInstance()
                .build("/lolgame_usercenter/UserCenterServiceImpl")
                .navigation();
    }

    /**
     * User-center service under group yjwolf_usercenter.
     */
    public static YJWolfUserCenterService navigationYJWolfUserCenterService() {
        return (YJWolfUserCenterService) ARouter.getInstance()
                .build("/yjwolf_usercenter/UserCenterServiceImpl")
                .navigation();
    }

    /**
     * User-center service under group yjld_usercenter.
     */
    public static YJLDUserCenterService navigationYJLDUserCenterService() {
        return (YJLDUserCenterService) ARouter.getInstance()
                .build("/yjld_usercenter/UserCenterServiceImpl")
                .navigation();
    }

    /**
     * User-center service under group txc_usercenter.
     */
    public static TxcUserCenterService navigationTxcUserCenterService() {
        return (TxcUserCenterService) ARouter.getInstance()
                .build("/txc_usercenter/UserCenterServiceImpl")
                .navigation();
    }

    /**
     * Returns the BraroFenJun user-center type, looked up under group tuwanjun_usercenter.
     */
    public static BraroFenJunUserCenterService navigationTuwanjunUserCenterService() {
        return (BraroFenJunUserCenterService) ARouter.getInstance()
                .build("/tuwanjun_usercenter/UserCenterServiceImpl")
                .navigation();
    }

    /**
     * Shares /diandian_usercenter/UserCenterServiceImpl with navigationDianDidanUserCenterService
     * and casts the result to OverSeasUserCenterService.
     */
    public static OverSeasUserCenterService navigationOverSeasUserCenterService() {
        return (OverSeasUserCenterService) ARouter.getInstance()
                .build("/diandian_usercenter/UserCenterServiceImpl")
                .navigation();
    }

    /**
     * User-center service under group new_wolf_usercenter.
     */
    public static NewWolfUserCenterService navigationNewWolfUserCenterService() {
        return (NewWolfUserCenterService) ARouter.getInstance()
                .build("/new_wolf_usercenter/UserCenterServiceImpl")
                .navigation();
    }

    /**
     * User-center service under group leyuan_usercenter.
     */
    public static LeYuanUserCenterService navigationLeYuanUserCenterService() {
        return (LeYuanUserCenterService) ARouter.getInstance()
                .build("/leyuan_usercenter/UserCenterServiceImpl")
                .navigation();
    }

    /**
     * Same path as navigationOverSeasUserCenterService; here the result is cast to
     * DianDianUserCenterService.
     */
    public static DianDianUserCenterService navigationDianDidanUserCenterService() {
        return (DianDianUserCenterService) ARouter.getInstance()
                .build("/diandian_usercenter/UserCenterServiceImpl")
                .navigation();
    }

    /**
     * User-center service under group diandian_wolfvoice_usercenter.
     */
    public static DianDianWolfVoiceUserCenterService navigationDianDianWolfVoiceUserCenterService() {
        return (DianDianWolfVoiceUserCenterService) ARouter.getInstance()
                .build("/diandian_wolfvoice_usercenter/UserCenterServiceImpl")
                .navigation();
    }

    /**
     * User-center service under group diandian_wolf_usercenter.
     */
    public static DianDianWolfUserCenterService navigationDianDianWolfUserCenterService() {
        return (DianDianWolfUserCenterService) ARouter.getInstance()
                .build("/diandian_wolf_usercenter/UserCenterServiceImpl")
                .navigation();
    }

    /**
     * User-center service under group brarofen_usercenter.
     */
    public static BraroFenUserCenterService navigationBraroFenUserCenterService() {
        return (BraroFenUserCenterService) ARouter.getInstance()
                .build("/brarofen_usercenter/UserCenterServiceImpl")
                .navigation();
    }

    /**
     * 进聊天室：typeId 房间类型，channelName 频道名称，entranceType 进房来源；频道名称为空或没有聊天室服务时不跳转
     */
    public static void goChatRoom(Context context, int typeId, String channelName, int entranceType) {
        // The lookup runs before the argument check, so a missing service and a null channel name
        // both end the call silently.
        ChatRoomService chatRoomService = navigationChatRoomService();
        // Only null stops the jump here; an empty channel name still goes through.
        if (channelName == null || chatRoomService == null) {
            return;
        }
        // The constructor takes typeId and channelName; the entrance type is set afterwards.
        JoinInRoomBean bean = new JoinInRoomBean(typeId, channelName);
        bean.setEntrance_type(entranceType);
        // The room description reaches the chat room module as a JSON string built by GsonUtil,
        // with null passed as the second argument.
        chatRoomService.jumpChatRoomActivity(context, null, GsonUtil.toJson(bean));
    }
}
