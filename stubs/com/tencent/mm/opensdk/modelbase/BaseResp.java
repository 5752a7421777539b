/*
 * Stand-in for the WeChat open SDK's BaseResp (outside pay/share/sign-in service): the answer to a
 * request, its error code, and the command type it answers, read from an Intent's extras.
 */
package com.tencent.mm.opensdk.modelbase;

import android.os.Bundle;

public class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
        int ERR_SENT_FAILED = -3;
        int ERR_AUTH_DENIED = -4;
        int ERR_UNSUPPORT = -5;
    }

    public int errCode;
    public String errStr;
    public String transaction;
    public String openId;
    private int type;

    public int getType() {
        return type;
    }

    public void toBundle(Bundle bundle) {
        bundle.putInt("_wxapi_command_type", getType());
        bundle.putInt("_wxapi_baseresp_errcode", errCode);
        bundle.putString("_wxapi_baseresp_errstr", errStr);
        bundle.putString("_wxapi_baseresp_transaction", transaction);
        bundle.putString("_wxapi_baseresp_openId", openId);
    }

    public void fromBundle(Bundle bundle) {
        type = bundle.getInt("_wxapi_command_type", 0);
        errCode = bundle.getInt("_wxapi_baseresp_errcode", ErrCode.ERR_COMM);
        errStr = bundle.getString("_wxapi_baseresp_errstr");
        transaction = bundle.getString("_wxapi_baseresp_transaction");
        openId = bundle.getString("_wxapi_baseresp_openId");
    }

    public boolean checkArgs() {
        return true;
    }
}
