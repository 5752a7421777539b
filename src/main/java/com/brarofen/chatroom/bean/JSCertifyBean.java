/*
 * Built from an int, a verifyId and a typeid that stay fixed afterwards. riskErrorNo and
 * riskErrorMsg are then filled in through setters, and only these two risk fields have getters.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class JSCertifyBean implements Serializable {
    private String riskErrorNo;
    private String riskErrorMsg;
    private int arg0;
    private String verifyId;
    private int typeid;

    /**
     * The two risk fields stay null until their setters run.
     */
    public JSCertifyBean(int arg0, String verifyId, int typeid) {
        this.arg0 = arg0;
        this.verifyId = verifyId;
        this.typeid = typeid;
    }

    public String getRiskErrorNo() {
        return riskErrorNo;
    }
    public void setRiskErrorNo(String riskErrorNo) {
        this.riskErrorNo = riskErrorNo;
    }
    public String getRiskErrorMsg() {
        return riskErrorMsg;
    }
    public void setRiskErrorMsg(String riskErrorMsg) {
        this.riskErrorMsg = riskErrorMsg;
    }
}
