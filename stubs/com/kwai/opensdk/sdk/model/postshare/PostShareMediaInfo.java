/*
 * Stand-in for the Kwai open SDK's share media info (an outside share service that can't be had
 * here).
 */
package com.kwai.opensdk.sdk.model.postshare;

import java.util.ArrayList;

public class PostShareMediaInfo {
    public ArrayList<String> mMultiMediaAssets;
    public String mTag;
}
