/*
 * Binds each team-play row: cover images, tier badge, room text and counts, voice intro state, and
 * click handlers for profile, playback and joining a room. Playback state is shared with the host
 * fragment. Its lastPlayingAudioPos, countdownTimer and mTeamPlayAdapter record which row is
 * playing. Starting one clip clears the previous row's flag and refreshes that row. AudioManager
 * acts as one shared player, driven through start, completion and error callbacks.
 */
package com.brarofen.post.fragment

import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.loadRectImg
import com.brarofen.android.uitl.loadWebpCropRectImg
import com.brarofen.android.uitl.loadWebpCropRectImgWithCallback
import com.brarofen.group.R
import com.brarofen.group.utils.ARouterUtil
import com.brarofen.post.bean.HallFleetItem
import com.brarofen.post.utils.AudioManager

class TeamPlayRecycleAdapter(
    layoutId: Int,
    private val fragment: TxcNewHomeFragment,
    context: Context?,
    datas: MutableList<HallFleetItem>?
) : CommonAdapter<HallFleetItem>(context, layoutId, datas) {

    /**
     * The position given here is stored as lastPlayingAudioPos and is also used to read
     * teamPlayListData back when joining. A null item leaves the row unbound.
     */
    override fun convert(holder: ViewHolder, item: HallFleetItem?, position: Int) {

        if (null == item) return

        val iv_cover = holder.getView(R.id.iv_cover) as ImageView
        val iv_cover_gif = holder.getView(R.id.iv_cover_gif) as ImageView
        // With a background image, both views are shown while the background loads into iv_cover.
        // Once it is ready, cover_img loads into iv_cover_gif. Only when that one is ready is
        // iv_cover hidden, so the background stays visible until the foreground replaces it.
        if (!item.cover_img_bg.isNullOrEmpty()) {
            iv_cover_gif.visibility = View.VISIBLE
            iv_cover.visibility = View.VISIBLE
            iv_cover.loadWebpCropRectImgWithCallback(item.cover_img_bg, R.drawable.group_bg_default_txc, onLoadReady = {
                // 先加载cover_img_bg,加载完cover_img_bg了再去显示cover_img
                iv_cover_gif.loadWebpCropRectImgWithCallback(item.cover_img, onLoadReady = {
                    // 加载完后再显示
                    iv_cover_gif.visibility = View.VISIBLE
                    iv_cover.visibility = View.GONE
                })
            })
        } else {
            // Without a background, only iv_cover is shown and it loads cover_img directly.
            iv_cover_gif.visibility = View.GONE
            iv_cover.visibility = View.VISIBLE
            iv_cover.loadWebpCropRectImg(item.cover_img, R.drawable.group_bg_default_txc)
        }
        holder.setVisible(R.id.iv_game_icon, false)

        if (item.btnStrKaiHei) {
            holder.setText(R.id.tvBtnUpChedui, "开黑")
        }

        val llLevel = holder.getView(R.id.llLevel) as LinearLayout
        // The tier badge needs both an icon and a name. If either is null or empty, it is made
        // INVISIBLE, which keeps its space in the layout.
        if (TextUtils.isEmpty(item.game_role?.tier_icon) || TextUtils.isEmpty(
                item.game_role?.tier
            )
        ) {
            llLevel.visibility = View.INVISIBLE
        } else {
            llLevel.visibility = View.VISIBLE
            val iv_tier_bg = holder.getView(R.id.ivLevel) as ImageView
            iv_tier_bg.loadRectImg(item.game_role?.tier_icon)
            holder.setText(R.id.tvLeveName, item.game_role?.tier)
        }
        holder.setText(R.id.tvSelfDesc, item.self_desc)

        // Shows members over fleet size, for example 3/5 when number is 3 and fleet_num is 5.
        holder.setText(R.id.tv_room_user_count, String.format("%d/%d", item.number, item.fleet_num))
        holder.setText(R.id.tv_room_name, item.intro)
        val ll_room_desc = holder.getView(R.id.ll_room_desc) as LinearLayout

        // Tag views are built by the fragment from unionTags into this container.
        fragment.showRoomDescView(ll_room_desc, item.unionTags)

        // The voice row appears only for a positive duration. The label is in seconds followed by
        // a double quote, so 15 reads as 15".
        if (item.speech_durtion > 0) {
            holder.setVisible(R.id.llSpeech, true)
            holder.setText(R.id.tvSpeedDuration, item.speech_durtion.toString() + "\"")
        } else {
            holder.setVisible(R.id.llSpeech, false)
        }
        holder.setText(R.id.tvSpeedDuration, String.format("%d\"", item.speech_durtion))

        val ivSpeechBtn = holder.getView(R.id.ivSpeechBtn) as ImageView
        // The icon follows isItemAudioPlaying, so notifyItemChanged on this row redraws it in the
        // matching state.
        if (item.isItemAudioPlaying) {
            ivSpeechBtn.setImageResource(R.drawable.group_bg_txc_live_audio_btn_playing)
        } else {
            ivSpeechBtn.setImageResource(R.drawable.group_bg_txc_live_audio_btn)
        }

        holder.setOnClickListener(
            R.id.cv_cover, object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // Opening the user center needs a positive uid. If the service lookup returns
                    // null, nothing happens.
                    if (item.uid > 0) {
                        ARouterUtil.navigationCommonUserCenterService()
                            ?.startUserCenterActivity(item.uid)
                    }
                }
            })



        holder.setOnClickListener(R.id.llSpeech, object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // 语音内容为空或时长不大于0时不处理
                if (item.speech.isNullOrEmpty() || item.speech_durtion <= 0) {
                    return
                }

                // The row that was playing before is looked up from the stored position, where -1
                // means nothing is playing.
                val lastPlayingItem = if (fragment.lastPlayingAudioPos > -1) fragment.teamPlayListData[fragment.lastPlayingAudioPos] as HallFleetItem else null
                // 是当前语音内容包
                if (item.isItemAudioPlaying) {
                    item.isItemAudioPlaying = false
                    fragment.lastPlayingAudioPos = -1
                    AudioManager.stop()
                    fragment.countdownTimer?.cancel()
                    ivSpeechBtn.setImageResource(R.drawable.group_bg_txc_live_audio_btn)
                    holder.setText(R.id.tvSpeedDuration, String.format("%d\"", item.speech_durtion))
                    return
                }

                // A play event with the uid is reported before playback. A later failure reports
                // play_fail_content through the error callback.
                fragment.addReport("play", item.uid.toString())

                // A countdown still running for another row is cancelled before the new clip
                // starts.
                fragment.countdownTimer?.cancel()

                // speech is non-null here because the empty check above returned early. The flag,
                // the previous-row cleanup, the stored position and the countdown are all set in
                // the start callback.
                AudioManager.start(
                    item.speech!!,
                    startCallback = {
                        item.isItemAudioPlaying = true
                        if (null != lastPlayingItem) {
                            // The old row is refreshed through the stored position before that
                            // position is replaced with this one.
                            lastPlayingItem.isItemAudioPlaying = false
                            fragment.mTeamPlayAdapter?.notifyItemChanged(fragment.lastPlayingAudioPos)
                        }
                        fragment.lastPlayingAudioPos = position

                        ivSpeechBtn.setImageResource(R.drawable.group_bg_txc_live_audio_btn_playing)

                        val totalTime = item.speech_durtion
                        // 倒计时多加500毫秒
                        val finalCountDownTime = totalTime * 1000L + 500
                        fragment.countdownTimer = object : CountDownTimer(finalCountDownTime, 1000) {
                            // Counts the label down once a second. A 10 s clip runs the timer for
                            // 10500 ms, so the first tick shows 10 and later ticks show 9, 8 and
                            // so on. The extra 500 ms keeps a slightly late tick from dropping a
                            // second early.
                            override fun onTick(millisUntilFinished: Long) {
                                holder.setText(R.id.tvSpeedDuration, String.format("%d\"", millisUntilFinished / 1000))
                            }

                            // The label is not reset when the countdown ends; the completion
                            // callback restores it.
                            override fun onFinish() {
                            }
                        }
                        fragment.countdownTimer?.start()
                    },
                    completeCallback = {
                        item.isItemAudioPlaying = false
                        fragment.lastPlayingAudioPos = -1
                        AudioManager.stop()
                        fragment.countdownTimer?.cancel()
                        ivSpeechBtn.setImageResource(R.drawable.group_bg_txc_live_audio_btn)
                        holder.setText(R.id.tvSpeedDuration, String.format("%d\"", item.speech_durtion))
                        holder.setText(R.id.tvSpeedDuration, String.format("%d\"", item.speech_durtion))
                    },
                    error = {
                        fragment.addReport("play_fail_content", item.uid.toString())
                    }
                )
            }
        })

        // This button opens the same user center as the cover, again only for a positive uid.
        holder.setOnClickListener(R.id.viewOutBtn, object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (item.uid > 0) {
                    ARouterUtil.navigationCommonUserCenterService()
                        ?.startUserCenterActivity(item.uid)
                }
            }
        })

        holder.setOnClickListener(R.id.viewChedui, object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                fragment.context?.let {
                    // Joins the room for the item at this row's position, passing 2 to joinRoom.
                    // Nothing happens while the fragment has no context.
                    fragment.joinRoom(it, fragment.teamPlayListData[position] as HallFleetItem, 2)
                }
            }
        })

    }

}
