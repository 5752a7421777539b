/*
 * Holds chat-room constants: two key strings, a file-cache directory path and web addresses for
 * image upload, rules pages, sharing and a consumption query. Most addresses join a base domain
 * from DomainManager.fetchDomainUrl with a fixed path. Because they are static final, each domain
 * is looked up once, when the class is first loaded, and later domain changes do not reach them.
 */
package com.brarofen.chatroom.utils;

import com.brarofen.android.core.AppContext;
import com.brarofen.commonnet.DomainManager;

import java.io.File;

public class Urls {

    /**
     * Only this private constructor sets pathFiles, to a braroFenFiles folder under the app's
     * external cache directory.
     */
    private Urls(){
        pathFiles = new File(AppContext.mAppContext.getExternalCacheDir(), "braroFenFiles").getAbsolutePath();
    }

    /**
     * LOGIN_KEY and PUCLIC_KEY are public and not final, so any code can replace them at runtime;
     * LOGIN_KEY's chunks are joined with carriage returns, PUCLIC_KEY's are not.
     */
    public static String LOGIN_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA31gpMo2wFHhTxaudsFJn\r" +
            "MBAh26I14M+7/S/H3zhnlIiU61n0XpSw4F719TLx0a9FRWMdQBNSHCxqsliri6Bn\r" +
            "4e7nxTjzXa6zt4T5yIwGyOp7BfXVDwCom2LFYzAxA2558qfqSNfzaLRysBZLorJ1\r" +
            "6Mj1nRElpJjTYjjtHS03yVeIsDfpvlWp9OLv/hPqvRVUozdgX1amMS9B+Bqbmlh7\r" +
            "AQQAtk25Zx4gAmNMW/PMAXjNKpnTK3a2Q8tn9OwTSeYa9YnjcOffLIZPP3Uq/eo+\r" +
            "O7P3e4KUla5KT5pTSKZfUAusjncWnj0g0PzrqwOAHK7xhMnRM0dUp78zAPAz4flk\r" +
            "2wIDAQAB";
    /**
     * 通用图片上传
     */
    public static final String CHATROOM_IMAGE = DomainManager.fetchDomainUrl("BASE_URL_Y_API")+"User/uploadImage?format=json";

    public static String PUCLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAvOu4FgejFeYZwEc64Tm3" +
            "UYi0XONSaO0sv4rGCJZ11k8MG8LfbxWvuXAH9f5MlclvHuYVR4wXNby/gZB4c/Cx" +
            "laHRzOsN3aU4WXcgkTSpnY7jHP2kHIon8d9F/b3j5vOBywNrx4b2hcURutgh7xxE" +
            "jZga/O1jnju3mT6GxJvhG+zIQlnr/gQpnONM1/3Hxi0eEWloaCwbxxoswvWHbYM5" +
            "Ud7Ty+v21uru4Gp5H5uvHG/MEI85czJSzvXeqKxUetFrg2nlLdylz2ZGMjaz0yo9" +
            "j/euI2Cc+y7VMWP1rw4nqs7W8fgQ4DLc8lkAZaN6u7xRS/cOSrKcMVvOspbRh0pi" +
            "dQIDAQAB";
    /**
     * 礼物盲盒 规则说明
     */
    public static final String GIFT_BLAND_BOX_DESC = DomainManager.fetchDomainUrl("BASE_URL_Y") +"activity/575C87d860m";
    public static String pathFiles;
    /**
     * A fixed absolute address that does not go through DomainManager, so domain switching does
     * not affect it; AMETHY_URL is the same kind.
     */
    public static final String LUCKY_MAGIC_URL = "https://y.example/activity/36C33a2dem?v=1656553263108#/";
    /**
     * 数字炸弹规则
     */
    public static final String NUMBER_BOMB_RULE_URL = DomainManager.fetchDomainUrl("BASE_URL_Y") + "events/pandora/numzdplaydesc/index.html";
    /**
     * 推理游戏规则
     */
    public static final String TURTLE_SOUP_RULE_URL = DomainManager.fetchDomainUrl("BASE_URL_Y") + "events/gameTurtleSoupTip?full_screen=1";

    /**
     * 推理游戏分享
     */
    public static final String TURTLE_SOUP_SHARE_URL = DomainManager.fetchDomainUrl("BASE_URL_Y") + "/events/gameTurtleSoupImgPreview?img=";
    /**
     * 消费查询
     */
    public static final String CONSUME_CHECK_URL = DomainManager.fetchDomainUrl("BASE_URL_Y") + "/events/pandora/consume-check/index.html?full_screen=1";

    public static final String AMETHY_URL = "https://y.example/activity/340Cb43562m?v=1703303588331#/";

}
