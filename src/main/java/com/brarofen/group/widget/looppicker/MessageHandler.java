/*
 * Handler that turns the timer tasks' message codes into LoopView calls on the handler's thread:
 * 1000 redraws, 2000 starts smoothScroll and 3000 calls itemSelected.
 */
package com.brarofen.group.widget.looppicker;

import android.os.Handler;
import android.os.Message;

final class MessageHandler extends Handler {

    public final void handleMessage(Message message) {
        if (message.what == 1000) {
            loopView.invalidate();
        }
        if (message.what == 2000) {
            LoopView.smoothScroll(loopView);
        } else
            if (message.what == 3000) {
            loopView.itemSelected();
        }
        super.handleMessage(message);
    }

    final LoopView loopView;

    MessageHandler(LoopView loopview) {
        loopView = loopview;
    }
}
