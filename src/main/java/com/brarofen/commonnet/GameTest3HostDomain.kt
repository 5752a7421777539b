/*
 * Holds base URL constants for a test environment, one per backend service; most hosts carry a
 * test suffix, and the game-server and game API hosts point at test server 3. The constant names
 * are the same as in HostDomain, so a caller can switch environments by changing which object it
 * references. Each entry is a const val, so Kotlin and Java callers inline the string at compile
 * time and only see an edit after they are rebuilt. Most values end with a slash so a relative
 * path can be appended directly; BASE_URL_YAPI_REPORT does not. A few entries hold exactly the
 * same value in both objects, so those services are reached on the same host in either
 * environment.
 */
package com.brarofen.commonnet

/**
 * .  域名对应的baseUrl，集中管理，方便切换
 */
object GameTest3HostDomain {
    /**
     * 用户 platform-game
     */
    const val BASE_URL_PLATFORM_GAME = "https://platform-game-test.sitea.example/"

    /**
     * Shares its name with HostDomain, where it points at the main host; here it targets the test
     * host.
     */
    const val BASE_URL_DD_GROUP = "https://dd-group-test.sitea.example/"

    /**
     * gameinfo
     */
    const val BASE_URL_GAME_INFO = "https://gameinfo-test.sitea.example/"

    /**
     * Unlike most entries here, this host has no test suffix and equals the HostDomain value, so
     * test builds call the same label host.
     */
    const val BASE_URL_GAME_INFO_LABEL = "https://gameinfo-label.sitea.example/"

    /**
     * 游戏 game-server 测试服3
     */
    const val BASE_URL_GAME_SERVER = "https://game-server-test-3.sitea.example/"

    /**
     * 游戏 申请 上传凭证
     */
    const val BASE_URL_STS_SERVER = "https://sts-server-test.sitea.example/"

    /**
     * 游戏 game-server go 测试服3
     */
    const val BASE_URL_GAME_API = "https://wk-api-test-3.sitea.example/"

    /**
     * The space-killer center and match hosts form a pair, and HostDomain defines the same two
     * names, so moving environments should keep both in step.
     */
    const val BASE_URL_GO_CENTER_SPACE_KILLER = "https://center-spacekiller-test.sitea.example/"

    /**
     * Match counterpart of the center host above, also on a test host.
     */
    const val BASE_URL_GO_MATCH_SPACE_KILLER = "https://match-spacekiller-test.sitea.example/"

    /**
     * aura server
     */
    const val BASE_URL_AURA = "https://aura-test.sitea.example/"

    /**
     * Identical to the HostDomain value, so reports from either environment reach the same host.
     */
    const val BASE_URL_DD_REPORT = "https://app-dd-report.sitea.example/"

    /**
     * passport
     */
    const val BASE_URL_PASSPORT = "https://passport-test.sitea.example/"

    /**
     * papi地址
     */
    const val BASE_URL_PAPI = "https://papi-test.sitea.example/"

    /**
     * 动态发布地址
     */
    const val BASE_URL_POST_WITH_GO = "https://post-client-test.sitea.example/"

    //--------常规散服

    /**
     * u.域名 会话
     */
    const val BASE_URL_U = "https://u-test.sitea.example/"

    /**
     * y.域名, 动态接口
     */
    const val BASE_URL_Y = "https://y-test.sitea.example/"

    /**
     * .  pay 支付充值接口
     */
    const val BASE_URL_PAY = "https://pay-test.sitea.example/"

    /**
     * 线上环境
     */
    const val BASE_URL_PAY_DDKH = "https://pay.sitee.example/"

    /**
     * 用户
     */
    const val BASE_URL_USER = "https://user-test.sitea.example/"

    /**
     * 微信登录 相关
     */
    const val BASE_URL_HTTPS_WX = "https://wx.sitea.example/"

    /**
     * A full page address with a path rather than a host root, so appending a path extends this
     * path instead of forming a sibling route.
     */
    const val BASE_URL_WX_LYRICS = "https://wx.sitea.example/events/lyrics"

    /**
     * 开放平台的网络基类
     */
    const val BASE_URL_OPEN = "https://open.sitea.example/"

    /**
     * 圈子
     */
    const val BASE_URL_GROUP = "https://group-test.sitea.example/"

    /**
     * API
     */
    const val BASE_URL_API = "https://api-test.sitea.example/"

    /**
     * Y API
     */
    const val BASE_URL_Y_API = "https://yapi-test.sitea.example/"

    /**
     * 新UDB
     */
    const val BASE_URL_USER_CENTER = "https://usercenter-test.sitea.example/"

    /**
     * u3d server
     */
    const val BASE_URL_GAME_U3D = "https://game-api-test.sitea.example/"

    /**
     * 获取IOS房间列表替换地址
     */
    const val BASE_URL_IOS_ROOM_LIST = "https://papi-test.sitec.example/"

    /**
     * 推广
     * 乐园地址
     */
    const val BASE_URL_YLOCAL = "https://ylocal-test.sitea.example/"

    /**
     * CDN 静态资源 与网络无关
     */
    const val BASE_URL_HTTPS_STATIC = "https://static.sitea.example/"

    /**
     * 私信
     */
    const val BASE_URL_ADMIN = "https://admin-main.sitea.example/"

    /**
     * Test act host; HostDomain's value under this name drops the test suffix.
     */
    const val BASE_URL_ACT = "https://act-test.sitea.example/"

    /**
     * 混淆打包
     */
    const val BASE_URL_PACK = "https://pack-test.sitea.example/"

    /**
     * Same value in both objects; no test variant is defined for it.
     */
    const val BASE_URL_TU_WAN_API = "https://mainapi.sitea.example/"

    /**
     * 运营活动页
     */
    const val BASE_URL_ACTIVITY = "https://activity-test.sitea.example/"

    /**
     * A separate API host for the activity pages declared above, kept apart from the page host.
     */
    const val BASE_URL_ACTIVITY_API = "https://activity-api-test.sitea.example/"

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
    const val BASE_URL_VOL_REPORT = "https://vol-report-test.sitea.example/"


    /**
     * On a different domain from most entries; the test form uses a www-test subdomain.
     */
    const val BASE_URL_WEB_TUXIAOCHAN = "https://www-test.sited.example/"


    /**
     * Test subdomain on the same domain as the entry above.
     */
    const val BASE_URL_JCC_TUXIAOCHAN = "https://jcc-test.sited.example/"

    /**
     * Not the same host as BASE_URL_POST_WITH_GO, which targets post-client; swapping the two
     * names sends requests to a different service.
     */
    const val BASE_URL_POST = "https://post-test.sitea.example/"

    /**
     * 群主android文档地址
     */
    const val BASE_URL_SAN_REN_HU_YU = "https://yapi.sitef.example/"

    /**
     * 找子芽地址
     */
    const val BASE_URL_SITUATION_PUZZLE = "https://joy-test.sitea.example/"

    /**
     * 数据中心
     */
    const val BASE_URL_YAPI_REPORT="https://yapi-report-test.sitea.example"

    /**
     * 登录获取token
     */
    const val BASE_URL_SDK_USER="https://sdk-user.sitea.example/"

    /**
     * Holds exactly the same string as BASE_URL_SDK_USER above, so either name reaches the same
     * host; HostDomain defines both names the same way.
     */
    const val BASE_URL_HTTPS_SDK_USER = "https://sdk-user.sitea.example/"

    /**
     * Every name in this object also exists in HostDomain, so a constant added here needs a
     * matching one there, or callers that switch objects stop compiling.
     */
    const val BASE_URL_CENTER_WEREWOLVES2 = "https://center-werewolves2-test.sitea.example/"
}
