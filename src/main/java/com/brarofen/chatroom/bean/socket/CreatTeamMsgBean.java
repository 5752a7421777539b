/*
 * Holds two strings, declaration and segment, read-only here and null until assigned.
 */
package com.brarofen.chatroom.bean.socket;

import java.io.Serializable;

public class CreatTeamMsgBean implements Serializable {
    private String declaration;
    private String segment;

    public String getDeclaration() {
        return declaration;
    }
    public String getSegment() {
        return segment;
    }
}
