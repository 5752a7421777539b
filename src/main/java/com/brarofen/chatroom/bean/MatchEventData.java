/*
 * Wraps one list of MatchEventItem entries; getList returns that list as stored, and it is null
 * until filled.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class MatchEventData implements Serializable {
    private List<MatchEventItem> list;

    public List<MatchEventItem> getList() {
        return list;
    }
}
