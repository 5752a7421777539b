/*
 * Stand-in for the NetEase IM SDK's message (outside IM service, not served; native libraries and an outside server): one message of a session.
 */
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;
import java.util.Map;

public interface IMMessage extends Serializable {
    String getUuid();
    long getServerId();
    boolean isTheSame(IMMessage other);
    String getSessionId();
    SessionTypeEnum getSessionType();
    String getFromAccount();
    void setFromAccount(String account);
    String getFromNick();
    MsgTypeEnum getMsgType();
    MsgStatusEnum getStatus();
    void setStatus(MsgStatusEnum status);
    MsgDirectionEnum getDirect();
    void setDirect(MsgDirectionEnum direct);
    String getContent();
    void setContent(String content);
    long getTime();
    MsgAttachment getAttachment();

    /** The attachment as the JSON text it travels in; null without attachment. */
    String getAttachStr();
    void setAttachment(MsgAttachment attachment);
    Map<String, Object> getRemoteExtension();
    void setRemoteExtension(Map<String, Object> extension);
    Map<String, Object> getLocalExtension();
    void setLocalExtension(Map<String, Object> extension);
    String getPushContent();
    void setPushContent(String pushContent);
    Map<String, Object> getPushPayload();
    void setPushPayload(Map<String, Object> payload);
    CustomMessageConfig getConfig();
    void setConfig(CustomMessageConfig config);
    MemberPushOption getMemberPushOption();
    void setMemberPushOption(MemberPushOption option);
    boolean isRemoteRead();
}
