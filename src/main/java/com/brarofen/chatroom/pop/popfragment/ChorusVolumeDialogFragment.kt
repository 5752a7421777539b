/*
 * onPanel adds two 0-100 seek bars that send the user's drags straight to AudioHelper for the
 * channel held in arguments. Nothing is stored or read back, so both bars always open at 80
 * whatever the current volume is.
 */
package com.brarofen.chatroom.pop.popfragment

import android.os.Bundle
import android.widget.SeekBar
import com.brarofen.chatroom.pop.RoomPlainDialogFragment
import com.brarofen.chatroom.pop.RoomPlainPanel
import com.brarofen.chatroom.utils.agora.AudioHelper

/**
 * The chorus room's volumes on [channel]: the song's playback (AudioHelper.adjustPlayoutKtvVolume,
 * with the chorus flag given) and the singer's own recording level, 0-100.
 */
class ChorusVolumeDialogFragment : RoomPlainDialogFragment() {

    override fun onPanel(panel: RoomPlainPanel, args: Bundle) {
        // A missing channel becomes an empty string, which is still passed to AudioHelper.
        val channel = args.getString("channel") ?: ""
        val isChorus = args.getBoolean("isChorus")
        panel.title("音量调节")
        addSeekBar(panel, "伴奏音量") { AudioHelper.getInstance().adjustPlayoutKtvVolume(channel, it, isChorus) }
        addSeekBar(panel, "人声音量") { AudioHelper.getInstance().adjustRecordingSignalVolume(channel, it) }
        panel.sure("完成") { dismissAllowingStateLoss() }
    }

    private fun addSeekBar(panel: RoomPlainPanel, label: String, onChange: (Int) -> Unit) {
        panel.addItem(label)
        val seekBar = SeekBar(panel.root.context)
        seekBar.max = 100
        // 80 only sets where the thumb starts; no volume is applied until the user moves a bar.
        seekBar.progress = 80
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
                // fromUser drops changes made in code, so only drags adjust the audio.
                if (fromUser) onChange(progress)
            }

            override fun onStartTrackingTouch(bar: SeekBar?) {}
            override fun onStopTrackingTouch(bar: SeekBar?) {}
        })
        panel.llItems.addView(seekBar)
    }

    companion object {
        @JvmStatic
        fun getInstance(channel: String?, isChorus: Boolean): ChorusVolumeDialogFragment {
            val fragment = ChorusVolumeDialogFragment()
            fragment.arguments = Bundle().apply {
                putString("channel", channel)
                putBoolean("isChorus", isChorus)
            }
            return fragment
        }
    }
}
