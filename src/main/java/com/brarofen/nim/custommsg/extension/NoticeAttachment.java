/*
 * Maps a notice message to and from JSON using the single key title. The title is a public field
 * with no getter, so readers access it directly.
 */
package com.brarofen.nim.custommsg.extension;

import com.alibaba.fastjson.JSONObject;
import com.brarofen.nim.custommsg.BaseCustomAttachmentType;
import com.brarofen.nim.demo.session.extension.CustomAttachment;

/**
 * 公告消息：title 为标题
 */
public class NoticeAttachment extends CustomAttachment {

    public String title;

    public NoticeAttachment() {
        super(BaseCustomAttachmentType.NOTICE);
    }

    @Override
    protected void parseData(JSONObject data) {
        // A missing key leaves title null, so readers check it before use.
        title = data.getString("title");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("title", title);
        return data;
    }
}
