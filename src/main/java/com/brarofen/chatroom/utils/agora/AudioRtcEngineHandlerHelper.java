/*
 * Builds Agora raw-audio observers that send 16 kHz mono microphone frames to one shared
 * AudioHandlerAbstract and to PCM file managers. initAudioFrameObserver and
 * initAudioFrameObserverForScreenRecord configure the engine and register their observer at once.
 * createAudioFrameObserver only configures and returns one, which also feeds AudioPcmManager while
 * its timer runs. Every observer reads the audioHandlerAbstract field on each frame, so
 * registerAgoraAudioHandler can be called before or after registration. Clearing that field stops
 * handler callbacks but not file writing. The two removal methods register a null observer only
 * when voiceType is 0 or 999.
 */
package com.brarofen.chatroom.utils.agora;

import android.util.Log;

import com.brarofen.agora.api.RTCAgoraApi;
import com.brarofen.android.uitl.apm.dot.ApmDotHelper;
import com.brarofen.chatroom.service.AudioGamePcmFileManager;
import com.brarofen.chatroom.service.AudioPcmFileManager;
import com.brarofen.chatroom.utils.pcm.AudioPcmManager;
import com.brarofen.chatroom.utils.pcm.Bean.AudioBufferBean;

import io.agora.rtc2.IAudioFrameObserver;
import io.agora.rtc2.audio.AudioParams;

import java.nio.ByteBuffer;

/**
 * rtc监听构建帮助类
 */
public class AudioRtcEngineHandlerHelper {
    /**
     * The instance is created eagerly when the class loads, so getInstance normally skips the
     * locked block and returns this object.
     */
    private static AudioRtcEngineHandlerHelper instance = new AudioRtcEngineHandlerHelper();

    /**
     * Double-checked locking: the lock is taken only when the field is null, and the second check
     * inside it keeps a second thread from building another instance.
     */
    public static AudioRtcEngineHandlerHelper getInstance() {
        if (instance == null) {
            synchronized (AudioRtcEngineHandlerHelper.class) {
                if (instance == null) {
                    instance = new AudioRtcEngineHandlerHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Only one handler is held; a later call replaces the earlier one, and the change reaches the
     * next frame any observer delivers.
     */
    public void registerAgoraAudioHandler(AudioHandlerAbstract audioHandlerAbstract) {
        this.audioHandlerAbstract = audioHandlerAbstract;
    }

    private AudioHandlerAbstract audioHandlerAbstract;

    /**
     * Recording frames are 16000 Hz mono; at that rate a 1024-sample frame covers 64 ms and a
     * 256-sample frame 16 ms.
     */
    private static final Integer SAMPLE_RATE = 16000;
    private static final Integer SAMPLE_NUM_OF_CHANNEL = 1;
    private static final Integer SAMPLES = 1024;
    private static final Integer LOW_SAMPLES = 256;
    /**
     * Used only by the screen-record path, for playback and mixed frames; at 44100 Hz a
     * 1024-sample frame covers about 23.2 ms.
     */
    private static final Integer RECORD_SAMPLE_RATE = 44100;


    /**
     * userLowSamples picks 256 or 1024 samples per frame; the same choice is repeated in the
     * observer's param getters so the engine setting and the observer agree.
     */
    public void initAudioFrameObserver(boolean userLowSamples) {
        RTCAgoraApi.getRtcEngine().setRecordingAudioFrameParameters(SAMPLE_RATE, SAMPLE_NUM_OF_CHANNEL, 2,userLowSamples?LOW_SAMPLES:SAMPLES);

        // Only recording frames are handled here; the other frame callbacks do nothing and return
        // false.
        IAudioFrameObserver iAudioFrameObserver = new IAudioFrameObserver() {
            @Override
            public boolean onPlaybackAudioFrame(String channelId, int type, int samplesPerChannel, int bytesPerSample, int channels, int samplesPerSec, ByteBuffer buffer, long renderTimeMs, int avsyncType) {
                return false;
            }

            @Override
            public boolean onMixedAudioFrame(String channelId, int type, int samplesPerChannel, int bytesPerSample, int channels, int samplesPerSec, ByteBuffer buffer, long renderTimeMs, int avsyncType) {
                return false;
            }

            @Override
            public boolean onPlaybackAudioFrameBeforeMixing(String channelId, int uid, int type, int samplesPerChannel, int bytesPerSample, int channels, int samplesPerSec, ByteBuffer buffer, long renderTimeMs, int avsyncType, int rtpTimestamp, long presentationMs) {
                return false;
            }

            @Override
            public boolean onRecordAudioFrame(String channelId, int type, int samplesPerChannel, int bytesPerSample, int channels,
                                              int samplesPerSec, ByteBuffer buffer, long renderTimeMs, int avsyncType) {
                // Null-checked per frame because unSetIRtcEngineEventHandler or
                // removeAudioFrameObserver can clear the handler while this observer stays
                // registered.
                if(audioHandlerAbstract != null){
                    audioHandlerAbstract.onRecordFrame(channelId,type,samplesPerChannel,bytesPerSample,channels,samplesPerSec,buffer,renderTimeMs);
                }
                // The file write runs whether or not a handler is set, so clearing the handler
                // alone does not stop it.
                AudioPcmFileManager.getInstance().writeBufferToFile(channelId,type,samplesPerChannel,bytesPerSample,channels,samplesPerSec,buffer);
                return true;
            }

            @Override
            public boolean onEarMonitoringAudioFrame(int type, int samplesPerChannel, int bytesPerSample, int channels, int samplesPerSec, ByteBuffer buffer, long renderTimeMs, int avsyncType) {
                return false;
            }

            @Override
            public AudioParams getRecordAudioParams() {
                // Record params use 2 as the third argument while playback and mixed params use 0,
                // matching the 2 passed to setRecordingAudioFrameParameters above.
                return new AudioParams(AudioRtcEngineHandlerHelper.SAMPLE_RATE, AudioRtcEngineHandlerHelper.SAMPLE_NUM_OF_CHANNEL, 2,userLowSamples?LOW_SAMPLES:SAMPLES);
            }

            @Override
            public AudioParams getPlaybackAudioParams() {
                return new AudioParams(AudioRtcEngineHandlerHelper.SAMPLE_RATE, AudioRtcEngineHandlerHelper.SAMPLE_NUM_OF_CHANNEL, 0,userLowSamples?LOW_SAMPLES:SAMPLES);
            }

            @Override
            public AudioParams getMixedAudioParams() {
                return new AudioParams(AudioRtcEngineHandlerHelper.SAMPLE_RATE, AudioRtcEngineHandlerHelper.SAMPLE_NUM_OF_CHANNEL, 0,userLowSamples?LOW_SAMPLES:SAMPLES);
            }

            @Override
            public AudioParams getEarMonitoringAudioParams() {
                return null;
            }

            @Override
            public int getObservedAudioFramePosition() {
                // 观测位置：录制
                return 2;
            }
        };


        // The return code is only logged; nothing branches on it, and no reference to the observer
        // is kept, so removal goes through registerAudioFrameObserver(null).
        int result = RTCAgoraApi.getRtcEngine().registerAudioFrameObserver(iAudioFrameObserver);

        ApmDotHelper.dotUserPath("聊天室模块","音频裸数据注册");
        Log.e("Iat","registerAudioFrameObserver_result:"+result);

    }

    /**
     * For screen recording, playback and mixed frames are set to 44100 Hz with 1024 samples, while
     * recording stays at 16000 Hz; mixed frames go to the handler and recording frames go to
     * AudioGamePcmFileManager instead of AudioPcmFileManager, with no onRecordFrame call.
     */
    public void initAudioFrameObserverForScreenRecord() {
        Log.e("shellray","initAudioFrameObserverForScreenRecord");
        RTCAgoraApi.getRtcEngine().setPlaybackAudioFrameParameters(RECORD_SAMPLE_RATE, SAMPLE_NUM_OF_CHANNEL, 2,SAMPLES);
        // Unlike the playback and recording setters, this call takes no third mode argument.
        RTCAgoraApi.getRtcEngine().setMixedAudioFrameParameters(RECORD_SAMPLE_RATE, SAMPLE_NUM_OF_CHANNEL,SAMPLES);
        RTCAgoraApi.getRtcEngine().setRecordingAudioFrameParameters(SAMPLE_RATE, SAMPLE_NUM_OF_CHANNEL, 2,SAMPLES);

        IAudioFrameObserver iAudioFrameObserver = new IAudioFrameObserver() {
            @Override
            public boolean onPlaybackAudioFrame(String channelId, int type, int samplesPerChannel, int bytesPerSample, int channels, int samplesPerSec, ByteBuffer buffer, long renderTimeMs, int avsyncType) {
                // Returns true without reading or changing the buffer.
                return true;
            }

            @Override
            public boolean onMixedAudioFrame(String channelId, int type, int samplesPerChannel, int bytesPerSample, int channels, int samplesPerSec, ByteBuffer buffer, long renderTimeMs, int avsyncType) {
                // Only the buffer is forwarded; its format is the one getMixedAudioParams
                // declares, 44100 Hz mono with 1024 samples per frame.
                if(audioHandlerAbstract != null){
                    audioHandlerAbstract.onMixOrRemoteFrame(buffer);
                }
                return true;
            }

            @Override
            public boolean onPlaybackAudioFrameBeforeMixing(String channelId, int uid, int type, int samplesPerChannel, int bytesPerSample, int channels, int samplesPerSec, ByteBuffer buffer, long renderTimeMs, int avsyncType, int rtpTimestamp, long presentationMs) {
                return false;
            }

            @Override
            public boolean onRecordAudioFrame(String channelId, int type, int samplesPerChannel, int bytesPerSample, int channels,
                                              int samplesPerSec, ByteBuffer buffer, long renderTimeMs, int avsyncType) {
                // Recording frames in this mode are written to the game PCM manager only, with the
                // same format arguments the engine passed in.
                AudioGamePcmFileManager.getInstance().writeBufferToFile(channelId,type,samplesPerChannel,bytesPerSample,channels,samplesPerSec,buffer);
                return true;
            }

            @Override
            public boolean onEarMonitoringAudioFrame(int type, int samplesPerChannel, int bytesPerSample, int channels, int samplesPerSec, ByteBuffer buffer, long renderTimeMs, int avsyncType) {
                return false;
            }

            @Override
            public AudioParams getRecordAudioParams() {
                return new AudioParams(AudioRtcEngineHandlerHelper.SAMPLE_RATE, AudioRtcEngineHandlerHelper.SAMPLE_NUM_OF_CHANNEL, 2,SAMPLES);
            }

            @Override
            public AudioParams getPlaybackAudioParams() {
                return new AudioParams(AudioRtcEngineHandlerHelper.RECORD_SAMPLE_RATE, AudioRtcEngineHandlerHelper.SAMPLE_NUM_OF_CHANNEL, 0,SAMPLES);
            }

            @Override
            public AudioParams getMixedAudioParams() {
                return new AudioParams(AudioRtcEngineHandlerHelper.RECORD_SAMPLE_RATE, AudioRtcEngineHandlerHelper.SAMPLE_NUM_OF_CHANNEL, 0,SAMPLES);
            }

            @Override
            public AudioParams getEarMonitoringAudioParams() {
                return null;
            }

            @Override
            public int getObservedAudioFramePosition() {
                // 观测位置：录制
                return 2;
            }
        };


        int result = RTCAgoraApi.getRtcEngine().registerAudioFrameObserver(iAudioFrameObserver);

        Log.e("shellray","registerAudioFrameObserver_result:"+result);

    }

    /**
     * Clears only the handler; any registered observer keeps running and keeps writing PCM files.
     */
    public void unSetIRtcEngineEventHandler() {
        this.audioHandlerAbstract = null;
    }

    /**
     * Gates both removal methods; it holds 0 unless set, and 0 passes the gate.
     */
    private int voiceType;

    /**
     * The handler is cleared in every case, but the engine observer is replaced with null only
     * when voiceType is 0 or 999; for other values frames keep arriving and keep being written to
     * files.
     */
    public void removeAudioFrameObserver() {
        this.audioHandlerAbstract = null;
        if (voiceType == 0 || voiceType == 999) {
            RTCAgoraApi.getRtcEngine().registerAudioFrameObserver(null);
            ApmDotHelper.dotUserPath("聊天室模块","音频裸数据取消注册");
            Log.e("Iat","unSetIRtcEngineEventHandler");
        }
    }
    /**
     * Unlike removeAudioFrameObserver this keeps the handler, and it releases AudioPcmFileManager
     * after the observer is replaced with null; for voiceType other than 0 or 999 it does nothing.
     */
    public void unregisterAudioFrameObserver() {

        if (voiceType == 0 || voiceType == 999) {
            RTCAgoraApi.getRtcEngine().registerAudioFrameObserver(null);
            Log.e("Iat","unSetIRtcEngineEventHandler");
            AudioPcmFileManager.getInstance().release();
            ApmDotHelper.dotUserPath("聊天室模块","音频裸数据取消注册并释放AudioPcmFileManager");
        }
    }

    public boolean isNeedLocalMic = false;

    /**
     * Sets the recording parameters to 1024 samples at call time and returns a new observer
     * without registering it, so the caller must pass it to the engine; there is no low-sample
     * option here.
     */
    public IAudioFrameObserver createAudioFrameObserver() {
        RTCAgoraApi.getRtcEngine().setRecordingAudioFrameParameters(SAMPLE_RATE, SAMPLE_NUM_OF_CHANNEL, 2,SAMPLES);

        IAudioFrameObserver iAudioFrameObserver = new IAudioFrameObserver() {
            @Override
            public boolean onPlaybackAudioFrame(String channelId, int type, int samplesPerChannel, int bytesPerSample, int channels, int samplesPerSec, ByteBuffer buffer, long renderTimeMs, int avsyncType) {
                return false;
            }

            @Override
            public boolean onMixedAudioFrame(String channelId, int type, int samplesPerChannel, int bytesPerSample, int channels, int samplesPerSec, ByteBuffer buffer, long renderTimeMs, int avsyncType) {
                return false;
            }

            @Override
            public boolean onPlaybackAudioFrameBeforeMixing(String channelId, int uid, int type, int samplesPerChannel, int bytesPerSample, int channels, int samplesPerSec, ByteBuffer buffer, long renderTimeMs, int avsyncType, int rtpTimestamp, long presentationMs) {
                return false;
            }

            @Override
            public boolean onRecordAudioFrame(String channelId, int type, int samplesPerChannel, int bytesPerSample, int channels,
                                              int samplesPerSec, ByteBuffer buffer, long renderTimeMs, int avsyncType) {
                // The same handler and file steps as in initAudioFrameObserver, done before the
                // AudioPcmManager branch below.
                if(audioHandlerAbstract != null){
                    audioHandlerAbstract.onRecordFrame(channelId,type,samplesPerChannel,bytesPerSample,channels,samplesPerSec,buffer,renderTimeMs);
                }
                AudioPcmFileManager.getInstance().writeBufferToFile(channelId,type,samplesPerChannel,bytesPerSample,channels,samplesPerSec,buffer);

                // Frames reach AudioPcmManager only while its timer runs; each frame then gets a
                // new AudioBufferBean that holds the engine's ByteBuffer reference as passed,
                // along with its format fields.
                if (AudioPcmManager.INSTANCE.isTimerRunning()) {
                    // 录制数据并传递给AudioPcmManager
                    AudioBufferBean audioBufferBean = new AudioBufferBean();
                    audioBufferBean.setChannelId(channelId);
                    audioBufferBean.setType(type);
                    audioBufferBean.setSamplesPerChannel(samplesPerChannel);
                    audioBufferBean.setBytesPerSample(bytesPerSample);
                    audioBufferBean.setChannels(channels);
                    audioBufferBean.setSamplesPerSec(samplesPerSec);
                    audioBufferBean.setBuffer(buffer);
                    AudioPcmManager.INSTANCE.bufferCallBack(audioBufferBean);
                }
                // Returns true on every frame, whether or not the timer branch ran.
                return true;
            }

            @Override
            public boolean onEarMonitoringAudioFrame(int type, int samplesPerChannel, int bytesPerSample, int channels, int samplesPerSec, ByteBuffer buffer, long renderTimeMs, int avsyncType) {
                return false;
            }

            @Override
            public AudioParams getRecordAudioParams() {
                return new AudioParams(AudioRtcEngineHandlerHelper.SAMPLE_RATE, AudioRtcEngineHandlerHelper.SAMPLE_NUM_OF_CHANNEL, 2,SAMPLES);
            }

            @Override
            public AudioParams getPlaybackAudioParams() {
                return new AudioParams(AudioRtcEngineHandlerHelper.SAMPLE_RATE, AudioRtcEngineHandlerHelper.SAMPLE_NUM_OF_CHANNEL, 0,SAMPLES);
            }

            @Override
            public AudioParams getMixedAudioParams() {
                return new AudioParams(AudioRtcEngineHandlerHelper.SAMPLE_RATE, AudioRtcEngineHandlerHelper.SAMPLE_NUM_OF_CHANNEL, 0,SAMPLES);
            }

            @Override
            public AudioParams getEarMonitoringAudioParams() {
                return null;
            }

            @Override
            public int getObservedAudioFramePosition() {
                // 观测位置：录制
                return 2;
            }
        };

        return iAudioFrameObserver;
    }

}
