/*
 * Holds one answer string, which ImHelperAnswerAttachment fills from JSON and packs back into
 * JSON.
 */
package com.brarofen.nim.bean;

import java.io.Serializable;

/**
 * 小助手的回答（refreshImHelperQuest）：desc 为回答的说明文字
 */
public class ImHelperQuestResp implements Serializable {
    private String desc;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
