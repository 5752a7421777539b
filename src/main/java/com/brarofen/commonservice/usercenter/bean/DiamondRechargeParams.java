package com.brarofen.commonservice.usercenter.bean;

/**
 * The options of CommonUserCenterService.startDiamondActivity: the amount asked for (0 for none),
 * the recharge type and the name the page reports under.
 */
public class DiamondRechargeParams {
    private int diamond;
    private int rechargeType;
    private String reportType = "";

    public DiamondRechargeParams() {
    }

    public DiamondRechargeParams(int diamond, int rechargeType, String reportType) {
        this.diamond = diamond;
        this.rechargeType = rechargeType;
        this.reportType = reportType;
    }

    public int getDiamond() {
        return diamond;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public int getRechargeType() {
        return rechargeType;
    }

    public void setRechargeType(int rechargeType) {
        this.rechargeType = rechargeType;
    }

    public String getReportType() {
        return reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }
}
