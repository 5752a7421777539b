/*
 * Lists the app module's route strings, each under "/yuewan". The class extends BasePath yet names
 * the inherited prefix through BasePath, so each constant equals BASE_PATH_YUEWAN plus its own
 * segment.
 */
package com.brarofen.common.router.yuewan;

import com.brarofen.common.router.base.BasePath;

/**
 * desc:  ModelYuePath
 */

public class ModelYuePath extends BasePath {

    /**
     * Resolves to "/yuewan/common_service", the route that ModelYue.getYueWanCommonService looks
     * up.
     */
    public static final String PATH_YUEWAN_COMMON_SERVICE = BasePath.BASE_PATH_YUEWAN + "/common_service";
    public static final String PATH_YUEWAN_SPLASH = BasePath.BASE_PATH_YUEWAN + "/splash";
    public static final String PATH_YUEWAN_RECHARGE_SUCESS = BasePath.BASE_PATH_YUEWAN + "/rechargesucess";
    /**
     * Resolves to "/yuewan/home". The three ModelYue home methods all open this route.
     */
    public static final String PATH_YUEWAN_HOME = BasePath.BASE_PATH_YUEWAN + "/home";
    public static final String PATH_YUEWAN_AMEND = BasePath.BASE_PATH_YUEWAN + "/amend";
    public static final String PATH_YUEWAN_ITEM_VIDEO_DETAILS = BasePath.BASE_PATH_YUEWAN + "/item_video_details";
    public static final String PATH_YUEWAN_ITEM_IMG_DETAILS = BasePath.BASE_PATH_YUEWAN + "/item_img_details";
    public static final String PATH_YUEWAN_COCOS = BasePath.BASE_PATH_YUEWAN + "/cocos_app_activity";
    public static final String PATH_YUEWAN_WELCOME_LOGIN = BasePath.BASE_PATH_YUEWAN + "/welcomelogin";
    public static final String PATH_YUEWAN_IDCARD_FILLED = BasePath.BASE_PATH_YUEWAN + "/id_card_filled";
    /**
     * Resolves to "/yuewan/match_loading".
     */
    public static final String PATH_YUEWAN_MATCH_LOADING = BasePath.BASE_PATH_YUEWAN + "/match_loading";
    public static final String PATH_YUEWAN_CHECK_NUM = BasePath.BASE_PATH_YUEWAN + "/check_phone_num";

}
