package com.brarofen.commonlist.entity;

import java.io.Serializable;

/**
 * One game entry above a home tab's list (read by no caller of this service).
 */
public class HomeTabEnterItem implements Serializable {
}
