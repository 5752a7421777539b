package com.brarofen.agora.api

import com.brarofen.agora.utils.AgoraLogUtils

import io.agora.rtc2.RtcEngine

/**
 * The room's virtual sound card on the Agora engine: a voice preset (male or female; magnetic,
 * sweet or singing), tuned for chat or for KTV and for the earphone in use, set through the
 * engine's parameters. [enabled] tells whether a card is on.
 */
class AudioSettings(private val engine: RtcEngine?) {

    companion object {
        var enabled = false
            private set
    }

    /**
     * Close turns the card off; any other type turns it on with its preset. Answers the engine's
     * result, or -1 without an engine.
     */
    fun enableVirtualSoundCard(sceneType: SceneType, type: SoundCardType, earPhoneType: EarPhoneType?): Int {
        val rtc = engine ?: return -1
        val on = type != SoundCardType.Close
        val parameters = if (on) {
            "{\"che.audio.virtual_soundcard\":{\"enable\":true,\"preset\":${type.ordinal}," +
                "\"scene\":\"${sceneType.name.lowercase()}\",\"earphone\":\"${earPhoneType?.name?.lowercase() ?: "none"}\"}}"
        } else {
            "{\"che.audio.virtual_soundcard\":{\"enable\":false}}"
        }
        AgoraLogUtils.getInstance().writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "enableVirtualSoundCard($sceneType,$type,$earPhoneType)")
        val result = rtc.setParameters(parameters)
        if (result == 0) {
            enabled = on
        }
        return result
    }
}
