/*
 * Renders a two-seat room layout with an optional fleet panel that shows a score and a countdown
 * of free time and then paid time. initView inflates the layout, registers the two host seats in
 * viewMap under keys 2 and 3, wires the click handlers and hides the fleet views. initSeat later
 * reads the room details, sets the captain role text and runs initData again. setData matches
 * incoming seat entries to those views by position and stores each occupant's uid in the seat
 * view's tag, which the click handlers read back. When fleet support is on, initData fetches the
 * fleet info and starts a once-a-second coroutine on mainScope; onDestroyView disposes the request
 * and cancels that scope.
 */
package com.brarofen.chatroom.seatview

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.CbFleetBean
import com.brarofen.chatroom.bean.MikePersonsBean
import com.brarofen.chatroom.bean.SeatClickBean
import com.brarofen.chatroom.bean.WebRoomDetailsBean
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.RoomUsersHelp
import com.brarofen.chatroom.utils.RoomUtils
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.chatroom.utils.ViewUtil
import com.brarofen.chatroom.views.seat.AvatarImageView
import com.brarofen.commonnet.NetApiHelper

import io.reactivex.disposables.Disposable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 1010 模式麦位布局
 */
class Type1010SeatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseSeatView(context, attrs) {

    /**
     * 协程主作用域
     */
    private val mainScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Holds the fleet-info request started in initData so that onDestroyView can dispose it.
     */
    private var disposable: Disposable? = null

    /**
     * 倒计时任务
     */
    private var timerJob: Job? = null

    /**
     * 默认队长显示
     */
    private var capRole = "队长"

    //队伍列表顶部定位
    private var view_team_top:View?=null

    // rlSeat 麦位
    private var rlSeat: RelativeLayout? = null

    // 队长角色名
    private var tv_cap_role: TextView? = null

    //主麦
    private var hostOne: RelativeLayout? = null

    /**
     * Second host seat, registered in viewMap under key 3.
     */
    private var hostTwo: RelativeLayout? = null

    /**
     * Shows the remaining paid duration, formatted by formatTime.
     */
    private var tvCsDownTime: TextView? = null

    //免费时长
    private var tvCsBeforeTime: TextView? = null

    //免费时长标题
    private var tvCsBeforeTimeTxt: TextView? = null

    /**
     * Visible only for non-captains, and only after fleet info has loaded.
     */
    private var ivCsAddTime: ImageView? = null

    private var ivCsTime: ImageView? = null

    private var ivCsTitle: ImageView? = null

    /**
     * Score label; whether it shows also decides the height of rlSeat.
     */
    private var tv1v1Score: TextView? = null

    /**
     * Tap area that opens the fleet H5 popup for non-captains.
     */
    private var vClickView: View? = null

    /**
     * Latest fleet info from supportCbFleetInfo; stays null until a response with code 0 and data
     * arrives.
     */
    private var cbFleetBean: CbFleetBean? = null

    /**
     * Set in initSeat; true only when the room's isSupportFleet value is exactly 1, so a missing
     * value counts as false.
     */
    private var isSupportFleet = false;

    override fun initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_type_1010_seat, this)
        view_team_top = findViewById(R.id.view_team_top)
        tv_cap_role = findViewById(R.id.tv_cap_role)
        rlSeat = findViewById(R.id.rlSeat)
        ivCsTime = findViewById(R.id.ivCsTime)
        tvCsDownTime = findViewById(R.id.tvCsDownTime)
        ivCsAddTime = findViewById(R.id.ivCsAddTime)
        tvCsBeforeTime = findViewById(R.id.tvCsBeforeTime)
        tvCsBeforeTimeTxt = findViewById(R.id.tvCsBeforeTimeTxt)
        ivCsTitle = findViewById(R.id.ivCsTitle)
        vClickView = findViewById(R.id.vClickView)
        tv1v1Score = findViewById(R.id.tv1v1Score)
        hostOne = findViewById(R.id.rl_host_one)
        tv_cap_role?.text = capRole
        // Keys are seat positions; setData looks up seat entries by these same keys.
        viewMap[2] = hostOne
        hostTwo = findViewById(R.id.rl_host_two)
        viewMap[3] = hostTwo
        setListener()
        // At this point isSupportFleet is still false, so this call only hides the fleet views
        // until initSeat runs it again.
        initData()
    }

    override fun setData(mikePersonsListBean: MikePersonsBean?) {
        super.setData(mikePersonsListBean)
        mikePersonsListBean?.apply {
            // Maps position to seat entry; if two entries share a position, the later one wins.
            val arrayMap = HashMap<Int, MikePersonsBean.DataBean>()
            if (!data.isNullOrEmpty()) {
                //添加到管理中
                for (i in data.indices) {
                    arrayMap[data[i].position] = data[i]
                }
            }
            for (mutableEntry in viewMap) {
                val key = mutableEntry.key
                val itemSeatView = mutableEntry.value
                val mikePersonItem = arrayMap.get(key)
                val numberTextView = itemSeatView.findViewWithTag<TextView?>("name")
                // The avatar is found by its type rather than by id, and the cast yields null if
                // no such child exists.
                val avatarImageView = ViewUtil.findChildViewByType(itemSeatView as ViewGroup, AvatarImageView::class.java) as? ImageView
                val ivItemImage =
                    itemSeatView.findViewById<SVGAImageView?>(R.id.siv_item_image)
                val svgaImageView =
                    itemSeatView.findViewById<SVGAImageView?>(R.id.svga)
                val vRank = itemSeatView.findViewById<View>(R.id.tv_online_leavel)
                if (mikePersonItem == null) {
                    // A non-null tag means the seat had an occupant before this update, so that
                    // uid is passed on before the tag is cleared.
                    if (itemSeatView.tag!=null) {
                        checkUserPendantData(itemSeatView.tag as Int, 1)
                    }
                    // A null tag makes the click handlers send -1 as the uid for this empty seat.
                    itemSeatView.tag = null
                    setViewVisible(vRank, View.GONE)
                    numberTextView?.apply {
                        text = "虚位以待"
                        setTextColor(ResUtil.getColor(R.color.room_80ffffff))
                    }
                    avatarImageView?.apply {
                        GlideTools.loadImageCenterCrop(
                            context,
                            "",
                            this,
                            1,
                            R.drawable.sendorders_btn_join,
                            R.drawable.sendorders_btn_join,
                            R.drawable.sendorders_btn_join
                        )
                    }
                    ivItemImage?.apply {
                        visibility = View.GONE
                    }
                    svgaImageView?.apply {
                        visibility = View.GONE
                    }
                } else {
                    //更新麦位信息
                    itemSeatView.tag = mikePersonItem.uid
                    numberTextView?.apply {
                        text = mikePersonItem.nickname
                        setTextColor(ResUtil.getColor(R.color.room_ffffff))
                    }
                    // The rank view shows only while the occupant's online value is anything other
                    // than 1.
                    setViewVisible(vRank, if (mikePersonItem.online == 1) View.GONE else View.VISIBLE)
                    avatarImageView?.apply {
                        GlideTools.loadImageCenterCrop(
                            context,
                            mikePersonItem.avatar,
                            this,
                            1,
                            R.drawable.anim_header_loading,
                            R.drawable.ic_wheat_placeholer,
                            R.drawable.ic_wheat_placeholer
                        )
                    }
                    ivItemImage?.apply {
                        // The animated frame shows only when the occupant has a non-empty
                        // avatarSvga.
                        if (TextUtils.isEmpty(mikePersonItem.avatarSvga)) {
                            visibility = View.GONE
                        } else {
                            visibility = View.VISIBLE
                            SvgnImageUtils.getInstance().loadAttrSvgnNet(
                                SVGAParser.shareParser(),
                                this,
                                mikePersonItem.avatarSvga,
                                mikePersonItem.wheat_attr
                            )
                        }
                    }
                    //查询信息
                    val chatUserInfo = RoomUsersHelp.getInstance().usersJoinedMap["${mikePersonItem.uid}"]
                    // Users missing from the joined-users map are saved by uid string so later
                    // lookups can find them.
                    if (null == chatUserInfo) {
                        RoomUtils.saveUsersInfo("${mikePersonItem.uid}")
                    }
                }

            }
        }

    }

    override fun initSeat(webRoomDetailsBean: WebRoomDetailsBean?) {
        super.initSeat(webRoomDetailsBean)
        // Without room data, the fleet flag and role text keep their previous values and initData
        // is not run again.
        if (webRoomDetailsBean == null || webRoomDetailsBean.data == null){
            return
        }
        isSupportFleet = (webRoomDetailsBean?.data?.isSupportFleet ?: 0)==1
        // Falls back to the default role text when the room gives an empty cap_role.
        capRole = if (TextUtils.isEmpty(webRoomDetailsBean.data.cap_role)) "队长" else webRoomDetailsBean.data.cap_role
        tv_cap_role?.text = capRole
        initData()
    }

    override fun getTeamListTop(): Int {
        if (view_team_top==null){
            return getDefaultTop()
        }
        val rect = Rect()
        view_team_top?.getGlobalVisibleRect(rect)
        val top = rect.top
        // A top of 0 or less, for example before layout or when the anchor is off screen, falls
        // back to the default top.
        if (top > 0) {
            return top
        }
        return getDefaultTop()
    }

    private fun setListener() {
        hostOne?.setOnClickListener {
            // The tag holds the occupant uid set by setData; an empty seat or a non-numeric tag
            // gives -1.
            val bean = SeatClickBean(it, -1, hostOne?.tag?.toString()?.toIntOrNull() ?: -1,false, false, false, false)
            seatClickListener?.seatClick(bean)
        }
        hostTwo?.setOnClickListener {
            val bean = SeatClickBean(it, -1, hostTwo?.tag?.toString()?.toIntOrNull() ?: -1, false, false, false, false)
            seatClickListener?.seatClick(bean)
        }
        val onClickListener = OnClickListener {
            //队员才可以点击
            if (cbFleetBean != null && !cbFleetBean!!.isCaptain) {
                if (!cbFleetBean!!.url.isNullOrEmpty()) {
                    ARouterUtil.navigationChatRoomService()
                        .openCommonH5Pop(context, cbFleetBean?.url, null)
                }
            }
        }
        listOf(vClickView).forEach { it?.setOnClickListener(onClickListener) }
    }


    private fun initData() {
        // Hides every fleet view, including the score and the add-time icon.
        if (!isSupportFleet){
            tv1v1Score?.visibility = View.GONE
            ivCsTime?.visibility = View.GONE
            tvCsDownTime?.visibility = View.GONE
            ivCsAddTime?.visibility = View.GONE
            tvCsBeforeTime?.visibility = View.GONE
            tvCsBeforeTimeTxt?.visibility = View.GONE
            ivCsTitle?.visibility = View.GONE
            vClickView?.visibility = View.GONE
        }else{
            ivCsTime?.visibility = View.VISIBLE
            tvCsDownTime?.visibility = View.VISIBLE
            tvCsBeforeTime?.visibility = View.VISIBLE
            tvCsBeforeTimeTxt?.visibility = View.VISIBLE
            ivCsTitle?.visibility = View.VISIBLE
            vClickView?.visibility = View.VISIBLE
            disposable = NetApiHelper.call(ChatRoomService.create().supportCbFleetInfo,  {
                // Any response with a non-zero code or null data, and any error, leaves the panel
                // as it is.
                if (it?.code == 0 && it.data != null) {
                    cbFleetBean = it.data
                    val freeDuration = it.data.freeDuration
                    val duration = it.data.duration
                    updateScoreStatus(it.data.score)
                    ivCsAddTime?.visibility = if (!it.data.isCaptain) View.VISIBLE else View.GONE
                    // The countdown starts only if at least one of the two durations is positive.
                    if (freeDuration > 0 || duration > 0) {
                        startCountdown(freeDuration, duration)
                    }
                }
            }, {})
        }

    }

    private fun updateScoreStatus(score: String?) {
        // scoreVisible is true when the score is null or empty, which hides the label.
        val scoreVisible = score.isNullOrEmpty()
        tv1v1Score?.visibility = if (scoreVisible) View.GONE else View.VISIBLE
        if (!scoreVisible) {
            tv1v1Score?.text = "评分$score"
        }
        // Reassigning the params makes the change apply: 150dp with a score, 142dp without one.
        rlSeat?.layoutParams = rlSeat?.layoutParams?.apply {
            height = DimensionUtil.dp2px(if (!scoreVisible) 150f else 142f)
        }
    }

    // 纯本地计数 无网络请求
    private fun startCountdown(freeDuration: Int, duration: Int) {
        // Cancelling the previous job first keeps two timers from writing to the same labels.
        timerJob?.cancel()
        // mainScope runs on the main dispatcher, so updateUI touches the views on the UI thread.
        timerJob = mainScope.launch {
            var free = freeDuration
            var dur = duration
            // Free time is counted down through 0 to -1 first, and only then does dur go down.
            // With free 2 and dur 3, the values shown are free 2, 1, 0 and then dur 3, 2, 1, and
            // the loop exits at free -1 and dur 0.
            while (isActive && (free >= 0 || dur > 0)) {
                updateUI(free, dur)
                // 每秒递减，先走免费时长
                delay(1000)
                // delay is cancellable, so cancelling timerJob or mainScope ends the loop at this
                // point.
                if (free >= 0) free--
                else if (dur > 0) dur--
            }
            // 兜底保证最终结束状态
            updateUI(free, dur)
        }
    }

    private fun updateUI(free: Int, dur: Int) {
        // The free-time label and its title show only while free is positive, so they are already
        // hidden at 0.
        if (free > 0) {
            tvCsBeforeTime?.visibility = View.VISIBLE
            tvCsBeforeTimeTxt?.visibility = View.VISIBLE
            tvCsBeforeTime?.text = "${free}s"
        } else {
            // 免费时长结束时隐藏
            tvCsBeforeTime?.visibility = View.GONE
            tvCsBeforeTimeTxt?.visibility = View.GONE
        }
        tvCsDownTime?.text = formatTime(dur)
    }


    /**
     * 时间格式化方法 60秒以内显示秒数 大于等于60秒显示n分钟。
     */
    private fun formatTime(seconds: Int): String {
        // Integer division rounds down: 125 gives 2 and shows "2分钟", while 59 shows "59s".
        val minutes = seconds / 60
        return if (seconds >= 60) {
            "${minutes}分钟"
        } else {
            "${seconds}s"
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the pending fleet-info request, so its callback no longer updates these views.
        disposable?.dispose()
        // 取消所有协程任务
        mainScope.cancel()
    }

    /**
     * 暴露外部方法：手动更新计时
     */
    fun updateComb1v1Time(duration: Int) {
        // Non-positive values are ignored, so a running countdown keeps going.
        if (duration <= 0) return
        // Restarts the countdown with no free time, replacing any job that is already running.
        startCountdown(0, duration)
    }
}
