/*
 * Wraps a payload of type T with a numeric code and message; isOk treats code 0 as success.
 */
package com.brarofen.common.bean;

public class Base2Bean<T> {

    public T data;
    public int code;
    public String msg;


    public boolean isOk() {
        return code == 0;
    }

}
