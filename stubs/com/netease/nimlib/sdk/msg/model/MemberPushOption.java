/*
 * Stand-in for the NetEase IM SDK's team member push option (outside IM service, not served; native libraries and an outside server).
 */
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;
import java.util.List;

public class MemberPushOption implements Serializable {
    private boolean forcePush = true;
    private String forcePushContent;
    private List<String> forcePushList;

    public boolean isForcePush() { return forcePush; }
    public void setForcePush(boolean forcePush) { this.forcePush = forcePush; }
    public String getForcePushContent() { return forcePushContent; }
    public void setForcePushContent(String content) { this.forcePushContent = content; }
    public List<String> getForcePushList() { return forcePushList; }
    public void setForcePushList(List<String> list) { this.forcePushList = list; }
}
