/*
 * Stand-in for the Douyin open SDK's share request (an outside share service that can't be had
 * here).
 */
package com.bytedance.sdk.open.aweme.share;

import com.bytedance.sdk.open.aweme.base.MediaContent;

import java.util.ArrayList;

public class Share {
    public static class Request {
        public MediaContent mMediaContent;
        public ArrayList<String> mHashTagList;
    }
}
