package com.brarofen.chatroom.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;

import com.brarofen.android.R;
import com.brarofen.chatroom.utils.RoomConditionUtils;
import com.brarofen.chatroom.utils.agora.AudioHelper;

import razerdp.basepopup.BasePopupWindow;

/**
 * Room audio effect settings: the software (AI) noise reduction switch and the virtual sound card
 * type. The choices stay in the static fields, which AudioHelper reads again when the user enters
 * a room.
 */
public class BaseRoomAudioEffectPop extends BasePopupWindow {

    /**
     * Software noise reduction wanted by the user; it only takes effect for the room boss outside
     * Agora chorus rooms.
     */
    public static Boolean room_ai_noise_switch = false;
    /**
     * Sound card type for AudioHelper.setVirtualSoundCard: 0 to 5 pick a type, -1 is the plain
     * voice (card closed).
     */
    public static int room_virtual_sound_level = -1;

    private static final String[] SOUND_CARD_NAMES = {"男声磁性", "女声磁性", "男声甜美", "女声甜美", "男声唱歌", "女声唱歌"};

    private final int typeid;
    private final int live;
    private final String roomChannel;
    private final boolean isRoomBoss;

    public BaseRoomAudioEffectPop(Context context, int cid, int typeid, int live, String roomChannel, boolean isRoomBoss) {
        super(context);
        this.typeid = typeid;
        this.live = live;
        this.roomChannel = roomChannel;
        this.isRoomBoss = isRoomBoss;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_transparent);
        initView(context);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.room_pop_audio_effect);
    }

    private void initView(Context context) {
        findViewById(R.id.fl_close).setOnClickListener(v -> dismiss());

        Switch swAiNoise = (Switch) findViewById(R.id.sw_ai_noise);
        swAiNoise.setChecked(room_ai_noise_switch);
        swAiNoise.setOnCheckedChangeListener((buttonView, isChecked) -> {
            room_ai_noise_switch = isChecked;
            // Same rule as on entering the room: only the boss outside a chorus room gets it.
            AudioHelper.getInstance().switchAiNoiseOpen(isChecked && isRoomBoss
                    && !RoomConditionUtils.isAgoraChorusRoom(typeid, live));
        });

        RadioGroup rgSoundCard = (RadioGroup) findViewById(R.id.rg_sound_card);
        addSoundCard(context, rgSoundCard, -1, "原声");
        for (int i = 0; i < SOUND_CARD_NAMES.length; i++) {
            addSoundCard(context, rgSoundCard, i, SOUND_CARD_NAMES[i]);
        }
        rgSoundCard.setOnCheckedChangeListener((group, checkedId) -> {
            View checked = group.findViewById(checkedId);
            if (checked == null) {
                return;
            }
            room_virtual_sound_level = (int) checked.getTag();
            AudioHelper.getInstance().setVirtualSoundCard(roomChannel, room_virtual_sound_level);
        });
    }

    private void addSoundCard(Context context, RadioGroup group, int level, String name) {
        RadioButton button = new RadioButton(context);
        button.setId(View.generateViewId());
        button.setTag(level);
        button.setText(name);
        group.addView(button);
        if (level == room_virtual_sound_level) {
            button.setChecked(true);
        }
    }
}
