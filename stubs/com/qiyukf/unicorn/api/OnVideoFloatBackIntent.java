/*
 * Stand-in for the Qiyu customer-service SDK's video-float return handler (outside customer-service SDK, can't be had here).
 */
package com.qiyukf.unicorn.api;

import android.content.Context;

public interface OnVideoFloatBackIntent {
    void onBack(Context context);
}
