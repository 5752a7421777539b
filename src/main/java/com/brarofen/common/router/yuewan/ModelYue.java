/*
 * Opens app-level pages under "/yuewan" through ARouter and fetches the shared
 * YueWanCommonService. Most methods copy their arguments into extras under fixed keys and call
 * navigation(). The user-profile methods instead delegate to the user-center service from
 * ARouterUtil and do nothing when it is absent. Three methods open the same home route with
 * different extras, so the home page must handle each combination.
 */
package com.brarofen.common.router.yuewan;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brarofen.common.bean.BaseCommonBean;
import com.brarofen.common.bean.JoinInRoomBean;
import com.brarofen.common.bean.QuitHomeBean;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.common.routerService.YueWanCommonService;

import java.io.Serializable;
import java.util.List;

/**
 * desc: ModelYue
 */

public class ModelYue {

    /**
     * 跳转开屏界面
     */
    public static void routerToSplash() {
        // CLEAR_TOP removes the activities above an existing splash instance, and NEW_TASK lets
        // the start work from a non-activity context.
        ARouter.getInstance()
                .build(ModelYuePath.PATH_YUEWAN_SPLASH)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK)
                .withTransition(0, 0)
                .navigation();
    }

    /**
     * 跳转充值成功界面
     */
    public static void routerToRechargeSucess(String money) {

        ARouter.getInstance()
                .build(ModelYuePath.PATH_YUEWAN_RECHARGE_SUCESS)
                .withString("money", money)
                .navigation();
    }


    /**
     * Passes all eleven arguments unchanged to the user-center service, including the activity and
     * request code for its result.
     */
    public static void routerToAddInfomationName(String authcode, String token, String channel, String change, int showOptions, int showchoosecity, int showage, int showheightweight, String type, Activity activity, int requestcode) {

        if (ARouterUtil.navigationCommonUserCenterService() != null) {
            ARouterUtil.navigationCommonUserCenterService().routerToAddInfomationName(authcode, token, channel, change, showOptions, showchoosecity, showage, showheightweight, type, activity, requestcode);
        }

    }

    /**
     * 跳转达人个人主页
     *
     * @param userId 用户id
     */
    public static void routerToTeacherPager(int userId) {
        // Shows the same profile page that ModelGroup.routerToUserSpace opens, through the same
        // service check.
        if (ARouterUtil.navigationCommonUserCenterService() != null) {
            ARouterUtil.navigationCommonUserCenterService().startUserCenterActivity(userId);
        }

    }

    /**
     * 跳转首页
     */
    public static void routerToHomeActivity(QuitHomeBean querybean) {
        // querybean is dereferenced without a check, so it must not be null. Its new-user flag is
        // sent under "directJoinGame", and is_u3d is boxed and sent as a Serializable.
        boolean fromlogin = querybean.isFromlogin();
        boolean directJoinGame = querybean.isBooIsNewUser();
        JoinInRoomBean joinInRoomBean = querybean.getJoinRoombean();
        int is_u3d = querybean.getIs_u3d();
        ARouter.getInstance()
                .build(ModelYuePath.PATH_YUEWAN_HOME)
                .withBoolean("fromlogin", fromlogin)
                .withBoolean("directJoinGame", directJoinGame)
                .withSerializable("joinInRoomBean", joinInRoomBean)
                .withSerializable("is_u3d", is_u3d)
                .navigation();
    }

    /**
     * The given flags replace the intent flags, and the push message is sent under "pushmsg".
     */
    public static void routerToHomeActivityWithFlag(int flags, String pushMsg) {
        ARouter.getInstance()
                .build(ModelYuePath.PATH_YUEWAN_HOME)
                .withFlags(flags)
                .withString("pushmsg", pushMsg)
                .navigation();
    }

    /**
     * The constomQrCodePicPath argument is sent under the key "channel", and the shared flag under
     * "fromshared".
     */
    public static void routerToHomeActivityFromAppLink(int flags, boolean shared, int typeid, String constomQrCodePicPath) {
        ARouter.getInstance()
                .build(ModelYuePath.PATH_YUEWAN_HOME)
                .withFlags(flags)
                .withBoolean("fromshared", shared)
                .withInt("typeid", typeid)
                .withString("channel", constomQrCodePicPath)
                .navigation();
    }

    /**
     * 跳转修改界面
     *
     * @param tag 路由标志位
     */
    public static void routerToAmend(int tag) {
        ARouter.getInstance()
                .build(ModelYuePath.PATH_YUEWAN_AMEND)
                .withInt("tag", tag)
                .navigation();
    }

    /**
     * 跳转-视频详情
     */
    public static void routerToItemVideoDetails(String url) {
        // Sends the URL under "videoUrl".
        ARouter.getInstance()
                .build(ModelYuePath.PATH_YUEWAN_ITEM_VIDEO_DETAILS)
                .withString("videoUrl", url)
                .navigation();
    }

    /**
     * 跳转-图片
     */
    public static void routerToItemImgDetails(int clickPosition, List<? extends BaseCommonBean> dataList) {
        // The list is cast to Serializable, so its runtime class must implement it. The position
        // and list keys start with capitals and must match exactly.
        ARouter.getInstance()
                .build(ModelYuePath.PATH_YUEWAN_ITEM_IMG_DETAILS)
                .withInt("ClickPosition", clickPosition)
                .withSerializable("ImageData", (Serializable) dataList)
                .navigation();
    }

    /**
     * 获取约玩公共服务
     */
    public static YueWanCommonService getYueWanCommonService() {
        // navigation() returns the provider registered at the common-service route, which is cast
        // to the service interface.
        return (YueWanCommonService) ARouter.getInstance()
                .build(ModelYuePath.PATH_YUEWAN_COMMON_SERVICE)
                .navigation();
    }


    public static void routerToIdcardFilled() {
        // Opens the id-card page with no extras.
        ARouter.getInstance()
                .build(ModelYuePath.PATH_YUEWAN_IDCARD_FILLED)
                .navigation();
    }

    public static void routerToMatchLoading(int centerY, int wavesorviewType, String pic1, int width, String key_match_text, int radius, String loadingActivity, String dddd, String mess, int type) {
        // Keys follow each argument's place in the call, not its name: wavesorviewType goes to
        // "viewRadius", width to "navid", radius to "heightRipple", and loadingActivity, dddd and
        // mess to "color1" through "color3".
        ARouter.getInstance()
                .build(ModelYuePath.PATH_YUEWAN_MATCH_LOADING)
                .withInt("centerY", centerY)
                .withInt("viewRadius", wavesorviewType)
                .withInt("navid", width)
                .withString("headerPath", pic1)
                .withString("tital", key_match_text)
                .withInt("heightRipple", radius)
                .withString("color1", loadingActivity)
                .withString("color2", dddd)
                .withString("color3", mess)
                .withInt("matchEnterType", type)
                .navigation();
    }

    public static void routerToCheckPhoneNumActivity(String phoneMobile, String phoneNum) {
        // phoneMobile is sent under "strPhoneMobile" and phoneNum under "strPhone".
        ARouter.getInstance()
                .build(ModelYuePath.PATH_YUEWAN_CHECK_NUM)
                .withString("strPhoneMobile", phoneMobile)
                .withString("strPhone", phoneNum)
                .navigation();
    }

}
