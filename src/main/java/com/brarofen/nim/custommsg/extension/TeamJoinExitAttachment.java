/*
 * Marks a join or leave reminder in a team; no payload is kept, so parseData ignores its input and
 * packData returns a new empty JSON object each time.
 */
package com.brarofen.nim.custommsg.extension;

import com.alibaba.fastjson.JSONObject;
import com.brarofen.nim.custommsg.BaseCustomAttachmentType;
import com.brarofen.nim.demo.session.extension.CustomAttachment;

/**
 * 入队和离队的提醒
 */
public class TeamJoinExitAttachment extends CustomAttachment {

    public TeamJoinExitAttachment() {
        super(BaseCustomAttachmentType.TEAM_JOIN_EXIT_TIP);
    }

    @Override
    protected void parseData(JSONObject data) {
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        return data;
    }
}
