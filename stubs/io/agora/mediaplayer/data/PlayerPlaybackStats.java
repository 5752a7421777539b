/*
 * Stand-in for the Agora media player's PlayerPlaybackStats (Agora RTC, native, not served here).
 */
package io.agora.mediaplayer.data;

public class PlayerPlaybackStats {
    public int videoFps;
    public int videoBitrateInKbps;
    public int audioBitrateInKbps;
    public int totalBitrateInKbps;
}
