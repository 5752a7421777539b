/*
 * Read-only serializable bean of a game page's mic members, with the uid list, owner uid and
 * started flag; it declares getters only.
 */
package com.brarofen.game.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 游戏页告知的麦上成员：uid 列表、房主 uid、游戏是否已开始（1 为开始）。
 */
public class GameWheatUidsBean implements Serializable {
    private List<Integer> uidList;
    private int gameOwner;
    private int gameBegin;

    public List<Integer> getUidList() {
        return uidList;
    }
    public int getGameOwner() {
        return gameOwner;
    }
    public int getGameBegin() {
        return gameBegin;
    }
}
