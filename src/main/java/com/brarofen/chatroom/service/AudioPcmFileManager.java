/*
 * Records microphone PCM into section files for a room, using one instance for the process.
 * initData sets the room and the length limits and ends any open section. Writing happens only
 * while recording is on and the mic is open. writeBufferToFile opens a section on the first
 * buffer, appends each buffer, and closes the section once it holds sectionMaxSec seconds of
 * audio. Closing deletes a section shorter than openVoiceSec seconds. The file name is fixed when
 * a section opens, so a later seat or extend data only shows in the next section.
 */
package com.brarofen.chatroom.service;

import com.brarofen.android.core.AppContext;
import com.brarofen.android.uitl.apm.dot.ApmDotHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 房间录音：开麦期间把采集到的 PCM 写进 braroFenFiles/roomPcm 下的分段文件，每段最长 section_max_sec 秒；
 * 关麦或写满一段时收尾，不足 open_voice_sec 秒的段删掉。文件名带房间、麦位与扩展信息。
 */
public class AudioPcmFileManager {
    private static volatile AudioPcmFileManager instance;

    private boolean isRecord;
    private int cid;
    private int pcid;
    /**
     * 一段至少要有的秒数，少于它的段不保留
     */
    private int openVoiceSec;
    /**
     * 一段最长的秒数
     */
    private int sectionMaxSec;
    /**
     * -1 until updateSeatIndex is called; release sets it back to -1.
     */
    private int seatIndex = -1;
    private boolean micOpen;
    /**
     * 扩展信息（日志 id / 录音类型 / 歌曲），拼进文件名
     */
    private String extendData = "";

    private FileOutputStream sectionStream;
    private File sectionFile;
    private long sectionBytes;
    private int sectionByteRate;

    public static AudioPcmFileManager getInstance() {
        if (instance == null) {
            synchronized (AudioPcmFileManager.class) {
                if (instance == null) {
                    instance = new AudioPcmFileManager();
                }
            }
        }
        return instance;
    }

    public synchronized void initData(boolean isRecord, int cid, int pcid, int openVoiceSec, int sectionMaxSec) {
        closeSection();
        this.isRecord = isRecord;
        this.cid = cid;
        this.pcid = pcid;
        this.openVoiceSec = openVoiceSec;
        this.sectionMaxSec = sectionMaxSec;
        this.extendData = "";
        ApmDotHelper.dotUserPath("聊天室模块", "录音：初始化，cid = " + cid + "，is_record = " + isRecord);
    }

    /**
     * 日志 id、类型与时长上限
     */
    public synchronized void setExtendData(int logId, int type, int maxSec) {
        // For example, logId 5, type 2 and maxSec 60 give "log5_t2_m60".
        this.extendData = "log" + logId + "_t" + type + "_m" + maxSec;
    }

    /**
     * 录音类型、时长与歌曲 id
     */
    public synchronized void setExtendData(int recordType, int duration, String songId) {
        // A null or empty songId drops the song part, e.g. recordType 1 and duration 30 give
        // "t1_d30".
        this.extendData = "t" + recordType + "_d" + duration + (songId == null || songId.isEmpty() ? "" : "_s" + songId);
    }

    public synchronized void updateSeatIndex(int seatIndex) {
        this.seatIndex = seatIndex;
    }

    /**
     * 开麦开始录；关麦结束当前段
     */
    public synchronized void openMicOrClose(boolean open) {
        this.micOpen = open;
        if (!open) {
            closeSection();
        }
    }

    public synchronized void writeBufferToFile(String channelId, int type, int samplesPerChannel, int bytesPerSample,
                                               int channels, int samplesPerSec, ByteBuffer buffer) {
        // Buffers that arrive while not recording or with the mic closed are dropped, not kept for
        // later.
        if (!isRecord || !micOpen || buffer == null) {
            return;
        }
        try {
            if (sectionStream == null) {
                // The section keeps the byte rate of its first buffer; later buffers in another
                // format are still measured at that rate.
                openSection(bytesPerSample * channels * samplesPerSec);
            }
            ByteBuffer data = buffer.duplicate();
            data.rewind();
            byte[] bytes = new byte[data.remaining()];
            data.get(bytes);
            sectionStream.write(bytes);
            sectionBytes += bytes.length;
            // At 2 bytes × 1 channel × 16000 Hz (32000 bytes a second) and sectionMaxSec 60, the
            // section closes after 1920000 bytes and the next buffer opens another. A
            // sectionMaxSec of zero or less means no limit.
            if (sectionMaxSec > 0 && sectionByteRate > 0 && sectionBytes >= (long) sectionMaxSec * sectionByteRate) {
                closeSection();
            }
        } catch (IOException e) {
            e.printStackTrace();
            closeSection();
        }
    }

    private void openSection(int byteRate) throws IOException {
        File dir = new File(new File(AppContext.mAppContext.getExternalCacheDir(), "braroFenFiles"), "roomPcm");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The name takes the form cid_pcid_seat, then _extend when extend data is set, then
        // _millis.pcm.
        String name = cid + "_" + pcid + "_" + seatIndex + (extendData.isEmpty() ? "" : "_" + extendData) + "_" + System.currentTimeMillis() + ".pcm";
        sectionFile = new File(dir, name);
        sectionStream = new FileOutputStream(sectionFile);
        sectionBytes = 0;
        sectionByteRate = byteRate;
    }

    private void closeSection() {
        if (sectionStream == null) {
            return;
        }
        try {
            sectionStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // With openVoiceSec 3 at 32000 bytes a second, any section under 96000 bytes is deleted.
        // With openVoiceSec 0, every section is kept.
        if (sectionByteRate > 0 && sectionBytes < (long) openVoiceSec * sectionByteRate) {
            sectionFile.delete();
        }
        sectionStream = null;
        sectionFile = null;
        sectionBytes = 0;
    }

    /**
     * 结束录音（离开房间）
     */
    public synchronized void release() {
        // The last section is kept or deleted by the same length rule. isRecord then stays false,
        // so nothing is written until initData runs again.
        closeSection();
        isRecord = false;
        micOpen = false;
        seatIndex = -1;
        extendData = "";
    }
}
