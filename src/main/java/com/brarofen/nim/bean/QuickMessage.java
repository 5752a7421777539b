/*
 * Mutable holder of a phrase list and a count, both settable, so it can be filled from JSON or
 * built in code.
 */
package com.brarofen.nim.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 快捷消息：可点选发送的短句与可发送的条数
 */
public class QuickMessage implements Serializable {
    private int num;
    /**
     * This is null until set, and num is a separate value that is not taken from the list's size.
     */
    private List<String> list;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
