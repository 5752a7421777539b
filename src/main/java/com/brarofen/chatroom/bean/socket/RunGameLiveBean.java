/*
 * Holds an int error code, its error_msg and a data payload typed as
 * EvenTagBean.RunGameLiveBeanBean.DataBean. It repeats BaseBean's two fields rather than extending
 * it.
 */
package com.brarofen.chatroom.bean.socket;

import com.brarofen.chatroom.bean.EvenTagBean;

import java.io.Serializable;

public class RunGameLiveBean implements Serializable {
    private int error;
    private EvenTagBean.RunGameLiveBeanBean.DataBean data;
    private String error_msg;

    public int getError() {
        return error;
    }
    public EvenTagBean.RunGameLiveBeanBean.DataBean getData() {
        return data;
    }
    public String getError_msg() {
        return error_msg;
    }
}
