/*
 * Stand-in for the ad-conversion SDK's entry point (com.bytedance.ads.convert.BDConvert, an outside
 * ads service that isn't served): init remembers the application context, as the SDK does before
 * it reports the launch; the stand-in reports nothing.
 */
package com.bytedance.ads.convert;

import android.app.Activity;
import android.content.Context;

public final class BDConvert {
    public static final BDConvert INSTANCE = new BDConvert();

    private Context context;

    private BDConvert() {
    }

    public void init(Context context, Activity activity) {
        this.context = context.getApplicationContext();
    }
}
