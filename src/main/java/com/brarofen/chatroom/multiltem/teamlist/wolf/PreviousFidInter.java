/*
 * A one-method interface; implementers supply the fid through getPreviousFid.
 */
package com.brarofen.chatroom.multiltem.teamlist.wolf;

/**
 * 取上一次所在的游戏桌 fid，用于在列表里标出"上次玩过"
 */
public interface PreviousFidInter {
    int getPreviousFid();
}
