/*
 * Shows a bottom popup with one contact's display name and the text of their most recent
 * conversation, plus a button that closes the popup and opens a one-to-one chat with that account.
 * The constructor does all the wiring once, reading views from the layout returned by
 * onCreateContentView.
 */
package com.brarofen.nim.pop;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brarofen.nim.R;
import com.brarofen.nim.demo.session.SessionHelper;
import com.brarofen.nim.uikit.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import razerdp.basepopup.BasePopupWindow;

/**
 * 厅内的私信详情：对方昵称与最近一条消息，点「进入聊天」打开单聊页面（发消息在那里经过服务端检查）
 */
public class RecentContactChatPopup extends BasePopupWindow {

    public RecentContactChatPopup(Activity activity, String account, SessionTypeEnum sessionType) {
        super(activity);
        setPopupGravity(Gravity.BOTTOM);
        // The cache can return null for a user it does not know, and the raw account id is then
        // shown as the name.
        String name = NimUserInfoCache.getInstance().getUserName(account);
        ((TextView) findViewById(R.id.tv_chat_name)).setText(name == null ? account : name);
        // A null result means no recent conversation is stored, and the last-message line is left
        // blank.
        RecentContact recent = NIMClient.getService(MsgService.class).queryRecentContact(account, sessionType);
        ((TextView) findViewById(R.id.tv_chat_last_msg)).setText(recent == null ? "" : recent.getContent());
        findViewById(R.id.tv_chat_open).setOnClickListener(v -> {
            // The popup is closed before the chat page starts so it is not left showing over it.
            dismiss();
            SessionHelper.startP2PSession(activity, account);
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.nim_pop_recent_contact_chat);
    }
}
