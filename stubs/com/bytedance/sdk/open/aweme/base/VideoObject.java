/*
 * Stand-in for the Douyin open SDK's video object (an outside share service that can't be had
 * here).
 */
package com.bytedance.sdk.open.aweme.base;

import java.util.ArrayList;

public class VideoObject {
    public ArrayList<String> mVideoPaths;
}
