/*
 * Stand-in for the Kwai open SDK's single-video share (an outside share service that can't be had
 * here).
 */
package com.kwai.opensdk.sdk.model.postshare;

import com.kwai.opensdk.sdk.model.base.BaseReq;

public class SingleVideoClip {
    public static final String COMMAND = "kwai_single_video_clip";

    public static class Req extends BaseReq {
        public PostShareMediaInfo mediaInfo;

        @Override
        public String getCommand() {
            return COMMAND;
        }
    }
}
