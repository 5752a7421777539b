/*
 * A Java front for the native library agora-mccex-service-sdk, where every public method forwards
 * to a private native method. The library loads in the static initializer the first time the class
 * is used. init, destroy, renewToken, setCallback and onHttpsResponse act on global native state,
 * while the other methods take a long handle naming a native instance. initSongData and
 * getSongInfo register the native HTTPS request callback before each request, and onHttpsResponse
 * hands response data back to native code together with its url. Enum arguments are turned into
 * ints before they cross the boundary.
 */
package io.agora.mccex.internal.vendor.ysd;

import io.agora.mccex.constants.ChargeMode;
import io.agora.mccex.constants.ScoreHardLevel;
import io.agora.mccex.MediaType2;
import io.agora.mccex.internal.model.PitchData;
import io.agora.mccex.internal.model.ScoreInfo;

import java.util.List;

public abstract class YsdSdkNative {
    private static native void nativeDestroy();

    private static native void nativeDestroySongCode(long handle);

    private static native void nativeEnableScore(long handle, boolean enable);

    private static native int nativeGetImmediatelyPitchDisplay(long handle);

    private static native String nativeGetLyricInfo(long handle);

    private static native List<PitchData> nativeGetPitchInfo(long handle);

    private static native ScoreInfo nativeGetPreLineScoreInfo(long handle, int lineIdx);

    private static native int nativeGetSongInfo(long handle, String songCode, int mediaType, String appData, int userId);

    private static native void nativeInit(String appId, String appKey, String imei, String mcsToken, String cacheDir, boolean enabled, int chargeMode);

    private static native int nativeInitSongData(long handle, String songCode, String token, int userId, String appData, String appSign, int index);

    private static native void nativeOnHttpsResponse(String url, String data);

    private static native void nativeProcessAudioData(long handle, byte[] data, int offset, int length);

    private static native void nativeRenewToken(String token);

    private static native void nativeReset(long handle);

    private static native int nativeSetAudioParams(long handle, int sampleRate, int channels);

    private static native void nativeSetCallback(YsdNativeCallback callback);

    private static native void nativeSetHttpsRequestCallBack();

    private static native void nativeSetScoreHardLevel(long handle, int level);

    static {
        // If the library cannot be found, the first use of the class fails with
        // UnsatisfiedLinkError, and every call after that fails too.
        System.loadLibrary("agora-mccex-service-sdk");
    }

    public static void init(String appId, String appKey, String imei, String mcsToken, String cacheDir, ChargeMode chargeMode) {
        // The enabled flag is always passed as true. ChargeMode reaches native code only as the
        // int from getChargeMode.
        nativeInit(appId, appKey, imei, mcsToken, cacheDir, true, chargeMode.getChargeMode());
    }

    public static void destroy() {
        nativeDestroy();
    }

    public static void renewToken(String mcsToken) {
        nativeRenewToken(mcsToken);
    }

    public static void setCallback(YsdNativeCallback callback) {
        nativeSetCallback(callback);
    }

    public static void enableScore(long instance, boolean enable) {
        nativeEnableScore(instance, enable);
    }

    public static int initSongData(long instance, String songCode, String token, int userId, String appData, String appSign, int index) {
        // Registration happens again before every song-data request, so no call order needs to be
        // kept.
        nativeSetHttpsRequestCallBack();
        return nativeInitSongData(instance, songCode, token, userId, appData, appSign, index);
    }

    public static void reset(long instance) {
        nativeReset(instance);
    }

    public static int setAudioParams(long handle, int sampleRate, int channels) {
        return nativeSetAudioParams(handle, sampleRate, channels);
    }

    public static void setScoreHardLevel(long handle, ScoreHardLevel level) {
        // The native side receives only the int from getLevel, not the enum.
        nativeSetScoreHardLevel(handle, level.getLevel());
    }

    public static void processAudioData(long handle, byte[] data, int offset, int length) {
        // Offset and length select a slice of data. They are not checked here, so the caller must
        // keep them within the array.
        nativeProcessAudioData(handle, data, offset, length);
    }

    public static List<PitchData> getPitchInfo(long handle) {
        return nativeGetPitchInfo(handle);
    }

    public static ScoreInfo getPreLineScoreInfo(long instance, int lineIdx) {
        // lineIdx is passed through unchanged, and no range check is done on the Java side.
        return nativeGetPreLineScoreInfo(instance, lineIdx);
    }

    public static int getImmediatelyPitchDisplay(long handle) {
        return nativeGetImmediatelyPitchDisplay(handle);
    }

    public static int getSongInfo(long instance, String songCode, MediaType2 mediaType, String appData, int userId) {
        // This is the same registration as in initSongData, done before the song-info request.
        nativeSetHttpsRequestCallBack();
        // The MediaType2 value is reduced to its getType int.
        return nativeGetSongInfo(instance, songCode, mediaType.getType(), appData, userId);
    }

    public static String getLyricInfo(long instance) {
        return nativeGetLyricInfo(instance);
    }

    public static void onHttpsResponse(String url, String data) {
        nativeOnHttpsResponse(url, data);
    }

    public static void destroySongCode(long songCodeReference) {
        nativeDestroySongCode(songCodeReference);
    }
}
