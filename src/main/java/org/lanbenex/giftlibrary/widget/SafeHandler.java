/*
 * Runs messages on the main looper through a weakly held Handler.Callback, so pending messages
 * don't keep that callback reachable.
 */
package org.lanbenex.giftlibrary.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class SafeHandler extends Handler {
    private final WeakReference<Callback> mCallbackRef;

    public SafeHandler(Callback callback) {
        super(Looper.getMainLooper());
        mCallbackRef = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        Callback callback = mCallbackRef.get();
        // Once the callback is collected, incoming messages are dropped.
        if (callback != null) {
            callback.handleMessage(msg);
        }
    }
}
