package com.brarofen.commonlist.fragment.music.entity;

import java.io.Serializable;

/**
 * Answer of the music home page (read by no caller of the home lists).
 */
public class MusicHomeAllEntity implements Serializable {
}
