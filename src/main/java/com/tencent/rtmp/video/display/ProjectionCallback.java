/*
 * Reacts to the screen-capture projection stopping by logging it and posting a release task to the
 * manager's handler, so cleanup runs on that handler's thread.
 */
package com.tencent.rtmp.video.display;

import android.media.projection.MediaProjection;

import com.tencent.rtmp.video.BaseBridge;

final class ProjectionCallback extends MediaProjection.Callback {

    final VirtualDisplayManager manager;

    ProjectionCallback(VirtualDisplayManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onStop() {
        BaseBridge.printLog("VirtualDisplayManager",
                "MediaProjection session is no longer valid");

        manager.handler.post(ReleaseTask.create(manager));
    }
}
