/*
 * Stand-in for RxFFmpeg's RxFFmpegInvoke (FFmpeg, native, not served here): keeps the debug flag;
 * no FFmpeg command is run.
 */
package io.microshow.rxffmpeg;

public class RxFFmpegInvoke {

    private static volatile RxFFmpegInvoke instance;
    private boolean debug;

    private RxFFmpegInvoke() {
    }

    public static RxFFmpegInvoke getInstance() {
        if (instance == null) {
            synchronized (RxFFmpegInvoke.class) {
                if (instance == null) {
                    instance = new RxFFmpegInvoke();
                }
            }
        }
        return instance;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isDebug() {
        return debug;
    }
}
