/*
 * A lazily created singleton whose one method forwards a code and a message to the Unity activity
 * through UnityBridgeHelper, passing null as the middle argument.
 */
package com.brarofen.nim.service;

import com.unity3d.player.bridge.UnityBridgeHelper;

/**
 * 把私聊模块收到的消息转给多进程游戏（Unity 页面）
 */
public class BrarofenImHelp {

    private static BrarofenImHelp instance;

    /**
     * synchronized so that concurrent first calls create a single instance.
     */
    public static synchronized BrarofenImHelp getInstance() {
        if (instance == null) {
            instance = new BrarofenImHelp();
        }
        return instance;
    }

    public void sendMsgToMultiProgress(int code, String message) {
        UnityBridgeHelper.callUnityActivity(code, null, message);
    }
}
