package com.brarofen.commonlist.fragment.music.entity;

import java.io.Serializable;

/**
 * Answer of a quickly found hot room (read by no caller of the home lists).
 */
public class HotRoomItemEntity implements Serializable {
}
