package com.brarofen.chatroom.views.room;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.brarofen.chatroom.bean.VoiceCheckBean;

/**
 * Shows the state of the room's voice activity report (RoomListEvenBusUtils tells it through
 * VoiceCheckInter): the number of active users collected and what the report is doing.
 */
public class VoiceCheckView extends AppCompatTextView {

    public interface VoiceCheckInter {
        void changeVoiceCheck(VoiceCheckBean voiceCheckBean);
    }

    public VoiceCheckView(Context context) {
        super(context);
    }

    public VoiceCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * What a VoiceCheckInter is told, shown as text.
     */
    public void changeVoiceCheck(VoiceCheckBean voiceCheckBean) {
        post(() -> setText(voiceCheckBean.getArg1() + "（" + voiceCheckBean.getArg0() + "）"));
    }
}
