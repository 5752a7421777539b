/*
 * Stand-in for the Agora RTC SDK's ScreenCaptureParameters (Agora RTC, native, not served here).
 */
package io.agora.rtc2;

public class ScreenCaptureParameters {

    public static class VideoCaptureParameters {
        public int width = 1280;
        public int height = 720;
        public int framerate = 15;
        public int bitrate = 0;
        public int contentHint = 0;
    }

    public static class AudioCaptureParameters {
        public int sampleRate = 16000;
        public int channels = 2;
        public int captureSignalVolume = 100;
    }

    public boolean captureVideo = true;
    public boolean captureAudio = false;
    public VideoCaptureParameters videoCaptureParameters = new VideoCaptureParameters();
    public AudioCaptureParameters audioCaptureParameters = new AudioCaptureParameters();
}
