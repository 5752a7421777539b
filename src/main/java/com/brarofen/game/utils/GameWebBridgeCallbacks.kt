package com.brarofen.game.utils

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.game.bean.NativeToCocosData
import com.brarofen.twmusic.TwMusicCallBack
import com.brarofen.umen.share.IShareCallback
import com.brarofen.umen.share.SharePlatform

/** Tells the player how the game's share card (methodType 28) went. */
class ShareCoverCallback(private val sharePlatform: SharePlatform) : IShareCallback {
    override fun onResult() {
        BaseToastUtils.getInstance().showToast("分享成功")
    }

    override fun onFailure(errorCode: Int) {
        BaseToastUtils.getInstance().showToast("分享失败")
    }

    override fun onError() {
        BaseToastUtils.getInstance().showToast("分享失败")
    }
}

/** Answers the game's music preload (popType 1) under its key with the preload status. */
class PreloadComMusicCallback(
    private val webViewManager: WebViewManager,
    private val gameType: Int,
    private val key: String?
) : TwMusicCallBack() {
    override fun onMusicPreLoadResult(musicId: String?, mPartId: String?, mVoiceId: String?, status: Int, state: Int) {
        webViewManager.onWebCallBack(gameType, GsonUtil.toJson(NativeToCocosData(key, 0, mapOf("songUrl" to musicId, "status" to status, "state" to state))))
    }

    override fun onMusicPreLoadResult(musicId: String?, mPartId: String?, mVoiceId: String?, extra: String?, status: Int, state: Int) {
        onMusicPreLoadResult(musicId, mPartId, mVoiceId, status, state)
    }
}

/** Answers the game's play request (popType 2) under its key with each player state change. */
class PlaySrcCallback(
    private val songUrl: String,
    private val webViewManager: WebViewManager,
    private val gameType: Int,
    private val key: String?
) : TwMusicCallBack() {
    override fun onPlayerStateChanged(musicCode: String?, state: Int, error: Int) {
        webViewManager.onWebCallBack(gameType, GsonUtil.toJson(NativeToCocosData(key, 0, mapOf("songUrl" to songUrl, "state" to state, "error" to error))))
    }

    override fun onPlayerStateChanged(state: Int, error: Int) {
        onPlayerStateChanged(songUrl, state, error)
    }
}

/**
 * Answers a game's music request under its key: every player state change goes back with the
 * song it concerns, and so does a preload result.
 */
open class GameMusicReplyCallback(
    private val song: String?,
    private val webViewManager: WebViewManager,
    private val gameType: Int,
    private val key: String?
) : TwMusicCallBack() {
    override fun onPlayerStateChanged(musicCode: String?, state: Int, error: Int) {
        webViewManager.onWebCallBack(gameType, GsonUtil.toJson(NativeToCocosData(key, 0, mapOf("songUrl" to (song ?: musicCode), "state" to state, "error" to error))))
    }

    override fun onPlayerStateChanged(state: Int, error: Int) {
        onPlayerStateChanged(song, state, error)
    }

    override fun onMusicPreLoadResult(musicId: String?, mPartId: String?, mVoiceId: String?, status: Int, state: Int) {
        webViewManager.onWebCallBack(gameType, GsonUtil.toJson(NativeToCocosData(key, 0, mapOf("songUrl" to (song ?: musicId), "status" to status, "state" to state))))
    }
}

/** Opening a song by address (popType 3). */
class OpenComMusicCallback(path: String, webViewManager: WebViewManager, gameType: Int, key: String?) :
    GameMusicReplyCallback(path, webViewManager, gameType, key)

/** Resuming the room player (popType 4). */
class PlayerPlayCallback(webViewManager: WebViewManager, gameType: Int, key: String?) :
    GameMusicReplyCallback(null, webViewManager, gameType, key)

/** Resuming the music player (second source). */
class TwMusicPlayerPlayCallback(webViewManager: WebViewManager, gameType: Int, key: String?) :
    GameMusicReplyCallback(null, webViewManager, gameType, key)

/** Preloading and opening a library song, by its info or its id. */
class TwMusicCallBackImpl(webViewManager: WebViewManager, gameType: Int, key: String?, songId: String?, songInfo: String?) :
    GameMusicReplyCallback(songId, webViewManager, gameType, key)
