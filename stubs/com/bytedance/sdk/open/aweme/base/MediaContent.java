/*
 * Stand-in for the Douyin open SDK's media content (an outside share service that can't be had
 * here).
 */
package com.bytedance.sdk.open.aweme.base;

public class MediaContent {
    public VideoObject mMediaObject;
}
