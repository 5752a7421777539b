/*
 * Stand-in for the NetEase IM SDK's robot info (outside IM service, not served; native libraries and an outside server).
 */
package com.netease.nimlib.sdk.robot.model;

import java.io.Serializable;

public class NimRobotInfo implements Serializable {
    private final String account;
    private final String name;
    private final String avatar;

    public NimRobotInfo(String account, String name, String avatar) {
        this.account = account;
        this.name = name;
        this.avatar = avatar;
    }

    public String getAccount() { return account; }
    public String getName() { return name; }
    public String getAvatar() { return avatar; }
}
