package com.brarofen.commonlist.fragment.music.entity;

import java.io.Serializable;

/**
 * A page of hot rooms (read by no caller of the home lists).
 */
public class HotRoomItemEntityListPage implements Serializable {
}
