/*
 * Carries one CheXiaoBean payload, which holds version and sessionid strings, read through
 * getData.
 */
package com.brarofen.chatroom.bean.apptypeidbean;

import com.brarofen.chatroom.bean.socket.CheXiaoBean;

import java.io.Serializable;

public class AppTypeid37Type49Bean implements Serializable {
    private CheXiaoBean data;

    public CheXiaoBean getData() {
        return data;
    }
}
