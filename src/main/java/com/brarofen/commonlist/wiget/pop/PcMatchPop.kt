/*
 * Shows a non-dismissable matching popup that scrolls a row of candidate avatars and counts down
 * in its title until a socket event reports a match or the user cancels. Setup in init fills the
 * list, starts the handler-driven scroll and launches the countdown in the hosting activity's
 * lifecycle scope. onEvent, which receives events only between onShowing and onDismiss, parses the
 * match payload, stops the countdown and scroll, animates the result card, waits one second and
 * opens the chat room. Cancel calls the server through cancelCpMatchServer and dismisses whatever
 * the outcome. onDismiss unregisters from EventBus and stops every timer.
 */
package com.brarofen.commonlist.wiget.pop

import android.content.Context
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
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.SpanUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.commonlist.R
import com.brarofen.commonlist.data.CommonListNetworkApi
import com.brarofen.commonlist.entity.CpMatchResultBean
import com.brarofen.commonlist.entity.JoinInRoomBean
import com.brarofen.commonlist.utils.ARouterUtil
import com.brarofen.commonnet.AppException
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.model.RespNoData

import java.io.IOException
import java.util.HashMap

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse

class PcMatchPop(context: Context, private val cpMatchResultBean: CpMatchResultBean) : BasePopupWindow(context) {
    /**
     * Bound to the main looper, so the scroll runnable always runs on the UI thread and may touch
     * the RecyclerView.
     */
    private val handler = android.os.Handler(Looper.getMainLooper())
    private var autoScrollRunnable: Runnable? = null
    /**
     * Checked by the runnable on each tick, so clearing it stops a tick that was already taken off
     * the queue.
     */
    private var isAutoScrolling = false
    private lateinit var itemAdapter: PcMatchItemAdapter
    private lateinit var tvCancel: TextView
    private lateinit var rvMatchAvatar: RecyclerView
    private lateinit var llMatchResult: LinearLayout
    private lateinit var ivTitle: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var ivAvatar: ImageView
    private lateinit var tvName: TextView
    private lateinit var tvBottomText: TextView
    private var activityLifecycleScope: LifecycleCoroutineScope? = null

    /**
     * 匹配倒计时
     */
    private var countdownJob: Job? = null
    /**
     * Counts down from 5 and is never reset, so the countdown starts only once for each popup
     * instance.
     */
    private var countDownCount = 5

    /**
     * 头像列表的布局管理器
     */
    private var layoutManager: LinearLayoutManager? = null

    /**
     * Together the constants give about 3 px every 30 ms, roughly 100 px per second.
     */
    companion object {
        /**
         * 每次滚动的像素
         */
        private const val SCROLL_DX = 3

        /**
         * 滚动间隔时间(ms)
         */
        private const val SCROLL_DELAY_MS = 30L
    }

    init {
        initView()
        initData()
        initListener()
    }

    override fun onShowing() {
        super.onShowing()
        // The guard keeps repeated showings from registering twice. Registration is undone in
        // onDismiss.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        ReportEvenUtils.setPageNameAndReport("for_partner")
    }

    override fun onCreateContentView(): View {

        return createPopupById(R.layout.cl_pop_pc_match)
    }


    override fun onCreateShowAnimation(): Animation? {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(0.1F, 1f).duration(360)).toShow()
    }

    override fun onCreateDismissAnimation(): Animation? {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(1f, 0.1F).duration(360)).toShow()
    }

    private fun initView() {
        // Stays null when the context is not an AppCompatActivity. In that case no countdown runs,
        // and a match event just dismisses the popup.
        activityLifecycleScope = (context as? AppCompatActivity)?.lifecycleScope
        setBackPressEnable(false)
        setOutSideDismiss(false)
        itemAdapter = PcMatchItemAdapter(context)
        rvMatchAvatar = findViewById(R.id.rvMatchAvatar)
        llMatchResult = findViewById(R.id.llMatchResult)
        ivTitle = findViewById(R.id.ivTitle)
        tvTitle = findViewById(R.id.tvTitle)
        tvCancel = findViewById(R.id.tvCancel)
        ivAvatar = findViewById(R.id.ivAvatar)
        tvName = findViewById(R.id.tvName)
        tvBottomText = findViewById(R.id.tvBottomText)
        rvMatchAvatar.setAdapter(itemAdapter)
        // This cast requires the layout to give the RecyclerView a LinearLayoutManager. Any other
        // manager makes the cast throw during construction.
        layoutManager = rvMatchAvatar.layoutManager as LinearLayoutManager
        if (!cpMatchResultBean.userList.isNullOrEmpty()) {
            itemAdapter.setActualData(cpMatchResultBean.userList.orEmpty())
        }


        if (itemAdapter.getActualDataSize() > 0) {
            // Starts at a large index that is a multiple of the real item count. For example, with
            // 4 users, 1073741823 % 4 = 3, so the index is 1073741820, and that index mod 4 is 0.
            val middleIndex = (Int.MAX_VALUE - 1) / 2 - (Int.MAX_VALUE - 1) / 2 % itemAdapter.getActualDataSize()
            rvMatchAvatar.scrollToPosition(middleIndex)
            startAutoScroll()

            countdownJob = activityLifecycleScope?.launch {
                // Six passes in total: 5, 4, 3, 2 and 1 seconds are each shown for one second,
                // then the pass at 0 shows the priority-matching text. The count then falls to -1
                // and the loop ends.
                while (countDownCount >= 0 && isActive) {
                    if (countDownCount == 0) {
                        /**
                         * 倒计时结束后提示正在加急匹配
                         */
                        textCenterTitle("正在为您加急优先匹配~")
                    } else {
                        textCenterTitleCountdown(countDownCount)
                    }
                    delay(1000L)
                    countDownCount--
                }
            }
        }


    }

    /**
     * Builds three colored spans: grey prefix, orange seconds value, grey suffix.
     */
    private fun textCenterTitleCountdown(countDownCount: Int) {
        SpanUtils.with(tvTitle).append("预计 ")
            .setForegroundColor(ResUtil.getColor(R.color.cl_color_7c7f83))
            .append(countDownCount.toString() + "s")
            .setForegroundColor(ResUtil.getColor(R.color.cl_color_ff9500))
            .append(" 匹配成功")
            .setForegroundColor(ResUtil.getColor(R.color.cl_color_7c7f83))
            .create()
    }

    private fun textCenterTitle(title: String) {
        SpanUtils.with(tvTitle).append(title)
            .setForegroundColor(ResUtil.getColor(R.color.cl_color_7c7f83))
            .create()
    }

    private fun initListener() {
        tvCancel.setOnClickListener {

            cancel()
        }
    }

    /**
     * The request runs in the activity's scope, so it is cancelled if the activity is destroyed
     * first. Both success and failure dismiss the popup.
     */
    private fun cancel() {
        (context as? AppCompatActivity)?.lifecycleScope?.launch {
            reportAction("cancel")
            when (val result = cancelCpMatchServer()) {
                is Failure -> {
                    // Shows the exception's message, or a fixed fallback text when that message is
                    // null.
                    BaseToastUtils.getInstance()
                        .showToast((result.exception as AppException).message ?: "匹配取消失败~")
                    dismiss()
                }

                is Success -> {
                    BaseToastUtils.getInstance().showToast("匹配取消成功~")
                    dismiss()
                }
            }
        }
    }

    /**
     * Runs on the main thread because it updates views. A malformed message, or a payload without
     * a "data" object, throws JSONException out of this handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(JSONException::class)
    fun onEvent(event: GlobalSocketReceiveEvent?) {
        // Only a socket typeId of 2000 whose JSON "type" is 15 counts as a match. Every other
        // event is ignored.
        if (event != null && !event.message.isNullOrEmpty() && event.typeId == 2000) {
            val jsonObject = JSONObject(event.message)
            if (jsonObject.optInt("type") == 15) {
                val entityObject = jsonObject.getJSONObject("data")
                // The opt* calls return 0 or an empty string for missing keys, so absent fields
                // pass through as defaults rather than failing.
                val typeId = entityObject.optInt("typeid")
                val cid = entityObject.optInt("cid")
                val channelName = entityObject.optString("channel_name")
                val live = entityObject.optInt("live")
                val captainUid = entityObject.optString("captainUid")
                val nickname = entityObject.optString("nickname")
                val avatar = entityObject.optString("avatar")
                val fid = entityObject.optString("fid")
                val reportId = entityObject.optString("reportId")

                val extras = HashMap<String, String>()
                extras["action"] = "receive_socket"
                extras["socket_id"] = reportId
                extras["fid"] = fid
                extras["cid"] = cid.toString()
                extras["cap_uid"] = captainUid
                ReportEvenUtils.reportEven(extras)

                val job = activityLifecycleScope?.launch {
                    pcMatchSuccess(typeId, cid, live, channelName, captainUid, nickname, avatar, reportId, fid)
                }
                // Without a lifecycle scope nothing can run pcMatchSuccess, so the popup closes
                // without navigating.
                if (job == null) {
                    dismiss()
                }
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
        fid: String,
    ) {
        // Stops the countdown first so it cannot overwrite the title set below.
        countdownJob?.cancel()
        stopAutoScroll()
        ivAvatar.loadCropRectImg(avatar)
        tvName.text = nickname
        // The views are swapped only after the 300 ms fade ends. The result card then grows from
        // zero scale and zero alpha to full size in another 300 ms.
        rvMatchAvatar.animate().alpha(0f).setDuration(300).withEndAction {
            ivTitle.setImageResource(R.drawable.cl_ic_title_pop_cp_match_success)
            tvBottomText.visibility = View.VISIBLE
            tvCancel.visibility = View.GONE
            textCenterTitle("正在创建专属空间")
            rvMatchAvatar.visibility = View.GONE
            llMatchResult.alpha = 0f
            llMatchResult.scaleX = 0f
            llMatchResult.scaleY = 0f
            llMatchResult.visibility = View.VISIBLE
            llMatchResult.animate().alpha(1f).scaleY(1f).scaleX(1f).setDuration(300).start()
        }

        // Keeps the result card on screen for one second before navigating. If the scope is
        // cancelled during this wait, no jump happens.
        delay(1000)
        val joinInRoomBean = JoinInRoomBean(typeId, channelName, 0, true)
        joinInRoomBean.live = live
        joinInRoomBean.entrance_type = 94
        val extras = HashMap<String, String>()
        extras["action"] = "jump_socket"
        extras["socket_id"] = socketId
        extras["fid"] = fid
        extras["cid"] = cid.toString()
        extras["cap_uid"] = captainUid
        ReportEvenUtils.reportEven(extras)
        // If the chat room service lookup returns null, the safe call skips the jump, but the
        // popup is still dismissed.
        ARouterUtil.navigationChatRoomService()
            ?.jumpChatRoomActivity(context, null, GsonUtil.toJson(joinInRoomBean))
        dismiss()
    }


    /**
     * 开始自动滚动
     */
    fun startAutoScroll() {
        // Prevents a second runnable chain, which would double the scroll speed.
        if (isAutoScrolling) return
        if (itemAdapter.getActualDataSize() == 0) return

        isAutoScrolling = true
        // Each run scrolls once and then reposts itself, so the chain continues until
        // isAutoScrolling is cleared.
        autoScrollRunnable = object : Runnable {
            override fun run() {
                if (isAutoScrolling) {
                    rvMatchAvatar.scrollBy(SCROLL_DX, 0)
                    handler.postDelayed(this, SCROLL_DELAY_MS)
                }
            }
        }
        handler.postDelayed(autoScrollRunnable!!, SCROLL_DELAY_MS)
    }


    /**
     * 停止自动滚动
     */
    fun stopAutoScroll() {
        // The flag is cleared before the callbacks are removed, so a tick running at that moment
        // does not repost.
        isAutoScrolling = false
        autoScrollRunnable?.let {
            handler.removeCallbacks(it)
        }
        autoScrollRunnable = null
    }


    /**
     * Unregistering here stops socket events from reaching the popup after it is dismissed. It
     * also cancels the countdown and scroll so they no longer touch its views.
     */
    override fun onDismiss() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        ReportEvenUtils.setPageNameAndReport("room_home")
        countdownJob?.cancel()
        stopAutoScroll()
        super.onDismiss()
    }

    private fun initData() {

    }

    /**
     * 请求服务端取消匹配
     */
    private suspend fun cancelCpMatchServer(): Result<RespNoData> {
        // The outer catch turns any exception, including a rethrown request error, into a Failure,
        // so the caller always gets a Result.
        return try {
            val call = CommonListNetworkApi.create().cancelCpMatchServer()
            // 限流(429)或网络异常时按退避时间重试，Retry-After 优先
            val response: Response<BaseResp<RespNoData>> = run {
                val maxRetries = 1
                val initialDelay = 100L
                for (attempt in 0 until maxRetries) {
                    // The base delay is attempt² × 100 ms: 0 ms on attempt 0, 100 ms on attempt 1,
                    // 400 ms on attempt 2.
                    var delayMs = attempt * attempt * initialDelay
                    try {
                        // A Retrofit Call can be executed only once, so any later attempt runs a
                        // clone.
                        val request = if (call.isExecuted) call.clone() else call
                        return@run request.awaitResponse()
                    } catch (e: Exception) {
                        // Only HTTP 429 and IOExceptions are treated as retryable. Anything else,
                        // or any error on the last attempt, is rethrown.
                        val retryable = if (e is HttpException) e.code() == 429 else e is IOException
                        if (attempt == maxRetries - 1 || !retryable) throw e
                        if (e is HttpException) {
                            val retryAfter = e.response()?.headers()?.get("Retry-After")
                            if (!retryAfter.isNullOrEmpty()) {
                                try {
                                    // The header value plus 10 becomes the delay, with
                                    // initialDelay as the minimum. A non-numeric header keeps the
                                    // backoff value.
                                    delayMs = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                                } catch (ignored: NumberFormatException) {
                                }
                            }
                        }
                        delay(delayMs)
                    }
                }
                // Reached only when the loop runs no attempts, that is when maxRetries is 0 or
                // less.
                throw IllegalStateException("Unknown exception from executeWithRetry")
            }
            try {
                if (response.isSuccessful) {
                    if (!response.isSuccessful) throw HttpException(response)
                    // A null body makes this throw, and the catch below turns that into a Failure.
                    val resp = response.body()!!
                    // A server code of 0 means success. Any other code becomes a Failure carrying
                    // that code and the server's message.
                    if (resp.code == 0) {
                        Success(resp.data)
                    } else {
                        Failure(NetAppException(null, resp.code, resp.message))
                    }
                } else {
                    Failure(NetAppException(HttpException(response)))
                }
            } catch (e: Exception) {
                Failure(NetAppException(e))
            }
        } catch (e: Exception) {
            Failure(NetAppException(e))
        }
    }

    /**
     * Sends a report that contains only the action key.
     */
    private fun reportAction(action: String) {
        val extras = HashMap<String, String>()
        extras["action"] = action
        ReportEvenUtils.reportEven(extras)
    }

}
