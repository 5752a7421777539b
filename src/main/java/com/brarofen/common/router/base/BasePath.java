/*
 * Defines the first path segment of each module's routes; the module path classes build their
 * route strings by appending to these prefixes.
 */
package com.brarofen.common.router.base;

public class BasePath {

    /**
     * 第一层路由--模块化任务群
     */
    public static final String BASE_PATH_YUEWAN = "/yuewan";
    public static final String BASE_PATH_APP = "/app";
    public static final String BASE_PATH_FRAGMENT = "/fragment";
    public static final String BASE_PATH_SHARE = "/share";
    public static final String BASE_PATH_LOGIN = "/login";
    public static final String BASE_PATH_GROUP = "/group";
    /**
     * Evaluates to "/fragment/group", the prefix for fragment routes of the group module.
     */
    public static final String BASE_PATH_GRAGMENT_GROUP = BASE_PATH_FRAGMENT + "/group";
    public static final String BASE_PATH_IM = "/im";
}
