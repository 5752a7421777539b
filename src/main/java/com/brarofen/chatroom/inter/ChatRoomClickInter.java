package com.brarofen.chatroom.inter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.chatroom.bean.CollectEmotionBean;
import com.brarofen.chatroom.bean.socket.ConfessionMsgBean;

/**
 * 房间消息列表与发言框的点击回调；按需重写
 */
public abstract class ChatRoomClickInter {

    /**
     * 消息列表滚动状态变化
     */
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    /**
     * 消息列表滚动
     */
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    /**
     * 点击消息
     */
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * 长按消息
     */
    public void onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * 点击图片消息
     */
    public void clickMessagePic(View originalView, String thumbStr, String originStr, int position, boolean payEmoji) {
    }

    /**
     * 长按图片消息
     */
    public void longClickMessagePic(int position) {
    }

    /**
     * 点击表白消息
     */
    public void clickMessageConfession(ConfessionMsgBean confessionMsgBean) {
    }

    /**
     * 点击消息里的游戏桌
     */
    public void clickJumpGame(int gameType, int fid) {
    }

    /**
     * 发言前需要绑定手机
     */
    public void bindPhone() {
    }

    /**
     * 文字消息已发送
     */
    public void onSendMsg() {
    }

    /**
     * 发送收藏的表情
     */
    public void onSendEmotionMsg(CollectEmotionBean.DataBean emojiBean) {
    }

    /**
     * 发送房间图片
     */
    public void clickSendRoomPic() {
    }

    /**
     * 重新获取表情
     */
    public void reGetEmoji() {
    }
}
