package com.brarofen.commonlist.entity;

import java.io.Serializable;

/**
 * Answer of a user's guardians page (read by no caller of the home lists).
 */
public class GuardItemBean implements Serializable {
}
