/*
 * Runs PayManager's Alipay and WeChat entry points on a bare Robolectric Activity and records what
 * reaches the callback. RecordingCallback keeps a flag for success and the error code of each
 * failure. Each test expects no success and exactly one failure.
 */
package com.brarofen.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/**
 * Payments on the JVM: there is no pay app, so every order ends unpaid and no success is reported.
 */
@RunWith(RobolectricTestRunner.class)
public class PayManagerTest {

    private static class RecordingCallback implements IPayCallback {
        final List<Integer> failures = new ArrayList<>();
        boolean paid;

        @Override
        public void onSuccess() {
            paid = true;
        }

        @Override
        public void onFailure(int errorCode, String message) {
            failures.add(errorCode);
        }
    }

    @Test
    public void aliPayOrderEndsUnpaid() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecordingCallback callback = new RecordingCallback();

        PayManager.payAli(activity, "order=1", callback);
        // The Alipay result arrives asynchronously. This loop idles the main looper every 10 ms,
        // at most 200 times (about two seconds), and stops at the first failure.
        for (int i = 0; i < 200 && callback.failures.isEmpty(); i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }

        assertFalse(callback.paid);
        assertEquals(1, callback.failures.size());
        assertEquals(-3, (int) callback.failures.get(0));
    }

    @Test
    public void weChatOrderEndsUnpaid() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecordingCallback callback = new RecordingCallback();
        // init is called with the same app id that the order's data carries, before payWeChat.
        PayManager.init("wx-app-id");

        PayManager.payWeChat(activity, new WeChatPayData("nonce", "wx-app-id", "sign", "partner",
                "prepay", "1700000000", "Sign=WXPay"), callback);

        // There is no waiting here, so the one WeChat failure has to be reported before payWeChat
        // returns.
        assertFalse(callback.paid);
        assertEquals(1, callback.failures.size());
        // After the failure the singleton holds no pay callback, so a later WeChat result cannot
        // reach this callback.
        assertNull(WeChatCallbackSingleton.getInstance().payCallBack());
    }
}
