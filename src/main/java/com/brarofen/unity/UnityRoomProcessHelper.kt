package com.brarofen.unity

import android.app.Activity
import com.unity3d.player.UnityPlayerActivity
import org.json.JSONObject

/**
 * The Unity screen's side of the room: the messages that UnityActivity does not handle itself go
 * to the app's side (UnityRoomMainHelper, main listener slot 1), and [nativeCallUnity] is the way
 * back into the engine for as long as the screen that set it lives.
 */
object UnityRoomProcessHelper {

    private var nativeCallUnity: ((String) -> Unit)? = null

    @JvmStatic
    fun setNativeCallUnity(callback: (String) -> Unit) {
        nativeCallUnity = callback
    }

    /**
     * Hands the message on to the app's side, with its type and the JSON as a string.
     */
    @JvmStatic
    fun dispatch(activity: Activity, messageType: Int, data: JSONObject) {
        if (activity.isFinishing) return
        UnityPlayerActivity.unity2MainStatic(messageType, data.toString())
    }
}
