package com.brarofen.chatroom.musicpusher.beans;

import java.io.Serializable;

/**
 * One page of a room's ordered songs; no caller reads its fields.
 */
public class RoomSongBean implements Serializable {
}
