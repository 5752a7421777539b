/*
 * Stand-in for the NetEase IM SDK's message builder (outside IM service, not served; native libraries and an outside server): makes outgoing messages from the signed-in account.
 */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.robot.model.RobotAttachment;

import java.io.File;

/**
 * Each factory hands its arguments to NIMClient.newMessage, which sets the signed-in account as
 * sender. Image, audio and video messages get fixed bracketed text as content and a FileAttachment
 * holding the file plus name, duration or size as given. Robot messages carry a RobotAttachment
 * built from the robot arguments.
 */
public class MessageBuilder {

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        return NIMClient.newMessage(sessionId, sessionType, MsgTypeEnum.text, text, null);
    }

    public static IMMessage createTipMessage(String sessionId, SessionTypeEnum sessionType) {
        return NIMClient.newMessage(sessionId, sessionType, MsgTypeEnum.tip, null, null);
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, MsgAttachment attachment) {
        return NIMClient.newMessage(sessionId, sessionType, MsgTypeEnum.custom, null, attachment);
    }

    public static IMMessage createImageMessage(String sessionId, SessionTypeEnum sessionType, File file) {
        return createImageMessage(sessionId, sessionType, file, null);
    }

    public static IMMessage createImageMessage(String sessionId, SessionTypeEnum sessionType, File file, String displayName) {
        return NIMClient.newMessage(sessionId, sessionType, MsgTypeEnum.image, "[image]", new FileAttachment(file, displayName));
    }

    public static IMMessage createAudioMessage(String sessionId, SessionTypeEnum sessionType, File file, long duration) {
        FileAttachment a = new FileAttachment(file, null);
        a.setDuration(duration);
        return NIMClient.newMessage(sessionId, sessionType, MsgTypeEnum.audio, "[audio]", a);
    }

    public static IMMessage createVideoMessage(String sessionId, SessionTypeEnum sessionType, File file, long duration,
                                               int width, int height, String displayName) {
        FileAttachment a = new FileAttachment(file, displayName);
        a.setDuration(duration);
        a.setWidth(width);
        a.setHeight(height);
        return NIMClient.newMessage(sessionId, sessionType, MsgTypeEnum.video, "[video]", a);
    }

    public static IMMessage createRobotMessage(String sessionId, SessionTypeEnum sessionType, String robotAccount,
                                               String text, String type, String content, String target, String params) {
        return NIMClient.newMessage(sessionId, sessionType, MsgTypeEnum.robot, text,
                new RobotAttachment(robotAccount, false, type, content, target, params));
    }
}
