package com.brarofen.yuewan.entity;

/**
 * EventBus event of a tapped banner: type 1002 opens the balance screen, type 1001 with id 1
 * joins the room whose id is value.
 */
public class BannerEvent {
    private int type;
    private int id;
    private int value;

    public BannerEvent(int type, int id, int value) {
        this.type = type;
        this.id = id;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public int getValue() {
        return value;
    }
}
