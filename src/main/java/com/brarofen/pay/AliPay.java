/*
 * Runs an Alipay payment and reports the outcome through an IPayCallback. pay() stores the
 * callback and runs the blocking PayTask.payV2 call on a new thread. The result map is wrapped in
 * a Message and sent to mHandler. mHandler is bound to the looper of the thread that built this
 * object, so the callback runs on that thread. A resultStatus of "9000" counts as success, and
 * anything else calls onFailure(-3, ...).
 */
package com.brarofen.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class AliPay implements IPay {
    private static final int SDK_PAY_FLAG = 1;
    private IPayCallback payCallback;

    @Override
    public void pay(Activity curActivity, String payStr, IPayCallback payCallback) {
        // Only one callback is kept. If pay is called again before the first result arrives, both
        // results go to the newer callback.
        this.payCallback = payCallback;
        //唤起支付页面
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(curActivity);
                // payV2 blocks until the user finishes or leaves the Alipay flow, which is why it
                // runs off the calling thread.
                Map<String, String> result = alipay.payV2(payStr, true);
                Message msg = Message.obtain();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Sending the result through the handler moves it from the worker thread to the
                // looper thread before any callback runs.
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler(Looper.myLooper()) {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (payCallback != null) {
                            payCallback.onSuccess();
                        }
                    } else {
                        if (payCallback != null) {
                            payCallback.onFailure(-3, "支付失败");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
}
