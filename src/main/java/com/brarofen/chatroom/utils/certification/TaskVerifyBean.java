/*
 * Plain result holder that TaskVerifyHelper fills from the base verification result: success flag,
 * error code, verification id and the scene id the caller passed in.
 */
package com.brarofen.chatroom.utils.certification;

import java.io.Serializable;

/**
 * 实名（人脸）认证的结果
 */
public class TaskVerifyBean implements Serializable {
    private boolean isSuccess;
    private String errorCode;
    private String errorMsg;
    private String verifyId;
    /**
     * Scene id echoed back unchanged from TaskVerifyHelper.initVerify, so one shared callback can
     * tell which request finished.
     */
    private int typeid;

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getVerifyId() {
        return verifyId;
    }

    public void setVerifyId(String verifyId) {
        this.verifyId = verifyId;
    }

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }
}
