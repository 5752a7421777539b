/*
 * Shows a chat-room background-music screen with two tab pages, a spinning cover, the current
 * song's title and artist, and play/pause, volume and play-list controls. setUpView registers the
 * activity on EventBus and reads the room channel from MMKV, and onDestroy unregisters it. The
 * channel is passed to every status, pause and resume call. The play state is read through
 * AudioHelper.getAudioStatus and is also pushed in by BGMStatusBean events, and both paths fill
 * the same title, artist and button views. Two other events either switch to the first tab or
 * close the screen.
 */
package com.brarofen.chatroom.ui.activity

import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.fragment.app.Fragment
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.apm.dot.ApmDotHelper
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.BGMStatusBean
import com.brarofen.chatroom.databinding.ActivityBgmNetListBinding
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.musicpusher.LocalMusicManager
import com.brarofen.chatroom.pop.BaseBGMVoicePop
import com.brarofen.chatroom.pop.BaseNetBgmPlayListPop
import com.brarofen.chatroom.ui.bgmusic.BGMNetMySongListFragment
import com.brarofen.chatroom.ui.bgmusic.BGMNetPlayManager
import com.brarofen.chatroom.ui.bgmusic.BGMNetRecommendFragment
import com.brarofen.chatroom.ui.bgmusic.bean.BGMNetEventBean
import com.brarofen.chatroom.utils.agora.AudioHelper
import com.brarofen.chatroom.utils.music.TwMusicPlayer
import com.brarofen.socket.chatroom.message.Type38Message
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import razerdp.basepopup.BasePopupWindow

class BGMNetActivity : BaseBindingActivity<ActivityBgmNetListBinding>() {

    /**
     * Holds the tab pages in tab order. Index 0 is BGMNetRecommendFragment, the page that
     * BGMNetEventBean state 1 switches to.
     */
    private val fragments = ArrayList<Fragment>()
    /**
     * Read once in setUpView, so every later playback call acts on the channel that was stored at
     * that moment.
     */
    private var curentRoomChannel = ""
    override fun setUpView() {
        EventBus.getDefault().register(this)
        curentRoomChannel = MmkvDataUtils.getInstance()
            .readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL)
        setCurrentBarType(1)
        // Clearing first keeps the list at exactly two pages if setUpView runs again, so pages and
        // tab titles stay matched by index.
        fragments.clear()
        fragments.add(BGMNetRecommendFragment())
        fragments.add(BGMNetMySongListFragment())
        // With two pages this is 1, so the pager keeps the other page alive instead of rebuilding
        // it on each tab switch.
        binding.vpViewpager.offscreenPageLimit = fragments.size - 1
        binding.vpViewpager.setScanScroll(false)
        // The two titles match the fragments by index, so a new page needs a new title here as
        // well.
        binding.tabLayout.setViewPager(
            binding.vpViewpager,
            arrayOf("推荐", "我的歌单"),
            supportFragmentManager,
            fragments
        )
        ReportEvenUtils.setPageName("music_play")
        ApmDotHelper.dotUserPath("聊天室模块", "加入页面：网络Bgm页面");
    }

    override fun setUpListener() {
        binding.ivBack.setOnClickListener {
            ApmDotHelper.dotUserPath("聊天室模块", "点击关闭Bgm网络歌曲页面");
            finish()
        }
        binding.tvTOLocal.setOnClickListener {
            ApmDotHelper.dotUserPath("聊天室模块", "点击本地曲库页面");
            val intent = Intent(this, BGMListActivity::class.java)
            // The request code is -1, and with a negative code Android delivers no result back to
            // this activity.
            startActivityForResult(intent, -1, null)
        }

        binding.ivStartOrPause.setOnClickListener(object :
            NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The status is queried first and the action is chosen in the callback, so the
                // button toggles the player's real state rather than the icon currently shown. A
                // status other than 1 or 2 does nothing.
                AudioHelper.getInstance()
                    .getAudioStatus(curentRoomChannel, 997) {
                        when (it) {
                            // 1: playing, pause it
                            1 -> {
                                // Backend priority is fixed: useYsdApiMode wins over bgmUseYsd,
                                // and the AudioHelper audio-mixing path is used only when both are
                                // false. The resume branch below keeps the same order, so a change
                                // to one branch must be mirrored in the other.
                                if (BGMNetPlayManager.getInstance().useYsdApiMode) {
                                    TwMusicPlayer.getInstance().pause(curentRoomChannel, null)
                                } else if (BGMNetPlayManager.getInstance().bgmUseYsd) {
                                    AudioHelper.getInstance().pauseYsdMusicPlayer(curentRoomChannel)
                                } else {
                                    AudioHelper.getInstance()
                                        .pauseAudioMixing(curentRoomChannel, 997)
                                }
                                ApmDotHelper.dotUserPath("聊天室模块", "点击页面中的暂停网络歌曲");
                            }
                            // 2: paused, resume it
                            2 -> {
                                if (BGMNetPlayManager.getInstance().useYsdApiMode) {
                                    TwMusicPlayer.getInstance().resume(curentRoomChannel, null)
                                } else if (BGMNetPlayManager.getInstance().bgmUseYsd) {
                                    AudioHelper.getInstance().resumeYsdMusicPlayer(curentRoomChannel)
                                } else {
                                    AudioHelper.getInstance()
                                        .resumeAudioMixing(curentRoomChannel, 997)
                                }
                                ApmDotHelper.dotUserPath("聊天室模块", "点击页面中的播放网络歌曲");
                            }
                        }
                    }

            }
        })
        binding.rlVoice.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                BaseBGMVoicePop(this@BGMNetActivity).showPopupWindow(binding.rlVoice)
                ApmDotHelper.dotUserPath("聊天室模块", "点击页面中的网络歌曲音量调节");
            }
        })

        binding.rlPlayList.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // A new pop is built on every click. The false argument is passed to
                // BaseNetBgmPlayListPop as it stands.
                var pop = BaseNetBgmPlayListPop(this@BGMNetActivity, false)
                // Anchors the play list above the button that opened it.
                pop.setPopupGravity(
                    BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR,
                    Gravity.TOP
                )
                pop.showPopupWindow(binding.rlPlayList)
                ApmDotHelper.dotUserPath("聊天室模块", "点击页面中的网络歌曲播放列表");
            }
        })
    }

    override fun observeState() {
        // The cover keeps spinning for as long as the screen is shown, whatever the play state.
        val animation =
            AnimationUtils.loadAnimation(this, R.anim.img_animation)
        val lir = LinearInterpolator()
        animation.interpolator = lir //设置插播器使图片匀速旋转
        binding.ivHeaderBgm.startAnimation(animation)
        // Fills the first display from a status query. Title and artist come from
        // BGMNetPlayManager when bgmAllowNet is true, and from LocalMusicManager's ID3 fields
        // otherwise. A null record or an empty field falls back to placeholder text.
        AudioHelper.getInstance()
            .getAudioStatus(curentRoomChannel, 997) {
                if (BGMNetPlayManager.getInstance()
                        .bgmAllowNet
                ) {
                    var record = BGMNetPlayManager.getInstance().currentSong
                    binding.tvNameSong.text =
                        if (record == null || TextUtils.isEmpty(record.name))
                            "暂无播放" else record.name
                    binding.tvAuthorSong.text =
                        if (record == null || TextUtils.isEmpty(record.singer))
                            "暂无" else record.singer
                } else {
                    var record = LocalMusicManager.getInstance().currentSong
                    binding.tvNameSong.text =
                        if (record == null || TextUtils.isEmpty(record.id3name))
                            "未知歌曲" else record.id3name
                    binding.tvAuthorSong.text =
                        if (record == null || TextUtils.isEmpty(record.id3artist))
                            "未知" else record.id3artist
                }
                // Status 1 selects icon_music_start2, and any other status, including 2, selects
                // icon_music_pause2.
                binding.ivStartOrPause.setImageResource(when (it) {
                    1 -> R.drawable.icon_music_start2
                    else -> R.drawable.icon_music_pause2
                })
            }
    }

    /**
     * Runs on the main thread because it writes views. States 1 and 2 both refresh the song text
     * and differ only in the button icon, and any other state changes nothing on screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(bgmStatusBean: BGMStatusBean) {
        when (bgmStatusBean.state) {
            1 -> {
                if (BGMNetPlayManager.getInstance()
                        .bgmAllowNet
                ) {
                    var record = BGMNetPlayManager.getInstance().currentSong
                    binding.tvNameSong.text =
                        if (record == null || TextUtils.isEmpty(record.name))
                            "未知歌曲" else record.name
                    binding.tvAuthorSong.text =
                        if (record == null || TextUtils.isEmpty(record.singer))
                            "未知" else record.singer
                } else {
                    var record = LocalMusicManager.getInstance().currentSong
                    binding.tvNameSong.text =
                        if (record == null || TextUtils.isEmpty(record.id3name))
                            "未知歌曲" else record.id3name
                    binding.tvAuthorSong.text =
                        if (record == null || TextUtils.isEmpty(record.id3artist))
                            "未知" else record.id3artist
                }
                binding.ivStartOrPause.setImageResource(R.drawable.icon_music_start2)
            }
            2 -> {
                // Uses the same source choice as state 1: the net song's name and singer, or the
                // local song's ID3 name and artist, with placeholders for a null record or an
                // empty field.
                if (BGMNetPlayManager.getInstance().bgmAllowNet) {
                    var record = BGMNetPlayManager.getInstance().currentSong
                    binding.tvNameSong.text = if (record == null || TextUtils.isEmpty(record.name))
                        "未知歌曲" else record.name
                    binding.tvAuthorSong.text = if (record == null || TextUtils.isEmpty(record.singer))
                        "未知" else record.singer
                } else {
                    var record = LocalMusicManager.getInstance().currentSong
                    binding.tvNameSong.text = if (record == null || TextUtils.isEmpty(record.id3name))
                        "未知歌曲" else record.id3name
                    binding.tvAuthorSong.text = if (record == null || TextUtils.isEmpty(record.id3artist))
                        "未知" else record.id3artist
                }
                binding.ivStartOrPause.setImageResource(R.drawable.icon_music_pause2)

            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(bgmNetEventBean: BGMNetEventBean) {
        // Only state 1 is handled, and it jumps back to the first tab.
        if (bgmNetEventBean.state == 1) {
            binding.vpViewpager.setCurrentItem(0)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in setUpView, so EventBus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this)
        ApmDotHelper.dotUserPath("聊天室模块", "离开页面：网络Bgm页面");
    }

    /**
     * Any Type38Message closes this screen, and the message's content is never read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun type38Message(event: Type38Message?) {
        finish()
    }
}
