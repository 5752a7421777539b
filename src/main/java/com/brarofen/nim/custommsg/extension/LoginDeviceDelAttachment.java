/*
 * Maps a device logout notice to and from JSON using the keys client_mac, msg and expires, and
 * checks expiry against the device clock.
 */
package com.brarofen.nim.custommsg.extension;

import com.alibaba.fastjson.JSONObject;
import com.brarofen.nim.custommsg.BaseCustomAttachmentType;
import com.brarofen.nim.demo.session.extension.CustomAttachment;

/**
 * 设备下线通知：设备 client_mac 被下线，msg 为提示；expires（秒）之后通知失效
 */
public class LoginDeviceDelAttachment extends CustomAttachment {

    private String client_mac;
    private String msg;
    private long expires;

    public LoginDeviceDelAttachment() {
        super(BaseCustomAttachmentType.LOGIN_DEVICE_DEL);
    }

    @Override
    protected void parseData(JSONObject data) {
        client_mac = data.getString("client_mac");
        msg = data.getString("msg");
        // A missing expires key parses to 0, which makes isInExpires return false for any current
        // clock.
        expires = data.getLongValue("expires");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("client_mac", client_mac);
        data.put("msg", msg);
        data.put("expires", expires);
        return data;
    }

    /**
     * 通知还没有过期
     */
    public boolean isInExpires() {
        // The comparison is in seconds and includes the limit: with expires at 1000, a clock
        // reading of 1000 gives true and 1001 gives false.
        return System.currentTimeMillis() / 1000 <= expires;
    }

    public String getClientMac() {
        return client_mac;
    }

    public String getMsg() {
        return msg;
    }
}
