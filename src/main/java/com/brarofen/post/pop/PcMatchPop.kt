/*
 * Shows a pending-match popup with a sideways auto-scrolling strip of user avatars and a
 * countdown, then switches to a result card and opens a chat room when a matching socket event
 * arrives. Construction fills the adapter from the bean, positions the list, starts a main-thread
 * Handler scroll loop and launches the countdown in the host activity's lifecycleScope. While
 * shown the popup is registered on EventBus, and onEvent hands a type 15 payload to
 * pcMatchSuccess, which stops both loops, animates, waits and navigates. The cancel button calls
 * the server through a Retrofit retry wrapper and dismisses on either outcome, and onDismiss
 * unregisters and stops both loops.
 */
package com.brarofen.post.pop

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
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
import com.brarofen.commonnet.AppException
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.RespNoData
import com.brarofen.group.R
import com.brarofen.group.bean.JoinInRoomBean
import com.brarofen.group.service.GroupNetApiService
import com.brarofen.group.utils.ARouterUtil
import com.brarofen.post.bean.CpMatchResultBean
import com.brarofen.post.utils.TxcHomeDataUtils
import java.io.IOException
import java.util.HashMap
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
import retrofit2.HttpException
import retrofit2.awaitResponse

class PcMatchPop(context: Context, private val cpMatchResultBean: CpMatchResultBean) :
    BasePopupWindow(context) {
    /**
     * Bound to the main looper so the scroll runnable touches the RecyclerView on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private lateinit var layoutManager: LinearLayoutManager
    private var autoScrollRunnable: Runnable? = null
    /**
     * Guards startAutoScroll against a second loop and lets a runnable that has already been
     * dequeued stop itself.
     */
    private var isAutoScrolling = false
    private lateinit var itemAdapter: PcMatchItemAdapter
    /**
     * Null when the context is not an AppCompatActivity; then no countdown runs and a match event
     * dismisses the popup without navigating.
     */
    private var activityLifecycleScope: LifecycleCoroutineScope?=null
    /**
     * Seconds left; values 5 to 1 show the countdown text, 0 shows a fixed message, and the loop
     * ends once it drops to -1, so about six one-second ticks.
     */
    private var countDownCount=5
    private var countdownJob: Job?=null
    /**
     * initView must run before initListener, which reads the lateinit tvCancel that initView
     * assigns.
     */
    init {
        initView()
         initData()
        initListener()
    }

    override fun onShowing() {
        super.onShowing()
        // Registering here rather than in init limits events to while the popup is showing, and
        // the check avoids a duplicate registration if it is shown again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        ReportEvenUtils.setPageNameAndReport("for_partner")
    }

    override fun onCreateContentView(): View? {
        return createPopupById(R.layout.pop_pc_match)
    }

    override fun onCreateShowAnimation(): Animation? {
        // Scales about the centre from 10% to full size over 360 ms.
        return AnimationHelper.asAnimation()
            .withScale(
                ScaleConfig.CENTER.scale(0.1f, 1.0f)
                    .duration(360)
            )
            .toShow()
    }

    override fun onCreateDismissAnimation(): Animation? {
        return AnimationHelper.asAnimation()
            .withScale(
                ScaleConfig.CENTER.scale(1.0f, 0.1f)
                    .duration(360)
            )
            .toShow()
    }

    private lateinit var rvMatchAvatar: RecyclerView
    private lateinit var llMatchResult: LinearLayout
    private lateinit var tvTopTitle: TextView
    private lateinit var rootView:ConstraintLayout
    private lateinit var tvTitle:TextView
    private lateinit var tvCancel:TextView
    private lateinit var ivAvatar: ImageView
    private lateinit var tvName: TextView
    private lateinit var tvBottomText:TextView

    private fun initView() {
        activityLifecycleScope=if (context is AppCompatActivity){
            (context as? AppCompatActivity)?.lifecycleScope
        }else{
            null
        }
        // Back press and outside touches are ignored, leaving the cancel button and a match event
        // as the paths by which the popup closes itself.
        setBackPressEnable(false)
        setOutSideDismiss(false)
        itemAdapter = PcMatchItemAdapter(context)

        rvMatchAvatar=findViewById(R.id.rvMatchAvatar)
        llMatchResult=findViewById(R.id.llMatchResult)
        tvTopTitle=findViewById(R.id.tvTopTitle)
        rootView=findViewById(R.id.rootView)
        tvTitle=findViewById(R.id.tvTitle)
        tvCancel=findViewById(R.id.tvCancel)
        ivAvatar=findViewById(R.id.ivAvatar)
        tvName=findViewById(R.id.tvName)
        tvBottomText=findViewById(R.id.tvBottomText)
        rvMatchAvatar.adapter = itemAdapter
        // Requires the layout to give the RecyclerView a LinearLayoutManager; any other manager,
        // or none, makes this cast throw.
        layoutManager = rvMatchAvatar.layoutManager as LinearLayoutManager
        // The A/B style switch picks both the background drawable and the matching title colour.
        if (TxcHomeDataUtils.isAStyle()){
            rootView.setBackgroundResource(R.drawable.group_ic_title_pop_cp_match_bg_a)
            tvTitle.setTextColor(ResUtil.getColor(R.color.group_bg_6058ff))
        }else{
            rootView.setBackgroundResource(R.drawable.group_ic_title_pop_cp_match_bg_b)
            tvTitle.setTextColor(ResUtil.getColor(R.color.group_bg_ff537d))
        }
        val userList=cpMatchResultBean.userList
        if (!userList.isNullOrEmpty()){
            itemAdapter.setActualData(cpMatchResultBean.userList)
        }
        // With no users the list stays still and no countdown starts.
        if (itemAdapter.getActualDataSize()>0){
            // Picks a start position near the middle of the Int range that is an exact multiple of
            // the actual list size; with 4 users, 1073741823 % 4 = 3, so the list scrolls to
            // 1073741820.
            val center = Integer.MAX_VALUE / 2
            val currentRemainder = center % itemAdapter.getActualDataSize()
            val adjustedCenter = center - currentRemainder
            rvMatchAvatar.scrollToPosition(adjustedCenter)
            startAutoScroll()
            // The job belongs to the activity's scope, not the popup, so onDismiss and
            // pcMatchSuccess cancel it; delay and isActive both let cancellation stop it between
            // ticks.
            countdownJob=activityLifecycleScope?.launch {
                while (countDownCount>=0 && isActive){
                    if (countDownCount==0){
                        textCenterTitle("正在为您加急优先匹配~")
                    }else{
                        textCenterTitleCountdown(countDownCount)
                    }
                    delay(1000)
                    countDownCount--
                }
            }
        }

    }
    private fun textCenterTitleCountdown(count:Int){
        // Builds the title from three pieces with the count in seconds, e.g. 3 renders as the
        // prefix, "3s" and the suffix.
        SpanUtils.with(tvTitle)
            .append("预计 ")
            .append("${count.toString()}s")
            .append(" 匹配成功")
            .create()
    }
    private fun textCenterTitle(string: String){
        SpanUtils.with(tvTitle)
            .append(string)
            .create()
    }
    private fun initData() {

    }

    private fun initListener() {
        tvCancel.setOnClickListener {
            cancel()
        }
    }
    private fun cancel() {
        // Without an AppCompatActivity context nothing is launched: no report, no server call and
        // no dismiss.
        val activity = context as? AppCompatActivity
        activity?.lifecycleScope?.launch {
            val parmaMap=HashMap<String,String>()
            // The cancel report is sent before the server call, so it is recorded even when
            // cancellation fails.
            parmaMap["action"]="cancel"
            ReportEvenUtils.reportEven(parmaMap)
            when(val result=cancelCpMatchServer()){
                is Failure -> {
                    val e = result.exception as AppException
                    // On failure the toast shows the server or exception message, falling back to
                    // a fixed text, and the popup still closes.
                    BaseToastUtils.getInstance().showToast(e.message?:"匹配取消失败~")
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
     * MAIN thread mode lets the handler and pcMatchSuccess update views directly; only socket
     * events with typeId 2000, a non-empty message and inner type 15 are acted on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(res: GlobalSocketReceiveEvent?) {
        if (res != null) {
            if (!res.message.isNullOrEmpty() && res.typeId == 2000) {
                val json = JSONObject(res.message)
                 when (json.optInt("type")) {
                    15 -> {
                        // getJSONObject throws if "data" is missing, while optInt and optString
                        // return 0 or an empty string for absent keys.
                        val data = json.getJSONObject("data")
                        val typeId = data.optInt("typeid")
                        val cid = data.optInt("cid")
                        val channelName = data.optString("channel_name")
                        val live = data.optInt("live")
                        val captainUid=data.optString("captainUid")
                        val nickname=data.optString("nickname")
                        val avatar=data.optString("avatar")
                        val fid=data.optString("fid")
                        val reportId=data.optString("reportId")
                        val parmaMap=HashMap<String,String>()
                        parmaMap["action"]="receive_socket"
                        parmaMap["socket_id"]=reportId
                        parmaMap["fid"]=fid
                        parmaMap["cid"]=cid.toString()
                        parmaMap["cap_uid"]=captainUid
                        ReportEvenUtils.reportEven(parmaMap)
                       // launch yields null only when activityLifecycleScope is null, and that
                       // case closes the popup immediately instead of navigating.
                       val isDel= activityLifecycleScope?.launch {
                            pcMatchSuccess(typeId,cid,live,channelName,captainUid,nickname, avatar,reportId,fid)
                        }

                        if (isDel==null){
                            dismiss()
                        }


                    }
                }

            }
        }
    }

    private suspend fun pcMatchSuccess(
        typeId: Int,
        cid: Int,
        live: Int,
        channelName: String,
        captainUid:String,
        nickname: String,
        avatar: String,
        socketId:String,
        fid:String
    ) {
        // Stopping the countdown first keeps a later tick from overwriting the title that the end
        // action sets.
        countdownJob?.cancel()
        stopAutoScroll()
        ivAvatar.loadCropRectImg(avatar)
        tvName.text=nickname

         // Fades the strip out over 300 ms, then swaps in the result card, which grows and fades
         // in from zero over another 300 ms.
         rvMatchAvatar.animate().alpha(0f)
            .setDuration(300)
            .withEndAction {
                tvTopTitle.text="匹配成功"
                tvBottomText.visibility=View.VISIBLE
                tvCancel.visibility=View.GONE
                textCenterTitle("正在创建专属空间")
                rvMatchAvatar.visibility=View.GONE
                llMatchResult.alpha = 0f
                llMatchResult.scaleX = 0f
                llMatchResult.scaleY = 0f
                llMatchResult.visibility= View.VISIBLE
                llMatchResult.animate()
                    .alpha(1f)
                    .scaleY(1f)
                    .scaleX(1f)
                                 .setDuration(300).start()
            }
        // The one-second wait lets the 600 ms of animations play before the chat room opens.
        delay(1000)
        // The bean is serialised with GsonUtil and passed to the chat room service; is_owner 0
        // joins as a non-owner.
        val bean = JoinInRoomBean(
            typeid = typeId.toInt(),
            channel_name = channelName,
            is_owner = 0,
            islog = true
        )
        bean.live = live
        bean.entrance_type = 94
        val parmaMap=HashMap<String,String>()
        parmaMap["action"]="jump_socket"
        parmaMap["socket_id"]=socketId
        parmaMap["fid"]=fid
        parmaMap["cid"]=cid.toString()
        parmaMap["cap_uid"]=captainUid
        ReportEvenUtils.reportEven(parmaMap)
        val service = ARouterUtil.navigationChatRoomService()
        // When the router returns no service the popup is still dismissed without opening a room.
        service?.jumpChatRoomActivity(context, null, GsonUtil.toJson(bean))
        dismiss()
    }

    /**
     * Each run scrolls SCROLL_DX pixels and reposts itself after SCROLL_DELAY_MS, about 100 pixels
     * per second with 3 px every 30 ms.
     */
    fun startAutoScroll() {
        if (isAutoScrolling) return
        if (itemAdapter.getActualDataSize()==0) return
        isAutoScrolling = true
        autoScrollRunnable = object : Runnable {
            override fun run() {
                if (isAutoScrolling) {
                    // 每次滚动 SCROLL_DX 像素
                    rvMatchAvatar.scrollBy(SCROLL_DX, 0)
                    handler.postDelayed(this, SCROLL_DELAY_MS)
                }
            }
        }
        handler.postDelayed(autoScrollRunnable!!, SCROLL_DELAY_MS)
    }


    /**
     * Safe to call repeatedly; clearing the flag also stops a run that is already executing from
     * reposting.
     */
    fun stopAutoScroll() {
        isAutoScrolling = false
        autoScrollRunnable?.let { handler.removeCallbacks(it) }
        autoScrollRunnable = null
    }
    /**
     * Mirrors onShowing by unregistering and reporting the page name, then stops both loops so
     * neither outlives the popup.
     */
    override fun onDismiss() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        ReportEvenUtils.setPageNameAndReport("room_home")

       countdownJob?.cancel()
        stopAutoScroll()
        super.onDismiss()
    }
    private suspend fun cancelCpMatchServer(): Result<RespNoData> {
        val apiService = GroupNetApiService.create()
        // A fresh Call is built on every invocation of this method.
        val call = apiService.cancelCpMatchServer()

        return try {
            // Retries only on IOException or HTTP 429; waits attempt² × baseDelay, or Retry-After when given
            val retries = 1
            val baseDelay = 100L
            val response = run retry@{
                // With retries = 1 the loop makes a single attempt, and attempt == retries - 1
                // holds on it, so any exception goes straight to the outer catch.
                for (attempt in 0 until retries) {
                    // Backoff grows quadratically: attempt 2 would wait 2 × 2 × 100 = 400 ms.
                    var actualDelay = attempt * attempt * baseDelay
                    try {
                        // A Retrofit Call can execute only once, so later attempts use a clone.
                        val current = if (call.isExecuted) call.clone() else call
                        return@retry current.awaitResponse()
                    } catch (e: Exception) {
                        if (attempt == retries - 1 || (e !is IOException && (e as? HttpException)?.code() != 429)) {
                            throw e
                        }
                        if (e is HttpException) {
                            e.response()?.headers()?.get("Retry-After")?.let { retryAfter ->
                                if (retryAfter.isNotEmpty()) {
                                    try {
                                        // A numeric Retry-After gets 10 added and is floored at
                                        // baseDelay; a non-numeric value leaves the quadratic
                                        // delay in place.
                                        val retryDelay = retryAfter.toLong() + 10
                                        actualDelay = maxOf(retryDelay, baseDelay)
                                    } catch (_: NumberFormatException) {
                                    }
                                }
                            }
                        }
                        delay(actualDelay)
                    }
                }
                // Reached only if the loop ends without returning or throwing, as with retries of
                // 0.
                throw IllegalStateException("Unknown exception from executeWithRetry")
            }
            if (response.isSuccessful) {
                // An empty body makes this throw, which the outer catch turns into a Failure.
                val body = response.body()!!
                // Body code 0 means success; any other code becomes a Failure carrying the
                // server's code and message, while a non-2xx status wraps an HttpException.
                when (body.code) {
                    0 -> Success(body.data)
                    else -> Failure(NetAppException(code = body.code, message = body.message))
                }
            } else {
                Failure(NetAppException(HttpException(response)))
            }
        } catch (e: Exception) {
            // Every exception, including those rethrown from the loop, becomes a Failure, so
            // cancel only ever sees a Result.
            Failure(NetAppException(e))
        }
    }

    companion object{
        private const val SCROLL_DX = 3
        private const val SCROLL_DELAY_MS = 30L
    }
}
