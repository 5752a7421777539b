/*
 * Read-only single field, filled only by parsing.
 */
package com.brarofen.nim.bean;

import java.io.Serializable;

/**
 * 开盲盒回调中每个礼物串的头部：boxnum 为一次打开的盲盒个数（1 单开，大于 1 多开）
 */
public class IMBoxItemGiftBean implements Serializable {
    private int boxnum;

    public int getBoxnum() {
        return boxnum;
    }
}
