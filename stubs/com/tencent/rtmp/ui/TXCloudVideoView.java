/*
 * Stand-in for Tencent LiteAV's TXCloudVideoView (Tencent live/RTC, native, not served here): the
 * view a user's video is drawn in; with no video here it stays empty.
 */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
