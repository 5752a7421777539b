package com.brarofen.pay;

import com.google.gson.annotations.SerializedName;

/**
 * The server's WeChat prepay order (the fields of WeChat's PayReq); "package" is a Java keyword,
 * so that field is packageValue.
 */
public class WeChatPayData {
    public String noncestr;
    public String appid;
    public String sign;
    public String partnerid;
    public String prepayid;
    public String timestamp;
    @SerializedName("package")
    public String packageValue;
    /** 余额不足（code 8）时服务端给的提示金额 */
    public String money;

    public WeChatPayData(String noncestr, String appid, String sign, String partnerid, String prepayid,
                         String timestamp, String packageValue) {
        this.noncestr = noncestr;
        this.appid = appid;
        this.sign = sign;
        this.partnerid = partnerid;
        this.prepayid = prepayid;
        this.timestamp = timestamp;
        this.packageValue = packageValue;
    }
}
