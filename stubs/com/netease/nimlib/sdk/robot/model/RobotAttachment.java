/*
 * Stand-in for the NetEase IM SDK's robot message attachment (outside IM service, not served; native libraries and an outside server).
 */
package com.netease.nimlib.sdk.robot.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes its fields as JSON under robotAccid, type, content, target and params whatever the send
 * flag is, and a JSONException gives "{}".
 */
public class RobotAttachment implements MsgAttachment {
    private final String fromRobotAccount;
    private final boolean robotSend;
    private final String type;
    private final String content;
    private final String target;
    private final String params;

    public RobotAttachment(String fromRobotAccount, boolean robotSend, String type, String content, String target, String params) {
        this.fromRobotAccount = fromRobotAccount;
        this.robotSend = robotSend;
        this.type = type;
        this.content = content;
        this.target = target;
        this.params = params;
    }

    public String getFromRobotAccount() { return fromRobotAccount; }
    public boolean isRobotSend() { return robotSend; }

    @Override
    public String toJson(boolean send) {
        try {
            return new JSONObject().put("robotAccid", fromRobotAccount).put("type", type).put("content", content)
                    .put("target", target).put("params", params).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
