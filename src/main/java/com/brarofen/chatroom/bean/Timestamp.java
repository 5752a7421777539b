/*
 * Read-only int; as a count of seconds it holds values only up to 2147483647.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class Timestamp implements Serializable {
    private int formatInt;//服务器时间戳（秒）

    public int getFormatInt() {
        return formatInt;
    }
}
