package com.brarofen.chatroom.mmkv;

/**
 * Description: 房间模块用的 Cocos 游戏配置存储，与 common 模块的同一个 MMKV 存储（"cocos"）
 */
public final class MmkvCocosUtils {

    private MmkvCocosUtils() {
    }

    public static com.brarofen.common.utils.mmkv.MmkvCocosUtils getInstance() {
        return com.brarofen.common.utils.mmkv.MmkvCocosUtils.getInstance();
    }
}
