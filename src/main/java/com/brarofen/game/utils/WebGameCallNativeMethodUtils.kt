package com.brarofen.game.utils

import android.Manifest
import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.brarofen.android.base.AppManager
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.permission.PermissionDesConstant
import com.brarofen.android.uitl.permission.PermissionInterceptor
import com.brarofen.chatroom.bean.JoinInRoomBean
import com.brarofen.chatroom.utils.JoinInRoomUtils
import com.brarofen.chatroom.utils.curUid
import com.brarofen.commonservice.chartroom.bean.JoinGameBean
import com.hjq.permissions.XXPermissions

/**
 * Native answers for the web (Cocos) games' bridge calls that need no screen of their own: the
 * room the game was opened for (initGameRoom), the screen orientation, the microphone permission
 * and the way back into a voice room. webGameCallNativeMethod answers the remaining method types.
 */
object WebGameCallNativeMethodUtils {

    /** The room and player the game runs for (methodType 2); empty fields when none was stored. */
    @JvmStatic
    fun initGameRoom(activity: Activity?, bean: JoinGameBean?): Map<String, Any?> = mapOf(
        "uid" to curUid,
        "platform" to PlatformUtil.getPlatform(),
        "cid" to (bean?.cid ?: 0),
        "cidStr" to (bean?.cidStr ?: ""),
        "fid" to (bean?.fid ?: 0),
        "gameId" to (bean?.gameId ?: 0),
        "typeId" to (bean?.typeId ?: 0),
        "roomType" to (bean?.roomType ?: 0),
        "gameArea" to (bean?.gameArea ?: ""),
        "joinType" to (bean?.joinType ?: 0),
        "followUid" to (bean?.followUid ?: 0),
        "gameVersion" to (bean?.gameVersion ?: ""),
        "isHorizontal" to (activity?.let { isLandscape(it) } ?: false)
    )

    /**
     * Method types that answer at once: 8 turns the screen (1 landscape, 0 portrait in the
     * answer); every other type answers with the uid and platform the game asks for, and its own
     * methodType, so the game can match it.
     */
    @JvmStatic
    fun webGameCallNativeMethod(activity: Activity?, methodType: Int, params: String?): Map<String, Any?> =
        when (methodType) {
            8 -> {
                val toLandscape = activity != null && !isLandscape(activity)
                horizontalAndVerticalScreensSwitch(activity, if (toLandscape) 1 else 0)
                mapOf("result" to if (toLandscape) 1 else 0)
            }
            else -> mapOf(
                "methodType" to methodType,
                "uid" to curUid,
                "platform" to PlatformUtil.getPlatform()
            )
        }

    /** The game asks for the microphone: granted at once when held, else asked for. */
    @JvmStatic
    fun verifyAudioPermissions(activity: FragmentActivity?, callback: (Boolean) -> Unit) {
        if (activity == null || activity.isFinishing) {
            callback(false)
            return
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            callback(true)
            return
        }
        XXPermissions.with(activity).permission(Manifest.permission.RECORD_AUDIO)
            .interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_AUDIO))
            .request { _, all -> callback(all) }
    }

    /** orientation 1 turns the game's screen to landscape, any other value to portrait. */
    @JvmStatic
    fun horizontalAndVerticalScreensSwitch(activity: Activity?, orientation: Int) {
        activity ?: return
        activity.requestedOrientation = if (orientation == 1) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /** Back from a game into the voice room channelName (the top screen when activity is null). */
    @JvmStatic
    fun backAndroidRoom(activity: Activity?, channelName: String, typeId: Int, ifShowFloatingWindow: Boolean, tableId: Int) {
        val context = activity ?: AppManager.getAppManager().topActivity ?: return
        JoinInRoomUtils.clickJoinRoom(
            context,
            JoinInRoomBean(typeId, channelName, 0, false, ifShowFloatingWindow, tableId, true)
        )
    }

    private fun isLandscape(activity: Activity): Boolean =
        activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ||
            activity.resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE
}
