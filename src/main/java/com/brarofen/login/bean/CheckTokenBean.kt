package com.brarofen.login.bean

/**
 * Payload of the user-centre token check (LoginApiService.checkToken).
 */
class CheckTokenBean
