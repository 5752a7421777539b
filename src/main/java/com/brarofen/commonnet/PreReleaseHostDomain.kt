/*
 * Holds the pre-release base addresses as compile-time constants, one per backend service, which
 * other code joins with request paths. It declares the same 49 constant names as TestHostDomain,
 * so code choosing an environment can read either object by the same names. Most values are
 * identical in both objects; the entries that differ are noted where they are declared. Because
 * const val values are inlined wherever they are read, a change here only reaches code compiled
 * against the new value.
 */
package com.brarofen.commonnet

/**
 * @description Api相关域名：预发布环境域名,根据不同环境选择配置
 *
 */
object PreReleaseHostDomain {

    //预发布IP、域名配置
    const val BASE_URL_REPORT = "https://log-report-siteb.site-b.example/" //数据上报
    const val BASE_URL_Y = "https://y-test.site-a.example/"
    const val BASE_URL_POST = "https://post-test.site-a.example/" //帖子相关服务
    const val BASE_URL_POST_WITH_GO = "https://post-client-test.site-a.example/" //帖子相关服务（go版）
    const val BASE_URL_API =
        "https://api-test.site-a.example/"
    const val BASE_URL_PAPI = "https://papi-test.site-a.example/"
    /**
     * Points at a preview host, while TestHostDomain uses a test host for this name; the two game
     * entries below differ from TestHostDomain in the same way.
     */
    const val BASE_URL_GAME_API = "https://wk-api-preview.site-a.example/" //游戏集合接口
    const val BASE_URL_GAME_SERVER = "https://game-server-preview.site-a.example/"// 游戏服务
    const val BASE_URL_GAME_U3D = "https://game-api-preview.site-a.example/"// U3D 游戏业务接口
    const val BASE_URL_Y_API = "https://yapi-test.site-a.example/"
    /**
     * Unlike TestHostDomain, this name resolves to a host without the test marker, so pre-release
     * builds reach it rather than the test instance.
     */
    const val BASE_URL_AURA =
        "https://aura.site-a.example/"
    const val BASE_URL_APP_REPORT =
        "https://app-log-report.site-a.example/" //打点上传服务域名
    const val BASE_URL_VOL_REPORT =
        "https://vol-report-test.site-a.example/"
    const val BASE_URL_U =
        "https://u-test.site-a.example/"
    const val BASE_URL_USER =
        "https://user-test.site-a.example/"//用户资料相关
    /**
     * Unlike nearly every other entry, this value has no trailing slash, so a caller appending a
     * relative path must supply the separator itself.
     */
    const val BASE_URL_YAPI_REPORT =
        "https://yapi-report-test.site-a.example"
    const val BASE_URL_USER_CENTER =
        "https://usercenter-test.site-a.example/" //用户中心
    const val BASE_URL_PASSPORT =
        "https://passport-test.site-a.example/"// 认证、授权、令牌服务
    const val BASE_URL_GROUP =
        "https://group-test.site-a.example/"//社群
    const val BASE_URL_DD_REPORT =
        "https://app-sitee-report.site-a.example/"//事件上报
    const val BASE_URL_DD_GROUP =
        "https://dd-group-test.site-a.example/"//社群
    const val BASE_URL_PAY = "https://pay-test.site-a.example/"//支付
    const val BASE_URL_PAY_DDKH = "https://pay.site-e.example/"//支付
    const val BASE_URL_MUSIC = "https://music-test.site-a.example/"//音乐
    /**
     * Carries a path after the host, so it is a complete endpoint rather than a root for building
     * further paths.
     */
    const val BASE_URL_WX_LYRICS = "https://wx.site-a.example/events/lyrics"
    const val BASE_URL_JCC_TUXIAOCHAN = "https://jcc-test.site-d.example/"
    const val BASE_URL_WEB_TUXIAOCHAN = "https://www-test.site-d.example/"

    /**
     * Differs from TestHostDomain, which uses a test host here; BASE_URL_ACT and the
     * situation-puzzle entry also drop the test marker in this object only.
     */
    const val BASE_URL_PLATFORM_GAME = "https://platform-game.site-a.example/"

    const val BASE_URL_PACK = "https://pack-test.site-a.example/"

    const val BASE_URL_OPEN = "https://open.site-a.example/"

    const val BASE_URL_CENTER_WEREWOLVES2 = "https://center-werewolves2-test.site-a.example/"

    const val BASE_URL_TU_WAN_API = "https://sitea-api.site-a.example/"

    //情景答题
    const val BASE_URL_SITUATION_PUZZLE = "https://joy.site-a.example/"

    const val BASE_URL_ACT = "https://act.site-a.example/"
    const val BASE_URL_ACTIVITY = "https://activity-test.site-a.example/"
    const val BASE_URL_ADMIN = "https://admin-sitea.site-a.example/"//管理端服务
    const val BASE_URL_GAME_INFO = "https://gameinfo-test.site-a.example/" //游戏信息服务接口
    const val BASE_URL_GAME_INFO_LABEL = "https://gameinfo-label.site-a.example/" //游戏标签接口

    const val BASE_URL_ACTIVITY_API = "https://activity-api-test.site-a.example/"//活动接口

    const val BASE_URL_YLOCAL =
        "https://ylocal-test.site-a.example/"

    const val BASE_URL_STS_SERVER =
        "https://sts-server-test.site-a.example/"

    const val BASE_URL_GO_CENTER_SPACE_KILLER = "https://center-spacekiller-test.site-a.example/"

    const val BASE_URL_GO_MATCH_SPACE_KILLER = "https://match-spacekiller-test.site-a.example/"


    const val BASE_URL_HTTPS_STATIC = "https://static.site-a.example/"

    const val BASE_URL_HTTPS_SDK_USER =
        "https://sdk-user.site-a.example/"

    /**
     * Holds the same value as BASE_URL_HTTPS_SDK_USER above, so both names reach one host and must
     * be changed together to stay equal.
     */
    const val BASE_URL_SDK_USER = "https://sdk-user.site-a.example/"

    const val BASE_URL_HTTPS_WX =
        "https://wx.site-a.example/"

    const val BASE_URL_IOS_ROOM_LIST = "https://papi-test.site-c.example/"// 房间列表

    const val BASE_URL_SAN_REN_HU_YU = "https://yapi.site-f.example/"

}
