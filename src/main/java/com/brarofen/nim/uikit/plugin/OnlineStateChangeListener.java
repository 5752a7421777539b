/*
 * Callback that receives the set of accounts whose online state changed.
 */
package com.brarofen.nim.uikit.plugin;

import java.util.Set;

/**
 * 用户在线状态变化的监听：accounts 为状态变了的账号
 */
public interface OnlineStateChangeListener {
    void onlineStateChange(Set<String> accounts);
}
