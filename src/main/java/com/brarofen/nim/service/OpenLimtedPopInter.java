/*
 * A single callback, and the implementer decides how to present the ImAuthBean it receives.
 */
package com.brarofen.nim.service;

import com.brarofen.nim.bean.ImAuthBean;

/**
 * 发消息的权限不足（爵位或未绑手机）时，由会话界面弹出提示
 */
public interface OpenLimtedPopInter {
    void openPop(ImAuthBean msg);
}
