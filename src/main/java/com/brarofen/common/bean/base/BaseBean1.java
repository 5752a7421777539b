/*
 * Generic response wrapper with an error code, message and single payload.
 */
package com.brarofen.common.bean.base;

public class BaseBean1<T> {
    public int error;
    public String error_msg;
    public T data;

    /**
     * Success depends only on error being zero; data may still be null.
     */
    public boolean isOk() {
        return error == 0;
    }
}
