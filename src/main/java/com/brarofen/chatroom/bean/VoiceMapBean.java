package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class VoiceMapBean implements Serializable {
    private int tempTimeVoice;
    private String arg1;
    private String tempValue;
    private int timeVoice;
    private String currentTimeMillis;
    private String arg2;
    private String arg3;

    public VoiceMapBean(int tempTimeVoice, String arg1, String tempValue) {
        this.tempTimeVoice = tempTimeVoice;
        this.arg1 = arg1;
        this.tempValue = tempValue;
    }
    public VoiceMapBean(int timeVoice, String currentTimeMillis, String arg2, String arg3) {
        this.timeVoice = timeVoice;
        this.currentTimeMillis = currentTimeMillis;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }
}
