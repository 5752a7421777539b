package com.brarofen.commonlist.entity;

import java.io.Serializable;

/**
 * Answer of the game labels a user may choose on the home page (read by no caller yet).
 */
public class GameSelectedLabelBean implements Serializable {
}
