/*
 * Wraps a single CompetitionScheduleBean payload under data, which stays null until something
 * outside the class assigns it.
 */
package com.brarofen.chatroom.bean.typebean;

import com.brarofen.chatroom.bean.CompetitionScheduleBean;

import java.io.Serializable;

public class TypeId33Type68 implements Serializable {
    private CompetitionScheduleBean data;

    public CompetitionScheduleBean getData() {
        return data;
    }
}
