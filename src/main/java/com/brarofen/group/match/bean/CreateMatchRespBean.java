/*
 * Holds the match id and a boolean result; both are read only through getters.
 */
package com.brarofen.group.match.bean;

/**
 * @description 创建比赛返回
 */
public class CreateMatchRespBean {

    private long id;
    private boolean result;

    public long getId() {
        return id;
    }

    public boolean isResult() {
        return result;
    }
}
