/*
 * Generic response wrapper with a numeric code, message and single payload.
 */
package com.brarofen.common.bean.base;

public class BaseBean2<T> {
    public int code;
    public String message;
    public T data;

    /**
     * Success needs both a zero code and a non-null data payload.
     */
    public boolean isOk() {
        return code == 0 && data != null;
    }
}
