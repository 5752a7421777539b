/*
 * Writes messages straight into local storage marked as successfully sent, so they appear in the
 * conversation without being sent to the server. Also holds static screenshot state. Each
 * sendXToLocal method builds a message with MessageBuilder and passes it through sendMsgTolocal.
 */
package com.brarofen.nim.uikit.session.helper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

/**
 * 只存到本地、不发给对方的消息（对方屏蔽时的文字、图片、语音与提示），以及最近一次截屏（路径与时间）
 */
public class MessageHelper {

    private static final MessageHelper INSTANCE = new MessageHelper();

    /**
     * 正在用相册或相机选图时为 true，此时不弹截屏发送提示
     */
    public static boolean isOpenImCamera;
    /**
     * Path and time of the latest screenshot, shared statically; clearScreenShotData resets them
     * to null and 0.
     */
    public static String screenShotImgPath;
    public static long screenShotImgTime;

    public static MessageHelper getInstance() {
        return INSTANCE;
    }

    public static void clearScreenShotData() {
        screenShotImgPath = null;
        screenShotImgTime = 0;
    }

    public void sendTextToLocal(String account, SessionTypeEnum sessionType, String text) {
        sendMsgTolocal(MessageBuilder.createTextMessage(account, sessionType, text));
    }

    public void sendImgToLocal(String account, SessionTypeEnum sessionType, File file) {
        // file.getName() is called directly, so a null file throws here before anything is saved.
        sendMsgTolocal(MessageBuilder.createImageMessage(account, sessionType, file, file.getName()));
    }

    public void sendVoiceToLocal(String account, SessionTypeEnum sessionType, File file, long audioLength) {
        sendMsgTolocal(MessageBuilder.createAudioMessage(account, sessionType, file, audioLength));
    }

    /**
     * 提示消息不计未读
     */
    public void sendTipsToLocal(String account, SessionTypeEnum sessionType, String tips) {
        IMMessage message = MessageBuilder.createTipMessage(account, sessionType);
        message.setContent(tips);
        CustomMessageConfig config = new CustomMessageConfig();
        config.enableUnreadCount = false;
        message.setConfig(config);
        sendMsgTolocal(message);
    }

    public void sendMsgTolocal(IMMessage message) {
        // Status is set to success first so the stored copy is not shown as pending or failed; the
        // true flag asks saveMessageToLocal to notify observers.
        message.setStatus(MsgStatusEnum.success);
        NIMClient.getService(MsgService.class).saveMessageToLocal(message, true);
    }
}
