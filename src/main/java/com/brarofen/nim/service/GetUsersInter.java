/*
 * Both overloads are empty defaults, so a caller overrides only the one its request delivers.
 */
package com.brarofen.nim.service;

import com.brarofen.nim.bean.ChatUserInfo;

import java.util.List;

/**
 * 取用户资料的回调：单个用户时回调 getUserInfoSuccess(ChatUserInfo)，多个时回调列表；按需重写
 */
public abstract class GetUsersInter {

    public void getUserInfoSuccess(ChatUserInfo userInfo) {
    }

    public void getUserInfoSuccess(List<ChatUserInfo> userInfoList) {
    }
}
