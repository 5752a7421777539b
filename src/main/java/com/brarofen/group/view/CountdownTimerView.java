/*
 * Shows a live countdown to a target time as a horizontal row of zero-padded day, hour, minute and
 * second numbers, with Chinese unit labels and colon separators. The child TextViews are built on
 * the first setTargetTime call, using the four show flags, and are never rebuilt after that.
 * setTargetTime converts the target to seconds and works out how many seconds remain. It then runs
 * an Android CountDownTimer whose one-second ticks split the remaining time into units and push
 * them to the number views and the optional listener. stopCountdown cancels the timer, and it runs
 * before every new target and on detach.
 */
package com.brarofen.group.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarofen.android.uitl.DimensionUtil;

public class CountdownTimerView extends LinearLayout {

    private static final int COLOR_NUMBER = Color.parseColor("#ffff9114");
    private static final int COLOR_UNIT = Color.parseColor("#ffff9114");
    private static final int TEXT_SIZE_DP = 11;

    // 文字控件
    private TextView tvDaysNumber, tvDaysUnit;
    /**
     * Any of these stays null when its unit is hidden, and updateDisplay skips null number views.
     */
    private TextView tvHoursNumber, tvHoursUnit;
    private TextView tvMinutesNumber, tvMinutesUnit;
    private TextView tvSecondsNumber, tvSecondsUnit;
    private TextView tvSeparator1, tvSeparator2, tvSeparator3;

    /**
     * Holds the running timer, or null when none is running; stopCountdown cancels it and clears
     * it.
     */
    private CountDownTimer countDownTimer;
    private OnCountdownListener listener;

    /**
     * Only initViews reads these flags, so changing them after the first setTargetTime leaves the
     * layout as it is.
     */
    private boolean showDays = true;
    private boolean showHours = true;
    private boolean showMinutes = true;
    private boolean showSeconds = true;
    /**
     * Set once initViews runs and never reset, so the child views are built at most once per
     * instance.
     */
    private boolean isViewInitialized = false;  // 记录是否已初始化视图

    /**
     * onCountdownFinish fires either from the timer's finish or straight from setTargetTime when
     * the target has already passed.
     */
    public interface OnCountdownListener {
        void onCountdownTick(long remainingSeconds);
        void onCountdownFinish();
    }

    public CountdownTimerView(Context context) {
        this(context, null);
    }

    public CountdownTimerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountdownTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Only configures the row; building the children later lets setShowUnits still choose the
     * units before the first setTargetTime.
     */
    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(android.view.Gravity.CENTER_VERTICAL);
        // 默认不创建任何视图，等待设置时间后再创建
    }

    /**
     * Appends a number view and a unit view for each enabled unit, with a separator only between
     * two adjacent enabled units; with hours hidden, for example, days and minutes appear with no
     * colon between them.
     */
    private void initViews() {
        // 只初始化一次
        if (isViewInitialized) {
            return;
        }
        isViewInitialized = true;

        Context context = getContext();

        // 天
        if (showDays) {
            tvDaysNumber = createNumberTextView(context);
            tvDaysUnit = createUnitTextView(context, "天");
            addView(tvDaysNumber);
            addView(tvDaysUnit);
        }

        // 分隔符1
        if (showDays && showHours) {
            tvSeparator1 = createSeparatorTextView(context);
            addView(tvSeparator1);
        }

        // 时
        if (showHours) {
            tvHoursNumber = createNumberTextView(context);
            tvHoursUnit = createUnitTextView(context, "时");
            addView(tvHoursNumber);
            addView(tvHoursUnit);
        }

        // 分隔符2
        if (showHours && showMinutes) {
            tvSeparator2 = createSeparatorTextView(context);
            addView(tvSeparator2);
        }

        // 分
        if (showMinutes) {
            tvMinutesNumber = createNumberTextView(context);
            tvMinutesUnit = createUnitTextView(context, "分");
            addView(tvMinutesNumber);
            addView(tvMinutesUnit);
        }

        // 分隔符3
        if (showMinutes && showSeconds) {
            tvSeparator3 = createSeparatorTextView(context);
            addView(tvSeparator3);
        }

        // 秒
        if (showSeconds) {
            tvSecondsNumber = createNumberTextView(context);
            tvSecondsUnit = createUnitTextView(context, "秒");
            addView(tvSecondsNumber);
            addView(tvSecondsUnit);
        }
    }

    private TextView createNumberTextView(Context context) {
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE_DP);
        tv.setTextColor(COLOR_NUMBER);
        tv.setTypeface(Typeface.DEFAULT_BOLD);
        tv.setIncludeFontPadding(false);
        return tv;
    }

    /**
     * The leading space keeps the unit apart from its number.
     */
    private TextView createUnitTextView(Context context, String unit) {
        TextView tv = new TextView(context);
        tv.setText(" " + unit);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE_DP);
        tv.setTextColor(COLOR_UNIT);
        tv.setIncludeFontPadding(false);
        return tv;
    }

    /**
     * Spacing around the colon comes from left and right margins of DimensionUtil.dp2px(2.0F), not
     * from spaces in the text.
     */
    private TextView createSeparatorTextView(Context context) {
        TextView tv = new TextView(context);
        tv.setText(":");
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE_DP);
        tv.setTextColor(COLOR_UNIT);
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.leftMargin = DimensionUtil.dp2px(2.0F);
        params.rightMargin = DimensionUtil.dp2px(2.0F);
        tv.setLayoutParams(params);
        return tv;
    }

    /**
     * Replaces any running countdown. The target may be given in seconds, milliseconds,
     * microseconds or nanoseconds; it is converted to seconds and compared with the current Unix
     * time in seconds.
     */
    public void setTargetTime(long targetTimestamp) {
        // Cancelling first stops an earlier timer from writing into the same views alongside the
        // new one.
        stopCountdown();
        initViews();
        long currentTimestamp = System.currentTimeMillis() / 1000;
        long normalizedTimestamp = normalizeTimestamp(targetTimestamp);  // 归一化到秒

        // 倒计时差值（秒）
        long diffSeconds = normalizedTimestamp - currentTimestamp;
        // A past or present target, including a non-positive input that normalizes to 0, shows all
        // zeros and reports finish at once without starting a timer.
        if (diffSeconds <= 0) {
            updateDisplay(0, 0, 0, 0);
            if (listener != null) {
                listener.onCountdownFinish();
            }
            return;
        }

        // Draws the starting value now instead of waiting for the first tick.
        updateDisplayFromDiff(diffSeconds);

        countDownTimer = new CountDownTimer(diffSeconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the partial second, so 4999 ms shows as 4 seconds.
                long totalSeconds = millisUntilFinished / 1000;
                updateDisplayFromDiff(totalSeconds);
                if (listener != null) {
                    listener.onCountdownTick(totalSeconds);
                }
            }

            @Override
            public void onFinish() {
                updateDisplay(0, 0, 0, 0);
                if (listener != null) {
                    listener.onCountdownFinish();
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * Splits the total seconds into units by division and remainder; 90061 seconds gives 1 day, 1
     * hour, 1 minute and 1 second. Days have no cap and can run past two digits.
     */
    private void updateDisplayFromDiff(long diffSeconds) {
        int days = (int) (diffSeconds / (24 * 3600));
        int hours = (int) ((diffSeconds % (24 * 3600)) / 3600);
        int minutes = (int) ((diffSeconds % 3600) / 60);
        int seconds = (int) (diffSeconds % 60);
        updateDisplay(days, hours, minutes, seconds);
    }

    /**
     * Each value is padded to two digits, so 5 shows as 05.
     */
    private void updateDisplay(int days, int hours, int minutes, int seconds) {
        if (tvDaysNumber != null) {
            tvDaysNumber.setText(String.format("%02d", days));
        }
        if (tvHoursNumber != null) {
            tvHoursNumber.setText(String.format("%02d", hours));
        }
        if (tvMinutesNumber != null) {
            tvMinutesNumber.setText(String.format("%02d", minutes));
        }
        if (tvSecondsNumber != null) {
            tvSecondsNumber.setText(String.format("%02d", seconds));
        }
    }

    public void stopCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Must be called before the first setTargetTime to have any effect, because initViews builds
     * the views only once.
     */
    public void setShowUnits(boolean showDays, boolean showHours,
                             boolean showMinutes, boolean showSeconds) {
        this.showDays = showDays;
        this.showHours = showHours;
        this.showMinutes = showMinutes;
        this.showSeconds = showSeconds;
    }

    public void setOnCountdownListener(OnCountdownListener listener) {
        this.listener = listener;
    }

    /**
     * The timer stops when the view leaves the window and does not restart on reattach, so
     * setTargetTime must be called again.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopCountdown();
    }

    /**
     * Picks the unit from the decimal digit count: up to 10 digits means seconds, 11 to 13
     * milliseconds, 14 to 16 microseconds, and more means nanoseconds. For example, 1234567890123
     * has 13 digits and becomes 1234567890.
     */
    private long normalizeTimestamp(long timestamp) {
        if (timestamp <= 0) return 0;

        int digits = String.valueOf(timestamp).length();

        if (digits <= 10) {
            return timestamp;                 // 秒
        } else if (digits <= 13) {
            return timestamp / 1000;          // 毫秒 → 秒
        } else if (digits <= 16) {
            return timestamp / 1_000_000;     // 微秒 → 秒
        } else {
            return timestamp / 1_000_000_000; // 纳秒 → 秒
        }
    }
}
