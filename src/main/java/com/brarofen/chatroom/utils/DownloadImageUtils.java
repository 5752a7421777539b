package com.brarofen.chatroom.utils;

import java.io.InputStream;

/**
 * 房间里读取本地的动画资源，读取交给 common 模块的 DownloadImageUtils
 */
public class DownloadImageUtils {

    /**
     * 资源 name 的输入流，不存在时为 null
     */
    public static InputStream getLocationInputStream(String name) {
        return com.brarofen.common.utils.DownloadImageUtils.getLocationInputStream(name);
    }
}
