/*
 * Holds a team red packet event: msg_type picks between a send event and a receipt, and the other
 * fields hold the wish text and both users. parseData reads all six keys and packData writes them
 * back under the same names; MsgViewHolderTeamRedPackage chooses its text from msg_type.
 */
package com.brarofen.nim.custommsg.extension;

import com.alibaba.fastjson.JSONObject;
import com.brarofen.nim.custommsg.BaseCustomAttachmentType;
import com.brarofen.nim.demo.session.extension.CustomAttachment;

/**
 * 组队里的红包消息：msg_type 为 1 时是发红包（desc 为祝福语），为 2 时是领取（发红包人 uid、nickname，领取人 give_uid、give_nickname）
 */
public class TeamRedPackageAttachment extends CustomAttachment {

    /**
     * 1 means sent; MsgViewHolderTeamRedPackage treats any other value as a receipt.
     */
    private int msg_type;
    private String desc;
    private int uid;
    private String nickname;
    private int give_uid;
    private String give_nickname;

    public TeamRedPackageAttachment() {
        super(BaseCustomAttachmentType.TEAM_RED_PACKAGE_MESSAGE);
    }

    @Override
    protected void parseData(JSONObject data) {
        // getIntValue returns 0 for a missing key, so absent ints read as 0 and absent strings as
        // null; a msg_type of 0 falls into the receipt text.
        msg_type = data.getIntValue("msg_type");
        desc = data.getString("desc");
        uid = data.getIntValue("uid");
        nickname = data.getString("nickname");
        give_uid = data.getIntValue("give_uid");
        give_nickname = data.getString("give_nickname");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("msg_type", msg_type);
        data.put("desc", desc);
        data.put("uid", uid);
        data.put("nickname", nickname);
        data.put("give_uid", give_uid);
        data.put("give_nickname", give_nickname);
        return data;
    }

    public int getMsg_type() {
        return msg_type;
    }

    public String getDesc() {
        return desc;
    }

    public int getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public int getGive_uid() {
        return give_uid;
    }

    public String getGive_nickname() {
        return give_nickname;
    }
}
