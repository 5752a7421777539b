/*
 * A link span whose click opens the URL in the app's web screen through the chat room service
 * instead of the system handler.
 */
package com.brarofen.nim.view;

import android.text.style.URLSpan;
import android.view.View;

import com.brarofen.commonservice.chartroom.ChatRoomService;
import com.brarofen.nim.utils.ARouterUtil;

/**
 * 消息里的链接：点开时不交给系统浏览器，而在应用的网页页打开
 */
public class InterceptUrlSpan extends URLSpan {

    public InterceptUrlSpan(String url) {
        super(url);
    }

    @Override
    public void onClick(View widget) {
        // super.onClick is never called, so no outside browser is started; when the service lookup
        // returns null the click does nothing.
        ChatRoomService service = ARouterUtil.navigationChatRoomService();
        if (service != null) {
            service.startWebActivity(getURL(), false);
        }
    }
}
