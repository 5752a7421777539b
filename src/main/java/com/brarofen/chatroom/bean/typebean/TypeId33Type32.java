/*
 * Uses the nested NewcomerRecommendationBean.DataBean type as its payload, not the outer
 * NewcomerRecommendationBean.
 */
package com.brarofen.chatroom.bean.typebean;

import com.brarofen.chatroom.bean.NewcomerRecommendationBean;

import java.io.Serializable;

public class TypeId33Type32 implements Serializable {
    private NewcomerRecommendationBean.DataBean data;

    public NewcomerRecommendationBean.DataBean getData() {
        return data;
    }
}
