/*
 * Holds a list of RoomGuardItem entries with a list-level background and popUrl; each item's own
 * background is a separate field that this one does not replace.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class RoomGuardsBean implements Serializable {
    private List<RoomGuardItem> list;
    private String background;
    private String popUrl;

    public List<RoomGuardItem> getList() {
        return list;
    }
    public String getBackground() {
        return background;
    }
    public String getPopUrl() {
        return popUrl;
    }
}
