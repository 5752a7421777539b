/*
 * Keeps a chat room's background-music playlist and an index into it, and drives playback through
 * several audio back ends. Local files are turned into the same BgmNetSongsResp shape as network
 * songs, marked by LOCAL_SONG_CODE and a localPlayPath, so one list and one index mCurrentMusic
 * serve both kinds. The neighbour lookups and saveCurrentSong read or move that index. Each
 * playback entry point reads the channel name from MMKV and plays at once if a cached user token
 * is unexpired and the media center is up; otherwise it fetches a token, then renews it or
 * initializes the media center and records MMKV_ROOM_INIT_YSD_API. useYsdApiMode picks between
 * TwMusicPlayer and AudioHelper, and destroy wipes the cached credentials, flags and list so the
 * next call starts from scratch.
 */
package com.brarofen.chatroom.ui.bgmusic

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DeviceUtils
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.apm.dot.ApmDotHelper
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.chatroom.bean.KtvMusicSongInfoBean
import com.brarofen.chatroom.ktvmusic.KtvMusicPlayer
import com.brarofen.chatroom.ktvmusic.KtvYSDRoomInitManager
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.musicpusher.beans.MusicItem
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetSongsResp
import com.brarofen.chatroom.utils.agora.AudioHelper
import com.brarofen.chatroom.utils.music.TwMusicBean
import com.brarofen.chatroom.utils.music.TwMusicPlayer
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.twmusic.TwMusicCallBack
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BGMNetPlayManager {
    // 播放网络bgm的标识
    var play_net_bgm = 1
    // 记录当前音乐类型 true播放原唱 false播放伴奏
    var current_play_original_bgm = false
    /*
    * 音乐播放引擎
    * 4 腾讯
    */
    var bgmYsdType = 3
    
    /**
     * Backing store for the playlist; getCurrentPlayList hands out this same list, so changes by
     * callers show up here. mCurrentMusic indexes into it with -1 meaning no current song, and
     * replacing or clearing the list does not reset that index (only destroy does).
     */
    private val mCurrentPlayList = mutableListOf<BgmNetSongsResp>()
    // 当前播放歌曲的下标
    @Volatile
    var mCurrentMusic =
        -1
    // 当前点播的置顶歌曲的code
    var current_top_song_code = ""

    // 置顶歌曲标识
    var upwheat_top_song_flag = false

    // 是否是小游戏的音乐
    var isSmallGameMusic = false
    // 本地歌曲的标识
    val LOCAL_SONG_CODE = "-1000"

    // 魔漾token 和 id
    var ysdUserToken = ""
    /**
     * Together with ysdUserToken and ysdUserInfoExpire this is the cached credential. The fast
     * path of every token-based method needs both strings non-empty and an expiry above zero that
     * is still later than the current epoch second.
     */
    var ysdUserId = ""
    // token 有效期
    var ysdUserInfoExpire: Long = -1
    // 是否允许播放网络bgm
    var bgmAllowNet = false
    // 音乐播放引擎 魔漾或本地 true 魔漾 false 系统
    var bgmUseYsd = false
    // 监听是否是使用的封装api true 使用 封装api
    var useYsdApiMode = false
    // 最近一次请求的歌曲编码
    var reqSongCode = ""

    // 属性写法的当前歌曲与播放列表，同 getCurrentSong / getCurrentPlayList / setCurrentPlayList
    val currentSong: BgmNetSongsResp?
        @JvmName("currentSongProperty") get() = getCurrentSong()

    var currentPlayList: MutableList<BgmNetSongsResp>
        @JvmName("currentPlayListProperty") get() = getCurrentPlayList()
        @JvmName("currentPlayListProperty") set(value) = setCurrentPlayList(value)


    /**
     * Returns the live list, not a snapshot, so adding or removing through it changes what the
     * next/previous lookups see.
     */
    fun getCurrentPlayList(): MutableList<BgmNetSongsResp>{
        return mCurrentPlayList
    }

    //设置当前播放列表
    fun setCurrentPlayList(playMusicList: MutableList<BgmNetSongsResp>){
        // Replaces the contents but leaves mCurrentMusic alone, so afterwards the index may point
        // at a different song or past the end; getCurrentSong falls back to the first entry in the
        // latter case.
        if(mCurrentPlayList.size > 0){
            mCurrentPlayList.clear()
        }
        mCurrentPlayList.addAll(playMusicList)
    }

    /**
     * Builds the playlist from local files, then makes the entry whose path equals path the
     * current song; when no entry matches, mCurrentMusic keeps its previous value.
     */
    fun setCurrentPlayListLocal(path: String, playMusicList: List<MusicItem>) {
        if(mCurrentPlayList.size > 0){
            mCurrentPlayList.clear()
        }
        // Each file becomes an entry carrying LOCAL_SONG_CODE and its path. The duration goes
        // through integer division by 1000, so a period of 215999 becomes 215. Missing ID3 name or
        // artist get placeholder text.
        playMusicList.forEach {
            // 统一换一下歌曲播放结构 换成网络歌曲结构
            mCurrentPlayList.add(BgmNetSongsResp(
                "-1",
                (it.period.toInt() / 1000),
                false,
                it.id3name ?: "未知歌曲",
                "",
                it.id3artist ?: "未知艺术家",
                LOCAL_SONG_CODE,
                "",
                "", false, 0,
            localPlayPath = it.path))
        }
        var currentPlay: BgmNetSongsResp? = null
        // First entry with an equal path, or null when the list is empty or nothing matches.
        currentPlay = mCurrentPlayList.filter {
            it.localPlayPath == path
        }.getOrNull(0)
        if (currentPlay != null) {
            // saveCurrentSong recognises the LOCAL_SONG_CODE and matches by path, which is what
            // locates the file among local entries that all share one code.
            saveCurrentSong(currentPlay)
        }
    }

    //添加一首歌曲 bgmNetSongsResp 新增的一首歌
    fun addBGMSong(bgmNetSongsResp: BgmNetSongsResp){
        // Duplicates are found by song_code alone. Every local entry carries LOCAL_SONG_CODE, so a
        // local entry passed here is rejected as soon as any local song is already listed;
        // addBGMSongLocal compares paths instead.
        mCurrentPlayList.forEach {
            // 列表中已经有这首歌则提示
            if (it.song_code == bgmNetSongsResp.song_code) {
                BaseToastUtils.getInstance().showToast("当前播放列表已存在")
                // forEach is inline, so this return leaves addBGMSong itself and the add below is
                // skipped.
                return
            }
        }
        mCurrentPlayList.add(bgmNetSongsResp)
    }

    // 添加一首本地歌曲
    fun addBGMSongLocal(music: MusicItem) {
        var status = false
        // A song counts as already listed only when it is a local entry with the same path;
        // network entries never match here.
        mCurrentPlayList.forEach {
            if (it.song_code == LOCAL_SONG_CODE && it.localPlayPath == music.path) {
                status = true
                // return@forEach only ends the current lambda call, so iteration continues, but
                // status stays true and the add is still refused.
                return@forEach
            }
        }
        if (status) {
            BaseToastUtils.getInstance().showToast("当前播放列表已存在")
            return
        }
        // 统一换一下歌曲播放结构 换成网络歌曲结构
        mCurrentPlayList.add(BgmNetSongsResp(
            "-1",
            (music.period.toInt() / 1000),
            false,
            music.id3name ?: "未知歌曲",
            "",
            music.id3artist ?: "未知艺术家",
            LOCAL_SONG_CODE,
            "",
            "", false, 0,
            localPlayPath = music.path
        ))
    }

    //获取当前播放音乐数据
    fun getCurrentSong(): BgmNetSongsResp? {
        // -1 or an empty list gives null. An index at or past the end falls back to the first
        // song, e.g. index 5 on a 3-song list returns item 0.
        if (mCurrentPlayList == null || mCurrentPlayList.size == 0 || mCurrentMusic == -1){
            return null
        }
        if(mCurrentMusic >= mCurrentPlayList.size){
            return mCurrentPlayList[0]
        }
        return mCurrentPlayList[mCurrentMusic]
    }

    // 获取下一首播放的歌曲
    fun getNext(): BgmNetSongsResp? {
        // Wraps from the last song to the first: on 3 songs, index 1 gives item 2 and index 2
        // gives item 0. An index beyond the end also gives item 0.
        if(mCurrentPlayList == null || mCurrentMusic < 0 || mCurrentPlayList.size <= 0){
            return null
        }
        return if(mCurrentMusic >= mCurrentPlayList.size - 1) {
            mCurrentPlayList[0]
        }else{
            mCurrentPlayList[mCurrentMusic + 1]
        }
    }

    // 跳过一首 获取再下一首播放的歌曲
    fun getNextErrorPlayInterval(): BgmNetSongsResp? {
        // Skips one song ahead of the current one.
        if(mCurrentPlayList == null || mCurrentMusic < 0 || mCurrentPlayList.size <= 0){
            return null
        }
        // Any index within two of the end yields the first song rather than wrapping by two. With
        // 5 songs, index 2 gives item 4, while indexes 3 and 4 both give item 0; with a single
        // song, size minus 2 is -1, so every index gives item 0.
        return if(mCurrentMusic >= mCurrentPlayList.size - 2) {
            mCurrentPlayList[0]
        }else{
            mCurrentPlayList[mCurrentMusic + 2]
        }
    }

    // 获取上一首播放的歌曲
    @Synchronized
    fun getPrevious():BgmNetSongsResp?{
        // Index 0 wraps to the last song, e.g. 4 songs at index 0 give item 3; otherwise the
        // previous entry is returned.
        if(mCurrentPlayList == null || mCurrentMusic < 0 || mCurrentPlayList.size <= 0){
            return null
        }
        return if(mCurrentMusic <= 0) {
            mCurrentPlayList[mCurrentPlayList.size - 1]
        }else{
            mCurrentPlayList[mCurrentMusic - 1]
        }
    }

    // 获取网络音频文件信息
    fun getNetMusicSongInfo(bgmNetSongsResp: BgmNetSongsResp, callback: BGMSongInfoBack){
        // Requests the song file info on the io scheduler and delivers on the main thread.
        // NetSongInfoObserver carries the requested song along, so onSongInfo receives that song's
        // code even if the current song has changed meanwhile.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .getSongInfoYjx(bgmNetSongsResp.song_code, bgmNetSongsResp.token, 1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetSongInfoObserver<KtvMusicSongInfoBean>(bgmNetSongsResp) {
                override fun onSuccess(songInfoResp: KtvMusicSongInfoBean, playNetSong: BgmNetSongsResp) {
                    // songfile is passed as the play URL; it may be a "|" separated pair that
                    // getPlayUrl splits.
                    callback.onSongInfo(songInfoResp.songfile, playNetSong.song_code!!)
                }
                override fun onFail(song_code: String) {
                    callback.onSongInfoError(song_code)
                }
            })
    }

    /**
     * Plain entry point with no highlight offset and no callback; the overload it calls recomputes
     * isSmallGameMusic from the null callback.
     */
    fun playNetYsdMusicSong(context: Context, bgmNetSongsResp: BgmNetSongsResp) {
        isSmallGameMusic = false
        playNetYsdMusicSong(context, bgmNetSongsResp, 0,null)
    }
    /*
    * 魔漾播放音频文件
    * bgmNetSong 要播放的歌曲
    * highPart 高潮开始位置
    */
    fun playNetYsdMusicSong(
        context: Context,
        bgmNetSong: BgmNetSongsResp,
        highPart: Int,
        callBack: TwMusicCallBack?
    ) {
        // A non-null callback marks this as small-game music; resumePlayingMusic and
        // stopPlayingMusic only act while this is true.
        isSmallGameMusic = callBack != null
        // KTV 播放器正在播放时 先停止再延迟播放
        if (KtvMusicPlayer.getInstance().isPlaying) {
            // 停止歌曲
            KtvMusicPlayer.getInstance().stop()
            // Waits one second after stopping the KTV player before starting. Handler() binds to
            // the calling thread's Looper, so this path needs to be entered on a thread that has
            // one, such as the main thread.
            Handler().postDelayed({
                playNetYsdMusicSongMethod(context, bgmNetSong, highPart, callBack)
            }, 1000)
        } else {
            playNetYsdMusicSongMethod(context, bgmNetSong, highPart, callBack)
        }

    }

    /*
    * 播放一首音乐
    * 本地歌曲使用文件路径 网络歌曲使用歌曲编码
    */
    private fun playNetYsdMusicSongMethod(
        context: Context,
        bgmNetSong: BgmNetSongsResp,
        highPart: Int,
        callBack: TwMusicCallBack?
    ) {
        // reqSongCode keeps the entry's raw code, so for a local song it holds LOCAL_SONG_CODE
        // while songCode below is swapped for the file path.
        reqSongCode = bgmNetSong.song_code ?: ""
        var songCode = bgmNetSong.song_code ?: ""
        var isOnline = true
        // Local entries are played by path, network entries by code; isOnline carries the choice
        // into every player call below.
        if (songCode == LOCAL_SONG_CODE) {
            isOnline = false
            songCode = bgmNetSong.localPlayPath
        }
        // 频道名称
        val channelName =
            MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL)
        // The room cid is used only by the token request of the bgmYsdType 4 branch.
        val cid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CID)
        // 腾讯播放器 start
        if (bgmYsdType == 4) {
            // Local files in this branch need no token and play straight from the path.
            if (!isOnline) {
                // 本地文件 播放本地文件
                ApmDotHelper.dotUserPath(
                    "聊天室模块",
                    "播放腾讯音速达本地歌曲"
                )
                play_net_bgm = 1
                KtvMusicPlayer.is_bgm = 1
                // 是否使用新版本播放器
                if (useYsdApiMode) {
                    TwMusicPlayer.getInstance()
                        .play(channelName, 1, songCode, false, 0, null)
                } else {
                    AudioHelper.getInstance().playerSongForTencent(
                        context,
                        "",
                        channelName,
                        songCode,
                        false,
                        callBack
                    )
                }
                // Returning here keeps the token-based engine below from also being started.
                return
            }
            // 获取腾讯播放凭证
            KtvYSDRoomInitManager.getInstance()
                .getYsdTencentUserToken(cid, songCode, object : KtvYSDRoomInitManager.YsdTencentInfoBack {
                    override fun onYsdSongInfo(token: String, songId: String) {
                        ApmDotHelper.dotUserPath(
                            "聊天室模块",
                            "预加载腾讯音速达网络歌曲"
                        )
                        play_net_bgm = 1
                        KtvMusicPlayer.is_bgm = 1
                        // 是否使用新版本播放器
                        if (useYsdApiMode) {
                            TwMusicPlayer.getInstance()
                                .play(channelName, 1, songCode, isOnline, 0, null)
                        } else {
                            AudioHelper.getInstance().playerSongForTencent(
                                context,
                                token,
                                channelName,
                                songId,
                                isOnline,
                                callBack
                            )
                        }
                    }

                    override fun onFail() {
                        ApmDotHelper.dotUserPath(
                            "聊天室模块",
                            "获取腾讯音速达网络歌曲的token失败"
                        )
                    }

                })
            return
        }
        // 腾讯播放器 end
        var nowSeconds = System.currentTimeMillis() / 1000
        // Fast path: with an expiry of 1000 and a current second of 999 the song plays at once; at
        // 1000 or later, or with either string empty or the media center not yet initialized, a
        // new token is fetched.
        if (AudioHelper.getInstance()
                .hasInitMusicContentCenterEx() && !TextUtils.isEmpty(ysdUserToken) && !TextUtils.isEmpty(
                ysdUserId
            ) && (ysdUserInfoExpire > 0 && nowSeconds < ysdUserInfoExpire)
        ) {
            // 在同一个有效期内 token不变 可以直接播放
            play_net_bgm = 1
            KtvMusicPlayer.is_bgm = 1
            ApmDotHelper.dotUserPath(
                "聊天室模块",
                "播放有效期内的声网音速达歌曲"
            )
            // 是否使用新版本播放器
            if (useYsdApiMode) {
                TwMusicPlayer.getInstance()
                    .play(channelName, 1, songCode, isOnline, 0, null)
            } else {
                AudioHelper.getInstance()
                    .playerSong(channelName, songCode, isOnline, highPart, callBack)
            }
            return
        }
        // 重新请求Token 获取魔漾播放凭证
        KtvYSDRoomInitManager.getInstance()
            .getYsdUserToken(object : KtvYSDRoomInitManager.YsdInfoBack {
                override fun onYsdSongInfo(token: String, userId: String, expiretime: Long) {
                    ysdUserToken = token
                    ysdUserId = userId
                    ysdUserInfoExpire = expiretime
                    // 记录Token
                    play_net_bgm = 1
                    KtvMusicPlayer.is_bgm = 1
                    // Device identifier handed to media-center initialization; it is only used in
                    // the branch that initializes.
                    val uuid = DeviceUtils.getNewMac()
                    // 已初始化过媒体中心 续期token后直接播放
                    if (AudioHelper.getInstance()
                            .hasInitMusicContentCenterEx()
                    ) {
                        ApmDotHelper.dotUserPath(
                            "聊天室模块",
                            "预加载声网音速达网络歌曲"
                        )
                        // An already-initialized media center only needs the new token before
                        // playing.
                        AudioHelper.getInstance().ysdReNewToken(ysdUserToken)
                        // 是否使用新版本播放器
                        if (useYsdApiMode) {
                            TwMusicPlayer.getInstance()
                                .play(channelName, 1, songCode, isOnline, 0, null)
                        } else {
                            AudioHelper.getInstance()
                                .playerSong(channelName, songCode, isOnline, highPart, callBack)
                        }
                    } else {
                        ApmDotHelper.dotUserPath(
                            "聊天室模块",
                            "初始化声网媒体中心，并预加载声网音速达网络歌曲"
                        )
                        // 先停止混音播放
                        AudioHelper.getInstance().stopAudioMixing(channelName)
                        // 播放音乐初始化
                        // 是否使用新版本播放器
                        if (useYsdApiMode) {
                            // In the new API mode the caller's highPart and callBack are not
                            // forwarded; playback through TwMusicPlayer starts from the init
                            // callback, and only on state 0.
                            AudioHelper.getInstance()
                                .initYsdMusicContentCenterEx(
                                    context,
                                    channelName,
                                    uuid,
                                    ysdUserToken,
                                    ysdUserId,
                                    songCode,
                                    isOnline,
                                    false,
                                    -102,
                                    object : TwMusicCallBack() {
                                        override fun onInitializeResult(state: Int, error: Int) {
                                            super.onInitializeResult(state, error)
                                            if (state == 0) {
                                                TwMusicPlayer.getInstance()
                                                    .play(channelName, 1, songCode, isOnline, 0, null)
                                            } else {
                                                // A non-zero init state only shows a toast; nothing
                                                // plays.
                                                BaseToastUtils.getInstance().showToast("媒体中心初始化失败")
                                            }
                                        }
                                    })
                        } else {
                            // The older API passes highPart and the caller's callback into
                            // initialization. In both branches the MMKV flag below is written as
                            // soon as the init call returns, not after an init result arrives.
                            AudioHelper.getInstance()
                                .initYsdMusicContentCenterEx(
                                    context,
                                    channelName,
                                    uuid,
                                    ysdUserToken,
                                    ysdUserId,
                                    songCode,
                                    isOnline,
                                    false,
                                    highPart,
                                    callBack
                                )
                        }
                        // 记录媒体中心已初始化
                        MmkvDataUtils.getInstance()
                            .writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_INIT_YSD_API, true)
                    }
                }

                override fun onFail() {

                }
            })
    }

    // 预加载歌曲
    fun preloadComMusic(
        context: Context,
        songUrl: String,
        startPos: Long,
        callBack: TwMusicCallBack?
    ) {
        // Preloads by URL or code: the same token fast path and refresh as playback, with isOnline
        // fixed to true.
        reqSongCode = songUrl
        // 频道名称
        val channelName =
            MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL)
        var nowSeconds = System.currentTimeMillis() / 1000
        if (AudioHelper.getInstance()
                .hasInitMusicContentCenterEx() && !TextUtils.isEmpty(ysdUserToken) && !TextUtils.isEmpty(
                ysdUserId
            ) && (ysdUserInfoExpire > 0 && nowSeconds < ysdUserInfoExpire)
        ) {
            // 在同一个有效期内 token不变 可以直接播放
            play_net_bgm = 1
            KtvMusicPlayer.is_bgm = 1
            // Inside the token's lifetime the preload goes straight to the initialized media
            // center.
            AudioHelper.getInstance().preloadComMusic(songUrl, startPos, callBack)
            return
        }
        // 重新请求Token 获取魔漾播放凭证
        KtvYSDRoomInitManager.getInstance()
            .getYsdUserToken(object : KtvYSDRoomInitManager.YsdInfoBack {
                override fun onYsdSongInfo(token: String, userId: String, expiretime: Long) {
                    ysdUserToken = token
                    ysdUserId = userId
                    ysdUserInfoExpire = expiretime
                    // 记录Token
                    play_net_bgm = 1
                    KtvMusicPlayer.is_bgm = 1
                    // Device identifier used only if the media center must be initialized.
                    var uuid = DeviceUtils.getNewMac()
                    // 已初始化过媒体中心 续期token后直接预加载
                    if (AudioHelper.getInstance()
                            .hasInitMusicContentCenterEx()
                    ) {
                        // Renew first so the preload runs under the fresh token.
                        AudioHelper.getInstance().ysdReNewToken(ysdUserToken)
                        AudioHelper.getInstance().preloadComMusic(songUrl, startPos, callBack)
                    } else {
                        // 先停止混音播放
                        AudioHelper.getInstance().stopAudioMixing(channelName)
                        // 播放音乐初始化
                        AudioHelper.getInstance()
                            .initYsdMusicContentCenterEx(
                                context,
                                channelName,
                                uuid,
                                ysdUserToken,
                                ysdUserId,
                                songUrl,
                                true,
                                false,
                                -100,
                                callBack
                            )
                        // 记录媒体中心已初始化
                        MmkvDataUtils.getInstance()
                            .writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_INIT_YSD_API, true)
                    }
                }

                override fun onFail() {

                }
            })
    }

    // 初始化媒体中心后预加载并打开歌曲
    fun preloadAndOpenMusic(context: Context, musicBean: TwMusicBean, startPos: Int, callBack: TwMusicCallBack?) {
        // A null songId is stored as an empty string. Playback flags are set and the song is
        // opened only after initYsdMusicContentCenterEx reports state 0.
        reqSongCode = musicBean.songId ?: ""
        // 频道名称
        val channelName = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL)
        initYsdMusicContentCenterEx(context, object : TwMusicCallBack() {
            override fun onInitializeResult(state: Int, error: Int) {
                super.onInitializeResult(state, error)
                if (state == 0) {
                    play_net_bgm = 1
                    KtvMusicPlayer.is_bgm = 1
                    // Opens from a TwMusicBean; the other overload opens by songId with a
                    // reportScene.
                    TwMusicPlayer.getInstance().preloadAndOpen(channelName, musicBean, startPos, callBack)
                } else {
                    BaseToastUtils.getInstance().showToast("媒体中心初始化失败")
                }
            }
        })
    }

    // 初始化媒体中心后预加载并打开歌曲
    fun preloadAndOpenMusic(context: Context, songId: String, startPos: Int, reportScene: Int, callBack: TwMusicCallBack?) {
        // Same flow as the TwMusicBean overload, passing the raw songId and reportScene on to
        // TwMusicPlayer.
        reqSongCode = songId
        // 频道名称
        val channelName = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL)
        initYsdMusicContentCenterEx(context, object : TwMusicCallBack() {
            override fun onInitializeResult(state: Int, error: Int) {
                super.onInitializeResult(state, error)
                if (state == 0) {
                    play_net_bgm = 1
                    KtvMusicPlayer.is_bgm = 1
                    TwMusicPlayer.getInstance().preloadAndOpen(channelName, songId, startPos, reportScene, callBack)
                } else {
                    BaseToastUtils.getInstance().showToast("媒体中心初始化失败")
                }
            }
        })
    }

    // 初始化媒体中心
    fun initYsdMusicContentCenterEx(context: Context, callBack: TwMusicCallBack?) {
        // Makes sure a valid token and an initialized media center exist, then reports through
        // callBack.onInitializeResult. On the fast path the report happens synchronously before
        // this method returns.
        var nowSeconds = System.currentTimeMillis() / 1000
        if (AudioHelper.getInstance()
                .hasInitMusicContentCenterEx() && !TextUtils.isEmpty(ysdUserToken) && !TextUtils.isEmpty(
                ysdUserId
            ) && (ysdUserInfoExpire > 0 && nowSeconds < ysdUserInfoExpire)
        ) {
            callBack?.onInitializeResult(0, 0)
            return
        }
        // 重新请求Token 获取魔漾播放凭证
        KtvYSDRoomInitManager.getInstance()
                .getYsdUserToken(object : KtvYSDRoomInitManager.YsdInfoBack {
                    // Caches the fresh credential before any branch runs, so a later call within
                    // the token's lifetime skips the request.
                    override fun onYsdSongInfo(token: String, userId: String, expiretime: Long) {
                        ysdUserToken = token
                        ysdUserId = userId
                        ysdUserInfoExpire = expiretime
                        // 记录Token
                        val uuid = DeviceUtils.getNewMac()
                        // 已初始化过媒体中心 续期token即可
                        if (AudioHelper.getInstance().hasInitMusicContentCenterEx()) {
                            // An existing media center only needs the renewed token, after which
                            // success (0, 0) is reported.
                            AudioHelper.getInstance().ysdReNewToken(ysdUserToken)
                            callBack?.onInitializeResult(0, 0)
                        } else {
                            // 先停止混音播放
                            val channelName =
                                MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL)
                            // The channel name is read only here, at the point it is needed for
                            // stopping mixing and initializing.
                            AudioHelper.getInstance().stopAudioMixing(channelName)
                            // 播放音乐初始化
                            AudioHelper.getInstance()
                                    .initYsdMusicContentCenterEx(
                                        context,
                                        channelName,
                                        uuid,
                                        ysdUserToken,
                                        ysdUserId,
                                        "",
                                        false,
                                        false,
                                        -102,
                                        object : TwMusicCallBack() {
                                            // Unlike the play and preload paths, the MMKV init
                                            // flag is written only after a state 0 result; any
                                            // other state and error are forwarded unchanged.
                                            override fun onInitializeResult(state: Int, error: Int) {
                                                super.onInitializeResult(state, error)
                                                if (state == 0) {
                                                    // 记录媒体中心已初始化
                                                    MmkvDataUtils.getInstance()
                                                            .writeBoolean(
                                                                    MmkvRoomConfigKey.MMKV_ROOM_INIT_YSD_API,
                                                                    true
                                                            )
                                                    callBack?.onInitializeResult(0, 0)
                                                } else {
                                                    callBack?.onInitializeResult(state, error)
                                                }
                                            }
                                        })
                        }
                    }

                    override fun onFail() {
                        // A failed token request reaches the caller as a non-zero state, which
                        // preloadAndOpenMusic turns into a toast.
                        callBack?.onInitializeResult(-100, -1)
                    }
                })
    }

    // 打开歌曲播放
    fun openComMusic(context: Context, songUrl: String, startPos: Long, callBack: TwMusicCallBack?) {
        // Opens a song by URL or code using the same token fast path and refresh as playback,
        // passing true to AudioHelper.openComMusic.
        reqSongCode = songUrl
        // 频道名称
        var channelName =
            MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL)
        var nowSeconds = System.currentTimeMillis() / 1000
        if (AudioHelper.getInstance()
                .hasInitMusicContentCenterEx() && !TextUtils.isEmpty(ysdUserToken) && !TextUtils.isEmpty(
                ysdUserId
            ) && (ysdUserInfoExpire > 0 && nowSeconds < ysdUserInfoExpire)
        ) {
            // 在同一个有效期内 token不变 可以直接播放
            play_net_bgm = 1
            KtvMusicPlayer.is_bgm = 1
            // Inside the token's lifetime the song opens directly on the initialized media center.
            AudioHelper.getInstance().openComMusic(songUrl, startPos, true, callBack)
            return
        }
        // 重新请求Token 获取魔漾播放凭证
        KtvYSDRoomInitManager.getInstance()
            .getYsdUserToken(object : KtvYSDRoomInitManager.YsdInfoBack {
                override fun onYsdSongInfo(token: String, userId: String, expiretime: Long) {
                    ysdUserToken = token
                    ysdUserId = userId
                    ysdUserInfoExpire = expiretime
                    // 记录Token
                    play_net_bgm = 1
                    KtvMusicPlayer.is_bgm = 1
                    // Device identifier used only if the media center must be initialized.
                    var uuid = DeviceUtils.getNewMac()
                    // 已初始化过媒体中心 续期token后直接播放
                    if (AudioHelper.getInstance()
                            .hasInitMusicContentCenterEx()
                    ) {
                        // Renew the token before opening so the open runs under the fresh
                        // credential.
                        AudioHelper.getInstance().ysdReNewToken(ysdUserToken)
                        AudioHelper.getInstance().openComMusic(songUrl, startPos, true, callBack)
                    } else {
                        // 先停止混音播放
                        AudioHelper.getInstance().stopAudioMixing(channelName)
                        // 播放音乐初始化
                        AudioHelper.getInstance()
                            .initYsdMusicContentCenterEx(
                                context,
                                channelName,
                                uuid,
                                ysdUserToken,
                                ysdUserId,
                                songUrl,
                                true,
                                false,
                                -101,
                                callBack
                            )
                        // 记录媒体中心已初始化
                        MmkvDataUtils.getInstance()
                            .writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_INIT_YSD_API, true)
                    }
                }

                override fun onFail() {

                }
            })
    }

    /**
     * Null or empty gives "". For a "|" separated value the flag picks the part: "a.mp3|b.mp3"
     * yields "a.mp3" when current_play_original_bgm is true and "b.mp3" otherwise; any parts after
     * the second are ignored. Kotlin's split(String) treats "|" literally, not as a regex.
     */
    fun getPlayUrl(playUrl: String?): String {
        if (playUrl == null || playUrl.length == 0) {
            return ""
        }
        if (playUrl.contains("|")) {
            // 用 | 分隔的歌曲地址 前者原唱 后者伴奏
            val songsUrls: List<String> = playUrl.split("|")
            return if (current_play_original_bgm) songsUrls[0] else songsUrls[1]
        } else {
            return playUrl
        }
    }

    // 保存当前播放的歌曲
    fun saveCurrentSong(bgmTestBean: BgmNetSongsResp?) {
        // Moves mCurrentMusic to the first matching entry; when nothing matches, or the argument
        // is null, the index is left unchanged. Entries with a null song_code never match.
        if (mCurrentPlayList != null && bgmTestBean != null) {
            mCurrentPlayList.forEachIndexed { index, bgmNetSongsResp ->
                if (bgmNetSongsResp.song_code != null && bgmTestBean.song_code == LOCAL_SONG_CODE) {
                    // 如果是本地歌曲的话 根据路径比较
                    if (bgmNetSongsResp.localPlayPath == bgmTestBean.localPlayPath) {
                        mCurrentMusic = index
                        // forEachIndexed is inline, so this return ends saveCurrentSong at the
                        // first match.
                        return
                    }
                } else if (bgmNetSongsResp.song_code != null && bgmNetSongsResp.song_code == bgmTestBean.song_code) {
                    mCurrentMusic = index
                    return
                }
            }
        }
    }

    // 获取置顶歌曲的code
    fun getTopSongCode(): String{
        return current_top_song_code
    }

    // 暂停当前播放的歌曲
    fun pausePlayingMusic() {
        // Pausing is skipped only when there is no current index and the music is not small-game
        // music.
        if (mCurrentMusic == -1 && isSmallGameMusic == false) {
            return
        }
        // 频道名称
        val channelName =
            MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL)
        // 是否使用新版本播放器
        if (useYsdApiMode) {
            // The new API mode always pauses through TwMusicPlayer; otherwise bgmUseYsd chooses
            // between the Ysd player and plain audio mixing.
            TwMusicPlayer.getInstance().pause(channelName, null)
        } else {
            if (bgmUseYsd) {
                AudioHelper.getInstance().pauseYsdMusicPlayer(channelName)
            } else {
                AudioHelper.getInstance()
                    .pauseAudioMixing(channelName, 997)
            }
        }
    }

    // 恢复播放当前歌曲
    fun resumePlayingMusic() {
        // Acts only for small-game music and, unlike pausing, has no useYsdApiMode branch; it uses
        // bgmUseYsd alone to pick the back end.
        if (isSmallGameMusic == false) {
            return
        }
        // 频道名称
        val channelName =
            MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL)
        if (bgmUseYsd) {
            AudioHelper.getInstance().resumeYsdMusicPlayer(channelName)
        } else {
            AudioHelper.getInstance()
                .resumeAudioMixing(channelName, 997)
        }
    }

    // 停止当前播放歌曲
    fun stopPlayingMusic() {
        // Same gate as resuming: only small-game music is stopped here.
        if (isSmallGameMusic == false) {
            return
        }
        // 频道名称
        val channelName =
            MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL)
        if (bgmUseYsd) {
            AudioHelper.getInstance().stopYsdMusicPlay(channelName, false)
        } else {
            AudioHelper.getInstance().stopAudioMixing(channelName)
        }
    }

    // 开启评分
    fun startMusicScore(songCodeOrPath: String, highPart: Int, callBack: TwMusicCallBack?) {
        // 频道名称
        val channelName =
            MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL)
        // Scoring exists only on the Ysd engine; otherwise this returns without calling callBack.
        if (bgmUseYsd) {
            AudioHelper.getInstance().startYsdMusicScore(channelName, songCodeOrPath, highPart, callBack)
        }
    }

    //清除当前播放列表
    fun setClearPlayList() {
        // The index is not reset; getCurrentSong still returns null because the list is empty.
        mCurrentPlayList.clear()
    }

    //音乐日志
    fun addReport(
        action: String,
        music_name: String?,
        music_type: String,
        singer: String?,
        online_songs: String,
        position: String,
        song_code: String
    ) {
        // Reports only when the app allows reporting. Null or empty name and singer are replaced
        // by a placeholder, the room cid is added as text, and any exception is printed rather
        // than thrown.
        if (ReportUtils.isAppCanReport()) {
            try {
                val cid: Int = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CID)
                val map: MutableMap<String, String> = HashMap()
                map["action"] = action
                map["music_name"] = if (music_name == null || TextUtils.isEmpty(music_name)) {
                    "未知"
                } else {
                    music_name
                }
                map["music_type"] = music_type
                map["singer"] = if (singer == null || TextUtils.isEmpty(singer)) {
                    "未知"
                } else {
                    singer
                }
                map["online_songs"] = online_songs
                map["position"] = position
                map["cid"] = cid.toString()
                map["song_code"] = song_code
                ReportEvenUtils.reportEven(map)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Resets the MMKV init flag and the cached credential so the next playback fetches a token and
     * initializes again.
     */
    fun destroy() {
        val channelName =
            MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL)
        // 重置媒体中心初始化标识 下次重新初始化
        MmkvDataUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_INIT_YSD_API, false)
        play_net_bgm = 1
        mCurrentMusic = -1
        current_top_song_code = ""

        upwheat_top_song_flag = false

        // This check runs before bgmUseYsd is cleared below; in the reverse order the players
        // would never be destroyed.
        if (bgmUseYsd) {
            TwMusicPlayer.getInstance().destroy()
            AudioHelper.getInstance().destroyYsdMusicContentCenterEx(channelName)
        }
        ysdUserToken = ""
        ysdUserId = ""
        ysdUserInfoExpire = -1
        bgmUseYsd = false
        useYsdApiMode = false
        reqSongCode = ""
        mCurrentPlayList.clear()
    }

    /**
     * Result of getNetMusicSongInfo: the song file address with the requested song code, or that
     * code alone on failure.
     */
    interface BGMSongInfoBack {
        fun onSongInfo(playUrl: String, song_code: String)
        fun onSongInfoError(song_code: String)
    }

    companion object {
        /**
         * by lazy defaults to synchronized initialization, so concurrent first calls get one and
         * the same instance.
         */
        private val lazyInstance: BGMNetPlayManager by lazy { BGMNetPlayManager() }

        val instance: BGMNetPlayManager
            @JvmName("instance") get() = lazyInstance

        @JvmStatic
        fun getInstance(): BGMNetPlayManager = lazyInstance
    }
}
