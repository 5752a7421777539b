/*
 * Callbacks for taps and long presses on a message avatar; each receives the context and the
 * tapped message.
 */
package com.brarofen.nim.uikit.session;

import android.content.Context;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 会话里点击、长按消息头像的回调
 */
public interface SessionEventListener {

    void onAvatarClicked(Context context, IMMessage message);

    void onAvatarLongClicked(Context context, IMMessage message);
}
