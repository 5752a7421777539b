/*
 * Response wrapper whose payload is a list, keyed by code and message.
 */
package com.brarofen.common.bean.base;

import java.util.List;

public class BaseListBean2<T> {
    public int code;
    public String message;
    public List<T> data;

    /**
     * A null list fails the check, but an empty list passes when code is zero.
     */
    public boolean isOk() {
        return code == 0 && data != null;
    }
}
