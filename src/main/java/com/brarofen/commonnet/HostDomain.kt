/*
 * Holds the base URL constants for the main environment, one per backend service;
 * GameTest3HostDomain declares the same names with mostly test hosts. Each entry is a const val,
 * so callers get the string inlined at compile time and only see a change after recompiling. Most
 * values end in a slash so a relative path can be appended directly, but BASE_URL_PLATFORM_GAME,
 * BASE_URL_AURA, BASE_URL_SITUATION_PUZZLE and BASE_URL_YAPI_REPORT do not, and callers joining
 * paths onto them must supply the separator themselves. Some entries, such as BASE_URL_PAY_DDKH
 * and BASE_URL_HTTPS_STATIC, hold the same value as in the test object.
 */
package com.brarofen.commonnet

import com.brarofen.annotations.DomainApi

/**
 * .  域名对应的baseUrl，集中管理，方便切换
 */
@DomainApi(
    comment = "Host Replace ..... "
)
object HostDomain {
    /**
     * Entries here are ordered differently from the test object, so compare the two tables by name
     * rather than by position.
     */
    const val BASE_URL_GAME_INFO = "https://gameinfo.sitea.example/"

    /**
     * Identical to the value in the test object.
     */
    const val BASE_URL_GAME_INFO_LABEL = "https://gameinfo-label.sitea.example/"

    /**
     * 游戏 game-server
     */
    const val BASE_URL_GAME_SERVER = "https://game-server.sitea.example/"

    /**
     * 用户 platform-game
     */
    const val BASE_URL_PLATFORM_GAME = "https://platform-game.sitea.example"

    /**
     * Uses the main host, while the test object uses the test host under the same name.
     */
    const val BASE_URL_DD_GROUP = "https://dd-group-main.sitea.example/"

    /**
     * 游戏 游戏对应的 ti api
     */
    const val BASE_URL_GAME_API = "https://game-api.sitea.example/"

    /**
     * Space-killer center host; its test counterpart differs only by the test suffix.
     */
    const val BASE_URL_GO_CENTER_SPACE_KILLER = "https://center-spacekiller.sitea.example/"

    /**
     * Match host paired with the center host above.
     */
    const val BASE_URL_GO_MATCH_SPACE_KILLER = "https://match-spacekiller.sitea.example/"

    /**
     * aura
     */
    const val BASE_URL_AURA = "https://aura.sitea.example"

    /**
     * 游戏 申请 上传凭证
     */
    const val BASE_URL_STS_SERVER = "https://sts-server-main.sitea.example/"


    /**
     * Same host as in the test object.
     */
    const val BASE_URL_DD_REPORT = "https://app-dd-report.sitea.example/"

    /**
     * passport
     */
    const val BASE_URL_PASSPORT = "https://passport.sitea.example/"

    /**
     * papi地址
     */
    const val BASE_URL_PAPI = "https://papi.sitea.example/"

    /**
     * 动态发布地址
     */
    const val BASE_URL_POST_WITH_GO = "https://post-client.sitea.example/"

    //--------常规散服

    /**
     * u.域名 会话
     */
    const val BASE_URL_U = "https://u.sitea.example/"

    /**
     * y.域名, 动态接口
     */
    const val BASE_URL_Y = "https://y.sitea.example/"

    /**
     * .  pay 支付充值接口
     */
    const val BASE_URL_PAY = "https://pay.sitea.example/"

    /**
     * 线上环境
     */
    const val BASE_URL_PAY_DDKH = "https://pay.sitee.example/"

    /**
     * 用户
     */
    const val BASE_URL_USER = "https://user.sitea.example/"

    /**
     * 微信登录 相关
     */
    const val BASE_URL_HTTPS_WX = "https://wx.sitea.example/"

    /**
     * A page address with a path rather than a host root; it is the same in both objects.
     */
    const val BASE_URL_WX_LYRICS = "https://wx.sitea.example/events/lyrics"

    /**
     * 开放平台的网络基类
     */
    const val BASE_URL_OPEN = "https://open.sitea.example/"

    /**
     * 圈子
     */
    const val BASE_URL_GROUP = "https://group-main.sitea.example/"

    /**
     * API
     */
    const val BASE_URL_API = "https://api.sitea.example/"

    /**
     * Y API
     */
    const val BASE_URL_Y_API = "https://yapi.sitea.example/"

    /**
     * 新UDB
     */
    const val BASE_URL_USER_CENTER = "https://usercenter-main.sitea.example/"

    /**
     * u3d server
     */
    const val BASE_URL_GAME_U3D = "https://game-api-u3d.sitea.example/"

    /**
     * 获取IOS房间列表替换地址
     */
    const val BASE_URL_IOS_ROOM_LIST = "https://papi.sitec.example/"

    /**
     * 推广
     * 乐园地址
     */
    const val BASE_URL_YLOCAL = "https://ylocal.sitea.example/"

    /**
     * CDN 静态资源 与网络无关
     */
    const val BASE_URL_HTTPS_STATIC = "https://static.sitea.example/"

    /**
     * 私信
     */
    const val BASE_URL_ADMIN = "https://admin-main.sitea.example/"

    /**
     * Act host without a suffix, matched by act-test in the test object.
     */
    const val BASE_URL_ACT = "https://act.sitea.example/"

    /**
     * 混淆打包
     */
    const val BASE_URL_PACK = "https://pack-main.sitea.example/"

    /**
     * Same value in both objects.
     */
    const val BASE_URL_TU_WAN_API = "https://mainapi.sitea.example/"

    /**
     * 运营活动页
     */
    const val BASE_URL_ACTIVITY = "https://activity.sitea.example/"

    /**
     * API host for the activity pages above, kept separate from the page host.
     */
    const val BASE_URL_ACTIVITY_API = "https://activity-api.sitea.example/"

    /**
     * log服务
     */
    const val BASE_URL_APP_REPORT = "https://app-log-report.sitea.example/"


    /**
     * 数据埋点
     */
    const val BASE_URL_REPORT = "https://log-report-main.siteb.example/"

    /**
     * vol-report
     */
    const val BASE_URL_VOL_REPORT = "https://vol-report.sitea.example/"

    /**
     * On a different domain from most entries; the test object uses a www-test subdomain here.
     */
    const val BASE_URL_WEB_TUXIAOCHAN = "https://www.sited.example/"


    /**
     * Sits on the same domain as the entry above; the test form is jcc-test.
     */
    const val BASE_URL_JCC_TUXIAOCHAN = "https://jcc.sited.example/"


    /**
     * Main post host, distinct from BASE_URL_POST_WITH_GO, which targets post-client.
     */
    const val BASE_URL_POST = "https://post-main.sitea.example/"

    /**
     * 群主android文档地址
     */
    const val BASE_URL_SAN_REN_HU_YU = "https://yapi.sitef.example/"

    /**
     * 找子芽地址
     */
    const val BASE_URL_SITUATION_PUZZLE = "https://joy.sitea.example"

    /**
     * 数据中心
     */
    const val BASE_URL_YAPI_REPORT="https://yapi-report.sitea.example"

    /**
     * 登录获取token
     */
    const val BASE_URL_SDK_USER="https://sdk-user.sitea.example/"

    /**
     * Duplicates the value of BASE_URL_SDK_USER above, so either name reaches the same host.
     */
    const val BASE_URL_HTTPS_SDK_USER = "https://sdk-user.sitea.example/"

    /**
     * A name added here needs the same name in GameTest3HostDomain, or callers that switch between
     * the two objects stop compiling.
     */
    const val BASE_URL_CENTER_WEREWOLVES2 = "https://center-werewolves2.sitea.example/"

}
