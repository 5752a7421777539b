/*
 * Drives a KTV-style seat layout of eight guest seats plus a singer slot, rebuilt from every seat
 * snapshot passed to setData, with lyric display and music playback tied to whichever user is
 * flagged as the live singer. setData records the room owner and the current singer, stops or
 * resets KtvMusicPlayer when the singer changes, and redraws every seat held in viewMap. For the
 * singer, a song posted as a KtvMusicItem on EventBus is confirmed by the server, checked for mic
 * permission and then opened locally; listeners instead receive lyric loading and progress through
 * showLrcView and updateLrcViewPosition. KtvMusicPlayerCallback turns player events back into
 * lyric-view states and setSongPlay socket messages, while the sign-in button records a voice clip
 * and reports its upload through RecordVoiceManager.
 */
package com.brarofen.chatroom.seatview

import android.Manifest
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.hjq.permissions.XXPermissions
import com.opensource.svgaplayer.SVGAImageView
import com.brarofen.android.core.AppContext
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.permission.PermissionDesConstant
import com.brarofen.android.uitl.permission.PermissionInterceptor
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.MikePersonsBean
import com.brarofen.chatroom.bean.MsgVideoRecommend
import com.brarofen.chatroom.bean.SeatClickBean
import com.brarofen.chatroom.bean.SetSongPlayBean
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid61Bean
import com.brarofen.chatroom.bean.typebean.BaseBean
import com.brarofen.chatroom.ktvmusic.KtvMusicDownLoadManager
import com.brarofen.chatroom.ktvmusic.KtvMusicPlayer
import com.brarofen.chatroom.ktvmusic.bean.KtvMusicAlreadyRefresh
import com.brarofen.chatroom.ktvmusic.bean.KtvMusicItem
import com.brarofen.chatroom.ktvmusic.krcview.TwKrcKaraokeView
import com.brarofen.chatroom.ktvmusic.lrcview.LrcLoadUtils
import com.brarofen.chatroom.pop.BaseSureTextPop
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.ui.bgmusic.BGMNetPlayManager
import com.brarofen.chatroom.utils.ChatUtil
import com.brarofen.chatroom.utils.RecordVoiceManager
import com.brarofen.chatroom.utils.RoomUsersHelp
import com.brarofen.chatroom.utils.RoomUtils
import com.brarofen.chatroom.utils.ViewUtil
import com.brarofen.chatroom.utils.agora.AudioHelper
import com.brarofen.chatroom.views.ComTwAnimView
import com.brarofen.chatroom.views.room.musicroom.LrcControlView
import com.brarofen.chatroom.views.room.newmusicroom.YsdKrcControlView
import com.brarofen.chatroom.views.seat.AvatarImageView
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.socket.chatroom.RoomSocketEvent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.HashMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Which lyric view is active is decided again on every setData call, so the KRC and LRC branches
 * throughout this class read currentIsYsd rather than checking view visibility.
 */
class Type1006SeatView(context: Context) : BaseSeatView(context) {

    private lateinit var layoutInflate: LayoutInflater

    private lateinit var songLrcView: LrcControlView
    private lateinit var songKrcView: YsdKrcControlView
    private lateinit var tv_songs_chooser: TextView
    private lateinit var tvSingerSignIn: TextView
    private lateinit var tv_songs_origin: TextView

    /**
     * Created in initView and registered with KtvMusicPlayer; preperMusicOrLrc also calls it
     * directly so lyric data is loaded before the player is started.
     */
    private var mMusicCallback: KtvMusicPlayerCallback? = null

    private var currentIsYsd = false   //是否使用krc歌词
    /**
     * When true, the KRC view's play status comes from onResourceReady instead of onMusicOpening,
     * and onMusicKrc and preperKrcMusicFile skip the prepare status.
     */
    private var useYsdApiMode: Boolean = false

    /**
     * Song waiting to be opened once the current one stops or once its file info arrives; set by
     * onMusicChanged and consumed, then cleared, by onMusicCompleted or onMusicFileInfoGot.
     */
    var nextMusic: KtvMusicItem? = null

    /**
     * Uid of the seat flagged isRoomOwner in the latest snapshot that had one; while it is -1,
     * isRoomOwner returns false for everyone.
     */
    private var roomOwnerUid = -1


    /**
     * Keeps onEventMainThread to one setSongPlay request at a time; it is cleared in both onNext
     * and onError of that request.
     */
    private var isRequestSetSongPLay = false


    /**
     * Song code the lyric views are currently showing, empty when idle; showLrcView compares
     * against it to decide whether a hide request applies to the song on screen.
     */
    private var currSongId = ""
    /**
     * Singer uid from the previous setData, -1 when nobody is flagged; comparing it with the new
     * snapshot's singer is how setData detects a change of singer.
     */
    private var currSingerUid = -1


    /**
     * Blocks repeated sign-in-state requests while one is pending; the observer from
     * getSingerSignInStateObserver clears it on success and on error.
     */
    private var isRequestSingerSignInState = false

    /**
     * Inflates the layout, wires click handlers and the player observer, and fills viewMap, which
     * must be populated here before setData can draw any seat. The registration check lets
     * initView run again without registering twice on EventBus.
     */
    override fun initView() {
        isRequestSetSongPLay = false
        mMusicCallback = KtvMusicPlayerCallback()
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        KtvMusicDownLoadManager.getInstance()
        layoutInflate = LayoutInflater.from(context)
        layoutInflate.inflate(R.layout.layout_type_1006_seat, this)
        songLrcView = findViewById(R.id.song_lrc_view)
        songKrcView = findViewById(R.id.song_krc_view)
        tv_songs_chooser = findViewById(R.id.tv_songs_chooser)
        tvSingerSignIn = findViewById(R.id.tvSingerSignIn)
        tv_songs_origin = findViewById(R.id.tv_songs_origin)

        val rl_host_singer: RelativeLayout = findViewById(R.id.rl_host_singer)
        val tv_cap_role: TextView = findViewById(R.id.tv_cap_role)
        tv_cap_role.setBackgroundResource(
            if (ChatUtil.ifIsMusicApp()) R.drawable.room_music_sp_seat_tag else R.drawable.room_ff6f99_noline_round6
        )
        // Both lyric views start in the listener role; they take the singer role only in
        // preperMusicFile or preperKrcMusicFile.
        KtvMusicPlayer.getInstance().registerPlayerObserver(mMusicCallback)
        songLrcView.setRole(LrcControlView.Role.Listener)
        songKrcView.setRole(YsdKrcControlView.Role.Listener)
        val rl_host_one: RelativeLayout = findViewById(R.id.rl_host_one)
        val rl_host_two: RelativeLayout = findViewById(R.id.rl_host_two)
        val rl_host_three: RelativeLayout = findViewById(R.id.rl_host_three)
        val rl_host_four: RelativeLayout = findViewById(R.id.rl_host_four)
        val rl_host_five: RelativeLayout = findViewById(R.id.rl_host_five)
        val rl_host_six: RelativeLayout = findViewById(R.id.rl_host_six)
        val rl_host_seven: RelativeLayout = findViewById(R.id.rl_host_seven)
        val rl_host_eight: RelativeLayout = findViewById(R.id.rl_host_eight)
        // Passes whether the local user is the current singer so the listener can decide how to
        // react to the song-chooser tap.
        tv_songs_chooser.setOnClickListener { v: View? ->
            if (null != seatClickListener) seatClickListener.onSeatChildViewClick(v, isSinger(getCurrUid()))
        }
        // Sign-in needs RECORD_AUDIO because a successful singerSignInAction starts a recording;
        // if a recording is already running, the tap is rejected with a toast instead of starting
        // another.
        tvSingerSignIn.setOnClickListener { v: View? ->
            XXPermissions.with(context as FragmentActivity).permission(Manifest.permission.RECORD_AUDIO)
                .interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_AUDIO))
                .request { _, all ->
                    if (all) {
                        if (RecordVoiceManager.getInstance().isRecording) {
                            BaseToastUtils.getInstance().showToast("请勿频繁打卡")
                            return@request
                        }
                        singerSignInAction()
                    }
                }
        }
        // Sets the original-vocal label from whatever is playing right now, before the toggle
        // below can change the audio mode.
        initOriginState()
        tv_songs_origin.setOnClickListener { v: View? ->
            val pi = KtvMusicPlayer.getInstance().isPlayingSongInfo()
            // With nothing playing the type is -1, which fails the check below, so the tap does
            // nothing.
            val songType = pi?.type ?: -1
            // Only song types 1 and 4 allow switching; types 2 and 3 get fixed labels from
            // initOriginState. The label is refreshed after the toggle so it follows the new audio
            // mode.
            if (songType == 1 || songType == 4) {
                KtvMusicPlayer.getInstance().toggleOrigle()
                initOriginState()
            }
        }
        // When a sign-in recording finishes uploading, its URL is reported to the server and the
        // report observer then deletes the local file; the listener is cleared in
        // onDetachedFromWindow.
        RecordVoiceManager.getInstance().setAudioFileUploadSuccessListener { audioUploadUrl, audioFilePath ->
            reportSingerSignInInfo(audioUploadUrl, audioFilePath)
        }
        //检测打卡录音文件上传是否成功
        RecordVoiceManager.getInstance().checkUploadRecordFile()
        // Every seat gets its click handlers; the uid they use is read from the view tag that
        // setData writes for occupied seats.
        seatViewClick(rl_host_singer)
        seatViewClick(rl_host_one)
        seatViewClick(rl_host_two)
        seatViewClick(rl_host_three)
        seatViewClick(rl_host_four)
        seatViewClick(rl_host_five)
        seatViewClick(rl_host_six)
        seatViewClick(rl_host_seven)
        seatViewClick(rl_host_eight)
        // Keys are seat positions from DataBean.position, 2 to 9, plus 66 for the singer slot;
        // setData draws only the keys stored here, so a position outside them never appears.
        viewMap[2] = rl_host_one
        viewMap[3] = rl_host_two
        viewMap[4] = rl_host_three
        viewMap[5] = rl_host_four
        viewMap[6] = rl_host_five
        viewMap[7] = rl_host_six
        viewMap[8] = rl_host_seven
        viewMap[9] = rl_host_eight
        viewMap[66] = rl_host_singer

        // Lyric control actions act directly on the shared player: dragging seeks, the play button
        // toggles playback, and the original switch toggles only when the song has an
        // accompaniment track.
        songLrcView.setOnLrcClickListener(object : LrcControlView.OnLrcActionListener {
            override fun onProgressChanged(progress: Long) {
                KtvMusicPlayer.getInstance().seek(progress)
            }

            override fun onPlayClick() {
                KtvMusicPlayer.getInstance().togglePlay()
            }

            override fun onMenuClick() {
            }

            override fun onChangeMusicClick() {
            }

            override fun onSwitchOriginalClick() {
                if (KtvMusicPlayer.getInstance().hasAccompaniment()) {
                    KtvMusicPlayer.getInstance().toggleOrigle()
                } else {
                    // Checks the switch back to undo the user's tap, because there is no
                    // accompaniment to switch to.
                    songLrcView.setSwitchOriginalChecked(true)
                    BaseToastUtils.getInstance().showToast("该歌曲无法进行人声切换")
                }
            }

            override fun onStartTrackingTouch() {
            }

            override fun onStopTrackingTouch() {
            }
        })
    }

    /**
     * Types 2 and 3 return early with a fixed label, so the audio mode is read only for other
     * types or when nothing is playing; for example type 1 in mode 2 shows the on label, and any
     * other mode shows the off label.
     */
    private fun initOriginState() {
        val pi = KtvMusicPlayer.getInstance().isPlayingSongInfo()
        if (pi != null) {
            val songType = KtvMusicPlayer.getInstance().isPlayingSongInfo().type
            if (songType == 2) {
                tv_songs_origin.setText("原唱：无")
                return
            } else if (songType == 3) {
                tv_songs_origin.setText("伴唱：无")
                return
            }
        }
        val mode: Int = KtvMusicPlayer.getInstance().getCurrentAudioMode()
        if (mode == 2) { //原唱模式
            tv_songs_origin.setText("原唱：开")
        } else {
            tv_songs_origin.setText("原唱：关")
        }
    }

    /**
     * Sets up the move-to-singer arrow inside a seat and the seat tap itself; some seat layouts
     * have no arrow, hence the null check.
     */
    private fun seatViewClick(seatView: View) {
        val iv_song_down_up = seatView.findViewById<ImageView>(R.id.iv_song_down_up)
        if (iv_song_down_up != null) {
            iv_song_down_up.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // Only the room owner or the current singer may flag or unflag a singer. The
                    // arrow's selected state, set in setData for live-rec seats, means the seat
                    // already sings, so the message asks for the opposite.
                    if (!isRoomOwner(currUid) && !isSinger(currUid)) return
                    // The arrow is visible only on occupied seats, where setData has stored the
                    // occupant's uid as the tag.
                    val seatViewUid = seatView.tag.toString().toInt()
                    socketSendSingerSeat(seatViewUid, !isSeatSinger(v))
                }
            })
        }
        seatView.setOnClickListener { v: View ->
            var seatViewUid: Int = -1
            // An empty seat has a null tag and reports uid -1, for which isRoomOwner always
            // returns false.
            if (v.tag != null) seatViewUid = v.tag.toString().toInt()
            val bean = SeatClickBean(v, -1, seatViewUid, isRoomOwner(seatViewUid), false, false, false)
            if (null != seatClickListener) seatClickListener.seatClick(bean)
        }
    }

    override fun setData(seatData: MikePersonsBean?) {
        super.setData(seatData)
        if (seatData == null || seatData.data == null) return
        val data = seatData.data
        // Both mode flags are read fresh from BGMNetPlayManager, so a change of lyric mode takes
        // effect at the next snapshot.
        currentIsYsd = BGMNetPlayManager.getInstance().bgmUseYsd
        useYsdApiMode = BGMNetPlayManager.getInstance().useYsdApiMode
        if (currentIsYsd) {
            songLrcView.visibility = GONE
            songKrcView.visibility = VISIBLE
        } else {
            songLrcView.visibility = VISIBLE
            songKrcView.visibility = GONE
        }
        val mapData: HashMap<Int, MikePersonsBean.DataBean> = HashMap()
        mapData.clear()
        var currIsOnSeat = false
        var tmpCurrSingerUid = -1
        // The singer is stored twice in mapData, under its own position and under 66, so the same
        // user is drawn on a guest seat and in the singer slot; if several seats are flagged
        // isLiveRec, the last in the list wins.
        for (bean in data) {
            mapData[bean.position] = bean
            if (bean.isLiveRec) {
                mapData[66] = bean
                tmpCurrSingerUid = bean.uid
            }
            if (bean.isRoomOwner) roomOwnerUid = bean.uid
            // The currUid > 0 check keeps an unset local uid from matching any seat.
            if (bean.uid == currUid && currUid > 0) currIsOnSeat = true
        }
        // The song chooser shows only to seated users; the original-vocal switch shows only to the
        // local singer.
        tv_songs_chooser.visibility = if (currIsOnSeat) VISIBLE else GONE
        if (tmpCurrSingerUid == currUid) {
            tv_songs_origin.visibility = VISIBLE
            initOriginState()
        } else {
            tv_songs_origin.visibility = GONE
        }

        // The player learns the new singer, or -1 when nobody is flagged, before any stop or reset
        // below runs.
        KtvMusicPlayer.getInstance().setCurrentSingerUid(tmpCurrSingerUid)

        if (tmpCurrSingerUid != currUid && currSingerUid == currUid) { //如果之前是自己是歌手，现在不是歌手了，需要停止音乐播放
            KtvMusicPlayer.getInstance().stop()
            nextMusic = null
        }

        // A new singer resets the player and both lyric views once, while the same singer across
        // snapshots leaves playback alone; for example, currSingerUid 10 and a new singer 20 reset
        // and store 20. With no singer, the song is ended and currSongId cleared.
        if (tmpCurrSingerUid > 0) {
            if (tmpCurrSingerUid != currSingerUid) {
                KtvMusicPlayer.getInstance().reset()
                songLrcView.onIdleStatus()
                songKrcView.onIdleStatus()
                currSingerUid = tmpCurrSingerUid
            }
        } else {
            KtvMusicPlayer.getInstance().onMusicCompleted() //该主播已经下麦 停止播放
            songLrcView.onIdleStatus()
            songKrcView.onIdleStatus()
            currSingerUid = -1
            currSongId = ""
        }

        // Each entry is either filled from its bean or reset to the empty look; child views are
        // looked up by id or tag and can be missing in a given seat layout, so each one is
        // null-checked.
        for ((key, root) in viewMap.entries) {
            val bean = mapData[key]
            val tvName = root.findViewWithTag<TextView>("name")
            val headView = ViewUtil.findChildViewByType(root, AvatarImageView::class.java) as ImageView?
            val svga = root.findViewById<SVGAImageView>(R.id.svga)
            val siv_item_image = root.findViewById<SVGAImageView>(R.id.siv_item_image)
            val twAnimView = root.findViewById<ComTwAnimView>(R.id.twAnimView)
            val iv_song_down_up = root.findViewById<ImageView>(R.id.iv_song_down_up)
            val tv_host_role_tag_other = root.findViewById<TextView>(R.id.tv_host_role_tag_other)
            if (bean != null) {
                // When the seat changes occupant, the previous user's SVGA effect is hidden before
                // the tag takes the new uid.
                if (root.tag is Int && root.tag != bean.uid) {
                    if (svga != null) svga.visibility = GONE
                }
                root.tag = bean.uid
                tvName?.text = bean.nickname
                tvName?.setTextColor(ResUtil.getColor(R.color.room_ffffff))
                // The arrow never shows in the singer slot; on guest seats the owner sees it
                // everywhere, and the current singer sees it only on their own seat.
                if (iv_song_down_up != null) {
                    //判断是否显示落麦
                    iv_song_down_up.visibility = if (key == 66) GONE else if (isRoomOwner(currUid) || ((isSinger(bean.uid) && bean.uid == currUid))) VISIBLE else GONE
                }
                GlideTools.loadImageCenterCrop(context, bean.avatar, headView, 1, R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
                if (twAnimView != null) {
                    // VAP needs both a URL and an MD5; with either missing the SVGA avatar frame
                    // is used, and with no SVGA as well the animation view is hidden.
                    if (TextUtils.isEmpty(bean.avatarSvga) && (TextUtils.isEmpty(bean.vap_url) || TextUtils.isEmpty(bean.vap_md5))) {
                        twAnimView.visibility = GONE
                    } else {
                        twAnimView.visibility = VISIBLE
                        if (TextUtils.isEmpty(bean.vap_url) || TextUtils.isEmpty(bean.vap_md5)) {
                            val avatarSvga = bean.avatarSvga
                            twAnimView.setData(avatarSvga, "", -1, bean.wheat_attr)
                        } else {
                            twAnimView.setData(bean.vap_url, bean.vap_md5, -1, null)
                        }
                    }
                }
                // The singer slot keeps its layout's own tags, and only guest seats get a role
                // label. The owner check comes first, so an owner who sings is still labeled owner
                // and has the arrow hidden.
                when (key) {
                    66 -> {

                    }
                    else -> {
                        if (bean.isRoomOwner) {
                            if (tv_host_role_tag_other != null) {
                                tv_host_role_tag_other.text = "房主"
                                tv_host_role_tag_other.setBackgroundResource(
                                    if (ChatUtil.ifIsMusicApp()) R.drawable.room_music_sp_seat_tag else R.drawable.room_ff6f99_noline_round6
                                )
                            }
                            if (iv_song_down_up != null) iv_song_down_up.visibility = GONE
                        } else if (bean.isLiveRec) {
                            if (tv_host_role_tag_other != null) {
                                tv_host_role_tag_other.text = "演唱"
                                tv_host_role_tag_other.setBackgroundResource(R.drawable.room_6478ff_8e47fc_noline_round16_angle180)
                            }
                            // Selected marks the arrow as already singing, which seatViewClick
                            // reads to send an unset request instead of a set request.
                            if (iv_song_down_up != null) iv_song_down_up.isSelected = true
                        } else {
                            if (tv_host_role_tag_other != null) tv_host_role_tag_other.text = "嘉宾"
                            if (tv_host_role_tag_other != null) {
                                tv_host_role_tag_other.setBackgroundResource(
                                    if (ChatUtil.ifIsMusicApp()) R.drawable.room_music_sp_seat_tag else R.drawable.room_ff6f99_noline_round6
                                )
                            }
                            if (iv_song_down_up != null) iv_song_down_up.isSelected = false
                        }
                    }
                }

                // Fetches profile info for seated users who are not yet in the joined-users map.
                if (RoomUsersHelp.getInstance().getUsersJoinedMap()[bean.uid.toString()] == null) {
                    RoomUtils.saveUsersInfo(bean.uid.toString())
                }
            } else {
                // When a seat empties, the uid last shown on it is passed to checkUserPendantData
                // before the tag is cleared.
                if (root.tag != null && root.tag is Int) {
                    checkUserPendantData(root.tag as Int, 1)
                }
                root.tag = null
                if (iv_song_down_up != null) iv_song_down_up.visibility = GONE
                GlideTools.loadImageCenterCrop(
                    context, "", headView, 1, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join
                );
                if (svga != null) svga.visibility = GONE
                if (twAnimView != null) twAnimView.viewVisiable = false
                // Stops and clears any running seat animation so nothing from the previous
                // occupant stays visible.
                if (siv_item_image != null) siv_item_image.stopAnimation(true)
                if (siv_item_image != null) siv_item_image.clear()
                if (siv_item_image != null) siv_item_image.visibility = GONE
                when (key) {
                    66 -> {
                        if (tvName != null) tvName.text = ""
                    }
                    else -> {
                        if (tv_host_role_tag_other != null) tv_host_role_tag_other.text = "嘉宾"
                        if (tv_host_role_tag_other != null) {
                            tv_host_role_tag_other.setBackgroundResource(
                                if (ChatUtil.ifIsMusicApp()) R.drawable.room_music_sp_seat_tag else R.drawable.room_ff6f99_noline_round6
                            )
                        }
                        if (tvName != null) tvName.text = "虚位以待"
                        if (tvName != null) tvName.setTextColor(ResUtil.getColor(R.color.room_80ffffff))
                    }
                }
            }
        }
        // Sign-in state is requested once per singer: the button tag holds the uid it was last
        // confirmed for, and a new request goes out only when that tag differs from the local uid
        // and none is pending. Losing the singer role hides the button, sets its tag to 0 and
        // stops any sign-in recording.
        if (isSinger(currUid)) { //当前用户为歌手
            if (!isRequestSingerSignInState) {
                if (tvSingerSignIn.tag == null || (tvSingerSignIn.tag.toString().toInt() != currUid)) {
                    isRequestSingerSignInState = true
                    getSingerSignInState()
                }
            }
        } else {
            tvSingerSignIn.visibility = GONE
            tvSingerSignIn.tag = 0
            RecordVoiceManager.getInstance().stopRecord()
        }
    }

    /**
     * Reports the room owner as the host; -1 until an owner has been seen.
     */
    override fun getHostUid(): Int {
        return roomOwnerUid
    }

    /**
     * 是否是房主
     *
     * @param uid 用户id
     * @return 是否是房主
     */
    fun isRoomOwner(uid: Int): Boolean {
        return roomOwnerUid != -1 && uid == roomOwnerUid
    }

    override fun isSinger(uid: Int): Boolean {
        // A uid of 0 or below never counts, so the -1 used for no singer can never match.
        return (uid > 0) && (uid == currSingerUid)
    }

    /**
     * Reads the arrow's selected flag as set by setData; a null view counts as not singing.
     */
    private fun isSeatSinger(v: View?): Boolean {
        var isSelect = false
        if (v != null) isSelect = v.isSelected
        return isSelect
    }

    /**
     * 主播将该用户设置为演唱
     *
     * @param seatViewUid 演唱用户
     * @param isSelected  是否演唱
     */
    private fun socketSendSingerSeat(seatViewUid: Int, isSelected: Boolean) {
        // The flag travels as 1 to set and 0 to unset, together with the room cid and the target
        // uid, in a setLiveRec socket message.
        val msgVideoRecommend = MsgVideoRecommend(cid, seatViewUid, 5, if (isSelected) 1 else 0)
        EventBus.getDefault().post(RoomSocketEvent.createMessage("setLiveRec", msgVideoRecommend))
    }

    /**
     * @param showLrcView   是否播放歌词
     * @param singerUid     歌手id
     * @param songId        歌曲id
     * @param lrcFisdlePath 歌词路径
     */
    override fun showLrcView(showLrcView: Boolean, singerUid: Int, songId: String, lrcFisdlePath: String?) {
        // Listener-side lyric control; the local singer ignores it because its own player drives
        // the lyrics. Show loads lyrics only if a singer exists and the player is not already on
        // that song; hide resets the player and active view only when it names the song on screen.
        if (singerUid > 0 && singerUid == currUid) return
        if (showLrcView) {
            if ((KtvMusicPlayer.getInstance().getCurrSongCode() != songId) && (currSingerUid > 0)) {
                if (currentIsYsd) {
                    setKrcViewData(songId)
                } else {
                    setLrcViewData(singerUid, songId, lrcFisdlePath)
                }
            }
        } else {
            if (songId == currSongId) { //取消其他用户的歌词显示
                KtvMusicPlayer.getInstance().reset()
                if (currentIsYsd) {
                    songKrcView.lrcView.reset()
                    songKrcView.onIdleStatus()
                } else {
                    songLrcView.lrcView.reset()
                    songLrcView.onIdleStatus()
                }
                currSongId = ""
            }
        }
    }

    /**
     * Records the song as displayed and starts listener playback, but only when a lyric path was
     * found; onResourceReady looks the path up again by song code.
     */
    private fun setLrcViewData(singId: Int, songId: String?, prepareLrcFsdOne: String?) {
        currSongId = songId ?: ""
        if (prepareLrcFsdOne != null) {
            try {
                val playMusic = KtvMusicItem()
                playMusic.song_code = songId
                onMusicLrc(playMusic)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * KRC counterpart of setLrcViewData that needs no path; an exception while starting playback
     * is printed and ignored.
     */
    private fun setKrcViewData(songId: String?) {
        currSongId = songId ?: ""
        try {
            val playMusic = KtvMusicItem()
            playMusic.song_code = songId
            onMusicKrc(playMusic)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 更新歌词和整体进度
     */
    override fun updateLrcViewPosition(lrcInfo: AppTypeid61Bean) {
        // Handles progress broadcast by the singer for listeners, ignoring the local user's own
        // broadcasts. A running song with a known singer and a non-empty id updates progress;
        // anything else ends the current song in the player.
        if (currUid == lrcInfo.uid) return
        if (currSingerUid > 0 && (!TextUtils.isEmpty(lrcInfo.lrcId)) && (!lrcInfo.isCompleted)) { //歌手不变，歌词有效，歌词未结束
            if (currentIsYsd) { //krc歌词
                // In KRC mode only the karaoke view's progress moves, and only when the broadcast
                // song is the one loaded and the time is positive; a new song is never loaded from
                // here.
                if (!TextUtils.isEmpty(lrcInfo.lrcId) && (KtvMusicPlayer.getInstance().getCurrSongCode() == lrcInfo.lrcId)
                    && currentIsYsd && (lrcInfo.time > 0)
                ) {
                    songKrcView.karaokeView.setProgress(lrcInfo.time)
                }
                // A broadcast from someone other than the known singer ends playback.
                if (currSingerUid > 0 && currSingerUid != lrcInfo.uid) KtvMusicPlayer.getInstance().onMusicCompleted()
            } else { //lrc歌词
                // For LRC, a different song id triggers loading: return while it is downloading,
                // ask the seat listener for song info when no local file exists, otherwise load it
                // and go on to the position update.
                if (!TextUtils.isEmpty(lrcInfo.lrcId) && (KtvMusicPlayer.getInstance().getCurrSongCode() != lrcInfo.lrcId)) { //正在播放的歌曲Id和最新的歌曲Id不一致
                    if (KtvMusicDownLoadManager.getInstance().isLrcDownLoading(lrcInfo.lrcId)) { //正在下载中。。。
                        Log.i("Type1006SeatView", "updateLrcViewPosition3")
                        return
                    }
                    val lrcRes = KtvMusicDownLoadManager.getInstance().getLrcFilePath(lrcInfo.lrcId, 0)
                    if (lrcRes == null) {
                        //需获取歌曲下载地址
                        seatClickListener?.getCurrSongInfo()
                        return
                    } else {
                        try {
                            setLrcViewData(lrcInfo.uid, lrcInfo.lrcId, lrcRes)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                if (currSingerUid > 0 && currSingerUid != lrcInfo.uid) {
                    KtvMusicPlayer.getInstance().onMusicCompleted()
                    return
                }
                //播放器未进行歌词解析，但是歌手开始唱歌
                if (songLrcView.lrcView.totalDuration == null) {
                    // The broadcast duration fills in when the player never set one, so progress
                    // can still be drawn.
                    songLrcView.lrcView.setTotalDuration(lrcInfo.getDuration())
                }
                KtvMusicPlayer.getInstance().setLrcPosition(lrcInfo.uid, lrcInfo.time)
            }
        } else {
            // Reached when there is no singer, the id is empty, or the song is marked completed.
            KtvMusicPlayer.getInstance().onMusicCompleted()
        }
    }

    /**
     * Drops the EventBus subscription made in initView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Player observer shared by the singer and listener flows; each method checks currentIsYsd to
     * update only the active lyric view. For the local singer it also reports play start and stop
     * to the room through setSongPlay socket messages.
     */
    inner class KtvMusicPlayerCallback : KtvMusicPlayer.Callback {
        override fun onPrepareResource() {
        }

        /**
         * LRC data is loaded from the downloaded file for the song code, KRC data is parsed from
         * the given path, and a missing file leaves the active view reset and idle.
         * preperMusicOrLrc passes an empty krcPath, which the KRC branch skips.
         */
        override fun onResourceReady(music: KtvMusicItem, krcPath: String) {
            try {
                if (!currentIsYsd) {//普通lrc歌词
                    val lrcLocalPath = KtvMusicDownLoadManager.getInstance().getLrcFilePath(music.song_code, 0)
                    val lrcFile = File(lrcLocalPath)
                    if (lrcLocalPath.isNotEmpty()) {
                        val lrcData = LrcLoadUtils.parse(lrcFile)
                        songLrcView.lrcView.setLrcData(lrcData)
                    } else {
                        songLrcView.lrcView.reset()
                        songLrcView.onIdleStatus()
                    }
                } else { //krc歌词
                    if (!TextUtils.isEmpty(krcPath)) {
                        val file = File(krcPath)
                        if (file.exists()) {
                            val krcLyricData = TwKrcKaraokeView.parseLyricData(file, null)
                            songKrcView.karaokeView.setLyricData(krcLyricData, false)
                            if (useYsdApiMode) songKrcView.onPlayStatus()
                        } else {
                            songKrcView.lrcView.reset()
                            songKrcView.onIdleStatus()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Announces play=1 with the song's code, name and singer to the room, then stores the code
         * as currSongId and refreshes the original-vocal label.
         */
        override fun onMusicOpening() {
            if (currentIsYsd) {
                if (!useYsdApiMode)
                    songKrcView.onPlayStatus()
            } else {
                songLrcView.onPlayStatus()
            }
            val setSongPlayBean = SetSongPlayBean()
            setSongPlayBean.cid = cid
            setSongPlayBean.song_code = KtvMusicPlayer.getInstance().getCurrSongCode()
            setSongPlayBean.platform = PlatformUtil.getPlatform().toInt()
            setSongPlayBean.name = KtvMusicPlayer.getInstance().isPlayingSongInfo()?.name ?: ""
            setSongPlayBean.singer = KtvMusicPlayer.getInstance().isPlayingSongInfo()?.singer ?: ""
            setSongPlayBean.play = 1
            EventBus.getDefault().post(RoomSocketEvent.createMessage("setSongPlay", setSongPlayBean))
            currSongId = KtvMusicPlayer.getInstance().getCurrSongCode()!!
            initOriginState()
        }

        override fun onMusicOpenCompleted(duration: Int) {
            // Sets only the LRC view's duration, whichever mode is active.
            songLrcView.lrcView.setTotalDuration(duration)
        }

        override fun onMusicOpenError(error: Int) {
        }

        /**
         * For LRC, a positive player duration replaces the view's duration and is saved to the
         * download manager under currSongId. Both modes then post KtvMusicAlreadyRefresh(4).
         */
        override fun onMusicPlaing() {
            if (currentIsYsd) {
                songKrcView.onPlayStatus()
            } else {
                songLrcView.onPlayStatus()
                val duration = KtvMusicPlayer.getInstance().getSongDuration()
                if (duration > 0) {
                    songLrcView.lrcView.setTotalDuration(duration)
                    KtvMusicDownLoadManager.getInstance().updateLocalDuration(currSongId, duration.toInt())
                }
            }
            EventBus.getDefault().post(KtvMusicAlreadyRefresh(4))
        }

        override fun onMusicPause() {
            if (currentIsYsd) {
                songKrcView.onPauseStatus()
            } else {
                songLrcView.onPauseStatus()
            }
        }

        /**
         * Two paths: for someone else's song, an is_bgm of 0 is set back to -1 and nothing more
         * happens; for the local singer, once the player has really stopped, play=0 is sent with
         * currSongId and the same refresh event as onMusicPlaing is posted.
         */
        override fun onMusicStop() {
            //自己是歌手且播放已停止时，通知服务器停止演唱
            if (currSingerUid != currUid) {
                if (KtvMusicPlayer.is_bgm == 0) {
                    KtvMusicPlayer.is_bgm = -1
                    return
                }
            } else {
                if (!KtvMusicPlayer.getInstance().isPlaying) {
                    val setSongPlayBean = SetSongPlayBean()
                    setSongPlayBean.cid = cid
                    setSongPlayBean.song_code = currSongId
                    setSongPlayBean.platform = PlatformUtil.getPlatform().toInt()
                    setSongPlayBean.play = 0
                    EventBus.getDefault().post(RoomSocketEvent.createMessage("setSongPlay", setSongPlayBean))
                    KtvMusicPlayer.is_bgm = -1
                    EventBus.getDefault().post(KtvMusicAlreadyRefresh(4))
                    return
                }
            }
        }

        override fun onMusicCompleted() {
            // Resets the active lyric view and opens nextMusic if one was queued. KRC songs open
            // directly; LRC songs first pass the duration and source check below.
            if (!KtvMusicPlayer.getInstance().isPlaying) { //播放下一首之前，可能已经在准备中或者播放中
                if (currentIsYsd) {
                    songKrcView.lrcView.reset()
                    songKrcView.onIdleStatus()
                    currSongId = ""
                    if (nextMusic != null) {
                        preperKrcMusicFile(nextMusic!!)
                        nextMusic = null
                    }
                } else {
                    songLrcView.lrcView.reset()
                    songLrcView.onIdleStatus()
                    currSongId = ""
                    if (nextMusic != null) {
                        // For example, duration 0 with song_source 0 asks the player for file info
                        // and keeps the song queued for onMusicFileInfoGot; duration 180 or any
                        // positive source opens it at once.
                        if (nextMusic!!.duration <= 0 && (nextMusic!!.getSong_source() <= 0)) {
                            KtvMusicPlayer.getInstance().getAudioFileInfo(nextMusic!!.song_code, nextMusic!!.resource_id)
                            return
                        }
                        preperMusicFile(nextMusic!!)
                        nextMusic = null
                    }
                }
            }
        }

        override fun onMusicPositionChanged(progress: Long) {
            // The KRC view takes the raw position through setProgress; the LRC view goes through
            // updateTime.
            if (currentIsYsd) {
                songKrcView.karaokeView.setProgress(progress)
            } else {
                songLrcView.lrcView.updateTime(progress)

            }
        }

        override fun onMusicFileInfoGot(songCode: String, duration: Int) {
            // Only the queued song is opened, with the received duration saved on the item and in
            // the download manager; any other code is ignored, and nextMusic is cleared either
            // way.
            if (nextMusic != null) {
                if (songCode == nextMusic!!.song_code) {
                    nextMusic!!.setDuration(duration)
                    preperMusicFile(nextMusic!!)
                    KtvMusicDownLoadManager.getInstance().updateLocalDuration(nextMusic!!.song_code, duration)
                }
            }
            nextMusic = null
        }
    }

    /**
     * @param music 点歌台歌曲
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(music: KtvMusicItem?) {
        // Song picked from the song list. Only the current singer acts, and only for a non-empty
        // code that is not already playing; the server must accept setSongPlay before anything
        // plays: error 0 goes on to the mic check, error 2 shows a song-offline popup, and other
        // errors show the server message.
        if (!isSinger(currUid)) return
        if ((music != null) && (music.song_code.isNotEmpty()) && (KtvMusicPlayer.getInstance().getCurrSongCode() != music.song_code) && !isRequestSetSongPLay) {
            isRequestSetSongPLay = true
            CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java).setSongPlay(cid, music.song_code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<BaseBean>() {
                    override fun onNext(baseBean: BaseBean) {
                        super.onNext(baseBean)
                        if (baseBean.error == 0) {
                            // Playback starts only when the context is a FragmentActivity, which
                            // the permission request needs; the refresh event is posted either
                            // way.
                            if (context != null && context is FragmentActivity)
                                checkMicPermission(music)
                            EventBus.getDefault().post(KtvMusicAlreadyRefresh(4))
                        } else if (baseBean.error == 2) {
                            val pop = BaseSureTextPop(context, BaseSureTextPop.BaseSureBack { })
                            pop.updataUi("该歌曲已下线", "关闭", "移除")
                            pop.showPopupWindow()
                        } else {
                            BaseToastUtils.getInstance().showToast(baseBean.error_msg)
                        }
                        isRequestSetSongPLay = false
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        isRequestSetSongPLay = false
                    }
                })
        }
    }

    private fun checkMicPermission(music: KtvMusicItem) {
        // Only the current singer plays. A missing RECORD_AUDIO grant is requested first, and on
        // grant the room audio is initialized for the channel before the song starts; with the
        // grant already present the song starts directly.
        if (currSingerUid != currUid) return
        if (!XXPermissions.isGranted(AppContext.mAppContext, Manifest.permission.RECORD_AUDIO)) {
            XXPermissions.with(context as FragmentActivity).permission(Manifest.permission.RECORD_AUDIO)
                .interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_AUDIO))
                .request { _, all ->
                    if (all) {
                        AudioHelper.getInstance().initAudioAfter1006CheckMicPermission(mWebRoomDetailsBean.data.channel)
                        onMusicChanged(music)
                    }
                }
        } else {
            onMusicChanged(music)
        }
    }

    private fun onMusicChanged(music: KtvMusicItem) {
        // Three outcomes: a playing song is stopped and this one queued for onMusicCompleted; a
        // song lacking both duration and source is queued while file info is fetched; otherwise it
        // opens as singer in the active lyric mode.
        if (KtvMusicPlayer.getInstance().isPlaying) { //音乐在播放中，停止当前播放
            KtvMusicPlayer.getInstance().stop()
            nextMusic = music
            return
        }
        if (music.duration <= 0 && (music.getSong_source() <= 0)) {
            KtvMusicPlayer.getInstance().getAudioFileInfo(music.song_code, music.resource_id)
            nextMusic = music
            return
        }
        if (currentIsYsd) { //krc歌词
            preperKrcMusicFile(music)
        } else { //普通歌词
            preperMusicFile(music)
        }
    }

    private fun onMusicKrc(music: KtvMusicItem) {
        // Listener path for KRC: the view takes the listener role and the player is started with
        // playByListener instead of open.
        songKrcView.visibility = VISIBLE
        songKrcView.setMusic()
        songKrcView.setRole(YsdKrcControlView.Role.Listener)
        if (!useYsdApiMode) {
            songKrcView.onPrepareStatus()
        }
        preperMusicOrKrc(music, true)
    }

    private fun preperKrcMusicFile(playMusic: KtvMusicItem) {
        // Singer path for KRC: the same setup as onMusicKrc, but with the singer role and the
        // player opening the song.
        songKrcView.visibility = VISIBLE
        songKrcView.setMusic()
        songKrcView.setRole(YsdKrcControlView.Role.Singer)
        if (!useYsdApiMode) {
            songKrcView.onPrepareStatus()
        }
        preperMusicOrKrc(playMusic, false)
    }

    private fun preperMusicOrKrc(musicModel: KtvMusicItem, onlyKrc: Boolean) {
        // onlyKrc picks playByListener for listeners and open for the singer.
        if (onlyKrc) {
            KtvMusicPlayer.getInstance().playByListener(musicModel)
        } else {
            KtvMusicPlayer.getInstance().open(musicModel)
        }
    }

    private fun preperMusicFile(playMusic: KtvMusicItem) {
        // Singer path for LRC; unlike the KRC path, the prepare status is always shown.
        songLrcView.visibility = VISIBLE
        songLrcView.setMusic()
        songLrcView.setRole(LrcControlView.Role.Singer)
        songLrcView.onPrepareStatus()
        preperMusicOrLrc(playMusic, false)
    }

    private fun onMusicLrc(music: KtvMusicItem) {
        // Listener path for LRC, reached from setLrcViewData.
        songLrcView.visibility = VISIBLE
        songLrcView.setMusic()
        songLrcView.setRole(LrcControlView.Role.Listener)
        songLrcView.onPrepareStatus()
        preperMusicOrLrc(music, true)
    }

    private fun preperMusicOrLrc(musicModel: KtvMusicItem, onlyLrc: Boolean) {
        // Lyrics are loaded through the callback before the player is started, so the LRC view
        // holds data before playback begins.
        mMusicCallback?.onPrepareResource()
        mMusicCallback?.onResourceReady(musicModel, "")
        if (onlyLrc) {
            KtvMusicPlayer.getInstance().playByListener(musicModel)
        } else {
            KtvMusicPlayer.getInstance().open(musicModel)
        }
    }


    private fun getSingerSignInState() {
        // The reply goes to getSingerSignInStateObserver, which shows the button only for code 0
        // while the user is still the singer.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java).getSingerSignInState(cid)
            .subscribeOn(Schedulers.io()).compose(RxUtil.io_main()).subscribe(getSingerSignInStateObserver())
    }

    private fun getSingerSignInStateObserver(): CommonObserver<BaseResp<*>> {
        return object : CommonObserver<BaseResp<*>>() {
            override fun onNext(baseResp: BaseResp<*>) {
                super.onNext(baseResp)
                val code = baseResp.code
                // The singer check is repeated because the role can change while the request is in
                // flight; the tag records which uid was confirmed.
                if ((code == 0) && isSinger(currUid)) {
                    tvSingerSignIn.tag = currUid
                    tvSingerSignIn.visibility = VISIBLE
                } else {
                    tvSingerSignIn.visibility = GONE
                    tvSingerSignIn.tag = 0
                }
                isRequestSingerSignInState = false
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                tvSingerSignIn.tag = 0
                tvSingerSignIn.visibility = GONE
                isRequestSingerSignInState = false
            }
        }
    }

    private fun singerSignInAction() {
        // A code 0 reply starts the sign-in recording; its upload later triggers
        // reportSingerSignInInfo through the listener set in initView.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java).singerSignInAction(cid)
            .compose(RxUtil.io_main()).subscribe(singerSignInActionObserver)
    }

    /**
     * Declared as a getter, so every access builds a new observer.
     */
    private val singerSignInActionObserver: CommonObserver<BaseResp<*>>
        get() = object : CommonObserver<BaseResp<*>>() {
            override fun onNext(baseResp: BaseResp<*>) {
                super.onNext(baseResp)
                if (baseResp.code == 0) {
                    RecordVoiceManager.getInstance().startRecord()
                }
            }
        }

    private fun reportSingerSignInInfo(audioFileUrl: String, audioFilePath: String) {
        // The reply goes to an observer that deletes the local recording whether the report
        // succeeds or fails.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java).reportSingerSignInInfo(cid, audioFileUrl)
            .compose(RxUtil.io_main()).subscribe(getReportSingerSignInObserver(audioFilePath))
    }

    private fun getReportSingerSignInObserver(audioFilePath: String): CommonObserver<BaseResp<*>> {
        return object : CommonObserver<BaseResp<*>>() {
            override fun onError(e: Throwable) {
                super.onError(e)
                RecordVoiceManager.getInstance().deleteRecordFile(audioFilePath)
            }

            override fun onNext(baseResp: BaseResp<*>) {
                super.onNext(baseResp)
                RecordVoiceManager.getInstance().deleteRecordFile(audioFilePath)
            }
        }
    }

    /**
     * Stops any sign-in recording and drops the upload listener, so no report is sent after the
     * view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        RecordVoiceManager.getInstance().stopRecord()
        RecordVoiceManager.getInstance().setAudioFileUploadSuccessListener(null)
    }
}
