/*
 * Holds error and error_msg plus a nested data object whose int state is 1 in the sample; all
 * fields are public and set directly.
 */
package com.brarofen.yuewan.entity;

public class CertifyCheckBean {

    /**
     * error : 0
     * data : {"state":1}
     */

    public int error;
    public String error_msg;
    public DataBean data;

    public static class DataBean {
        /**
         * state : 1
         */

        public int state;
    }
}
