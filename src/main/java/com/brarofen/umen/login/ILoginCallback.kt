package com.brarofen.umen.login

/**
 * Result of a third-party sign-in through LoginManager: the user's info, or one of LoginManager's
 * codes (NULL_POINT, UN_INSTALL, LOGIN_DATE_EMPTY, LOGIN_CANCEL, LOGIN_ERROR).
 */
interface ILoginCallback {
    fun onSuccess(thirdLoginInfo: ThirdLoginInfo?)

    fun onFailure(errorCode: Int)
}
