package com.brarofen.commonlist.fragment.music.entity;

import java.io.Serializable;

/**
 * Answer of a user's groups (read by no caller of the home lists).
 */
public class GroupInfosEntity implements Serializable {
}
