/*
 * Stand-in for the Agora RTC SDK's IAudioSpectrumObserver (Agora RTC, native, not served here).
 */
package io.agora.rtc2.audio;

public interface IAudioSpectrumObserver {
    boolean onLocalAudioSpectrum(float[] data);

    boolean onRemoteAudioSpectrum(int uid, float[] data);
}
