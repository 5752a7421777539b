/*
 * Ends every capture session once the projection stops: it drains the manager's session map,
 * notifies each session's callback of an error or an unfinished start, then resets the manager.
 */
package com.tencent.rtmp.video.display;

import java.util.HashMap;
import java.util.Map;

final class ReleaseTask implements Runnable {

    private final VirtualDisplayManager manager;

    private ReleaseTask(VirtualDisplayManager manager) {
        this.manager = manager;
    }

    public static Runnable create(VirtualDisplayManager manager) {
        return new ReleaseTask(manager);
    }

    @Override
    public final void run() {
        // Copying before clearing lets callbacks touch manager.sessions without disturbing this
        // loop, and they see an already empty map.
        Map<Object, VirtualDisplayManager.CaptureSession> sessions = new HashMap<>(manager.sessions);
        manager.sessions.clear();

        for (VirtualDisplayManager.CaptureSession session : sessions.values()) {
            // Sessions without a callback are dropped with no notice.
            if (session.callback == null) continue;

            if (session.error != null) {
                session.callback.onCaptureError();
            } else {
                // No error was recorded, so both flags are passed as false.
                session.callback.onStartFinish(false, false);
            }
        }

        manager.resetState();
    }
}
