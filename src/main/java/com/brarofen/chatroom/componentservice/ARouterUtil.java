/*
 * Resolves cross-module service interfaces through ARouter and routes UI actions to the
 * implementation that fits the running platform. Each navigationXxx accessor builds a fixed route
 * path, asks ARouter for the provider registered there and casts it to the expected interface; it
 * returns null when nothing is registered, so every caller checks for null before use. The
 * start/open/login helpers read the platform id from ChatUtil.getPlatform() and walk an if/else
 * chain of id strings to pick one accessor. Some helpers try a common service first and fall back
 * to the per-platform chain only when the common service is absent. No state is kept between
 * calls: each accessor call performs a new lookup.
 */
package com.brarofen.chatroom.componentservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.chatroom.bean.WebPostInfo;
import com.brarofen.chatroom.ui.activity.NewWebActivity;
import com.brarofen.chatroom.utils.ChatUtil;
import com.brarofen.commonservice.chartroom.ChatRoomService;
import com.brarofen.commonservice.commongroup.CommonGroupService;
import com.brarofen.commonservice.commonlist.CommonListService;
import com.brarofen.commonservice.diandianapp.group.GroupService;
import com.brarofen.commonservice.diandianapp.home.DianDianHomeService;
import com.brarofen.commonservice.diandianapp.usercenter.DianDianUserCenterService;
import com.brarofen.commonservice.diandianapp.yuewan.YuewanService;
import com.brarofen.commonservice.diandianwolfapp.group.WolfGroupService;
import com.brarofen.commonservice.diandianwolfapp.home.DianDianWolfHomeService;
import com.brarofen.commonservice.diandianwolfapp.usercenter.DianDianWolfUserCenterService;
import com.brarofen.commonservice.diandianwolfapp.yuewan.YuewanWolfService;
import com.brarofen.commonservice.diandianwolfvoiceapp.home.DianDianWolfVoiceHomeService;
import com.brarofen.commonservice.diandianwolfvoiceapp.usercenter.DianDianWolfVoiceUserCenterService;
import com.brarofen.commonservice.diandianwolfvoiceapp.yuewan.YuewanWolfVoiceService;
import com.brarofen.commonservice.im.IMService;
import com.brarofen.commonservice.leyuan.group.LeYuanGroupService;
import com.brarofen.commonservice.leyuan.home.LeYuanHomeService;
import com.brarofen.commonservice.leyuan.login.LeYuanLoginService;
import com.brarofen.commonservice.leyuan.usercenter.LeYuanUserCenterService;
import com.brarofen.commonservice.leyuan.yuewan.YuewanLeYuanService;
import com.brarofen.commonservice.lolgameapp.group.LolGroupService;
import com.brarofen.commonservice.musicapp.group.MusicGroupService;
import com.brarofen.commonservice.musicapp.home.HomeService;
import com.brarofen.commonservice.musicapp.ucenter.UserCenterService;
import com.brarofen.commonservice.newwolfapp.group.NewWolfGroupService;
import com.brarofen.commonservice.newwolfapp.home.NewWolfHomeService;
import com.brarofen.commonservice.newwolfapp.usercenter.NewWolfUserCenterService;
import com.brarofen.commonservice.newwolfapp.yuewan.YuewanNewWolfService;
import com.brarofen.commonservice.overseas.group.OverSeasGroupService;
import com.brarofen.commonservice.overseas.home.OverSeasHomeService;
import com.brarofen.commonservice.overseas.usercenter.OverSeasUserCenterService;
import com.brarofen.commonservice.overseas.yuewan.OverSeasYuewanService;
import com.brarofen.commonservice.rn.CommonRnService;
import com.brarofen.commonservice.teach.TeachService;
import com.brarofen.commonservice.tuwanapp.group.BraroFenGroupService;
import com.brarofen.commonservice.tuwanapp.home.BraroFenHomeService;
import com.brarofen.commonservice.tuwanapp.usercenter.BraroFenUserCenterService;
import com.brarofen.commonservice.tuwanapp.yuewan.BraroFenYuewanService;
import com.brarofen.commonservice.tuwanjun.group.BraroFenJunGroupService;
import com.brarofen.commonservice.tuwanjun.home.BraroFenJunHomeService;
import com.brarofen.commonservice.tuwanjun.usercenter.BraroFenJunUserCenterService;
import com.brarofen.commonservice.tuwanjun.yuewan.BraroFenJunYuewanService;
import com.brarofen.commonservice.txcapp.group.TxcGroupService;
import com.brarofen.commonservice.txcapp.home.TxcHomeService;
import com.brarofen.commonservice.txcapp.usercenter.TxcUserCenterService;
import com.brarofen.commonservice.txcapp.yuewan.TxcYuewanService;
import com.brarofen.commonservice.usercenter.CommonUserCenterService;
import com.brarofen.commonservice.yjld.group.YJLDGroupService;
import com.brarofen.commonservice.yjld.home.YJLDHomeService;
import com.brarofen.commonservice.yjld.usercenter.YJLDUserCenterService;
import com.brarofen.commonservice.yjld.yuewan.YuewanYJLDService;
import com.brarofen.commonservice.yjwolf.group.YJWolfGroupService;
import com.brarofen.commonservice.yjwolf.home.YJWolfHomeService;
import com.brarofen.commonservice.yjwolf.usercenter.YJWolfUserCenterService;
import com.brarofen.commonservice.yjwolf.yuewan.YuewanYJWolfService;

import java.util.List;

/**
 * Static-only holder; every member is static and no field or instance state exists, so the methods
 * can be called from any module that depends on this one, in any order.
 */
public class ARouterUtil {

    /**
     * 陪玩用户中心路由
     */
    public static DianDianUserCenterService navigationDianDianUserCenterService() {
        // The lookup pattern used by every accessor:
        // ARouter.getInstance().build(path).navigation() returns the object registered under that
        // path, or null when the path is unknown. A provider of another type at that path would
        // make the cast throw ClassCastException rather than return null.
        return (DianDianUserCenterService) ARouter.getInstance()
                .build("/diandian_usercenter/UserCenterServiceImpl")
                .navigation();
    }


    /**
     * Same lookup pattern, for the path under the txc_usercenter group. Used by
     * startComplaintsActivity when the platform id is "164".
     */
    public static TxcUserCenterService navigationTxcUserCenterService() {
        return (TxcUserCenterService) ARouter.getInstance()
                .build("/txc_usercenter/UserCenterServiceImpl")
                .navigation();
    }

    /**
     * Looks up the tuwanjun user-center provider; startComplaintsActivity uses it for platform id
     * "14".
     */
    public static BraroFenJunUserCenterService navigationTuwanjunUserCenterService() {
        return (BraroFenJunUserCenterService) ARouter.getInstance()
                .build("/tuwanjun_usercenter/UserCenterServiceImpl")
                .navigation();
    }

    /**
     * Returns the music-module UserCenterService. Besides complaints, startLeaderApproveActivity
     * and loginOutAccount call it for platform id "64".
     */
    public static UserCenterService navigationMusicUserCenterService() {
        return (UserCenterService) ARouter.getInstance()
                .build("/music_usercenter/UserCenterServiceImpl")
                .navigation();
    }

    /**
     * Written with the fully qualified type because the music module's UserCenterService is
     * already imported under the same simple name. startComplaintsActivity calls it for platform
     * id "54".
     */
    public static com.brarofen.commonservice.lolgameapp.usercenter.UserCenterService navigationUserCenterService() {
        return (com.brarofen.commonservice.lolgameapp.usercenter.UserCenterService) ARouter.getInstance()
                .build("/lolgame_usercenter/UserCenterServiceImpl")
                .navigation();
    }

    /**
     * Looks up the diandian_wolf user-center provider; startComplaintsActivity shares it between
     * platform ids "84" and "104".
     */
    public static DianDianWolfUserCenterService navigationDianDianWolfUserCenterService() {
        return (DianDianWolfUserCenterService) ARouter.getInstance()
                .build("/diandian_wolf_usercenter/UserCenterServiceImpl")
                .navigation();
    }

    /**
     * Returns the new_wolf user-center provider, reached from startComplaintsActivity for "144".
     */
    public static NewWolfUserCenterService navigationNewWolfUserCenterService() {
        return (NewWolfUserCenterService) ARouter.getInstance()
                .build("/new_wolf_usercenter/UserCenterServiceImpl")
                .navigation();
    }

    /**
     * Returns the yjld user-center provider, reached from startComplaintsActivity for "154".
     */
    public static YJLDUserCenterService navigationYJLDUserCenterService() {
        return (YJLDUserCenterService) ARouter.getInstance()
                .build("/yjld_usercenter/UserCenterServiceImpl")
                .navigation();
    }
    /**
     * Returns the yjwolf user-center provider, reached from startComplaintsActivity for "174".
     */
    public static YJWolfUserCenterService navigationYJWolfUserCenterService() {
        return (YJWolfUserCenterService) ARouter.getInstance()
                .build("/yjwolf_usercenter/UserCenterServiceImpl")
                .navigation();
    }
    /**
     * Returns the leyuan user-center provider, reached from startComplaintsActivity for "124".
     */
    public static LeYuanUserCenterService navigationLeYuanUserCenterService() {
        return (LeYuanUserCenterService) ARouter.getInstance()
                .build("/leyuan_usercenter/UserCenterServiceImpl")
                .navigation();
    }

    /**
     * Returns the wolfvoice user-center provider, reached from startComplaintsActivity for "94".
     */
    public static DianDianWolfVoiceUserCenterService navigationDianDianWolfVoiceUserCenterService() {
        return (DianDianWolfVoiceUserCenterService) ARouter.getInstance()
                .build("/diandian_wolfvoice_usercenter/UserCenterServiceImpl")
                .navigation();
    }

    /**
     * Returns the brarofen user-center provider, reached from startComplaintsActivity for "24".
     */
    public static BraroFenUserCenterService navigationBraroFenUserCenterService() {
        return (BraroFenUserCenterService) ARouter.getInstance()
                .build("/brarofen_usercenter/UserCenterServiceImpl")
                .navigation();
    }
    /**
     * Builds the same path as navigationDianDianUserCenterService, so both accessors resolve the
     * same registered provider. The cast succeeds only if that provider also implements
     * OverSeasUserCenterService. startComplaintsActivity uses it for "114".
     */
    public static OverSeasUserCenterService navigationOverSeasUserCenterService() {
        return (OverSeasUserCenterService) ARouter.getInstance()
                .build("/diandian_usercenter/UserCenterServiceImpl")
                .navigation();
    }

    /**
     * Yuewan accessors follow. They are the per-platform targets of startLeaderApproveActivity,
     * loginOutAccount and openOrderPop; this one serves platform id "4".
     */
    public static YuewanService navigationDianDianYueWanService() {
        return (YuewanService) ARouter.getInstance()
                .build("/diandian_yuewan/YuewanServiceImpl")
                .navigation();
    }

    /**
     * Yuewan provider for platform id "164" in the leader-approve, logout and order-popup chains.
     */
    public static TxcYuewanService navigationTxcYueWanService() {
        return (TxcYuewanService) ARouter.getInstance()
                .build("/txc_yuewan/YuewanServiceImpl")
                .navigation();
    }
    /**
     * Yuewan provider for platform id "14" in the leader-approve, logout and order-popup chains.
     */
    public static BraroFenJunYuewanService navigationTuwanjunYueWanService() {
        return (BraroFenJunYuewanService) ARouter.getInstance()
                .build("/tuwanjun_yuewan/YuewanServiceImpl")
                .navigation();
    }

    /**
     * Yuewan provider of the diandian_wolf module. loginOutAccount reaches it only for "104",
     * while openOrderPop reaches it for both "84" and "104".
     */
    public static YuewanWolfService navigationYueWanWolfService() {
        return (YuewanWolfService) ARouter.getInstance()
                .build("/diandian_wolf_yuewan/YuewanServiceImpl")
                .navigation();
    }

    /**
     * Yuewan provider for platform id "144", used by loginOutAccount and openOrderPop.
     */
    public static YuewanNewWolfService navigationYueWanNewWolfService() {
        return (YuewanNewWolfService) ARouter.getInstance()
                .build("/new_wolf_yuewan/YuewanServiceImpl")
                .navigation();
    }

    /**
     * Yuewan provider for platform id "154", used by loginOutAccount and openOrderPop.
     */
    public static YuewanYJLDService navigationYueWanYJLDService() {
        return (YuewanYJLDService) ARouter.getInstance()
                .build("/yjld_yuewan/YuewanServiceImpl")
                .navigation();
    }
    /**
     * Yuewan provider for platform id "174", used by loginOutAccount and openOrderPop.
     */
    public static YuewanYJWolfService navigationYueWanYJWolfService() {
        return (YuewanYJWolfService) ARouter.getInstance()
                .build("/yjwolf_yuewan/YuewanServiceImpl")
                .navigation();
    }

    /**
     * Yuewan provider for platform id "124", used by loginOutAccount and openOrderPop.
     */
    public static YuewanLeYuanService navigationYueWanLeYuanService() {
        return (YuewanLeYuanService) ARouter.getInstance()
                .build("/leyuan_yuewan/YuewanServiceImpl")
                .navigation();
    }

    /**
     * Yuewan provider under the diandian_wolfvoice group. None of the dispatch methods here select
     * it.
     */
    public static YuewanWolfVoiceService navigationYueWanWolfVoiceService() {
        return (YuewanWolfVoiceService) ARouter.getInstance()
                .build("/diandian_wolfvoice_yuewan/YuewanServiceImpl")
                .navigation();
    }

    /**
     * Yuewan provider for platform id "24", used by the leader-approve, logout and order-popup
     * chains.
     */
    public static BraroFenYuewanService navigationBraroFenYuewanService() {
        return (BraroFenYuewanService) ARouter.getInstance()
                .build("/brarofen_yuewan/YuewanServiceImpl")
                .navigation();
    }

    /**
     * Resolves the same path as navigationDianDianYueWanService, so the registered provider must
     * implement OverSeasYuewanService for the cast to pass. The "114" branches of
     * startLeaderApproveActivity and loginOutAccount use it.
     */
    public static OverSeasYuewanService navigationOverSeasYueWanService() {
        return (OverSeasYuewanService) ARouter.getInstance()
                .build("/diandian_yuewan/YuewanServiceImpl")
                .navigation();
    }

    /**
     * Home-service accessors follow. Each returns the provider at its module's home path; none of
     * the dispatch methods below call them.
     */
    public static DianDianHomeService navigationDianDianHomeService() {
        return (DianDianHomeService) ARouter.getInstance()
                .build("/diandian_home/HomeServiceImpl")
                .navigation();
    }

    public static TxcHomeService navigationTxcHomeService() {
        return (TxcHomeService) ARouter.getInstance()
                .build("/txc_home/HomeServiceImpl")
                .navigation();
    }

    public static BraroFenJunHomeService navigationTuwanjunHomeService() {
        return (BraroFenJunHomeService) ARouter.getInstance()
                .build("/tuwanjun_home/HomeServiceImpl")
                .navigation();
    }

    public static HomeService navigationMusicHomeService() {
        return (HomeService) ARouter.getInstance()
                .build("/music_home/HomeServiceImpl")
                .navigation();
    }

    /**
     * Fully qualified for the same reason as navigationUserCenterService: the music module's
     * HomeService holds the imported simple name.
     */
    public static com.brarofen.commonservice.lolgameapp.home.HomeService navigationHomeService() {
        return (com.brarofen.commonservice.lolgameapp.home.HomeService) ARouter.getInstance()
                .build("/lolgame_home/HomeServiceImpl")
                .navigation();
    }

    public static DianDianWolfHomeService navigationDianDianWolfHomeService() {
        return (DianDianWolfHomeService) ARouter.getInstance()
                .build("/diandian_wolf_home/HomeServiceImpl")
                .navigation();
    }

    public static NewWolfHomeService navigationNewWolfHomeService() {
        return (NewWolfHomeService) ARouter.getInstance()
                .build("/new_wolf_home/HomeServiceImpl")
                .navigation();
    }

    public static YJLDHomeService navigationYJLDHomeService() {
        return (YJLDHomeService) ARouter.getInstance()
                .build("/yjld_home/HomeServiceImpl")
                .navigation();
    }

    public static YJWolfHomeService navigationYJWolfHomeService() {
        return (YJWolfHomeService) ARouter.getInstance()
                .build("/yjwolf_home/HomeServiceImpl")
                .navigation();
    }

    public static LeYuanHomeService navigationLeYuanHomeService() {
        return (LeYuanHomeService) ARouter.getInstance()
                .build("/leyuan_home/HomeServiceImpl")
                .navigation();
    }

    public static DianDianWolfVoiceHomeService navigationDianDianWolfVoiceHomeService() {
        return (DianDianWolfVoiceHomeService) ARouter.getInstance()
                .build("/diandian_wolfvoice_home/HomeServiceImpl")
                .navigation();
    }

    public static BraroFenHomeService navigationBraroFenHomeService() {
        return (BraroFenHomeService) ARouter.getInstance()
                .build("/brarofen_home/HomeServiceImpl")
                .navigation();
    }


    /**
     * Shares its path with navigationDianDianHomeService, so one registered provider has to
     * satisfy both casts.
     */
    public static OverSeasHomeService navigationOverSeasHomeService() {
        return (OverSeasHomeService) ARouter.getInstance()
                .build("/diandian_home/HomeServiceImpl")
                .navigation();
    }





    //公会界面
    public static CommonGroupService navigationCommonGroupService() {
        // Platform-independent group service. startPostDetail uses only this one, and
        // startGroupDetailActivity tries it before any per-platform group service.
        return (CommonGroupService) ARouter.getInstance()
                .build("/common_group/GroupServiceImpl")
                .navigation();
    }

    /**
     * 陪玩公会
     *
     * @return GroupService
     */
    public static GroupService navigationDianDianGroupService() {
        // Group provider for platform id "4". It is the fallback in startUserSpaceActivity and
        // startGroupDetailActivity when the common services are not registered.
        return (GroupService) ARouter.getInstance()
                .build("/diandian_grop/GroupServiceImpl")
                .navigation();
    }

    /**
     * Group provider for platform id "164" in the user-space and group-detail fallbacks.
     */
    public static TxcGroupService navigationTxcGroupService() {
        return (TxcGroupService) ARouter.getInstance()
                .build("/txc_grop/GroupServiceImpl")
                .navigation();
    }

    /**
     * Group provider for platform id "14"; startUserSpaceActivity calls its routerToUserSpace
     * rather than startUserSpaceActivity.
     */
    public static BraroFenJunGroupService navigationBraroFenJunGroupService() {
        return (BraroFenJunGroupService) ARouter.getInstance()
                .build("/tuwanjun_group/GroupServiceImpl")
                .navigation();
    }

    /**
     * Group provider for platform id "64"; startUserSpaceActivity opens its music list screen
     * instead of a user space.
     */
    public static MusicGroupService navigationMusicGroupService() {
        return (MusicGroupService) ARouter.getInstance()
                .build("/music_group/GroupServiceImpl")
                .navigation();
    }

    /**
     * Group provider for platform id "54", reached only by startGroupDetailActivity.
     */
    public static LolGroupService navigationLolGroupService() {
        return (LolGroupService) ARouter.getInstance()
                .build("/lolgame_group/GroupServiceImpl")
                .navigation();
    }

    /**
     * Group provider for platform id "24", used through routerToUserSpace and
     * startGroupDetailActivity.
     */
    public static BraroFenGroupService navigationBraroFenGroupService() {
        return (BraroFenGroupService) ARouter.getInstance()
                .build("/brarofen_group/GroupServiceImpl")
                .navigation();
    }

    /**
     * Group provider of the diandian_wolf module, shared by platform ids "84" and "104" in
     * startGroupDetailActivity.
     */
    public static WolfGroupService navigationWolfGroupService() {
        return (WolfGroupService) ARouter.getInstance()
                .build("/diandian_wolf_group/GroupServiceImpl")
                .navigation();
    }


    /**
     * Group provider for platform id "144" in startGroupDetailActivity.
     */
    public static NewWolfGroupService navigationNewWolfGroupService() {
        return (NewWolfGroupService) ARouter.getInstance()
                .build("/new_wolf_group/GroupServiceImpl")
                .navigation();
    }

    /**
     * Group provider for platform id "154" in startGroupDetailActivity.
     */
    public static YJLDGroupService navigationYJLDGroupService() {
        return (YJLDGroupService) ARouter.getInstance()
                .build("/yjld_group/GroupServiceImpl")
                .navigation();
    }

    /**
     * Group provider for platform id "174" in startGroupDetailActivity.
     */
    public static YJWolfGroupService navigationYJWolfGroupService() {
        return (YJWolfGroupService) ARouter.getInstance()
                .build("/yjwolf_group/GroupServiceImpl")
                .navigation();
    }

    /**
     * Group provider for platform id "124" in startGroupDetailActivity.
     */
    public static LeYuanGroupService navigationLeYuanGroupService() {
        return (LeYuanGroupService) ARouter.getInstance()
                .build("/leyuan_group/GroupServiceImpl")
                .navigation();
    }


    /**
     * Same path as navigationDianDianGroupService; startUserSpaceActivity uses it for "114", so
     * the provider there must also implement OverSeasGroupService.
     */
    public static OverSeasGroupService navigationOverSeasGroupService() {
        return (OverSeasGroupService) ARouter.getInstance()
                .build("/diandian_grop/GroupServiceImpl")
                .navigation();
    }

    /**
     * 聊天室界面
     */
    public static ChatRoomService navigationChatRoomService() {
        // Platform-independent accessor. Like the other common_* lookups, the result has to be
        // null-checked by the caller.
        return (ChatRoomService) ARouter.getInstance()
                .build("/common_chat_room/ChatRoomServiceImpl")
                .navigation();
    }

    /**
     * IM服务
     */
    public static IMService navigationImService() {
        // Returns the IM provider, or null when no module registers that path.
        return (IMService) ARouter.getInstance()
                .build("/common_im/ImServiceImpl")
                .navigation();
    }

    /**
     * 指导界面
     */
    public static TeachService navigationTechService() {
        // Looks up the provider registered at the common_tech path and casts it to TeachService.
        return (TeachService) ARouter.getInstance()
                .build("/common_tech/TechServiceImpl")
                .navigation();
    }

    /**
     * 乐园登陆界面
     */
    public static LeYuanLoginService navigationLeYuanLoginService() {
        // Login provider of the leyuan module; null when that module is not part of the build.
        return (LeYuanLoginService) ARouter.getInstance()
                .build("/leyuan_login/LoginServiceImpl")
                .navigation();
    }


    /**
     * 通用列表界面
     */
    public static CommonListService navigationCommonListService() {
        // Returns the shared list-screen provider, or null when the path is not registered.
        return (CommonListService) ARouter.getInstance()
                .build("/common_list/CommonListServiceImpl")
                .navigation();
    }

    /**
     * 通用用户中心
     */
    public static CommonUserCenterService navigationCommonUserCenterService() {
        // Common user-center provider. startDiamondActivity depends on it alone, and
        // startUserSpaceActivity prefers it over every per-platform service.
        return (CommonUserCenterService) ARouter.getInstance()
                .build("/user_center/UserCenterServiceImpl")
                .navigation();
    }


    /**
     * ReactNative
     */
    public static CommonRnService navigationCommonRnService() {
        // Returns the React Native bridge provider registered at the common_rn path, or null.
        return (CommonRnService) ARouter.getInstance()
                .build("/common_rn/CommonRnServiceImpl")
                .navigation();
    }


    /**
     * 充值
     */
    public static void startDiamondActivity(int defaultPrice) {
        // With no common user-center provider registered, the call is silently dropped. The
        // accessor is called twice, so two lookups happen per call.
        if (navigationCommonUserCenterService() != null) {
            navigationCommonUserCenterService().startDiamondActivity(defaultPrice);
        }
    }

    /**
     * 充值
     */
    public static void startDiamondActivity() {
        // Same as calling startDiamondActivity(0): 0 is forwarded unchanged as the default price.
        startDiamondActivity(0);
    }

    /**
     * 个人投诉界面
     */
    public static void startComplaintsActivity() {
        // Dispatches on the platform id string. An id not listed below, for example "94" resolves
        // but "34" does not, falls through every branch and nothing happens. Each branch also does
        // nothing when its provider lookup returns null.
        String platformId = ChatUtil.getPlatform();
        if (platformId.equals("4")) {
            if (navigationDianDianUserCenterService() != null) {
                navigationDianDianUserCenterService().startComplaintsActivityActivity();
            }
        } else if (platformId.equals("164")) {
            if (navigationTxcUserCenterService() != null) {
                navigationTxcUserCenterService().startComplaintsActivityActivity();
            }
        } else if (platformId.equals("114")) {
            if (navigationOverSeasUserCenterService() != null) {
                navigationOverSeasUserCenterService().startComplaintsActivityActivity();
            }
        } else if (platformId.equals("124")) {
            if (navigationLeYuanUserCenterService() != null) {
                navigationLeYuanUserCenterService().startComplaintsActivityActivity();
            }
        } else if (platformId.equals("84") || "104".equals(platformId)) {
            if (navigationDianDianWolfUserCenterService() != null) {
                navigationDianDianWolfUserCenterService().startComplaintsActivityActivity();
            }
        } else if ("144".equals(platformId)) {
            if (navigationNewWolfUserCenterService() != null) {
                navigationNewWolfUserCenterService().startComplaintsActivityActivity();
            }
        } else if ("154".equals(platformId)) {
            if (navigationYJLDUserCenterService() != null) {
                navigationYJLDUserCenterService().startComplaintsActivityActivity();
            }
        } else if ("174".equals(platformId)) {
            if (navigationYJWolfUserCenterService() != null) {
                navigationYJWolfUserCenterService().startComplaintsActivityActivity();
            }
        } else if (platformId.equals("94")){
            if (navigationDianDianWolfVoiceUserCenterService() != null) {
                navigationDianDianWolfVoiceUserCenterService().startComplaintsActivityActivity();
            }
        } else if (platformId.equals("14")){
            if (navigationTuwanjunUserCenterService() != null) {
                navigationTuwanjunUserCenterService().startComplaintsActivityActivity();
            }
        } else if (platformId.equals("54")) {
            // Id "54" goes to the lolgame user-center service through navigationUserCenterService,
            // whose name carries no module prefix.
            if (navigationUserCenterService() != null) {
                navigationUserCenterService().startComplaintsActivityActivity();
            }
        } else if (platformId.equals("64")){
            if (navigationMusicUserCenterService() != null) {
                navigationMusicUserCenterService().startComplaintsActivityActivity();
            }
        } else if (platformId.equals("24")){
            if (navigationBraroFenUserCenterService() != null) {
                navigationBraroFenUserCenterService().startComplaintsActivityActivity();
            }
        }
    }

    /**
     * 进入个人中心
     */
    public static void startUserSpaceActivity(int uid) {
        // The common user-center provider wins whenever it is registered. The platform chain below
        // runs only when that lookup returns null.
        if (navigationCommonUserCenterService() != null) {
            navigationCommonUserCenterService().startUserCenterActivity(uid);
        } else {
            String platformId = ChatUtil.getPlatform();
            if ("4".equals(platformId)) {
                if (navigationDianDianGroupService() != null) {
                    navigationDianDianGroupService().startUserSpaceActivity(uid);
                }
            } else if ("164".equals(platformId)) {
                if (navigationTxcGroupService() != null) {
                    navigationTxcGroupService().startUserSpaceActivity(uid);
                }
            } else if ("114".equals(platformId)) {
                if (navigationOverSeasGroupService() != null) {
                    navigationOverSeasGroupService().startUserSpaceActivity(uid);
                }
            } else if ("64".equals(platformId)) {
                // Id "64" opens the music module's music list for the user instead of a user-space
                // screen.
                if (navigationMusicGroupService() != null) {
                    navigationMusicGroupService().startUserMusicListActivity(uid);
                }
            } else if ("14".equals(platformId)) {
                // Ids "14" and "24" expose routerToUserSpace instead of startUserSpaceActivity;
                // the uid is passed the same way. Any other id, such as "124", does nothing.
                if (navigationBraroFenJunGroupService() != null) {
                    navigationBraroFenJunGroupService().routerToUserSpace(uid);
                }
            } else if ("24".equals(platformId)) {
                if (navigationBraroFenGroupService() != null) {
                    navigationBraroFenGroupService().routerToUserSpace(uid);
                }
            }
        }
    }

    /**
     * 进入动态详情
     */
    public static void startPostDetail(String id, WebPostInfo.User user) {
        // The poster is serialized into a string first, so the receiving service gets text rather
        // than the WebPostInfo.User object. Nothing opens when the common group service is absent;
        // there is no per-platform fallback here.
        String userStr = GsonUtil.toJson(user);
        if (navigationCommonGroupService() != null) {
            navigationCommonGroupService().startDynamicDetailActivity(id, userStr);
        }
    }

    /**
     * 进入领队审核界面
     */
    public static void startLeaderApproveActivity() {
        // Only ids "4", "164", "114", "64", "14" and "24" are handled; for any other id the call
        // does nothing.
        String platformId = ChatUtil.getPlatform();
        if ("4".equals(platformId)) {
            if (navigationDianDianYueWanService() != null) {
                navigationDianDianYueWanService().startLeaderApproveActivity();
            }
        } else if ("164".equals(platformId)) {
            if (navigationTxcYueWanService() != null) {
                navigationTxcYueWanService().startLeaderApproveActivity();
            }
        } else if ("114".equals(platformId)) {
            if (navigationOverSeasYueWanService() != null) {
                navigationOverSeasYueWanService().startLeaderApproveActivity();
            }
        } else if ("64".equals(platformId)) {
            // Id "64" has no yuewan accessor in this chain, so the music user-center service
            // handles leader approval.
            if (navigationMusicUserCenterService() != null) {
                navigationMusicUserCenterService().startLeaderApproveActivity();
            }
        } else if ("14".equals(platformId)) {
            if (navigationTuwanjunYueWanService() != null) {
                navigationTuwanjunYueWanService().startLeaderApproveActivity();
            }
        } else if ("24".equals(platformId)) {
            if (navigationBraroFenYuewanService() != null) {
                navigationBraroFenYuewanService().startLeaderApproveActivity();
            }
        }
    }


    /**
     * 退出登录
     */
    public static void loginOutAccount(Activity mActivity) {
        // Passes the caller's Activity through to the chosen service. Ids without a branch, for
        // example "84" or "94", return without logging out.
        String platformId = ChatUtil.getPlatform();
        if ("4".equals(platformId)) {
            if (navigationDianDianYueWanService() != null) {
                navigationDianDianYueWanService().loginOutAccount(mActivity);
            }
        } else if ("164".equals(platformId)) {
            if (navigationTxcYueWanService() != null) {
                navigationTxcYueWanService().loginOutAccount(mActivity);
            }
        } else if ("114".equals(platformId)) {
            if (navigationOverSeasYueWanService() != null) {
                navigationOverSeasYueWanService().loginOutAccount(mActivity);
            }
        } else if ("64".equals(platformId)) {
            if (navigationMusicUserCenterService() != null) {
                // The music service declares its method as loginOutAcount, so this call keeps that
                // spelling.
                navigationMusicUserCenterService().loginOutAcount(mActivity);
            }
        } else if ("14".equals(platformId)) {
            if (navigationTuwanjunYueWanService() != null) {
                navigationTuwanjunYueWanService().loginOutAccount(mActivity);
            }
        } else if ("104".equals(platformId)) {
            // Only "104" is matched here; unlike openOrderPop, "84" has no branch in this method.
            if (navigationYueWanWolfService() != null) {
                navigationYueWanWolfService().loginOutAccount(mActivity);
            }
        } else if ("144".equals(platformId)) {
            if (navigationYueWanNewWolfService() != null) {
                navigationYueWanNewWolfService().loginOutAccount(mActivity);
            }
        } else if ("154".equals(platformId)) {
            if (navigationYueWanYJLDService() != null) {
                navigationYueWanYJLDService().loginOutAccount(mActivity);
            }
        } else if ("174".equals(platformId)) {
            if (navigationYueWanYJWolfService() != null) {
                navigationYueWanYJWolfService().loginOutAccount(mActivity);
            }
        } else if ("124".equals(platformId)) {
            if (navigationYueWanLeYuanService() != null) {
                navigationYueWanLeYuanService().loginOutAccount(mActivity);
            }
        } else if ("24".equals(platformId)) {
            if (navigationBraroFenYuewanService() != null) {
                navigationBraroFenYuewanService().loginOutAccount(mActivity);
            }
        }
    }

    /**
     * 根据ID 进入公会详情
     */
    public static void startGroupDetailActivity(int cid, int groupId, String confessionBean) {
        // The argument order changes at the call: callers pass cid first, but the services receive
        // groupId first. For example, startGroupDetailActivity(7, 300, s) calls
        // startGroupDetailActivity(300, 7, s) on the service.
        if (navigationCommonGroupService() != null) {
            navigationCommonGroupService().startGroupDetailActivity(groupId, cid, confessionBean);
            // Returning here keeps the per-platform chain from also running once the common
            // service has handled the request.
            return;
        } else {
            // Reached only when no common group provider is registered. Every branch keeps the
            // groupId, cid, confessionBean order used above.
            String platformId = ChatUtil.getPlatform();
            if ("4".equals(platformId)) {
                if (navigationDianDianGroupService() != null) {
                    navigationDianDianGroupService()
                            .startGroupDetailActivity(groupId, cid, confessionBean);
                }
            } else if ("164".equals(platformId)) {
                if (navigationTxcGroupService() != null) {
                    navigationTxcGroupService().startGroupDetailActivity(groupId, cid, confessionBean);
                }
            } else if ("124".equals(platformId)) {
                if (navigationLeYuanGroupService() != null) {
                    navigationLeYuanGroupService().startGroupDetailActivity(groupId, cid, confessionBean);
                }
            } else if (platformId.equals("84") || "104".equals(platformId)) {
                if (navigationWolfGroupService() != null) {
                    navigationWolfGroupService().startGroupDetailActivity(groupId, cid, confessionBean);
                }
            } else if ("144".equals(platformId)) {
                if (navigationNewWolfGroupService() != null) {
                    navigationNewWolfGroupService()
                            .startGroupDetailActivity(groupId, cid, confessionBean);
                }
            } else if ("154".equals(platformId)) {
                if (navigationYJLDGroupService() != null) {
                    navigationYJLDGroupService().startGroupDetailActivity(groupId, cid, confessionBean);
                }
            } else if ("174".equals(platformId)) {
                if (navigationYJWolfGroupService() != null) {
                    navigationYJWolfGroupService().startGroupDetailActivity(groupId, cid, confessionBean);
                }
            } else if ("14".equals(platformId)) {
                if (navigationBraroFenJunGroupService() != null) {
                    navigationBraroFenJunGroupService()
                            .startGroupDetailActivity(groupId, cid, confessionBean);
                }
            } else if ("54".equals(platformId)) {
                if (navigationLolGroupService() != null) {
                    navigationLolGroupService().startGroupDetailActivity(groupId, cid, confessionBean);
                }
            } else if ("64".equals(platformId)) {

            } else if ("24".equals(platformId)) {
                if (navigationBraroFenGroupService() != null) {
                    navigationBraroFenGroupService().startGroupDetailActivity(groupId, cid, confessionBean);
                }
            } else {
                // Any id not matched above, such as "114" or "94", ends here with a toast instead
                // of a screen. Ids "64" and "54" are matched and so show no toast.
                BaseToastUtils.getInstance().showToast("等待Router");
            }
        }
    }

    /**
     *  进入网页界面
     */
    public static void startWebActivity(Context mContext, String url) {
        // The URL travels as the "url" extra, which NewWebActivity reads under that key.
        Intent intent = new Intent(mContext, NewWebActivity.class);
        intent.putExtra("url", url);
        if (mContext != null) {
            if (mContext instanceof Activity) {
                mContext.startActivity(intent);
            } else {
                // Starting an activity from a non-Activity Context, such as an Application or
                // Service, needs FLAG_ACTIVITY_NEW_TASK, or Android throws an
                // AndroidRuntimeException. An Activity context can start it in its own task
                // without the flag.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        }
    }

    /**
     *  进入网页界面, 附带是否来自 smoba 的标记
     */
    public static void startWebActivity(Context mContext,String url, boolean isFromSmoba) {
        Intent intent = new Intent(mContext, NewWebActivity.class);
        intent.putExtra("url", url);
        // Same launch as the two-argument overload, plus a boolean extra under "isFromSmoba". The
        // two-argument overload never puts this extra, so a reader of it gets its own default
        // value.
        intent.putExtra("isFromSmoba", isFromSmoba);
        if (mContext != null) {
            if (mContext instanceof Activity) {
                mContext.startActivity(intent);
            } else {
                // Same non-Activity rule as the two-argument overload: the new-task flag is added
                // only when mContext is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        }
    }


    /**
     * 开启下订单的界面
     */

    public static void openOrderPop(List<String> serviceIds, String uid, Activity mActivity) {
        // serviceIds only gates the call: a null or empty list shows the offline toast, and its
        // contents are never forwarded. Every matched branch sends the same trailing arguments:
        // the screen width, 0, "", 1 and 0.
        String platformId = ChatUtil.getPlatform();
        if ("4".equals(platformId)) {
            // A null check comes before isEmpty, so a null list takes the toast branch instead of
            // throwing.
            if (serviceIds != null && !serviceIds.isEmpty()) {
                if (navigationDianDianYueWanService() != null) {
                    // uid must be a decimal int string: "1024" becomes 1024, while "abc" or ""
                    // makes Integer.parseInt throw NumberFormatException before the popup opens.
                    navigationDianDianYueWanService().openOrderPop(Integer.parseInt(uid), mActivity,
                            DimensionUtil.screenWidth(), 0, "", 1, 0);
                }
            } else {
                BaseToastUtils.getInstance().showToast("用户已将服务已下线，请稍后再试");
            }
        } else if ("164".equals(platformId)) {
            if (serviceIds != null && !serviceIds.isEmpty()) {
                if (navigationTxcYueWanService() != null) {
                    navigationTxcYueWanService().openOrderPop(Integer.parseInt(uid), mActivity,
                            DimensionUtil.screenWidth(), 0, "", 1, 0);
                }
            } else {
                BaseToastUtils.getInstance().showToast("用户已将服务已下线，请稍后再试");
            }
        } else if ("124".equals(platformId)) {
            if (serviceIds != null && !serviceIds.isEmpty()) {
                if (navigationYueWanLeYuanService() != null) {
                    navigationYueWanLeYuanService().openOrderPop(Integer.parseInt(uid), mActivity,
                            DimensionUtil.screenWidth(), 0, "", 1, 0);
                }
            } else {
                BaseToastUtils.getInstance().showToast("用户已将服务已下线，请稍后再试");
            }
        } else if (platformId.equals("84") || "104".equals(platformId)) {
            // Both "84" and "104" reach the diandian_wolf yuewan provider here. The null-or-empty
            // check still runs first, as in every branch.
            if (serviceIds != null && !serviceIds.isEmpty()) {
                if (navigationYueWanWolfService() != null) {
                    navigationYueWanWolfService().openOrderPop(Integer.parseInt(uid), mActivity,
                            DimensionUtil.screenWidth(), 0, "", 1, 0);
                }
            } else {
                BaseToastUtils.getInstance().showToast("用户已将服务已下线，请稍后再试");
            }
        } else if ("144".equals(platformId)) {
            if (serviceIds != null && !serviceIds.isEmpty()) {
                if (navigationYueWanNewWolfService() != null) {
                    navigationYueWanNewWolfService().openOrderPop(Integer.parseInt(uid), mActivity,
                            DimensionUtil.screenWidth(), 0, "", 1, 0);
                }
            } else {
                BaseToastUtils.getInstance().showToast("用户已将服务已下线，请稍后再试");
            }
        } else if ("154".equals(platformId)) {
            if (serviceIds != null && !serviceIds.isEmpty()) {
                if (navigationYueWanYJLDService() != null) {
                    navigationYueWanYJLDService().openOrderPop(Integer.parseInt(uid), mActivity,
                            DimensionUtil.screenWidth(), 0, "", 1, 0);
                }
            } else {
                BaseToastUtils.getInstance().showToast("用户已将服务已下线，请稍后再试");
            }
        } else if ("174".equals(platformId)) {
            if (serviceIds != null && !serviceIds.isEmpty()) {
                if (navigationYueWanYJWolfService() != null) {
                    navigationYueWanYJWolfService().openOrderPop(Integer.parseInt(uid), mActivity,
                        DimensionUtil.screenWidth(), 0, "", 1, 0);
                }
            } else {
                BaseToastUtils.getInstance().showToast("用户已将服务已下线，请稍后再试");
            }
        } else if ("14".equals(platformId)) {
            if (serviceIds != null && !serviceIds.isEmpty()) {
                if (navigationTuwanjunYueWanService() != null) {
                    navigationTuwanjunYueWanService().openOrderPop(Integer.parseInt(uid), mActivity,
                            DimensionUtil.screenWidth(), 0, "", 1, 0);
                }
            } else {
                BaseToastUtils.getInstance().showToast("用户已将服务已下线，请稍后再试");
            }
        } else if ("24".equals(platformId)) {
            if (serviceIds != null && !serviceIds.isEmpty()) {
                if (navigationBraroFenYuewanService() != null) {
                    navigationBraroFenYuewanService().openOrderPop(Integer.parseInt(uid), mActivity,
                            DimensionUtil.screenWidth(), 0, "", 1, 0);
                }
            } else {
                BaseToastUtils.getInstance().showToast("用户已将服务已下线，请稍后再试");
            }
        }else if ("54".equals(platformId)){

        }
        else {
            // Reached for ids with no branch, for example "114" or "64"; the user sees this toast
            // and serviceIds is never inspected. Id "54" is matched by the branch above and gets
            // neither a popup nor a toast.
            BaseToastUtils.getInstance().showToast("等待Router");
        }
    }





}
