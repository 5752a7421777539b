/*
 * Holds the reply with getters and setters only; nothing here checks that each inner list has two
 * entries.
 */
package com.brarofen.common.bean;

import java.util.List;

/**
 * 房间 socket 文本里短地址标记的对照表：data 每项为 [标记, 地址前缀]；error 为 0 表示成功
 */
public class SocketResultMapBean {
    private int error;
    private List<List<String>> data;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public List<List<String>> getData() {
        return data;
    }

    public void setData(List<List<String>> data) {
        this.data = data;
    }
}
