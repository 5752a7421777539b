/*
 * mark is fixed at construction; there is no setter.
 */
package com.brarofen.nim.bean;

import java.io.Serializable;

/**
 * 表情面板里的一个表情：mark 为插入输入框的标记（如 "[微笑]"），"/DEL" 为删除键
 */
public class Emojidata implements Serializable {

    private String mark;

    public Emojidata(String mark) {
        this.mark = mark;
    }

    public String getMark() {
        return mark;
    }
}
