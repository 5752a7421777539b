/*
 * Stand-in for the Aliyun player SDK's PlayerConfig (Aliyun player, native, not served here): the
 * network and buffer settings a player keeps.
 */
package com.aliyun.player.nativeclass;

public class PlayerConfig {
    public int mNetworkTimeout = 15000;
    public int mNetworkRetryCount = 2;
    public boolean mClearFrameWhenStop = false;
    public int mMaxBufferDuration = 50000;
    public int mHighBufferDuration = 3000;
    public int mStartBufferDuration = 500;
    public int mMaxDelayTime = 5000;
    public String mReferrer;
    public String mUserAgent;
}
