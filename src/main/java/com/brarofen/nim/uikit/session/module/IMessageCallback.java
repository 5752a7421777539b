/*
 * Single callback that reports whether a message send succeeded.
 */
package com.brarofen.nim.uikit.session.module;

/**
 * 消息发出后的回调：success 为发送是否成功
 */
public interface IMessageCallback {
    void onResult(boolean success);
}
