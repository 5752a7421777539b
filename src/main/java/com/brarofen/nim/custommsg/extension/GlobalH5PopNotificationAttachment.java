/*
 * Maps the global h5 pop-up notification to and from JSON using the single int key is_socket, read
 * back through getIs_socket.
 */
package com.brarofen.nim.custommsg.extension;

import com.alibaba.fastjson.JSONObject;
import com.brarofen.nim.custommsg.BaseCustomAttachmentType;
import com.brarofen.nim.demo.session.extension.CustomAttachment;

/**
 * 全局 h5 弹窗提示：is_socket 为 0 时由私聊消息弹出
 */
public class GlobalH5PopNotificationAttachment extends CustomAttachment {

    private int is_socket;

    public GlobalH5PopNotificationAttachment() {
        super(BaseCustomAttachmentType.GLOBAL_H5_NOTIFICATION);
    }

    @Override
    protected void parseData(JSONObject data) {
        // A missing key parses to 0, the value the class comment gives for showing the pop-up from
        // the private message, so an absent flag falls into that case.
        is_socket = data.getIntValue("is_socket");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("is_socket", is_socket);
        return data;
    }

    public int getIs_socket() {
        return is_socket;
    }
}
