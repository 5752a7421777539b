package com.brarofen.login.bean

/**
 * Payload of the user-centre third-party login (LoginApiService.thirdLogin).
 */
class LoginBean
