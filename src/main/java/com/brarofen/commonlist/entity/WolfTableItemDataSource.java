package com.brarofen.commonlist.entity;

import java.io.Serializable;

/**
 * One werewolf table of a sub tab's table list (read by no caller yet).
 */
public class WolfTableItemDataSource implements Serializable {
}
