/*
 * Shows one event reminder card with a title, an icon, a countdown to the start time and an
 * add-to-calendar button. Binding a bean hides the card if its start time has passed. Title, icon
 * and button state refresh only when the bean's id changes, but the countdown target and its
 * finish listener are reset on every bind. Both the close button and the end of the countdown call
 * onCloseClick, which the owner uses to remove the card. The calendar button adds an event at
 * alarm_time through CalendarReminderUtil and passes the minutes between start_time and
 * alarm_time; timestamps are reduced to seconds according to their digit count.
 */
package com.brarofen.group.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.brarofen.android.base.AppManager
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.CalendarReminderUtil
import com.brarofen.android.uitl.loadCropRoundImg
import com.brarofen.group.R
import com.brarofen.post.bean.CalendarBean
import java.util.Calendar

class EventReminderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private var ivEventDel: ImageView? = null
    private var ivEventIcon: ImageView? = null
    private var tvEventTitle: TextView? = null
    private var tvEventAddCalendar: TextView? = null
    private var countdownTimerView: CountdownTimerView? = null

    /**
     * The last bean that was bound; the calendar button and restartCountdown read it, and both do
     * nothing while it is null.
     */
    private var calendarBean: CalendarBean? = null

    // 防重复标记：使用数据ID判断是否重复
    private var currentDataId: String? = null
    /**
     * Together with currentDataId, decides whether a bind is for the same item; a null id bound
     * twice also counts as the same item.
     */
    private var hasSetData = false // 是否已经设置过数据

    // 关闭按钮回调
    var onCloseClick: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_event_reminder, this, true)
        // 设置背景
        setBackgroundResource(R.drawable.bg_event_reminder)
        initView()
        initListener()
    }

    private fun initView() {
        ivEventDel = findViewById(R.id.ivEventDel)
        ivEventIcon = findViewById(R.id.ivEventIcon)
        tvEventTitle = findViewById(R.id.tvEventTitle)
        tvEventAddCalendar = findViewById(R.id.tvEventAddCalendar)
        countdownTimerView = findViewById(R.id.countdownTimerView)
    }

    private fun initListener() {
        ivEventDel?.setOnClickListener(this)
        tvEventAddCalendar?.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivEventDel -> {
                // 关闭按钮：停止倒计时并调用回调
                countdownTimerView?.stopCountdown()
                onCloseClick?.invoke()
            }

            R.id.tvEventAddCalendar -> {
                clickCalendarBtn()
            }
        }
    }

    private fun clickCalendarBtn() {
        val calendarBean = calendarBean ?: return
        val eventId = calendarBean.id ?: "test"
        // If the event is already in the calendar, the click only sets the button to its added
        // state.
        if (CalendarReminderUtil.isEventExists(context, eventId)) {
            applyCalendarButtonState(true)
            BaseToastUtils.show("日历已添加")
            return
        }
        // Refuses once alarm_time has passed, judged after its unit is normalized.
        if (isTimeExpired(calendarBean.alarm_time)) {
            BaseToastUtils.show("比赛将在5分钟内开始，无需添加日历")
            return
        }

        // 计算提前提醒的分钟数（开始时间与提醒时间之差）
        val advanceMinutes = ((calendarBean.start_time - calendarBean.alarm_time) / 60).toInt()

        // 使用 alarm_time 作为日历事件的开始时间
        val startTimeSeconds = normalizeTimestamp(calendarBean.alarm_time)

        // 解析日期时间（秒级时间戳转换为毫秒级）
        val startTimeMillis = startTimeSeconds * 1000
        val calendar = Calendar.getInstance().apply {
            timeInMillis = startTimeMillis
        }

        // Calendar.MONTH is zero-based, hence the +1; all fields are read in the device's default
        // time zone.
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)

        // The add call uses the current activity from AppManager rather than this view's context;
        // with no current activity the click does nothing.
        val context = AppManager.getAppManager().currentActivity ?: return
        // An empty or null event_title falls back to title, then to a fixed label.
        val eventTitle = calendarBean.event_title?.takeIf { it.isNotEmpty() }
            ?: calendarBean.title
            ?: "赛事提醒"

        // The advance minutes come from the raw fields, so start 1,000,600 and alarm 1,000,000
        // give 10; a result of zero or less is replaced by 10 in the call.
        CalendarReminderUtil.addSingleEvent(
            context,
            eventId,
            eventTitle,
            eventTitle,
            year,
            month,
            day,
            hour,
            minute,
            if (advanceMinutes <= 0) 10 else advanceMinutes,
            0,
            object : CalendarReminderUtil.OnEventAddListener {
                override fun onSuccess(eventId: Long) {
                    // Updates the button only while this view is still attached.
                    if (isAttachedToWindow) {
                        applyCalendarButtonState(true)
                    }
                }

                override fun onFailure() {
                    // 失败时保持未添加状态
                }
            }
        )
    }

    // 设置赛事日历数据
    fun setEventCalendarBean(data: CalendarBean?) {
        // 如果数据为空，直接隐藏
        if (data == null) {
            visibility = View.GONE
            return
        }

        // A start time in the past hides the card without storing the bean, so the previous bean
        // stays in place.
        if (isTimeExpired(data.start_time)) {
            visibility = View.GONE
            return
        }

        // 使用数据ID作为标记，判断是否为同一条数据
        val isSameData = hasSetData && currentDataId == data.id

        // 更新数据
        this.calendarBean = data
        currentDataId = data.id
        hasSetData = true

        if (!isSameData) {
            // 数据->UI显示（只在数据ID变化时更新UI）
            // 赛事标题
            data.title?.let {
                tvEventTitle?.text = it
            }

            // 赛事图标
            data.icon?.let {
                ivEventIcon?.loadCropRoundImg(
                    it,
                    R.drawable.remind_view_default_icon,
                    R.drawable.remind_view_default_icon,
                    8
                )
            }

            // Button state is read from the calendar on every id change, so a recycled card shows
            // the state for its new event.
            val eventId = data.id ?: "test"
            if (CalendarReminderUtil.isEventExists(context, eventId)) {
                applyCalendarButtonState(true)
            } else {
                applyCalendarButtonState(false)
            }
        }

        // 设置倒计时监听器（每次都重新设置）
        countdownTimerView?.setOnCountdownListener(object : CountdownTimerView.OnCountdownListener {
            // Ticks are ignored; when the countdown finishes, the card closes through the same
            // callback as the close button.
            override fun onCountdownTick(secondsRemaining: Long) {
            }

            override fun onCountdownFinish() {
                // 倒计时结束后的处理
                onCloseClick?.invoke()
            }
        })

        // 设置倒计时目标时间
        countdownTimerView?.setTargetTime(data.start_time)

        // 更新后显示
        visibility = View.VISIBLE
    }

    // 重新启动倒计时（用于卡片重新附加到窗口时）
    fun restartCountdown() {
        // Called by the pager adapter on attach. An expired bean closes the card at once;
        // otherwise the listener cleared in onDetachedFromWindow is set again and the countdown
        // target is reset. With no bean it does nothing.
        val data = calendarBean
        if (data != null) {
            if (isTimeExpired(data.start_time)) {
                onCloseClick?.invoke()
            } else {
                countdownTimerView?.setOnCountdownListener(object : CountdownTimerView.OnCountdownListener {
                    override fun onCountdownTick(secondsRemaining: Long) {
                    }

                    override fun onCountdownFinish() {
                        onCloseClick?.invoke()
                    }
                })
                countdownTimerView?.setTargetTime(data.start_time)
            }
        }
    }

    // 重置数据
    fun resetData() {
        // Clears the same-item check, so the next bind refreshes the title, icon and button even
        // for the same id.
        hasSetData = false
        currentDataId = null
        calendarBean = null
        countdownTimerView?.stopCountdown()
    }

    private fun isTimeExpired(timestamp: Long): Boolean {
        // Zero or negative counts as expired; the comparison is in whole seconds, so a target in
        // the current second already counts as expired.
        if (timestamp <= 0) return true
        val targetSeconds = normalizeTimestamp(timestamp)
        val nowSeconds = System.currentTimeMillis() / 1000
        return targetSeconds <= nowSeconds
    }

    private fun normalizeTimestamp(timestamp: Long): Long {
        if (timestamp <= 0) return 0L
        // Picks the unit by digit count: a 13-digit value such as 1,700,000,000,000 is read as
        // milliseconds and divided by 1000 to give 1,700,000,000 seconds; 16 digits are read as
        // microseconds and anything longer as nanoseconds.
        val digits = timestamp.toString().length
        return when {
            digits <= 10 -> timestamp
            digits <= 13 -> timestamp / 1000
            digits <= 16 -> timestamp / 1000_000
            else -> timestamp / 1000_000_000
        }
    }

    /**
     * Once the event is added the button is disabled, so it cannot start a second add.
     */
    private fun applyCalendarButtonState(isAdded: Boolean) {
        tvEventAddCalendar?.text = if (isAdded) "已添加" else "添加日历"
        tvEventAddCalendar?.setBackgroundResource(
            if (isAdded) R.drawable.bg_event_add_calendar_btn_added
            else R.drawable.bg_event_add_calendar_btn
        )
        tvEventAddCalendar?.isEnabled = !isAdded
        tvEventAddCalendar?.isClickable = !isAdded
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 视图分离时停止倒计时
        countdownTimerView?.stopCountdown()
        // Dropping the listener keeps a stopped countdown from calling onCloseClick;
        // restartCountdown sets it again.
        countdownTimerView?.setOnCountdownListener(null)
    }
}
