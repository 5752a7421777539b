/*
 * Carries options for opening the gift panel: whether it was reached from the VIP purchase button,
 * whether to preselect the packet tab, a default recipient with a send mode, and an extra JSON
 * string passed along with the send.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class OpenGiftParameterBean implements Serializable {
    private boolean fromVipButtom = false; // 判断是否是点击的vip 购买按钮
    private boolean initSelectPacketTab = false; // 是否直接跳转 礼物页面的 购买vip tab 页
    private ChatUserInfo defaultSendChatUserInfo; // 礼物默认需要赠送的用户信息， 默认展示麦上第一人
    /**
     * Defaults to 0, the first mode in the list beside it, when setDefaultSendType is never
     * called.
     */
    private int defaultSendType; // 0 麦上第一人 1 单个用户 2 麦上全部人
    private String extendJson; // 发送礼物额外传递的字段，可扩展json

    /**
     * Leaves every field at its default: both flags false, the recipient and extra JSON null, and
     * the send type 0.
     */
    public OpenGiftParameterBean() {

    }

    /**
     * Sets only the VIP-button flag; everything else keeps the same defaults as the no-argument
     * form.
     */
    public OpenGiftParameterBean(boolean fromVipButtom) {
        this.fromVipButtom = fromVipButtom;
    }

    public boolean isFromVipButtom() {
        return fromVipButtom;
    }

    public void setFromVipButtom(boolean fromVipButtom) {
        this.fromVipButtom = fromVipButtom;
    }

    public boolean isInitSelectPacketTab() {
        return initSelectPacketTab;
    }

    public void setInitSelectPacketTab(boolean initSelectPacketTab) {
        this.initSelectPacketTab = initSelectPacketTab;
    }

    public ChatUserInfo getDefaultSendChatUserInfo() {
        return defaultSendChatUserInfo;
    }

    public void setDefaultSendChatUserInfo(ChatUserInfo defaultSendChatUserInfo) {
        this.defaultSendChatUserInfo = defaultSendChatUserInfo;
    }

    public int getDefaultSendType() {
        return defaultSendType;
    }

    public void setDefaultSendType(int defaultSendType) {
        this.defaultSendType = defaultSendType;
    }

    public String getExtendJson() {
        return extendJson;
    }

    public void setExtendJson(String extendJson) {
        this.extendJson = extendJson;
    }
}
