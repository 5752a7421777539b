/*
 * Shows a centered popup that lists song-game rewards in a grid and lets the user claim the reward
 * for one play a single time. Construction inflates the layout, wires the close and claim buttons,
 * then fills the RecyclerView from datas. Claimed state is the shared ChatRoomUtils.playId: the
 * claim click overwrites it, and it is also read when the popup is built. The countdown does not
 * start by itself; updateCountDown must be called to start the per-second label and the automatic
 * dismiss.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.SongGameRewardInfo
import com.brarofen.chatroom.utils.ChatRoomUtils
import com.brarofen.chatroom.utils.SvgnImageUtils
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

/**
 * countDown is in seconds; a reward is claimable only when playId is positive.
 */
class BaseSongGameRewardPop(private val context:Context, var countDown:Int, var playId:Int, var datas:List<SongGameRewardInfo>): BasePopupWindow(context) {

    private var recyclerView:RecyclerView? = null
    private var countDownTimer:CountDownTimer? = null
    private var ivReward:ImageView? = null
    private var tvCountDown:TextView? = null

    init {
        setPopupGravity(Gravity.CENTER)
        setBackground(R.color.room_transparent)
        // initViews must run before initData, because initRecyclerView reads recyclerView; in the
        // other order the safe calls would silently skip setting up the grid.
        initViews()
        initData()
    }

    /**
     * 动画相关
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
                .withScale(
                        ScaleConfig.CENTER
                                .scale(0.1f, 1.0f)
                                .duration(360)
                )
                .toShow()
    }

    /**
     * Shrinks the popup back from full size to 10% over the same 360 ms used to show it.
     */
    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
                .withScale(
                        ScaleConfig.CENTER
                                .scale(1.0f, 0.1f)
                                .duration(360)
                )
                .toShow()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.room_layout_song_game_reward_pop)
    }

    private fun initViews(){
        findViewById<View>(R.id.ivClose).setOnClickListener { dismiss() }
        ivReward = findViewById(R.id.ivReward)
        //playId为玩法ID 已领取奖励的playId存储在ChatRoomUtils.playId
        if(ChatRoomUtils.playId != playId && playId > 0){
            ivReward?.setBackgroundResource(R.drawable.room_ic_song_game_get_reward)
        }else{
            ivReward?.setBackgroundResource(R.drawable.room_ic_song_game_reward_get)
        }

        ivReward?.setOnClickListener {
            //playId为玩法ID 已领取奖励的playId存储在ChatRoomUtils.playId
            if(ChatRoomUtils.playId != playId && playId > 0){
                BaseToastUtils.show("奖励领取成功")
                ChatRoomUtils.playId = playId
                ivReward?.setBackgroundResource(R.drawable.room_ic_song_game_reward_get)
            }else{
                BaseToastUtils.show("奖励已领取")
            }
        }

        recyclerView = findViewById(R.id.recyclerView)
        tvCountDown = findViewById(R.id.tvCountDown)
    }

    private fun initData(){
        initRecyclerView()
    }

    private fun startCoundown(){
        // Zero or negative leaves no timer running and the label unchanged. Any earlier timer is
        // cancelled first, so two timers never tick or dismiss at once.
        if(countDown > 0){
            countDownTimer?.cancel()
            countDownTimer = object:CountDownTimer(countDown * 1000L, 1000L){
                override fun onFinish() {
                    dismiss()
                }

                override fun onTick(millisUntilFinished: Long) {
                    // Integer division truncates, so 9,850 ms left shows "9s".
                    tvCountDown?.text = "${millisUntilFinished.toInt()/1000}s"
                }
            }.start()
        }
    }

    private fun initRecyclerView(){
        val adapter = object : CommonAdapter<SongGameRewardInfo?>(context, R.layout.room_layout_song_game_reward_item, datas){
            override fun convert(holder: ViewHolder?, t: SongGameRewardInfo?, position: Int) {
                if(t == null)
                    return
                holder?.setText(R.id.tvGiftName, t.title)
                holder?.setText(R.id.tvGiftNum, "X${t.num}")
                val ivReward = holder?.getView<SVGAImageView>(R.id.ivReward)
                // Clears any animation left from the item this recycled cell showed before.
                ivReward?.stopAnimation(true)
                // The suffix test only matches all-lowercase or all-uppercase, so a URL ending in
                // "Svga" goes to Glide.
                if(t.pic.endsWith("svga") || t.pic.endsWith("SVGA")){
                    SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.shareParser(), ivReward, t.pic, null)
                }else{
                    GlideTools.loadImageCenterFitCenter(mContext, t.pic, ivReward, 0, R.color.room_transparent)
                }
            }
        }
        // Disables the RecyclerView's default item animations.
        recyclerView?.itemAnimator = null
        // Sizes 1 to 3 give one row with that many columns, exactly 4 gives a 2x2 grid, and 5 or
        // more give 3 columns. datas must be non-empty, since GridLayoutManager rejects a span
        // count of 0.
        val manager = GridLayoutManager(context, if(datas.size < 4) datas.size else if(datas.size == 4) 2 else 3)
        recyclerView?.layoutManager = manager
        recyclerView?.adapter = adapter
    }

    override fun onDismiss() {
        super.onDismiss()
        countDownTimer?.cancel()
        // The observer removal only applies when the context is a LifecycleOwner.
        if(context is LifecycleOwner){
            (context as LifecycleOwner).lifecycle.removeObserver(this@BaseSongGameRewardPop)
        }
        onDestroy()
    }

    /**
     * Public entry that starts the timer, with the new value in seconds. It cancels the running
     * timer and restarts it; passing 0 only stops it.
     */
    fun updateCountDown(countDown:Int){
        countDownTimer?.cancel()
        this.countDown = countDown
        startCoundown()
    }
}
