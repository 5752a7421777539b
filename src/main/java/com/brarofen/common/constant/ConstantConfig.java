/*
 * Shared app constants, including a debug flag, a platform id and two list-action codes. The
 * upload callback URL is built from DomainManager during class initialization. Because it is
 * static final, it is evaluated only once.
 */
package com.brarofen.common.constant;

import com.brarofen.commonnet.DomainManager;

public class ConstantConfig {
    public static final boolean mDebug = true;
    public static final int APP_PLATFORM = 4;
    public static final int MAX_RECOODE_TIME = 180;

    //上传动态回调
    public static final String SEND_DYNAMIC_CALLBACK = DomainManager.fetchDomainUrl("BASE_URL_STS_SERVER")+ "upload/callback";
    /**
     * FLUSH_LIST and LOAD_LIST are distinct codes for a refresh versus a load of a list.
     */
    public static final int FLUSH_LIST = 1;
    public static final int LOAD_LIST = 2;

    /**
     * JSON with the same fields as BaseBean1 (error, error_msg, data). Its zero error makes isOk
     * true when parsed into that type.
     */
    public static String youthStr = "{\n" +
            "    \"error\":0,\n" +
            "    \"error_msg\":\"获取成功\",\n" +
            "    \"data\":{\n" +
            "        \"open\":1,\n" +
            "        \"pwd\":1,\n" +
            "        \"desc_open\":[\n" +
            "            \"在青少年模式中，您将无法使用点点开黑核心功能\"\n" +
            "        ],\n" +
            "        \"desc_close\":[\n" +
            "            \"青少年模式是点点开黑为促进青少年健康成长做出的尝试，开启青少年模式后，未成年将无法使用点点开黑核心功能。\",\n" +
            "            \"开启青少年模式，需先设置独立密码，如忘记密码可通过申诉重置。\"\n" +
            "        ]\n" +
            "    }\n" +
            "}";
}
