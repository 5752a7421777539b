/*
 * Caches a user token, user id and expiry fetched from ChatRoomService, and uses them to start
 * songs either through AudioHelper's content centre or, when BGMNetPlayManager's useYsdApiMode is
 * set, through TwMusicPlayer downloads. The play and init methods first check that the cached
 * credentials are non-empty and unexpired, and that AudioHelper reports the content centre as
 * initialised. If so they act at once; otherwise they fetch a token, store it, renew or initialise
 * the content centre, and then continue. Requests run on the io scheduler and callbacks arrive on
 * the main thread. The room channel is read from MMKV on every call.
 */
package com.brarofen.chatroom.ktvmusic

import android.content.Context
import android.text.TextUtils

import com.brarofen.android.core.AppContext
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DeviceUtils
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.chatroom.ktvmusic.bean.KtvMusicItem
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.ui.bgmusic.BGMNetPlayManager
import com.brarofen.chatroom.utils.agora.AudioHelper
import com.brarofen.chatroom.utils.music.TwMusicPlayer
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.twmusic.TwMusicCallBack

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class KtvYSDRoomInitManager {

    /**
     * These three fields are written only from token callbacks and reset by destroy. The expiry is
     * compared with epoch seconds, and -1 means no credentials.
     */
    var ysdUserToken = ""
    var ysdUserId = ""
    var ysdUserInfoExpire = -1L

    companion object {

        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still create a single
         * instance.
         */
        private val lazyInstance: KtvYSDRoomInitManager by lazy { KtvYSDRoomInitManager() }

        @JvmStatic
        fun getInstance(): KtvYSDRoomInitManager = lazyInstance
    }


    interface YsdInfoBack {
        fun onYsdSongInfo(token: String, ysdUserId: String, expire: Long)
        fun onFail()
    }

    interface YsdKtvInitBack {
        fun onSuccess()
        fun onFail()
    }

    interface YsdTencentInfoBack {
        fun onYsdSongInfo(token: String, song_id: String)
        fun onFail()
    }


    /**
     * The result reaches the callback through YsdUserTokenObserver, on the main thread.
     */
    fun getYsdUserToken(callback: YsdInfoBack) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java).getYsdUserToken()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(YsdUserTokenObserver(callback))
    }

    /**
     * Fetches a token bound to one cid and song id; the result reaches the callback through
     * YsdTencentUserTokenObserver.
     */
    fun getYsdTencentUserToken(cid: Int, song_id: String, callback: YsdTencentInfoBack) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java).getTencentToken(cid, song_id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(YsdTencentUserTokenObserver(callback))
    }

    /**
     * Plays at once only when the cache is usable. For example, with now = 1000 s, an expiry of
     * 1500 plays directly, while an expiry of 900, or an empty token or id, triggers a refetch
     * first.
     */
    fun playYsdMusicSongForFixedSongRoom(context: Context, ktvMusicItem: KtvMusicItem, onlyKrc: Boolean) {
        val songId = ktvMusicItem.song_code
        val playSong = true
        val channelName = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL)
        val currentTimeMillis = System.currentTimeMillis() / 1000

        if (AudioHelper.getInstance().hasInitKtvMusicContentCenterEx()
            && !TextUtils.isEmpty(ysdUserToken)
            && !TextUtils.isEmpty(ysdUserId)
            && ysdUserInfoExpire > 0
            && currentTimeMillis < ysdUserInfoExpire
        ) {
            // Token和用户Id不为空并且已经初始化过声网音乐中心
            if (BGMNetPlayManager.instance.useYsdApiMode) {
                // 已切换到云上的播放方式
                downYsdApiMusic(channelName!!, ktvMusicItem, onlyKrc)
            } else {
                // With onlyKrc, only AudioHelper's krc/pitch request for the song is made; the
                // song itself is not played.
                if (onlyKrc) {
                    AudioHelper.getInstance().playerGetSongKrcPitch(songId)
                } else {
                    AudioHelper.getInstance().playerSong(channelName, songId, playSong, 0, null)
                }
            }
        } else {
            // The fetched values replace the cache before any playback step, so later calls can
            // reuse them until expiry.
            getYsdUserToken(object : YsdInfoBack {
                override fun onYsdSongInfo(token: String, ysdUserId: String, expire: Long) {
                    this@KtvYSDRoomInitManager.ysdUserToken = token
                    this@KtvYSDRoomInitManager.ysdUserId = ysdUserId
                    this@KtvYSDRoomInitManager.ysdUserInfoExpire = expire
                    DeviceUtils.getUmengOaid(AppContext.mAppContext)
                    val newMac = DeviceUtils.getNewMac()
                    // An already initialised content centre only gets the new token, instead of
                    // being initialised again.
                    if (AudioHelper.getInstance().hasInitKtvMusicContentCenterEx()) {
                        AudioHelper.getInstance().ysdReNewToken(ysdUserToken)
                        if (BGMNetPlayManager.instance.useYsdApiMode) {
                            // 已切换到云上的播放方式
                            downYsdApiMusic(channelName!!, ktvMusicItem, onlyKrc)
                        } else {
                            if (onlyKrc) {
                                AudioHelper.getInstance().playerGetSongKrcPitch(songId)
                            } else {
                                AudioHelper.getInstance().playerSong(channelName, songId, playSong, 0, null)
                            }
                        }
                    } else {
                        // Audio mixing on the channel is stopped before the content centre is
                        // initialised for it.
                        AudioHelper.getInstance().stopAudioMixing(channelName)
                        if (BGMNetPlayManager.instance.useYsdApiMode) {
                            // 已切换到云上的播放方式
                            AudioHelper.getInstance().initYsdMusicContentCenterEx(context, channelName, newMac, ysdUserToken, this@KtvYSDRoomInitManager.ysdUserId, songId, playSong, false, -102,
                                object : TwMusicCallBack() {
                                    // In API mode, the download starts only after the init reports
                                    // state 0; any other state shows a toast and nothing plays.
                                    override fun onInitializeResult(state: Int, error: Int) {
                                        super.onInitializeResult(state, error)
                                        if (state == 0) {
                                            downYsdApiMusic(channelName!!, ktvMusicItem, onlyKrc)
                                        } else {
                                            BaseToastUtils.getInstance().showToast("媒体中心初始化失败")
                                        }
                                    }
                                })
                        } else {
                            // Outside API mode, the song id, playSong and onlyKrc go into the init
                            // call itself, so no separate playerSong call follows.
                            AudioHelper.getInstance().initYsdMusicContentCenterEx(
                                context,
                                channelName,
                                newMac,
                                ysdUserToken,
                                this@KtvYSDRoomInitManager.ysdUserId,
                                songId,
                                playSong,
                                onlyKrc,
                                0,
                                null
                            )
                        }
                        // The init flag is written as soon as init is requested, before the
                        // asynchronous API-mode result arrives.
                        MmkvDataUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_KTV_INIT_YSD_API, true)
                    }
                }

                // A failed token fetch is silent: nothing plays and no message is shown.
                override fun onFail() {}
            })
        }
    }

    /**
     * Unlike the method above, this checks no cache: a token is fetched for every song, using the
     * room cid stored in MMKV.
     */
    fun playYsdTencentMusicSongForFixedSongRoom(context: Context, ktvMusicItem: KtvMusicItem, onlyKrc: Boolean) {
        val songId = ktvMusicItem.song_code
        val playSong = true
        val channelName = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL)
        val currentTimeMillis = System.currentTimeMillis() / 1000
        val cid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CID)
        // The !! throws if the item has no song_code.
        getYsdTencentUserToken(cid, song_id = songId!!, callback = object : YsdTencentInfoBack {
            override fun onYsdSongInfo(token: String, song_id: String) {
                // In API mode the fetched token is not used; the song goes through the
                // TwMusicPlayer download path.
                if (BGMNetPlayManager.instance.useYsdApiMode) {
                    // 已切换到云上的播放方式
                    downYsdApiMusic(channelName!!, ktvMusicItem, onlyKrc)
                } else {
                    if (onlyKrc) {
                        AudioHelper.getInstance().playerGetSongKrcPitchForTencent(
                            context,
                            token,
                            song_id,
                            playSong
                        )
                    } else {
                        AudioHelper.getInstance().playerSongForTencent(
                            context,
                            token,
                            channelName,
                            song_id,
                            playSong,
                            null
                        )
                    }
                }
            }

            // A failure is silent here as well.
            override fun onFail() {
            }

        })
    }

    /**
     * Loads the song through TwMusicPlayer for the channel. The fourth argument depends on
     * onlyKrc, and playback starts only from the preload callback.
     */
    private fun downYsdApiMusic(channelName: String, ktvMusicItem: KtvMusicItem, onlyKrc: Boolean) {
        TwMusicPlayer.getInstance().loadMusic(
            channelName,
            ktvMusicItem.song_code,
            2,
            if (onlyKrc) 1 else 2, object : TwMusicCallBack() {
                override fun onMusicPreLoadResult(
                    requestId: String,
                    songCode: String?,
                    musicPath: String,
                    lyricPath: String,
                    percent: Int,
                    preloadState: Int
                ) {
                    // Only preloadState 1 is handled as loaded; any other state shows a failure
                    // toast.
                    if (1 == preloadState) {
                        if (!TextUtils.isEmpty(lyricPath)) {
                            // A non-empty lyric path is passed to KtvMusicPlayer whether or not
                            // the song itself will be played.
                            KtvMusicPlayer.getInstance()
                                .onKrcResourceReady(lyricPath)
                        }
                        if (!onlyKrc) {
                            TwMusicPlayer.getInstance().play(
                                channelName,
                                2,
                                ktvMusicItem.song_code,
                                true,
                                0,
                                null
                            )
                        }
                    } else {
                        BaseToastUtils.show("歌曲加载失败")
                    }
                }
            })
    }

    /**
     * Clears the init flag, destroys the content centre for the stored channel and empties the
     * cache, so the next play or init call fetches a new token.
     */
    fun destroy() {
        val channelName = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL)
        MmkvDataUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_KTV_INIT_YSD_API, false)
        AudioHelper.getInstance().destroyYsdMusicContentCenterEx(channelName)
        ysdUserToken = ""
        ysdUserId = ""
        ysdUserInfoExpire = -1L
    }

    /**
     * Makes sure the content centre is ready without playing anything. It reports success at once
     * when the cache is usable and the centre is initialised.
     */
    fun initOnlyYsdMusicContentCenterEx(context: Context, callback: YsdKtvInitBack?) {
        val channelName = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL)
        val currentTimeMillis = System.currentTimeMillis() / 1000
        if (!TextUtils.isEmpty(ysdUserToken)
            && !TextUtils.isEmpty(ysdUserId)
            && ysdUserInfoExpire > 0
            && currentTimeMillis < ysdUserInfoExpire
            && AudioHelper.getInstance().hasInitKtvMusicContentCenterEx()
        ) {
            callback?.onSuccess()
        } else {
            getYsdUserToken(object : YsdInfoBack {

                override fun onYsdSongInfo(token: String, ysdUserId: String, expire: Long) {
                    this@KtvYSDRoomInitManager.ysdUserToken = token
                    this@KtvYSDRoomInitManager.ysdUserId = ysdUserId
                    this@KtvYSDRoomInitManager.ysdUserInfoExpire = expire
                    val newMac = DeviceUtils.getNewMac()
                    if (AudioHelper.getInstance().hasInitKtvMusicContentCenterEx()) {
                        AudioHelper.getInstance().ysdReNewToken(ysdUserToken)
                    } else {
                        // The flag is set alongside init, matching the play path.
                        AudioHelper.getInstance().initOnlyYsdMusicContentCenterEx(context, channelName, newMac, this@KtvYSDRoomInitManager.ysdUserToken, this@KtvYSDRoomInitManager.ysdUserId)
                        MmkvDataUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_KTV_INIT_YSD_API, true)
                    }
                    // Success is reported as soon as renewal or init has been requested, without
                    // waiting for any result from AudioHelper.
                    callback?.onSuccess()
                }

                override fun onFail() {
                    // A token failure is forwarded to the caller, unlike the play methods, which
                    // ignore it.
                    callback?.onFail()
                }
            })
        }
    }
}
