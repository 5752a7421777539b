/*
 * Holds a private-chat tip for a teacher as one content string, read from JSON by parseData and
 * written back by packData; it has a getter but no setter, so within this class content changes
 * only by parsing.
 */
package com.brarofen.nim.custommsg.extension;

import com.alibaba.fastjson.JSONObject;
import com.brarofen.nim.custommsg.BaseCustomAttachmentType;
import com.brarofen.nim.demo.session.extension.CustomAttachment;

/**
 * 给老师的私聊提示：content 为提示文字
 */
public class TeacherTipsAttachment extends CustomAttachment {

    private String content;

    public TeacherTipsAttachment() {
        super(BaseCustomAttachmentType.TEACHER_TIPS);
    }

    @Override
    protected void parseData(JSONObject data) {
        content = data.getString("content");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("content", content);
        return data;
    }

    public String getContent() {
        return content;
    }
}
