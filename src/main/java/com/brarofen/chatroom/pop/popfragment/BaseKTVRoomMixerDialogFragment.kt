/*
 * onPanel stacks three labelled 0-100 seek bars in the panel, each wired to one MixerSetCallBack
 * method; the fragment applies no audio itself and writes nothing. setCallBack must be called
 * before the user moves a bar, or those moves are lost, and a recreated fragment starts with no
 * callback.
 */
package com.brarofen.chatroom.pop.popfragment

import android.os.Bundle
import android.widget.SeekBar
import com.brarofen.chatroom.pop.RoomPlainDialogFragment
import com.brarofen.chatroom.pop.RoomPlainPanel
import com.brarofen.common.utils.mmkv.MmkvConfigUtils

/**
 * The KTV room's mixer for the current song: accompaniment, voice and the room's other sound,
 * 0-100 each; every move goes to MixerSetCallBack. Voice and room start from their stored levels
 * ("room_voice_song", "room_voice_common", 80 by default).
 */
class BaseKTVRoomMixerDialogFragment : RoomPlainDialogFragment() {
    private var callBack: MixerSetCallBack? = null

    fun setCallBack(callBack: MixerSetCallBack?) {
        this.callBack = callBack
    }

    override fun onPanel(panel: RoomPlainPanel, args: Bundle) {
        panel.title("调音台")
        // The accompaniment bar always starts at 80 instead of from a stored value.
        addSeekBar(panel, "伴奏", 80) { callBack?.onBackgroundMusicAdjust(it) }
        // The stored keys are only read here; this fragment never writes them back.
        addSeekBar(panel, "人声", MmkvConfigUtils.getInstance().readInt("room_voice_song", 80)) { callBack?.onSongAdjust(it) }
        addSeekBar(panel, "房间", MmkvConfigUtils.getInstance().readInt("room_voice_common", 80)) { callBack?.onCommonAdjust(it) }
        panel.sure("完成") { dismissAllowingStateLoss() }
    }

    private fun addSeekBar(panel: RoomPlainPanel, label: String, value: Int, onChange: (Int) -> Unit) {
        panel.addItem(label)
        val seekBar = SeekBar(panel.root.context)
        // With max 100 the reported values run from 0 to 100 inclusive.
        seekBar.max = 100
        seekBar.progress = value
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
                // fromUser filters out changes made in code, so only the user's drags reach the
                // callback.
                if (fromUser) onChange(progress)
            }

            override fun onStartTrackingTouch(bar: SeekBar?) {}
            override fun onStopTrackingTouch(bar: SeekBar?) {}
        })
        panel.llItems.addView(seekBar)
    }

    interface MixerSetCallBack {
        fun onBackgroundMusicAdjust(value: Int)
        fun onSongAdjust(value: Int)
        fun onCommonAdjust(value: Int)
    }

    companion object {
        @JvmStatic
        fun getInstance(cid: Int, typeid: Int, songCode: String?): BaseKTVRoomMixerDialogFragment {
            val fragment = BaseKTVRoomMixerDialogFragment()
            fragment.arguments = Bundle().apply {
                putInt("cid", cid)
                putInt("typeid", typeid)
                putString("songCode", songCode)
            }
            return fragment
        }
    }
}
