package com.brarofen.chatroom.abs;

import com.brarofen.chatroom.bean.ChatUserInfo;

import java.util.List;

/**
 * 获取房间用户信息的回调；按需重写，单个用户与多个用户的结果分别回调
 */
public abstract class GetUsersInter {

    /**
     * 单个用户信息获取成功
     */
    public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
    }

    /**
     * 多个用户信息获取成功
     */
    public void getUserInfoSuccess(List<ChatUserInfo> chatUserInfos) {
    }

    /**
     * 用户信息获取失败
     */
    public void getUserInfoFailure() {
    }
}
