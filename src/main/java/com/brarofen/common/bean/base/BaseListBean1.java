/*
 * Response wrapper whose payload is a list; a zero error means success.
 */
package com.brarofen.common.bean.base;

import java.util.List;

public class BaseListBean1<T> {
    public int error;
    public String error_msg;
    public List<T> data;

    /**
     * A null or empty data list still counts as success.
     */
    public boolean isOk() {
        return error == 0;
    }
}
