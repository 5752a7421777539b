package com.brarofen.pay;

import android.app.Activity;

/**
 * One pay channel: hands the server's order string to the pay app and reports the result.
 */
public interface IPay {
    void pay(Activity curActivity, String payStr, IPayCallback payCallback);
}
