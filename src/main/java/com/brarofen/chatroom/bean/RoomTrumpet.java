/*
 * Carries a room's trumpet state: whether the entry shows, whether the room supports trumpets, and
 * a queue of Trumpet messages.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class RoomTrumpet implements Serializable {
    private boolean show_trumpet_entry;
    /**
     * The queue may be null rather than empty; check before iterating.
     */
    private List<Trumpet> trumpet_queue;
    private boolean is_support_trumpet;

    public boolean getShow_trumpet_entry() {
        return show_trumpet_entry;
    }
    public List<Trumpet> getTrumpet_queue() {
        return trumpet_queue;
    }
    /** Whether the room takes trumpet (小喇叭) messages at all. */
    public boolean is_support_trumpet() {
        return is_support_trumpet;
    }
}
