/*
 * Answers platform questions for the private-chat module by delegating to PlatformUtil. It also
 * returns layout resources for chat screens and message rows. Every layout getter returns one
 * fixed resource whatever the platform.
 */
package com.brarofen.nim.utils;

import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.nim.R;

/**
 * 私聊模块按运行的平台（app）区分界面与功能
 */
public class ModelImUtils {

    /**
     * 平台号，如 "4"、"14"、"124"
     */
    public static String getPlatform() {
        return PlatformUtil.getPlatform();
    }

    /**
     * 乐园（平台号 124）
     */
    public static boolean isLeYuan() {
        // The constant is compared first, so a null platform gives false instead of throwing.
        return "124".equals(getPlatform());
    }

    /**
     * 用 txc 的界面
     */
    public static boolean isUseTxc() {
        return PlatformUtil.isUseTxcUI();
    }

    /**
     * 游戏邀请消息的布局
     */
    public static int getNimMessageItemGameInvite() {
        return R.layout.nim_message_item_game_invite;
    }

    /**
     * 开魔法消息的布局
     */
    public static int getNimMessageItemOpenBox() {
        return R.layout.nim_message_item_openbox;
    }

    /**
     * 会话界面（消息列表与输入栏）的布局
     */
    public static int getMessageContentLayout() {
        return R.layout.nim_message_fragment;
    }

    /**
     * 私聊页的布局（标题栏、消息列表容器与送礼动画层）
     */
    public static int getP2pMessageLayout() {
        return R.layout.nim_message_activity;
    }

    /**
     * 文本消息的布局
     */
    public static int getMessageItemBraroFenText() {
        return R.layout.nim_message_item_brarofen_text;
    }
}
