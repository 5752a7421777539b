package com.brarofen.commonlist.entity;

import java.io.Serializable;

/**
 * Answer of the home live list of a game type (read by no caller yet).
 */
public class HomeLiveDataEntity implements Serializable {
}
