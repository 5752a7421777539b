/*
 * Pairs a flag saying whether a query is needed with the query string, both set once by the
 * constructor with no setters. The string is stored as given even when the flag is false.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class QueryStatusBean implements Serializable {
    private boolean ifNeedQuery;
    private String queryString;

    public QueryStatusBean(boolean ifNeedQuery, String queryString) {
        this.ifNeedQuery = ifNeedQuery;
        this.queryString = queryString;
    }

    public boolean isIfNeedQuery() {
        return ifNeedQuery;
    }
    public String getQueryString() {
        return queryString;
    }
}
