package com.brarofen.commonlist.fragment.music.entity;

import java.io.Serializable;

/**
 * Answer of a user's profile material (read by no caller of the home lists).
 */
public class UserMaterialEntity implements Serializable {
}
