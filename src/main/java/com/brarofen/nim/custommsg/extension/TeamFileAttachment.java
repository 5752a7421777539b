/*
 * Holds a team file notice: the group id and the name of the file added, both strings read from
 * and written to JSON under group_id and file_name. MsgViewHolderTeamFile shows the file name.
 */
package com.brarofen.nim.custommsg.extension;

import com.alibaba.fastjson.JSONObject;
import com.brarofen.nim.custommsg.BaseCustomAttachmentType;
import com.brarofen.nim.demo.session.extension.CustomAttachment;

/**
 * 群文件消息：群 group_id 里新加的文件 file_name
 */
public class TeamFileAttachment extends CustomAttachment {

    private String group_id;
    private String file_name;

    public TeamFileAttachment() {
        super(BaseCustomAttachmentType.TEAM_FILE_MESSAGE);
    }

    @Override
    protected void parseData(JSONObject data) {
        // Absent keys leave the matching field null.
        group_id = data.getString("group_id");
        file_name = data.getString("file_name");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("group_id", group_id);
        data.put("file_name", file_name);
        return data;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getFile_name() {
        return file_name;
    }
}
