package com.brarofen.login.bean

/**
 * A third-party (QQ or WeChat) sign-in's user data, sent to the server's third-party login:
 * type 0 is QQ, 1 WeChat; appname the platform's name there.
 */
class MultiTerminalLandingBean {
    var type: Int = 0
    var name: String? = null
    var profile_image_url: String? = null
    var accessToken: String? = null
    var appname: String? = null
    var openid: String? = null
    var unionid: String? = null
}
