/*
 * Shows a centered popup ranking song-game players. The first three entries of the given list fill
 * fixed podium slots, and the rest go into a vertical list numbered from 4. Construction finds the
 * views, then takes entries off the front of datas one slot at a time, so the list handed to the
 * adapter holds only the remaining players. Each slot or row shows an avatar, nickname and win
 * count, plus a wealth badge sized by its ratio and/or a level icon. When countDown is positive, a
 * per-second timer shows the seconds left and dismisses the popup at zero, and onDismiss stops
 * that timer.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.SongGameUserInfo

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

/**
 * countDown is in seconds, and zero or less means no timer and no auto-dismiss. datas is changed
 * in place: up to three entries are removed from its front, so a caller holding the same list sees
 * it shrink. Null or empty datas leaves the podium views as the layout draws them.
 */
class BaseSongGameRankPop(
        private val context: Context,
        val countDown: Int,
        var datas: ArrayList<SongGameUserInfo>?
) : BasePopupWindow(context) {

    /**
     * The suffixes 1 to 3 name the podium slot, and each field stays null until initViews runs.
     */
    private var ivAvatar1: ImageView? = null
    private var ivAvatar2: ImageView? = null
    private var ivAvatar3: ImageView? = null
    private var tvUserName1: TextView? = null
    private var tvUserName2: TextView? = null
    private var tvUserName3: TextView? = null
    private var tvScore1: TextView? = null
    private var tvScore2: TextView? = null
    private var tvScore3: TextView? = null
    private var recyclerView: RecyclerView? = null
    private var countDownTimer: CountDownTimer? = null
    private var tvCountDown: TextView? = null
    private var ivUserWealth1: ImageView? = null
    private var ivUserWealth2: ImageView? = null
    private var ivUserWealth3: ImageView? = null
    private var ivUserLevel1: ImageView? = null
    private var ivUserLevel2: ImageView? = null
    private var ivUserLevel3: ImageView? = null

    /**
     * initViews must run before initData, because the show methods write into the views it looks
     * up.
     */
    init {
        popupGravity = Gravity.CENTER
        setBackground(R.color.room_transparent)
        initViews()
        initData()
    }

    /**
     * Scales in from 10% to full size about the center over 360 ms, and the dismiss animation
     * below runs the reverse.
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(0.1f, 1f).duration(360)).toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(1f, 0.1f).duration(360)).toShow()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.room_layout_song_game_rank_pop)
    }

    private fun initViews() {
        findViewById<View>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        ivAvatar1 = findViewById(R.id.ivAvatar1)
        ivAvatar2 = findViewById(R.id.ivAvatar2)
        ivAvatar3 = findViewById(R.id.ivAvatar3)
        tvUserName1 = findViewById(R.id.tvUserName1)
        tvUserName2 = findViewById(R.id.tvUserName2)
        tvUserName3 = findViewById(R.id.tvUserName3)
        ivUserWealth1 = findViewById(R.id.ivUserWealth1)
        ivUserWealth2 = findViewById(R.id.ivUserWealth2)
        ivUserWealth3 = findViewById(R.id.ivUserWealth3)
        ivUserLevel1 = findViewById(R.id.ivUserLevel1)
        ivUserLevel2 = findViewById(R.id.ivUserLevel2)
        ivUserLevel3 = findViewById(R.id.ivUserLevel3)
        tvScore1 = findViewById(R.id.tvScore1)
        tvScore2 = findViewById(R.id.tvScore2)
        tvScore3 = findViewById(R.id.tvScore3)
        recyclerView = findViewById(R.id.recyclerView)
        tvCountDown = findViewById(R.id.tvCountDown)
    }

    /**
     * The podium slots are filled before the list is built, so the adapter receives datas without
     * its first three entries.
     */
    private fun initData() {
        showUser1UI()
        showUser2UI()
        showUser3UI()
        initRecyclerView()
        if (countDown > 0) {
            countDownTimer?.cancel()
            // Int seconds times a Long gives a Long millisecond total, so 15 becomes 15000 with
            // 1000 ms ticks. Cancelling any earlier timer first keeps at most one running.
            countDownTimer = object : CountDownTimer(countDown * 1000.toLong(), 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Integer division truncates, so 9400 ms left shows as "9s".
                    tvCountDown?.text = "${millisUntilFinished.toInt() / 1000}" + "s"
                }

                override fun onFinish() {
                    // Closing at zero goes through onDismiss, which cancels this timer.
                    dismiss()
                }
            }.also { it.start() }
        }
    }

    private fun showUser1UI() {
        if (datas != null && datas!!.isNotEmpty()) {
            // Removing entry 0, not just reading it, is what advances the list. showUser2UI and
            // showUser3UI each get the next player in turn.
            val remove = datas!!.removeAt(0)
            GlideTools.loadImageCenterCrop(context, remove.avatar, ivAvatar1, 1,
                    R.drawable.anim_header_loading,
                    R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer)
            tvUserName1?.text = remove.nickname
            tvScore1?.text = "${remove.win_times}" + "胜"

            val wealthUrl = if (TextUtils.isEmpty(remove.vipWealthUrl)) "" else remove.vipWealthUrl
            if (TextUtils.isEmpty(wealthUrl)) {
                ivUserWealth1?.visibility = View.GONE
            } else {
                ivUserWealth1?.visibility = View.VISIBLE
                // Height is fixed at 14 dp, and width scales by vipWealthRatio, falling back to
                // 2.143 when the ratio is zero or negative. If 14 dp were 42 px, the fallback
                // gives 42 × 2.143 = 90.006, truncated to 90 px.
                val layoutParams = LinearLayout.LayoutParams(
                        (DimensionUtil.dp2px(14f) * if (remove.vipWealthRatio > 0) remove.vipWealthRatio else 2.143).toInt(),
                        DimensionUtil.dp2px(14f)
                )
                ivUserWealth1?.layoutParams = layoutParams
                GlideTools.loadImageCenterCrop(context, wealthUrl, ivUserWealth1, 0,
                        R.color.room_transparent, R.color.room_transparent, R.color.room_transparent)
            }
            val cannotShowLevel = !TextUtils.isEmpty(wealthUrl) && remove.vipWealthShowType == 1//财富等级显示优先级更高，默认不显示
            // The level icon hides when a wealth badge shows with vipWealthShowType 1, or when
            // there is no vipicon. With any other show type, both badges can appear together.
            if (cannotShowLevel || TextUtils.isEmpty(remove.vipicon)) {
                ivUserLevel1?.visibility = View.GONE
            } else {
                ivUserLevel1?.visibility = View.VISIBLE
            }
            // The icon is loaded whenever vipicon is set, even into a view that was just hidden.
            if (!TextUtils.isEmpty(remove.vipicon)) {
                GlideTools.loadImageCenterCrop(context, remove.vipicon, ivUserLevel1, 0,
                        R.color.room_transparent, R.color.room_transparent, R.color.room_transparent)
            }
        }
    }

    /**
     * Same steps as showUser1UI for the second slot. It does nothing when the first call already
     * emptied the list.
     */
    private fun showUser2UI() {
        if (datas != null && datas!!.isNotEmpty()) {
            val remove = datas!!.removeAt(0)
            GlideTools.loadImageCenterCrop(context, remove.avatar, ivAvatar2, 1,
                    R.drawable.anim_header_loading,
                    R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer)
            tvUserName2?.text = remove.nickname
            tvScore2?.text = "${remove.win_times}" + "胜"

            val wealthUrl = if (TextUtils.isEmpty(remove.vipWealthUrl)) "" else remove.vipWealthUrl
            if (TextUtils.isEmpty(wealthUrl)) {
                ivUserWealth2?.visibility = View.GONE
            } else {
                ivUserWealth2?.visibility = View.VISIBLE
                val layoutParams = LinearLayout.LayoutParams(
                        (DimensionUtil.dp2px(14f) * if (remove.vipWealthRatio > 0) remove.vipWealthRatio else 2.143).toInt(),
                        DimensionUtil.dp2px(14f)
                )
                ivUserWealth2?.layoutParams = layoutParams
                GlideTools.loadImageCenterCrop(context, wealthUrl, ivUserWealth2, 0,
                        R.color.room_transparent, R.color.room_transparent, R.color.room_transparent)
            }
            val cannotShowLevel = !TextUtils.isEmpty(wealthUrl) && remove.vipWealthShowType == 1//财富等级显示优先级更高，默认不显示
            if (cannotShowLevel || TextUtils.isEmpty(remove.vipicon)) {
                ivUserLevel2?.visibility = View.GONE
            } else {
                ivUserLevel2?.visibility = View.VISIBLE
            }
            if (!TextUtils.isEmpty(remove.vipicon)) {
                GlideTools.loadImageCenterCrop(context, remove.vipicon, ivUserLevel2, 0,
                        R.color.room_transparent, R.color.room_transparent, R.color.room_transparent)
            }
        }
    }

    /**
     * Same steps for the third slot. After this call, datas holds only players from rank 4 on.
     */
    private fun showUser3UI() {
        if (datas != null && datas!!.isNotEmpty()) {
            val remove = datas!!.removeAt(0)
            GlideTools.loadImageCenterCrop(context, remove.avatar, ivAvatar3, 1,
                    R.drawable.anim_header_loading,
                    R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer)
            tvUserName3?.text = remove.nickname
            tvScore3?.text = "${remove.win_times}" + "胜"

            val wealthUrl = if (TextUtils.isEmpty(remove.vipWealthUrl)) "" else remove.vipWealthUrl
            if (TextUtils.isEmpty(wealthUrl)) {
                ivUserWealth3?.visibility = View.GONE
            } else {
                ivUserWealth3?.visibility = View.VISIBLE
                val layoutParams = LinearLayout.LayoutParams(
                        (DimensionUtil.dp2px(14f) * if (remove.vipWealthRatio > 0) remove.vipWealthRatio else 2.143).toInt(),
                        DimensionUtil.dp2px(14f)
                )
                ivUserWealth3?.layoutParams = layoutParams
                GlideTools.loadImageCenterCrop(context, wealthUrl, ivUserWealth3, 0,
                        R.color.room_transparent, R.color.room_transparent, R.color.room_transparent)
            }
            val cannotShowLevel = !TextUtils.isEmpty(wealthUrl) && remove.vipWealthShowType == 1//财富等级显示优先级更高，默认不显示
            if (cannotShowLevel || TextUtils.isEmpty(remove.vipicon)) {
                ivUserLevel3?.visibility = View.GONE
            } else {
                ivUserLevel3?.visibility = View.VISIBLE
            }
            if (!TextUtils.isEmpty(remove.vipicon)) {
                GlideTools.loadImageCenterCrop(context, remove.vipicon, ivUserLevel3, 0,
                        R.color.room_transparent, R.color.room_transparent, R.color.room_transparent)
            }
        }
    }

    private fun initRecyclerView() {
        val mAdapter = object : CommonAdapter<SongGameUserInfo>(
                context, R.layout.room_layout_song_game_rank_user_item, datas
        ) {
            override fun convert(holder: ViewHolder?, item: SongGameUserInfo?, position: Int) {
                if (item != null) {
                    // Positions start at 0 and the three podium entries are already gone from
                    // datas, so adding 4 labels the first row as 4.
                    holder?.setText(R.id.tvRank, "${position + 4}")
                    GlideTools.loadImageCenterCrop(context, item.avatar, holder?.getView(R.id.ivAvatar), 1,
                            R.drawable.anim_header_loading,
                            R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer)
                    holder?.setText(R.id.tvUserName, item.nickname)
                    holder?.setText(R.id.tvScore, "${item.win_times}" + "胜")

                    val wealthUrl = if (TextUtils.isEmpty(item.vipWealthUrl)) "" else item.vipWealthUrl
                    if (TextUtils.isEmpty(wealthUrl)) {
                        // When there is no wealth URL, the row hides the whole wealth frame, not
                        // just the image.
                        holder?.setVisible(R.id.flUserWealth, false)
                    } else {
                        holder?.setVisible(R.id.flUserWealth, true)
                        // FrameLayout params are used because the row's badge sits in a frame. The
                        // size rule matches the podium slots: 14 dp high, width scaled by the
                        // ratio or 2.143.
                        val params = FrameLayout.LayoutParams(
                                (DimensionUtil.dp2px(14f) * if (item.vipWealthRatio > 0) item.vipWealthRatio else 2.143).toInt(),
                                DimensionUtil.dp2px(14f)
                        )
                        val imageView = holder?.getView<ImageView>(R.id.ivUserWealth)
                        imageView?.layoutParams = params
                        GlideTools.loadImageCenterCrop(context, wealthUrl, imageView, 0,
                                R.color.room_transparent, R.color.room_transparent, R.color.room_transparent)
                    }
                    val cannotShowLevel = !TextUtils.isEmpty(wealthUrl) && item.vipWealthShowType == 1//财富等级显示优先级更高，默认不显示
                    // This applies the same visibility rule as the podium slots in one expression.
                    // It is set on every bind, so a recycled row does not keep the previous
                    // player's visibility.
                    holder?.setVisible(R.id.ivUserLevel, !cannotShowLevel && !TextUtils.isEmpty(item.vipicon))
                    if (!TextUtils.isEmpty(item.vipicon)) {
                        GlideTools.loadImageCenterCrop(mContext, item.vipicon, holder?.getView<ImageView>(R.id.ivUserLevel), 0,
                                R.color.room_transparent, R.color.room_transparent, R.color.room_transparent)
                    }
                }
            }
        }
        // Removing the item animator means rows change without item animations.
        recyclerView?.itemAnimator = null
        recyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView?.adapter = mAdapter
    }

    /**
     * Cancelling the timer stops later ticks from writing to tvCountDown and stops onFinish from
     * calling dismiss again. When the context is a LifecycleOwner, the popup is then removed as an
     * observer of its lifecycle before onDestroy runs.
     */
    override fun onDismiss() {
        super.onDismiss()
        countDownTimer?.cancel()
        if (context is LifecycleOwner) {
            (context as LifecycleOwner).lifecycle.removeObserver(this)
        }
        onDestroy()
    }
}
