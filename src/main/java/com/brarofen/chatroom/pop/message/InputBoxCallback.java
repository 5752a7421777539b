/*
 * Groups the two callback interfaces the room input box reports through. The outer class holds no
 * state and serves only as their namespace. Implementers of OnTextCallBackListener must supply
 * every method except onDimiss, which does nothing by default.
 */
package com.brarofen.chatroom.pop.message;

import android.widget.EditText;

import com.brarofen.chatroom.bean.ChatEmotionBean;
import com.brarofen.chatroom.bean.CollectEmotionBean;
import com.brarofen.chatroom.bean.socket.TextMsgBean;

import java.util.List;

/**
 * 房间发言框的回调
 */
public class InputBoxCallback {

    /**
     * 发言框的输入与发送
     */
    public interface OnTextCallBackListener {

        /**
         * 发送文字，atUsers 为 @ 的用户
         */
        void onText(String text, List<TextMsgBean.AtUser> atUsers);

        /**
         * 点击发送图片
         */
        void onPic();

        /**
         * 输入内容变化
         */
        void onTextChanged(CharSequence text, int start, int before, int count, EditText editText);

        /**
         * 发送收藏的表情
         */
        void onSendCollectEmotion(CollectEmotionBean.DataBean emojiBean);

        /**
         * 发送房间表情
         */
        void onsendEmoji(ChatEmotionBean.DataBean emojiBean);

        /**
         * 表情为空，重新获取
         */
        void onGetEmoji();

        /**
         * 发送带扩展内容（如游戏频道）的文字
         */
        void onExtendText(String commentText, String commentExtendText);

        /**
         * 发言框关闭，text 为未发送的内容
         */
        default void onDimiss(String text) {
        }
    }

    /**
     * 点击小喇叭
     */
    public interface OnClickTrumpetListener {
        /**
         * Takes no arguments, so the listener learns only that the trumpet was tapped.
         */
        void onClick();
    }
}
