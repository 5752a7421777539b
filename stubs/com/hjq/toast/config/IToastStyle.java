/*
 * Stand-in for Toaster's IToastStyle (outside toast library, on JitPack only): makes the view of
 * each toast. The text goes into the view itself when it is a TextView, else into its TextView
 * with id android:id/message.
 */
package com.hjq.toast.config;

import android.content.Context;
import android.view.View;

public interface IToastStyle<V extends View> {
    V createView(Context context);
}
