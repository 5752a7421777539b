/*
 * Starts a WeChat payment. It makes sure PayManager has an app id and that WeChat is installed and
 * supports payment. It then registers the callback in WeChatCallbackSingleton and sends a PayReq
 * built from WeChatPayData. Each failed check calls onFailure with its own code (9003, 9001 or
 * 9002) and returns without sending anything.
 */
package com.brarofen.pay;

import android.app.Activity;
import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatPay {
    public void pay(Activity activity, WeChatPayData weChatPayData, IPayCallback payCallBack) {
        Context context = activity.getApplicationContext();
        String appId = weChatPayData.appid;
        // The payload's appid sets up PayManager only when no app id is set yet; an id that is
        // already set is kept.
        if (PayManager.getWeiXinAppId() == null && appId != null) {
            PayManager.init(appId);
        }
        if (PayManager.getWeiXinAppId() == null) {
            payCallBack.onFailure(9003, "非法的 AppID");
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, PayManager.getWeiXinAppId());

        if (!api.isWXAppInstalled()) {
            payCallBack.onFailure(9001, "未安装微信");
            return;
        }


        int wxSdkVersion = api.getWXAppSupportAPI();
        // A WeChat app whose supported API level is below this threshold is reported as unable to
        // pay.
        if (wxSdkVersion >= 570425345) {
            // The callback is stored before sendReq, so it is already registered when WeChat
            // returns the result later.
            WeChatCallbackSingleton.getInstance().addWeiXinCallback(payCallBack);

            PayReq payReq = new PayReq();
            payReq.appId = weChatPayData.appid;
            payReq.partnerId = weChatPayData.partnerid;
            payReq.prepayId = weChatPayData.prepayid;
            payReq.nonceStr = weChatPayData.noncestr;
            payReq.timeStamp = weChatPayData.timestamp;
            payReq.packageValue = weChatPayData.packageValue;
            payReq.sign = weChatPayData.sign;
            // sendReq returns right away, and the outcome is not delivered inside this method.
            api.sendReq(payReq);
        } else {
            payCallBack.onFailure(9002, "当前版本不支持支付功能...");
        }
    }
}
