/*
 * Stand-in for the Agora RTC SDK's RtcEngineConfig (Agora RTC, native, not served here): what an
 * engine is created with.
 */
package io.agora.rtc2;

import android.content.Context;

public class RtcEngineConfig {
    public Context mContext;
    public String mAppId;
    public IRtcEngineEventHandler mEventHandler;
    public IMediaExtensionObserver mExtensionObserver;
    public int mChannelProfile = Constants.CHANNEL_PROFILE_LIVE_BROADCASTING;
    public int mAudioScenario = 0;
}
