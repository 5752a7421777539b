/*
 * Reports whether floating windows are showing. The chat room answer comes from ChatRoomService,
 * which is looked up through ARouter on every call, so it reflects the moment of the call. The
 * meeting answer is fixed. getInstant returns the single, lazily created instance.
 */
package com.brarofen.android.widget.windowfloat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brarofen.commonservice.chartroom.ChatRoomService;

/**
 * 悬浮窗状态查询：聊天室悬浮窗由聊天室模块显示，这里向它询问；本程序没有会议悬浮窗。
 */
public class FloatWindowManager {

    private static volatile FloatWindowManager instance;

    private FloatWindowManager() {
    }

    /**
     * Double-checked locking on the class, with a volatile field, so threads racing on first use
     * all get the same instance.
     */
    public static FloatWindowManager getInstant() {
        if (instance == null) {
            synchronized (FloatWindowManager.class) {
                if (instance == null) {
                    instance = new FloatWindowManager();
                }
            }
        }
        return instance;
    }

    /**
     * 会议悬浮窗：本程序里没有显示它的模块，始终为 false。
     */
    public boolean isShowMeeting() {
        return false;
    }

    /**
     * 聊天室悬浮窗是否正在显示；聊天室模块未加载时为 false。
     */
    public boolean isShowingChatRoom() {
        // Looked up on each call rather than cached.
        ChatRoomService service = ARouter.getInstance().navigation(ChatRoomService.class);
        return service != null && service.ifShowingFloatWindow();
    }
}
