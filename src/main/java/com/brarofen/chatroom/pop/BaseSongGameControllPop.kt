/*
 * A centered popup for a singing game that lets the user set three volumes and pick one of three
 * audio channels, passing each change to an OnViewClickListener. The init block runs initViews,
 * initRecyclerView and then initListener, so the seek bars and the grid exist before anything is
 * wired to them. Saved volumes and the saved channel are read from MMKV when the popup is built,
 * but only the channel is written back, on an item click. Which volume rows show depends on
 * currRole (2 is the singer) and on the chosen channel. On dismiss the listener is dropped and the
 * popup destroys itself.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.SeekBar
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.chatroom.R

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

/**
 * Description: 唱歌互动控制面板
 *
 */
class BaseSongGameControllPop(
        private val context: Context,
        private val currRole: Int,//当前用户的游戏身份
        private var viewClickListener: OnViewClickListener?) :
        BasePopupWindow(context) {

    private var sbSingerVolume: SeekBar? = null
    private var sbBgmVolume: SeekBar? = null
    private var sbPkVolume: SeekBar? = null
    private var tvSingerVolume: TextView? = null
    private var tvPkVolume: TextView? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Index of the selected channel, which is also its position in the grid. The initial 1 is
     * replaced by the saved value in initViews, and convert compares against it to highlight one
     * item.
     */
    private var songGameAudioChannel = 1//关于语音的选择频道  0:原声 1:伴奏 2:对方声道
    /**
     * Channel icons in position order. The order must match the labels chosen in convert: 0
     * original, 1 accompaniment, 2 other side.
     */
    private val iconRes: MutableList<Int> = ArrayList<Int>()


    /**
     * Progress values are restored in initViews before initListener attaches listeners, so
     * restoring saved volumes does not fire onSeekBarChanged.
     */
    init {
        popupGravity = Gravity.CENTER
        setBackground(R.color.room_transparent)
        initViews()
        initRecyclerView()
        initListener()
    }

    interface OnViewClickListener {

        /**
         * sbType tells which bar moved: 1 for sbSingerVolume, 2 for sbBgmVolume, 3 for sbPkVolume,
         * with progress in the bar's range.
         */
        fun onSeekBarChanged(progress: Int, sbType: Int)//设置歌曲声音音量大小(0-100)
        //进度条类型 1歌手音量调节  2调节伴奏音量 3.PK歌手音量调节
        fun onChannelChanged(position: Int)//切换歌曲播放时所在频道  0原声  1伴奏  2对方声道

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
        return createPopupById(R.layout.room_layout_song_game_controll_pop)
    }


    private fun initViews() {
        findViewById<View>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        tvSingerVolume = findViewById(R.id.tvSingerVolume)//对方(歌手)音量标题
        sbSingerVolume = findViewById<SeekBar>(R.id.sbSingerVolume)
        //设置之前保存好的音量数值
        val sbSingerVolumeInt = MmkvDataUtils.getInstance().readInt("songGameLocalVolume", 100)
        sbSingerVolume?.progress = sbSingerVolumeInt
        if (2 != currRole) {//如果不是歌手，则隐藏对方(歌手)音量拖动条
            tvSingerVolume?.visibility = View.GONE
            sbSingerVolume?.visibility = View.GONE
        }


        sbBgmVolume = findViewById(R.id.sbBgmVolume)
        val sbBgmVolumeInt = MmkvDataUtils.getInstance().readInt("songGameAudioBgmVolume", 100)
        sbBgmVolume?.progress = sbBgmVolumeInt//歌曲伴奏音量

        tvPkVolume = findViewById<TextView>(R.id.tvPkVolume)
        //非歌手时，该音量标题显示为歌手
        if (2 != currRole && null != tvPkVolume) {
            tvPkVolume?.text = "歌手"
        }
        sbPkVolume = findViewById(R.id.sbPkVolume)
        val sbPkVolumeInt = MmkvDataUtils.getInstance().readInt("songGameAudioPkVolume", 100)
        sbPkVolume?.progress = sbPkVolumeInt//歌手声道音量
        songGameAudioChannel = MmkvDataUtils.getInstance().readInt("songGameAudioChannel", 1)
        // A singer sees the PK row only when channel 2 is selected, while a non-singer always sees
        // it. For example, a singer with saved channel 0 has it hidden, and a listener with
        // channel 0 has it shown.
        if (2 != songGameAudioChannel && 2 == currRole) {//当不是对方声道而且当前用户是歌手才隐藏pk音量控制
            tvPkVolume?.visibility = View.GONE
            sbPkVolume?.visibility = View.GONE
        }

        recyclerView = findViewById(R.id.recyclerView)
    }

    private fun initRecyclerView() {

        iconRes.add(R.drawable.ic_song_game_controll_item1)
        iconRes.add(R.drawable.ic_song_game_controll_item2)
        iconRes.add(R.drawable.ic_song_game_controll_item3)

        // Each cell shows the icon and label for its position, and its check mark and background
        // come from songGameAudioChannel. Changing that field therefore needs a rebind before it
        // shows.
        val adapter = object : CommonAdapter<Int>(context, R.layout.room_layout_song_game_controll_item, iconRes) {
            override fun convert(holder: ViewHolder?, t: Int?, position: Int) {
                if (t == null) {
                    return
                }
                holder?.setImageResource(R.id.ivItem, t)
                holder?.setText(R.id.tvItem, if (1 == position) {
                    "伴奏"
                } else if (2 == position) {
                    "对方声道"
                } else {
                    "原声"
                })
                holder?.setVisible(R.id.ivItemChoose, position == songGameAudioChannel)
                holder?.setBackgroundRes(R.id.clContrllItem, if (position == songGameAudioChannel) R.drawable.bg_song_game_controll_item_choose else R.drawable.bg_song_game_controll_item_default)

            }
        }

        adapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {

                // Tapping the channel that is already selected does nothing: it is not saved again
                // and there is no callback.
                if (songGameAudioChannel != position) {
                    songGameAudioChannel = position
                    // Rebinds every item so the old choice loses its highlight and the new one
                    // gains it.
                    adapter.notifyDataSetChanged()
                    MmkvDataUtils.getInstance().writeInt("songGameAudioChannel", position)//保存当前设置
                    viewClickListener?.onChannelChanged(position)//回调切换声道
                    // Only a singer's PK row follows the channel. The early return on channel 2
                    // skips the hide below, and a non-singer's rows stay as they are.
                    if (2 == currRole) {//当当前用户为歌手，pk布标的隐藏和显示
                        if (2 == position) {//显示pk歌手进度条
                            tvPkVolume?.visibility = View.VISIBLE
                            sbPkVolume?.visibility = View.VISIBLE
                            return
                        }
                        tvPkVolume?.visibility = View.GONE
                        sbPkVolume?.visibility = View.GONE
                    }
                }
            }

            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
                return false
            }
        })
        // With no item animator, the rebind after a channel change shows without a change
        // animation.
        recyclerView?.setItemAnimator(null)
        // Three columns put the three channels in a single row.
        val gridLayoutManager: GridLayoutManager = GridLayoutManager(context, 3)
        recyclerView?.layoutManager = gridLayoutManager
        recyclerView?.adapter = adapter
    }

    private fun initListener() {
        // Every progress change is forwarded, whether or not it came from the user, because
        // fromUser is ignored.
        sbSingerVolume?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                viewClickListener?.onSeekBarChanged(progress, 1)//当进度条发生改变时，通过接口把进度值回调出去,设置当前歌曲的声音的大小
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }

        })

        sbBgmVolume?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                viewClickListener?.onSeekBarChanged(progress, 2)//当进度条发生改变时，通过接口把进度值回调出去,设置当前伴奏的声音的大小
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })

        sbPkVolume?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                viewClickListener?.onSeekBarChanged(progress, 3)//当进度条发生改变时，通过接口把进度值回调出去,设置当前PK歌手的声音的大小
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
    }


    /**
     * Clears the listener so no callbacks reach the caller after dismissal, unregisters from the
     * context's lifecycle when it has one, and then releases the popup.
     */
    override fun onDismiss() {
        super.onDismiss()
        viewClickListener = null
        if (context is LifecycleOwner) {
            (context as LifecycleOwner).lifecycle.removeObserver(this)
        }
        onDestroy()
    }
}
