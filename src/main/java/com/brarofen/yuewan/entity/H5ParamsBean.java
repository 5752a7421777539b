/*
 * Pairs a public int type with a private payload of type T that only the constructor sets; no
 * getter exposes it.
 */
package com.brarofen.yuewan.entity;

public class H5ParamsBean<T> {
    public int type;
    private T data;
    public H5ParamsBean(int type,T data){
        this.type=type;
        this.data=data;
    }

}
