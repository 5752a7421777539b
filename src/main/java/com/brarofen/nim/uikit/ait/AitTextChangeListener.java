/*
 * Callback contract through which AitManager asks the input box to insert names, remove spans or
 * show the picker.
 */
package com.brarofen.nim.uikit.ait;

/**
 * 输入框里 @ 的变化：插入了一个被 @ 的人、删掉了一段、或刚输入了 "@" 要弹出选人列表
 */
public interface AitTextChangeListener {

    void onTextAdd(String content, int start, int length, String userId, String userName);

    void onTextDelete(int start, int length);

    void onShowAitUserListPop(String tagStr, boolean isText);
}
