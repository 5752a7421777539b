/*
 * A popup that runs while a pair match is pending. It scrolls a strip of candidate avatars
 * sideways without stopping, shows a title that counts down once per second, and offers a cancel
 * button that asks the server to stop matching. While it is showing, it listens on EventBus for
 * socket messages. A type-15 match either hands control back through onMatchChannelSame, or plays
 * a result animation, waits a second, reports and opens the matched chat room. onShowing registers
 * it with EventBus, and onDismiss unregisters it and stops both the main-thread scroll loop and
 * the countdown coroutine.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brarofen.android.entity.globalsocket.GlobalSocketReceiveEvent
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.SpanUtils
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.CpMatchResultBean
import com.brarofen.chatroom.bean.JoinInRoomBean
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.service.KChatRoomCallApiService
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.apiCall

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

/**
 * 匹配弹窗
 */
class PcMatchPop(
    context: Context,
    private val cid: Int,
    private val cpMatchResultBean: CpMatchResultBean,
    private val roomChannel: String? = null,
    private val onMatchChannelSame: (()->Unit)? = null
) :
    BasePopupWindow(context) {

    /**
     * Set only when the context is an AppCompatActivity. When it is null, no countdown runs and an
     * incoming match just dismisses the popup.
     */
    private var activityLifecycleScope: LifecycleCoroutineScope? = null

    private lateinit var itemAdapter: PcMatchItemAdapter

    private lateinit var rvMatchAvatar: RecyclerView
    private lateinit var llMatchResult: LinearLayout
    private lateinit var ivTitle: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tvCancel: TextView
    private lateinit var ivAvatar: ImageView
    private lateinit var tvName: TextView
    private lateinit var tvBottomText: TextView

    /**
     * Bound to the main looper, so the scroll runnable touches the RecyclerView on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var autoScrollRunnable: Runnable? = null
    /**
     * The scroll runnable reads this on every tick, so clearing it ends the loop even if a post is
     * already queued.
     */
    private var isAutoScrolling = false

    private lateinit var layoutManager: LinearLayoutManager

    /**
     * Starts at 5, so the title shows 5, 4, 3, 2 and 1, then the zero title. The loop exits when
     * the count reaches -1, which takes six iterations of about a second each.
     */
    private var countDownCount = 5
    private var countdownJob: Job? = null

    companion object {
        /**
         * Three pixels every 30 ms, which is roughly 100 pixels per second.
         */
        private const val SCROLL_SPEED = 3
        private const val SCROLL_DELAY = 30L
    }

    /**
     * initView must run first, because initListener uses tvCancel, which initView assigns.
     */
    init {
        initView()

        initData()

        initListener()
    }

    override fun onShowing() {
        super.onShowing()
        // The guard avoids a second register call if the popup is shown again, since EventBus
        // rejects duplicate registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        ReportEvenUtils.setPageNameAndReport("for_partner")
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.room_pop_fleet_pc_match)
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(
            ScaleConfig.CENTER.scale(0.1F, 1F).duration(360)
        ).toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(
            ScaleConfig.CENTER.scale(1F, 0.1F).duration(360)
        ).toShow()
    }

    private fun initView() {
        activityLifecycleScope = (context as? AppCompatActivity)?.lifecycleScope
        // Back press and outside taps are disabled, so only the cancel button or a match result
        // closes the popup.
        setBackPressEnable(false)
        setOutSideDismiss(false)
        itemAdapter = PcMatchItemAdapter(context)
        rvMatchAvatar = findViewById<RecyclerView>(R.id.rvMatchAvatar)
        llMatchResult = findViewById<LinearLayout>(R.id.llMatchResult)
        ivTitle = findViewById<ImageView>(R.id.ivTitle)
        tvTitle = findViewById<TextView>(R.id.tvTitle)
        tvCancel = findViewById<TextView>(R.id.tvCancel)
        ivAvatar = findViewById<ImageView>(R.id.ivAvatar)
        tvName = findViewById<TextView>(R.id.tvName)
        tvBottomText = findViewById<TextView>(R.id.tvBottomText)
        rvMatchAvatar.adapter = itemAdapter
        // The cast relies on the layout giving this RecyclerView a LinearLayoutManager; any other
        // manager throws here.
        layoutManager = rvMatchAvatar.layoutManager as LinearLayoutManager
        if (!cpMatchResultBean.userList.isNullOrEmpty()) {
            itemAdapter.setActualData(cpMatchResultBean.userList)
        }
        val size = itemAdapter.getActualDataSize()
        if (size > 0) {
            // Starts near the middle of the Int range, aligned to a multiple of size. With 4
            // users, 1073741823 % 4 = 3, so the start is 1073741820. The list is then far from
            // either end while it auto-scrolls.
            val midPoint = Int.MAX_VALUE / 2
            rvMatchAvatar.scrollToPosition(midPoint - midPoint % size)

            startAutoScroll()

            // Runs in the activity scope and stays null when there is no scope. pcMatchSuccess and
            // onDismiss cancel it.
            countdownJob = activityLifecycleScope?.launch {
                // The isActive check lets cancel() stop the loop between delays.
                while (countDownCount >= 0 && isActive) {
                    if (countDownCount == 0) {
                        textCenterTitle("正在为您加急优先匹配~")
                    } else {
                        textCenterTitleCountdown(countDownCount)
                    }
                    delay(1000)
                    // Decrementing after the delay keeps each number on screen for a full second.
                    countDownCount--
                }
            }
        }
    }

    private fun textCenterTitleCountdown(countDownCount: Int) {
        SpanUtils.with(tvTitle)
            .append("预计 ")
            .setForegroundColor(ResUtil.getColor(R.color.room_000000))
            .append("${countDownCount}s")
            .setForegroundColor(ResUtil.getColor(R.color.room_ff9500))
            .append(" 匹配成功")
            .setForegroundColor(ResUtil.getColor(R.color.room_7c7f83))
            .create()
    }

    private fun initData() {}

    private fun initListener() {
        tvCancel.setOnClickListener {
            cancel()
        }
    }

    /**
     * 取消匹配
     */
    private fun cancel() {
        // The request only starts when the context is an AppCompatActivity. It runs in that
        // activity's lifecycle scope.
        val fragmentActivity = context as? AppCompatActivity
        fragmentActivity?.lifecycleScope?.launch {
            // The cancel action is reported before the request, whatever its outcome.
            reportAction("cancel")
            val apiCallResult = apiCall {
                KChatRoomCallApiService.create().cancelCpMatchServer(cid = cid)
            }
            // Any Success dismisses the popup. A non-zero code shows the server's message, or the
            // fallback text when the message is null.
            if (apiCallResult is Success) {
                val res = apiCallResult.get()
                if (res != null && res.code == 0) {
                    BaseToastUtils.getInstance().showToast("匹配取消成功~")
                    dismiss()
                } else {
                    BaseToastUtils.getInstance().showToast(res?.message ?: "匹配取消失败~")
                    dismiss()
                }
            }
            // A Failure only shows a toast, so the popup stays open and the user can tap cancel
            // again.
            if (apiCallResult is Failure) {
                val exception = apiCallResult.exception
                BaseToastUtils.getInstance().showToast("匹配取消失败~")
            }
        }
    }

    /**
     * socket消息监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GlobalSocketReceiveEvent?) {
        if (event == null) return
        val message = event.message
        if (message.isNullOrEmpty()) return
        // Only global socket messages with typeId 2000 are parsed. Malformed JSON, or a type-15
        // message without a data object, throws a JSONException that nothing here catches.
        if (event.typeId == 2000) {
            val socketJsonObject = JSONObject(message)
            val type = socketJsonObject.optInt("type")
            when (type) {
                15 -> {
                    val msgData = socketJsonObject.getJSONObject("data")
                    // The opt calls yield 0 or an empty string for missing keys, so absent fields
                    // pass through as those defaults.
                    val typeId = msgData.optInt("typeid")
                    val cid = msgData.optInt("cid")
                    val channelName = msgData.optString("channel_name")
                    val live = msgData.optInt("live")
                    val captainUid = msgData.optString("captainUid")
                    val nickname = msgData.optString("nickname")
                    val avatar = msgData.optString("avatar")
                    val fid = msgData.optString("fid")
                    val reportId = msgData.optString("reportId")

                    // 上报：匹配弹窗收到送达socket广播
                    val reportParam = HashMap<String, String>()
                    reportParam["action"] = "receive_socket"
                    reportParam["socket_id"] = reportId
                    reportParam["fid"] = fid
                    reportParam["cid"] = "$cid"
                    reportParam["cap_uid"] = captainUid
                    ReportEvenUtils.reportEven(reportParam)

                    // When the match points at the room given as roomChannel, the caller's
                    // callback runs instead of navigation.
                    if (!roomChannel.isNullOrEmpty() && roomChannel == channelName) {
                        onMatchChannelSame?.invoke()
                        dismiss()
                        return
                    }
                    // launch returns null when there is no lifecycle scope, so the elvis branch
                    // just dismisses.
                    activityLifecycleScope?.launch {
                        pcMatchSuccess(typeId, cid, live, channelName, captainUid, nickname, avatar, reportId, fid)
                    } ?: dismiss()
                }

                else -> {}
            }
        }
    }

    private suspend fun pcMatchSuccess(
        typeId: Int,
        cid: Int,
        live: Int,
        channelName: String,
        captainUid: String,
        nickname: String,
        avatar: String,
        socketId: String,
        fid: String
    ) {
        // The countdown is stopped so its next tick cannot overwrite the title set in the end
        // action below.
        val countDownJob = countdownJob
        if (countDownJob != null ) {
            countDownJob.cancel()
        }
        stopAutoScroll()
        ivAvatar.loadCropRectImg(avatar)
        tvName.setText(nickname)

        // The avatar strip fades out over 300 ms. Only after the fade does the end action swap in
        // the result views.
        rvMatchAvatar
            .animate()
            .alpha(0f)
            .setDuration(300)
            .withEndAction {
                ivTitle
                    .setImageResource(R.drawable.room_ic_title_pop_cp_match_success)
                tvBottomText.setVisibility(View.VISIBLE)
                tvCancel.setVisibility(View.GONE)
                textCenterTitle("正在创建专属空间")
                rvMatchAvatar.setVisibility(View.GONE)

                // Alpha and scale are zeroed before the view is made visible, so the result block
                // grows in from nothing.
                llMatchResult.alpha = 0f
                llMatchResult.scaleX = 0f
                llMatchResult.scaleY = 0f

                llMatchResult.visibility = View.VISIBLE
                llMatchResult.animate()
                    .alpha(1f)
                    .scaleY(1f)
                    .scaleX(1f)
                    .setDuration(300)
                    .start()
            }

        // This gives the 300 ms fade and the 300 ms grow time to play before navigation. If the
        // activity's lifecycle ends during the wait, the coroutine is cancelled and no jump
        // happens.
        delay(1000)

        val joinInRoomBean = JoinInRoomBean(typeId, channelName, 0, true)
        joinInRoomBean.live = live
        joinInRoomBean.entrance_type = 94
        //上报页面跳转socket广播
        val reportParam = HashMap<String, String>()
        reportParam["action"] = "jump_socket"
        reportParam["socket_id"] = socketId
        reportParam["fid"] = fid
        reportParam["cid"] = "$cid"
        reportParam["cap_uid"] = captainUid
        ReportEvenUtils.reportEven(reportParam)
        // The room bean is passed as JSON. If navigationChatRoomService returns null, there is no
        // jump, but the popup is still dismissed.
        ARouterUtil.navigationChatRoomService()?.jumpChatRoomActivity(context, null, GsonUtil.toJson(joinInRoomBean))
        dismiss()
    }

    fun startAutoScroll() {
        // The guard prevents a second start from queuing a second runnable, which would double the
        // scroll speed.
        if (isAutoScrolling) return
        val size = itemAdapter.getActualDataSize()
        if (size == 0) return
        isAutoScrolling = true
        
        // The runnable scrolls a step and reposts itself for as long as the flag stays set.
        autoScrollRunnable = object : Runnable {
            override fun run() {
                if (isAutoScrolling) {
                    rvMatchAvatar.scrollBy(SCROLL_SPEED, 0)
                    handler.postDelayed(this, SCROLL_DELAY)
                }
            }
        }
        
        handler.postDelayed(autoScrollRunnable!!, SCROLL_DELAY)
    }
    
    /**
     * Safe to call more than once: after the first call the runnable is null and the flag is
     * already false.
     */
    fun stopAutoScroll() {
        isAutoScrolling = false
        autoScrollRunnable?.let {
            handler.removeCallbacks(it)
        }
        autoScrollRunnable = null
    }

    override fun onDismiss() {
        // Unregistering first stops socket events from reaching a dismissed popup.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

        // Restores the page name that onShowing replaced with the match page name.
        ReportEvenUtils.setPageName("room")
        countdownJob?.cancel()
        stopAutoScroll()
        super.onDismiss()
    }

    private fun textCenterTitle(title: String) {
        SpanUtils.with(tvTitle).append(title)
            .setForegroundColor(ResUtil.getColor(R.color.room_7c7f83))
            .create()
    }

    /**
     * Sends a report that carries only the action key.
     */
    private fun reportAction(action: String) {
        val reportParam = HashMap<String, String>()
        reportParam["action"] = action
        ReportEvenUtils.reportEven(reportParam)
    }
}
