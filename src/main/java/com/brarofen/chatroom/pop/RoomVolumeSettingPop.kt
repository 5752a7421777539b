/*
 * Shows a centered popup whose seek bar sets the local recording volume for the room channel
 * stored in MMKV. The value is saved under "room_voice_location" only after AudioHelper accepts
 * it. initView runs from init: it reads the channel and the saved value, maps that value onto the
 * seek bar, and installs the listener that does the work on each progress change. For channels
 * whose voice type is not 2, the bar position is the volume minus 100. setTypeId can be called
 * after construction, because typeId is read only inside the listener.
 */
package com.brarofen.chatroom.pop

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.utils.RoomConditionUtils
import com.brarofen.chatroom.utils.agora.AudioHelper

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

/**
 * 本地声音大小设置
 */
class RoomVolumeSettingPop(context: Context) : BasePopupWindow(context) {
    private lateinit var sbRoomVolume: SeekBar
    private lateinit var tvRoomVolume: TextView
    private var popAll: LinearLayout? = null

    //玩法id
    private var typeId: Int = 0

    /**
     * Read once in initView and read again inside the listener while still empty, so a channel
     * stored after the popup was built is still picked up.
     */
    private var current_Room_Channel: String = ""
    @SuppressLint("InflateParams")
    override fun onCreateContentView(): View {
        val view = createPopupById(R.layout.pop_room_volume_setting)
        return view
    }


    init {
        setPopupGravity(Gravity.CENTER)
        initView()
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        current_Room_Channel = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL)
        popAll = findViewById(R.id.popAll)
        sbRoomVolume = findViewById(R.id.sbRoomVolume)
        tvRoomVolume = findViewById(R.id.tvRoomVolume)
        popAll?.setOnClickListener {
            dismiss()
        }

        // Defaults to 100 when nothing is saved; for non-type-2 channels it is shifted down by
        // 100, so a saved 180 puts the bar at 80.
        var room_voice_location = MmkvConfigUtils.getInstance().readInt("room_voice_location",100)
        tvRoomVolume.text = "当前：$room_voice_location"
        // 非类型 2 的频道，进度条从 0 开始，对应音量 100 起
        if (2 != AudioHelper.getInstance().getVoiceTypeByChannel(current_Room_Channel)) {
            room_voice_location -= 100
        }
        sbRoomVolume.progress = room_voice_location
        sbRoomVolume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                var progress = progress
                if (current_Room_Channel.isEmpty()) { //防空
                    current_Room_Channel = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL)
                }
                // Reverses the shift made in initView: bar position 80 becomes 180, which is the
                // value shown, sent and saved.
                if (2 != AudioHelper.getInstance().getVoiceTypeByChannel(current_Room_Channel)) {
                    progress += 100
                }
                tvRoomVolume.text = "当前：$progress"
                var volume = progress
                // Only the value sent to AudioHelper is capped at 150 in this kind of room; the
                // saved value is not, so a volume of 220 sends 150 but stores 220.
                if (RoomConditionUtils.isAgoraChorusRoom(typeId,0)){
                    volume = if (progress > 150) 150 else progress
                }
                if (AudioHelper.getInstance().adjustRecordingSignalVolume(current_Room_Channel, volume) == 0) {//接口调用成功后，才存储更新缓存
                    MmkvConfigUtils.getInstance().writeInt("room_voice_location",progress)
                } else {
                    // On failure the label falls back to the last saved value, or to 100 when that
                    // value lies outside 100..300; the bar itself keeps its new position.
                    room_voice_location = MmkvConfigUtils.getInstance().readInt("room_voice_location",100)
                    if (room_voice_location in 100..300) {
                        tvRoomVolume.text = "当前：$room_voice_location"
                    } else {
                        tvRoomVolume.text = "当前：100"
                    }
                    BaseToastUtils.getInstance().showToast("设置失败")
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_RIGHT.duration(200)).toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_RIGHT.duration(200)).toShow()
    }

    /**
     * Stores the play type that the listener passes to the room check; it stays 0 until set.
     */
    fun setTypeId(typeId: Int) {
        this.typeId = typeId
    }
}
