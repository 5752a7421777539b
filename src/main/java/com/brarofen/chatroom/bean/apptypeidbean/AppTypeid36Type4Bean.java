/*
 * Carries a single JinYanBean payload, read through getData and null until assigned.
 */
package com.brarofen.chatroom.bean.apptypeidbean;

import com.brarofen.chatroom.bean.JinYanBean;

import java.io.Serializable;

public class AppTypeid36Type4Bean implements Serializable {
    private JinYanBean data;

    public JinYanBean getData() {
        return data;
    }
}
