/*
 * Holds the login module's route strings, each built on the "/login" prefix.
 */
package com.brarofen.common.router.login;

import com.brarofen.common.router.base.BasePath;

public class ModelLoginPath{

    public static final String PATH_LOGIN_WELCOME = BasePath.BASE_PATH_LOGIN + "/welcomeLogin";
    public static final String PATH_LOGIN_PHONE = BasePath.BASE_PATH_LOGIN + "/phoneLogin";

    public static final String PATH_LOGIN_VERIFICATION = BasePath.BASE_PATH_LOGIN + "/loginVerification";
    public static final String PATH_LOGIN_EDIT_VERIFICATIONCODE = BasePath.BASE_PATH_LOGIN + "/editverificationcode";
    /**
     * Resolves to "/login/login".
     */
    public static final String PATH_LOGIN_LOGIN = BasePath.BASE_PATH_LOGIN + "/login";
    public static final String PATH_LOGIN_REGISTER = BasePath.BASE_PATH_LOGIN + "/register";


}
