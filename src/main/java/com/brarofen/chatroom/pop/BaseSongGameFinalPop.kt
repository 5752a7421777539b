/*
 * Shows each player's avatar, name and hp score in a centered popup after a singing game, and can
 * close itself after a countdown. datas goes to the adapter once, and the span lookup also reads
 * its size so that an odd number of players puts the first one alone on a full row. A
 * CountDownTimer started in init updates tvCountDown every second and dismisses the popup when it
 * ends. onDismiss cancels the timer, unregisters from the lifecycle and destroys the popup.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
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
 * Description: 唱歌互动结束后,的成绩展示
 *
 */
class BaseSongGameFinalPop(private val context: Context, private val countDown: Int, var datas: List<SongGameUserInfo>) : BasePopupWindow(context) {
    private var recyclerView: RecyclerView? = null
    private var tvCountDown: TextView? = null
    /**
     * Created only when countDown is positive, and cancelled in onDismiss.
     */
    private var countDownTimer: CountDownTimer? = null

    init {
        popupGravity = Gravity.CENTER
        setBackground(R.color.room_transparent)
        initViews()
        // countDown is in seconds. With zero or less no timer starts and the label is never
        // updated, so the popup stays open until it is dismissed some other way.
        if (countDown > 0) {//总成绩倒数计时
            countDownTimer?.cancel()
            // For countDown 5 the timer runs 5000 ms and ticks every 1000 ms. onTick gets the
            // remaining milliseconds, and integer division shows 4999 ms as 4.
            countDownTimer = object : CountDownTimer(countDown * 1000L, 1000) {
                override fun onTick(l: Long) {
                    tvCountDown?.setText("倒计时" + (l.toInt() / 1000))
                }

                override fun onFinish() {
                    dismiss()
                }
            }
            countDownTimer?.start()
        }
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(0.1f, 1f).duration(360))
                .toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(1f, 0.1f).duration(360))
                .toShow()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.room_layout_song_game_final_pop)
    }


    private fun initViews() {
        tvCountDown = findViewById(R.id.tvCountDown)
        recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        initRecyclerView()
    }

    private fun initRecyclerView() {
        val adapter = object : CommonAdapter<SongGameUserInfo>(context, R.layout.room_layout_song_game_final_user_item, datas) {
            override fun convert(holder: ViewHolder?, t: SongGameUserInfo?, position: Int) {
                if (t == null) {
                    return
                }
                // Loads the avatar center-cropped, using the loading animation while it loads and
                // the placeholder drawable otherwise.
                GlideTools.loadImageCenterCrop(context, t?.avatar, holder?.getView<ImageView>(R.id.ivAvatar),
                        1, R.drawable.anim_header_loading,
                        R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer)
                holder?.setText(R.id.tvUserName, t?.nickname)
                holder?.setText(R.id.tvScore, t?.hp.toString())

                //增加成绩的金色渐变效果
                val tvScore = holder?.getView<TextView>(R.id.tvScore)

                // The gradient runs straight down from the top of the text to 20dp. Its three
                // colors stop at 0, 0.5 and 1, and CLAMP repeats the last color below 20dp.
                val positionY0 = 0f
                val positionY1 = DimensionUtil.dp2px(20f).toFloat()
                val mShader = LinearGradient(
                        0f,
                        positionY0,
                        0f,
                        positionY1,
                        intArrayOf(Color.parseColor("#FEFFD3"), Color.parseColor("#FFEE53"), Color.parseColor("#FFBD3E")),
                        floatArrayOf(0f, 0.5f, 1.0f),
                        Shader.TileMode.CLAMP
                )
                // Rows are recycled, so the shader is set again on every bind rather than once per
                // view.
                tvScore?.paint?.shader = mShader // 设置字体渐变
                //重绘
                tvScore?.invalidate()
            }
        }

        recyclerView?.setItemAnimator(null)
        // Two columns. The lookup below lets the first item take both of them when needed.
        val gridLayoutManager: GridLayoutManager = GridLayoutManager(context, 2)
        recyclerView?.layoutManager = gridLayoutManager
        // With 3 players, position 0 spans 2 columns and players 1 and 2 share the second row.
        // With 4 players, every item spans 1.
        gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                //处理人数为奇数，则排列第一行时，一个人占两列的规则
                return if (position == 0 && datas.size % 2 == 1) 2 else 1
            }
        })

        recyclerView?.adapter = adapter
    }

    /**
     * Cancelling first keeps onTick from writing to the label, and onFinish from calling dismiss,
     * after the popup is destroyed.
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
