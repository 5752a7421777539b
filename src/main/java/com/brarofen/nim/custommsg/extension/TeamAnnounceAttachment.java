/*
 * Holds a team announcement as a single string under the key teamAnnounceJsonArray; parseData and
 * packData copy it as it is, without parsing its text.
 */
package com.brarofen.nim.custommsg.extension;

import com.alibaba.fastjson.JSONObject;
import com.brarofen.nim.custommsg.BaseCustomAttachmentType;
import com.brarofen.nim.demo.session.extension.CustomAttachment;

/**
 * 组队里的公告消息：公告内容
 */
public class TeamAnnounceAttachment extends CustomAttachment {

    private String teamAnnounceJsonArray;

    public TeamAnnounceAttachment() {
        super(BaseCustomAttachmentType.TEAM_ANNOUNCE_MESSAGE);
    }

    @Override
    protected void parseData(JSONObject data) {
        // If the JSON holds an array here, fastjson's getString returns its text form, and the
        // field stays a plain string.
        teamAnnounceJsonArray = data.getString("teamAnnounceJsonArray");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("teamAnnounceJsonArray", teamAnnounceJsonArray);
        return data;
    }

    public String getTeamAnnounceJsonArray() {
        return teamAnnounceJsonArray;
    }
}
