/*
 * Shows one player's tile in a song game: avatar, name, HP ring and score, plus markers for the
 * highlighted player, dead, surrendered and reviving states. setData rebinds everything from a
 * SongGameUserInfo. It also animates an HP drop by comparing the new HP with the ring's previous
 * progress. It also slides the tile when its position changes. updateShowUserId re-applies only
 * the highlight and reviving rules to the stored data when the shown player changes.
 */
package com.brarofen.chatroom.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.github.ring.CircleProgress
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.SongGameUserInfo
import com.brarofen.chatroom.utils.AnimationUtils
import com.brarofen.chatroom.utils.ColorUtils

class SongGameUserItemView : FrameLayout {

    private lateinit var ivBgUserGlow: ImageView
    private lateinit var viewSpace: View
    private lateinit var flUserAvatorScale: ViewGroup
    private lateinit var ivUserAvatar: ImageView
    private lateinit var progressView: CircleProgress
    private lateinit var tvMinusScore: TextView
    private lateinit var ivUserAvatarCover: ImageView
    private lateinit var ivUserSurrender: ImageView
    private lateinit var llUserInfo: ViewGroup
    private lateinit var tvUserName: TextView
    private lateinit var tvUserScore: TextView
    private lateinit var tvGameReliving: TextView

    /**
     * Last bound player; updateShowUserId and getViewUid read it, so setData must run first for
     * them to reflect a player.
     */
    private var mUserData: SongGameUserInfo? = null
    /**
     * -1 means no position bound yet, so the first setData never animates a move.
     */
    private var mPosition = -1
    /**
     * Running vertical offset in pixels from the tile's starting place, added to on each move so
     * that later swaps start where the last one ended.
     */
    private var mLastY = 0
    private var viewIndex = -1

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.room_layout_song_game_user_item, this, true)
        initView()
    }

    private fun initView() {
        ivBgUserGlow = findViewById(R.id.ivBgUserGlow)
        viewSpace = findViewById(R.id.viewSpace)
        flUserAvatorScale = findViewById(R.id.flUserAvatorScale)
        ivUserAvatar = findViewById(R.id.ivUserAvatar)
        progressView = findViewById(R.id.circleProgress)
        tvMinusScore = findViewById(R.id.tvMinusScore)
        ivUserAvatarCover = findViewById(R.id.ivUserAvatarCover)
        ivUserSurrender = findViewById(R.id.ivUserSurrender)
        llUserInfo = findViewById(R.id.llUserInfo)
        tvUserName = findViewById(R.id.tvUserName)
        tvUserScore = findViewById(R.id.tvUserScore)
        tvGameReliving = findViewById(R.id.tvGameReliving)
    }

    /**
     * A null data skips all rebinding but still records the position, and can still animate a
     * move.
     */
    fun setData(currUid: Int, showUserId: Int, data: SongGameUserInfo?, position: Int) {
        mUserData = data
        mUserData?.let {
            GlideTools.loadImageCenterCrop(
                context, it.avatar, ivUserAvatar, 1, R.drawable.anim_header_loading,
                R.drawable.ic_wheat_placeholer,
                R.drawable.ic_wheat_placeholer
            )

            tvUserName.text = it.nickname
            tvUserScore.text = "${it.hp}"

            if (currUid == it.uid) {
                progressView.setRingProgressColor(
                    ColorUtils.parseColor(
                        "#FFDD44",
                        "#FFDD44"
                    )
                )
            } else {
                progressView.setRingProgressColor(
                    ColorUtils.parseColor(
                        "#8AEAFF",
                        "#8AEAFF"
                    )
                )
            }
            // Read before the progress is overwritten: the ring still holds the previous HP, so
            // 100 then 70 gives -30.
            val minus = (it.hp.toFloat() - progressView.progress).toInt()
            progressView.progress = it.hp

            // The highlighted player's avatar is enlarged by about 16% and gets a glow; the glow
            // image and the spacer depend on whether that player is the current user.
            if (it.uid == showUserId) {
                flUserAvatorScale.scaleX = 1.167f
                flUserAvatorScale.scaleY = 1.16f
                ivBgUserGlow.visibility = View.VISIBLE

                if (currUid == it.uid) {
                    viewSpace.visibility = View.GONE
                    ivBgUserGlow.setImageResource(R.drawable.room_bg_song_game_user_mine)
                } else {
                    viewSpace.visibility = View.VISIBLE
                    ivBgUserGlow.setImageResource(R.drawable.room_bg_song_game_user_choose)
                }
            } else {
                viewSpace.visibility = View.GONE
                ivBgUserGlow.visibility = View.GONE
                flUserAvatorScale.scaleX = 1f
                flUserAvatorScale.scaleY = 1f
            }

            // The cover stays only while dead and not yet resurrected.
            ivUserAvatarCover.visibility = if (it.is_dead && !it.resurrected) View.VISIBLE else View.GONE
            ivUserSurrender.visibility = if (it.surrender) View.VISIBLE else View.GONE

            // A non-highlighted player who is dead but can still be resurrected shows the reviving
            // label in place of name, score and ring.
            if (it.uid != showUserId && it.is_dead && it.can_resurrection && !it.resurrected) {
                llUserInfo.visibility = View.GONE
                progressView.visibility = View.GONE
                tvGameReliving.visibility = View.VISIBLE
            } else  {
                llUserInfo.visibility = View.VISIBLE
                progressView.visibility = View.VISIBLE
                tvGameReliving.visibility = View.GONE
            }

            // Only losses are shown; a rise or no change hides the label.
            if (minus < 0) {
                tvMinusScore.visibility = View.VISIBLE
                tvMinusScore.text = "$minus"
                AnimationUtils.startSongGameMinusScoreAnim(tvMinusScore)
            } else {
                tvMinusScore.visibility = View.GONE
            }
        }

        // Moving from position 1 to 3 gives offset 2 × dp2px(40), so each slot is 40dp apart and
        // the tile animates from mLastY down by two slots.
        if (mPosition >= 0 && mPosition != position) {
            val offset = (position - mPosition) * DimensionUtil.dp2px(40f)
            AnimationUtils.swapView(this, mLastY, mLastY + offset)
            mLastY += offset
        }
        mPosition = position
    }

    /**
     * Mirrors the highlight and reviving branches of setData without reloading the avatar or
     * touching HP. With no data bound, the uid comparison is null and every highlight is cleared.
     */
    fun updateShowUserId(showUid: Int, currUid: Int) {
        if (mUserData?.uid == showUid) {
            flUserAvatorScale.scaleX = 1.167f
            flUserAvatorScale.scaleY = 1.16f
            ivBgUserGlow.visibility = View.VISIBLE

            if (currUid == mUserData?.uid) {
                viewSpace.visibility = View.GONE
                ivBgUserGlow.setImageResource(R.drawable.room_bg_song_game_user_mine)
            } else {
                viewSpace.visibility = View.VISIBLE
                ivBgUserGlow.setImageResource(R.drawable.room_bg_song_game_user_choose)
            }
        } else {
            viewSpace.visibility = View.GONE
            ivBgUserGlow.visibility = View.GONE
            flUserAvatorScale.scaleX = 1f
            flUserAvatorScale.scaleY = 1f
        }

        mUserData?.let {
            if (it.uid != showUid && it.is_dead && it.can_resurrection && !it.resurrected) {
                llUserInfo.visibility = View.GONE
                progressView.visibility = View.GONE
                tvGameReliving.visibility = View.VISIBLE
            } else  {
                llUserInfo.visibility = View.VISIBLE
                progressView.visibility = View.VISIBLE
                tvGameReliving.visibility = View.GONE
            }
        }
    }

    /**
     * Returns 0 when no player is bound.
     */
    fun getViewUid(): Int {
        return mUserData?.uid ?: 0
    }

    /**
     * Returns -1 until setData has run.
     */
    fun getCurrPosition(): Int {
        return mPosition
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(null)
    }

}
