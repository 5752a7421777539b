/*
 * Stand-in for the Qiyu customer-service SDK's link click listener (outside customer-service SDK, can't be had here).
 */
package com.qiyukf.unicorn.api;

import android.content.Context;

public interface OnMessageItemClickListener {
    void onURLClicked(Context context, String url);
}
