/*
 * Holds a room invite: the invited user's uid, the send time and an is_socket flag, all read from
 * JSON by parseData and written back under the same keys by packData.
 */
package com.brarofen.nim.custommsg.extension;

import com.alibaba.fastjson.JSONObject;
import com.brarofen.nim.custommsg.BaseCustomAttachmentType;
import com.brarofen.nim.demo.session.extension.CustomAttachment;

/**
 * 加入房间邀请：被邀请人 uid、发出时间 time（秒）、is_socket 是否已经由长连接送达
 */
public class TeanInviteAttachment extends CustomAttachment {

    private int uid;
    /**
     * Read with getLongValue, so values past the int range survive; a missing key reads as 0.
     */
    private long time;
    /**
     * Kept as an int flag and exposed through getIsSocket.
     */
    private int is_socket;

    public TeanInviteAttachment() {
        super(BaseCustomAttachmentType.APP_TEAM_INVITE);
    }

    @Override
    protected void parseData(JSONObject data) {
        uid = data.getIntValue("uid");
        time = data.getLongValue("time");
        is_socket = data.getIntValue("is_socket");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("uid", uid);
        data.put("time", time);
        data.put("is_socket", is_socket);
        return data;
    }

    public int getUid() {
        return uid;
    }

    public long getTime() {
        return time;
    }

    public int getIsSocket() {
        return is_socket;
    }
}
