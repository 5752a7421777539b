/*
 * Builds a bottom-sheet picker for a start date-time and an end time on the start's day, using
 * seven wheel views whose item indexes map directly to values. The constructor fills the wheels,
 * then seeds them from initStart and initEnd when those match their patterns, or else from
 * computeDefaultStartCalendar and computeDefaultEndAfterStart. Changing the month rebuilds the day
 * wheel. Confirm reads the wheels back, rejects a start before the current moment or an end not
 * after the start, and only then dismisses and calls the listener.
 */
package com.brarofen.group.match.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.group.R;
import com.brarofen.group.widget.looppicker.LoopView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * @description 日期 + 开始时间 + 结束时间 三面板选择对话框
 *
 * 交互规则：
 * 1. 日期合法性：确认时校验开始时间不早于当前时间
 * 2. 初始化默认值：打开对话框时，日期/时间面板默认定格到合理位置
 *    - 正常场景：定格在下一个整点
 *    - 22:00后：定格在第二天 10:00，同时选中次日日期
 * 3. 时间联动：结束时间面板的初始位置 = 开始时间 +1小时（不能跨天），跨天时定格在末尾
 */
public class DateTimePickerDialog extends Dialog {

    /**
     * The end string carries no date; confirm only accepts an end later than the start within the
     * same day.
     */
    public interface OnDateTimeSelectedListener {
        /**
         * @param startTime 格式 "2026.07.15 20:00"
         * @param endTime   格式 "22:00"
         */
        void onSelected(String startTime, String endTime);
    }

    /**
     * @param initStart 初始开始时间，格式 "2026.03.04 20:00"，null=使用默认逻辑
     * @param initEnd   初始结束时间，格式 "22:00"，null=使用默认逻辑
     */
    public DateTimePickerDialog(Context context, String initStart, String initEnd,
                                OnDateTimeSelectedListener listener) {
        // All setup runs in the constructor, so the dialog is fully wired once built; a null or
        // non-matching init string falls back to the computed defaults.
        super(context, R.style.DateTimePickerDialogStyle);

        // Inflated with no parent; the size and placement come from the window attributes set at
        // the end of the constructor.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_match_date_time_picker, null);
        setContentView(view);
        // Tapping outside closes the dialog without calling the listener.
        setCanceledOnTouchOutside(true);

        // One snapshot of the clock supplies the base year for the year wheel, the initial day
        // list and the default start, so all three agree.
        Calendar now = Calendar.getInstance();
        int baseYear  = now.get(Calendar.YEAR);
        int baseMonth = now.get(Calendar.MONTH) + 1;
        int baseDay   = now.get(Calendar.DAY_OF_MONTH);

        // ---- 初始化各面板 ----
        List<String> years   = buildRange(baseYear, baseYear + 2);
        // Wheel contents are unpadded numbers such as "3"; padding is added only when the result
        // strings are formatted on confirm.
        List<String> months  = buildRange(1, 12);
        // Built for the current month; the month listener below rebuilds it when the month wheel
        // changes.
        List<String> days    = buildDays(baseYear, baseMonth);
        List<String> hours   = buildRange(0, 23);
        // Steps 0 to 55 in fives, giving 12 items, so 55 is the latest selectable minute.
        List<String> minutes = buildStep(0, 59, 5);   // 5 分钟粒度

        LoopView lvStartYear   = view.findViewById(R.id.loop_start_year);
        LoopView lvStartMonth  = view.findViewById(R.id.loop_start_month);
        LoopView lvStartDay    = view.findViewById(R.id.loop_start_day);
        LoopView lvStartHour   = view.findViewById(R.id.loop_start_hour);
        LoopView lvStartMinute = view.findViewById(R.id.loop_start_minute);
        LoopView lvEndHour     = view.findViewById(R.id.loop_end_hour);
        LoopView lvEndMinute   = view.findViewById(R.id.loop_end_minute);

        lvStartYear.setNotLoop(); lvStartMonth.setNotLoop(); lvStartDay.setNotLoop();
        lvStartHour.setNotLoop(); lvStartMinute.setNotLoop();
        lvEndHour.setNotLoop(); lvEndMinute.setNotLoop();

        // Every wheel maps index to value directly: year = base year + index, month and day =
        // index + 1, hour = index, minute = minutes.get(index); the default positions and the
        // confirm handler both rely on this mapping.
        lvStartYear.setArrayList(years);
        lvStartMonth.setArrayList(months);
        lvStartDay.setArrayList(days);
        lvStartHour.setArrayList(hours);
        lvStartMinute.setArrayList(minutes);
        lvEndHour.setArrayList(hours);
        lvEndMinute.setArrayList(minutes);

        // ---- 规则2：计算默认开始时间 ----
        int defStartYear  = baseYear;
        int defStartMonth = baseMonth;
        int defStartDay   = baseDay;
        int defStartHour  = 20;
        int defStartMin   = 0;
        boolean startParsed = false;

        // The pattern fixes the digit layout, so the split on space or dot always yields year,
        // month, day and "HH:mm".
        if (initStart != null && initStart.matches("\\d{4}\\.\\d{2}\\.\\d{2} \\d{2}:\\d{2}")) {
            try {
                String[] dp = initStart.split("[ .]");
                defStartYear  = Integer.parseInt(dp[0]);
                defStartMonth = Integer.parseInt(dp[1]);
                defStartDay   = Integer.parseInt(dp[2]);
                defStartHour  = Integer.parseInt(dp[3].split(":")[0]);
                defStartMin   = Integer.parseInt(dp[3].split(":")[1]);
                startParsed   = true;
            } catch (Exception ignored) {}
        }

        // When no usable initStart is given, every start field is replaced, so the literal
        // starting values above never reach the wheels.
        if (!startParsed) {
            // 计算默认开始时间：下一个整点，或22点后跳到明天10点
            Calendar defStart = computeDefaultStartCalendar(now);
            defStartYear  = defStart.get(Calendar.YEAR);
            defStartMonth = defStart.get(Calendar.MONTH) + 1;
            defStartDay   = defStart.get(Calendar.DAY_OF_MONTH);
            defStartHour  = defStart.get(Calendar.HOUR_OF_DAY);
            defStartMin   = defStart.get(Calendar.MINUTE);
        }

        // ---- 规则3：计算默认结束时间 ----
        int defEndHour = 22;   // fallback
        int defEndMin  = 0;
        boolean endParsed = false;

        // initEnd is accepted independently of initStart, so a given end can pair with a computed
        // start.
        if (initEnd != null && initEnd.matches("\\d{2}:\\d{2}")) {
            try {
                defEndHour = Integer.parseInt(initEnd.split(":")[0]);
                defEndMin  = Integer.parseInt(initEnd.split(":")[1]);
                endParsed  = true;
            } catch (Exception ignored) {}
        }

        // The end default is derived from the start just chosen, whether parsed or computed; for
        // example, a start at 20:00 gives an end of 21:00.
        if (!endParsed) {
            // 开始时间 +1小时，不跨天；跨天则定格末尾（23:55）
            Calendar startCal = Calendar.getInstance();
            startCal.set(defStartYear, defStartMonth - 1, defStartDay, defStartHour, defStartMin, 0);
            startCal.set(Calendar.MILLISECOND, 0);
            Calendar defEnd = computeDefaultEndAfterStart(startCal);
            defEndHour = defEnd.get(Calendar.HOUR_OF_DAY);
            defEndMin  = defEnd.get(Calendar.MINUTE);
        }

        // 应用默认位置
        lvStartYear.setCurrentItem(Math.max(0, defStartYear - baseYear));
        lvStartMonth.setCurrentItem(defStartMonth - 1);
        lvStartDay.setCurrentItem(defStartDay - 1);
        // 应用默认小时
        lvStartHour.setCurrentItem(defStartHour);

        // 分钟：取不大于目标分钟的最后一项
        int minIdx = 0;
        for (int i = 0; i < minutes.size(); i++) {
            if (Integer.parseInt(minutes.get(i)) <= defStartMin) minIdx = i;
        }
        lvStartMinute.setCurrentItem(minIdx);
        lvEndHour.setCurrentItem(defEndHour);

        int endMinIdx = 0;
        for (int i = 0; i < minutes.size(); i++) {
            if (Integer.parseInt(minutes.get(i)) <= defEndMin) endMinIdx = i;
        }
        lvEndMinute.setCurrentItem(endMinIdx);

        // ---- 月份变化时刷新天数 ----
        final int finalBaseYear = baseYear;
        // Rebuilds the day list for the chosen year and month and keeps the day index, clamped to
        // the new length; day 31 moved to a 30-day month becomes day 30.
        lvStartMonth.setListener(index -> {
            int selectedMonth = index + 1;
            int selectedYear  = finalBaseYear + lvStartYear.getCurrentItem();
            List<String> newDays = buildDays(selectedYear, selectedMonth);
            int curDay = lvStartDay.getCurrentItem();
            lvStartDay.setArrayList(newDays);
            lvStartDay.setCurrentItem(Math.min(curDay, newDays.size() - 1));
        });

        // ---- 取消 / 确定 ----
        view.findViewById(R.id.tv_picker_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_picker_confirm).setOnClickListener(v -> {
            // With no listener, the confirm tap returns early and leaves the dialog open.
            if (listener == null) return;
            int y  = finalBaseYear + lvStartYear.getCurrentItem();
            int mo = lvStartMonth.getCurrentItem() + 1;
            int d  = lvStartDay.getCurrentItem() + 1;
            int sh = lvStartHour.getCurrentItem();
            int sm = Integer.parseInt(minutes.get(lvStartMinute.getCurrentItem()));
            int eh = lvEndHour.getCurrentItem();
            int em = Integer.parseInt(minutes.get(lvEndMinute.getCurrentItem()));

            // 规则1：开始日期合法性校验（不早于当前时间）
            Calendar startCal = Calendar.getInstance();
            startCal.set(y, mo - 1, d, sh, sm, 0);
            startCal.set(Calendar.MILLISECOND, 0);
            if (startCal.before(Calendar.getInstance())) {
                BaseToastUtils.getInstance().showToast("开始时间不能早于当前时间");
                return;
            }

            // 规则3：结束时间合法性校验（不早于/等于开始时间）
            int endTotalMin = eh * 60 + em;
            int startTotalMin = sh * 60 + sm;
            if (endTotalMin <= startTotalMin) {
                BaseToastUtils.getInstance().showToast("结束时间不能早于或等于开始时间");
                return;
            }

            // Dismisses before calling back, so the listener runs with the dialog already closed.
            dismiss();
            listener.onSelected(
                    String.format("%d.%02d.%02d %02d:%02d", y, mo, d, sh, sm),
                    String.format("%02d:%02d", eh, em)
            );
        });

        // ---- 底部弹出 ----
        Window window = getWindow();
        // Full-width sheet anchored to the bottom with a 0.4 dim; skipped if the dialog has no
        // window.
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width   = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height  = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            lp.dimAmount = 0.4f;
            window.setAttributes(lp);
        }
    }

    // ========== 工具方法 ==========

    private static List<String> buildRange(int start, int end) {
        // Both ends are inclusive; start greater than end yields an empty list.
        List<String> list = new ArrayList<>();
        for (int i = start; i <= end; i++) list.add(String.valueOf(i));
        return list;
    }

    private static List<String> buildStep(int start, int end, int step) {
        List<String> list = new ArrayList<>();
        for (int i = start; i <= end; i += step) list.add(String.valueOf(i));
        return list;
    }

    /**
     * Setting day 1 avoids rollover from an out-of-range day before the month length is read; a
     * leap-year February gives 1 to 29.
     */
    private static List<String> buildDays(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.set(year, month - 1, 1);
        int maxDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        return buildRange(1, maxDay);
    }

    /**
     * 规则2：计算默认开始时间的 Calendar
     * - 正常：下一个整点，秒=0
     * - 22:00后：第二天 10:00:00
     */
    private static Calendar computeDefaultStartCalendar(Calendar now) {
        // Copies now's instant and sets 22:00:00.000 on that same day, leaving now unchanged.
        Calendar threshold22 = Calendar.getInstance();
        threshold22.setTimeInMillis(now.getTimeInMillis());
        threshold22.set(Calendar.HOUR_OF_DAY, 22);
        threshold22.set(Calendar.MINUTE, 0);
        threshold22.set(Calendar.SECOND, 0);
        threshold22.set(Calendar.MILLISECOND, 0);

        // The comparison is strict, so exactly 22:00:00.000 takes the else branch and yields
        // 23:00.
        if (now.after(threshold22)) {
            // 22点后 → 定格到第二天 10:00
            Calendar tomorrow = Calendar.getInstance();
            tomorrow.setTimeInMillis(now.getTimeInMillis());
            // Adding to DAY_OF_MONTH rolls over month and year ends, which lands on the next entry
            // of the year wheel when the year changes.
            tomorrow.add(Calendar.DAY_OF_MONTH, 1);
            tomorrow.set(Calendar.HOUR_OF_DAY, 10);
            tomorrow.set(Calendar.MINUTE, 0);
            tomorrow.set(Calendar.SECOND, 0);
            tomorrow.set(Calendar.MILLISECOND, 0);
            return tomorrow;
        } else {
            // 正常：取当前小时整点
            Calendar result = Calendar.getInstance();
            result.setTimeInMillis(now.getTimeInMillis());
            result.set(Calendar.MINUTE, 0);
            result.set(Calendar.SECOND, 0);
            result.set(Calendar.MILLISECOND, 0);
            // 不晚于当前时间则再+1h，确保严格>当前时间
            if (result.getTimeInMillis() <= now.getTimeInMillis()) {
                result.add(Calendar.HOUR_OF_DAY, 1);
            }
            return result;
        }
    }

    /**
     * 规则3：计算结束时间默认值（开始时间 +1小时，不跨天；跨天则定格到当天末尾）
     */
    private static Calendar computeDefaultEndAfterStart(Calendar start) {
        // Works on a clone so the caller's start calendar is not modified.
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.HOUR_OF_DAY, 1);

        // 判断是否跨天
        boolean crossDay = (start.get(Calendar.YEAR) != end.get(Calendar.YEAR))
                || (start.get(Calendar.DAY_OF_YEAR) != end.get(Calendar.DAY_OF_YEAR));

        if (crossDay) {
            // 定格到当天末尾：23:55（5分钟粒度最后一项）
            end.setTimeInMillis(start.getTimeInMillis());
            end.set(Calendar.HOUR_OF_DAY, 23);
            end.set(Calendar.MINUTE, 55);
            end.set(Calendar.SECOND, 0);
            end.set(Calendar.MILLISECOND, 0);
        }
        return end;
    }
}
