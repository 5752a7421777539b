/*
 * Single-method callback through which auction gift code obtains the current boss uid.
 */
package com.brarofen.chatroom.inter;

/**
 * 竞拍礼物：取当前竞拍老板的 uid
 */
public interface JingPaiBossUidBack {
    int getBossUid();
}
