/*
 * An immutable name and path pair, set once in the constructor, with getters only.
 */
package com.brarofen.common.bean;

/**
 * 运营商认证协议：名称与链接
 */
public class OperatorBean {
    private String name;
    private String path;

    public OperatorBean(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
