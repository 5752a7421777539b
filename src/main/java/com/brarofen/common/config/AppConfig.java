/*
 * Holds string constants for the app: two opaque key strings and a Chinese privacy-consent notice.
 * The start and end strings are prefixes of spannableStr, so their lengths can mark character
 * ranges inside it. Each end string equals the next start string, so consecutive pairs cover
 * adjacent agreement titles without overlap.
 */
package com.brarofen.common.config;

@SuppressWarnings("all")
public class AppConfig {
    public static final String KEY_TOP_BRAROFEN = "||brarofen|";
    public static final String PUCLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAvOu4FgejFeYZwEc64Tm3UYi0XONSaO0sv4rGCJZ11k8MG8LfbxWvuXAH9f5MlclvHuYVR4wXNby/gZB4c/CxlaHRzOsN3aU4WXcgkTSpnY7jHP2kHIon8d9F/b3j5vOBywNrx4b2hcURutgh7xxEjZga/O1jnju3mT6GxJvhG+zIQlnr/gQpnONM1/3Hxi0eEWloaCwbxxoswvWHbYM5Ud7Ty+v21uru4Gp5H5uvHG/MEI85czJSzvXeqKxUetFrg2nlLdylz2ZGMjaz0yo9j/euI2Cc+y7VMWP1rw4nqs7W8fgQ4DLc8lkAZaN6u7xRS/cOSrKcMVvOspbRh0pidQIDAQAB";


    /**
     * For example, end1 is start1 plus the user agreement title and a separator, so the range from
     * start1.length() to end1.length() covers exactly that title in spannableStr.
     */
    public static final String start1 = "欢迎来到点点开黑～\n\n" +
            "点点开黑非常重视用户的权限和隐私，我们已按国家最新监管要求，更新了";
    public static final String end1 = "欢迎来到点点开黑～\n\n" +
            "点点开黑非常重视用户的权限和隐私，我们已按国家最新监管要求，更新了《用户协议》､";

    public static final String start2 = "欢迎来到点点开黑～\n\n" +
            "点点开黑非常重视用户的权限和隐私，我们已按国家最新监管要求，更新了《用户协议》､";
    public static final String end2 = "欢迎来到点点开黑～\n\n" +
            "点点开黑非常重视用户的权限和隐私，我们已按国家最新监管要求，更新了《用户协议》､"
            + "《隐私协议》和";

    public static final String start3 = "欢迎来到点点开黑～\n\n" +
            "点点开黑非常重视用户的权限和隐私，我们已按国家最新监管要求，更新了《用户协议》､"
            + "《隐私协议》和";

    public static final String end3 = "欢迎来到点点开黑～\n\n" +
            "点点开黑非常重视用户的权限和隐私，我们已按国家最新监管要求，更新了《用户协议》､"
            + "《隐私协议》和《未成年人隐私政策》";

    /**
     * Full notice text; the start and end constants match its beginning character for character,
     * so any edit to the shared opening must be applied to all of them.
     */
    public static final String spannableStr = "欢迎来到点点开黑～\n\n" +
            "点点开黑非常重视用户的权限和隐私，我们已按国家最新监管要求，更新了《用户协议》､" +
            "《隐私协议》和《未成年人隐私政策》：\n\n" +
            "1. 在点点开黑平台注册、开黑、聊天等相关服务时，将会使用个人信息（可能包括个人资料、联络方式等相关敏感信息）；\n" +
            "\n" +
            "2. 未经您同意，平台绝对不会出租、出售您的任何信息；\n" +
            "\n" +
            "3. 在您同意App隐私政策后，我们将进行集成SDK的初始化工作，会收集您的设备的相关信息(包括手机状态、IMEI、IMSI、AndroidID、设备序列号、设备IP、MAC地址、MEID、OAID、GUID、OPEN UDID、ICCID、安装列表、传感器、正在运行的进程信息、运营商信息，以保障App正常数据统计和安全风控)。\n" +
            "\n" +
            "4. 您可以访问、更正、删除个人信息，我们也提供注销、投诉方式。\n" +
            "\n" +
            "请您在点击同意之前仔细阅读并充分理解相关条款，点点开黑会全力保障您的合法权益并继续为您提供优质的产品和服务。如您点击“不同意”，将可能导致您无法继续使用我们的产品和服务；";

}
