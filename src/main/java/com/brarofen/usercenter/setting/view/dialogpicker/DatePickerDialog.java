/*
 * Builds a date dialog in code from three NumberPicker wheels. Builder.create reads the start date
 * from the DefaultDataBean, or from today when there is none, and makes year (1900 to this year),
 * month and day wheels. It keeps the day wheel's top equal to the length of the picked month.
 * Confirm closes the dialog and then passes {year, month, day} to the listener set on the Builder;
 * cancel only closes. The private constructor means the dialog can only be made through the
 * Builder.
 */
package com.brarofen.usercenter.setting.view.dialogpicker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * Birthday picker: year, month and day wheels, starting from the given default date (or today),
 * with the day wheel following the chosen month's length. Confirm hands {year, month, day} (month
 * 1 to 12) to the OnDateSelectedListener and closes; cancel only closes.
 */
public class DatePickerDialog extends Dialog {

    /**
     * Told the picked date as {year, month, day}.
     */
    public interface OnDateSelectedListener {
        void onDateSelected(int[] dates);
    }

    private DatePickerDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private final DefaultDataBean defaultDataBean;
        private OnDateSelectedListener onDateSelectedListener;

        public Builder(Context context, DefaultDataBean defaultDataBean) {
            this.context = context;
            this.defaultDataBean = defaultDataBean;
        }

        public Builder setOnDateSelectedListener(OnDateSelectedListener listener) {
            this.onDateSelectedListener = listener;
            return this;
        }

        public DatePickerDialog create() {
            DatePickerDialog dialog = new DatePickerDialog(context);
            Calendar today = Calendar.getInstance();
            int thisYear = today.get(Calendar.YEAR);
            int year = defaultDataBean != null ? defaultDataBean.getDefalutYear() : thisYear;
            // Calendar.MONTH counts from 0, so 1 is added to match the 1-to-12 month wheel.
            int month = defaultDataBean != null ? defaultDataBean.getDefalutMonth() : today.get(Calendar.MONTH) + 1;
            int day = defaultDataBean != null ? defaultDataBean.getDefalutDay() : today.get(Calendar.DAY_OF_MONTH);

            NumberPicker yearPicker = wheel(1900, thisYear, year);
            NumberPicker monthPicker = wheel(1, 12, month);
            // The day wheel's first top comes from the start year and month, e.g. 2024 and 2 give
            // 29.
            NumberPicker dayPicker = wheel(1, daysIn(year, month), day);
            // Runs when either the year or the month wheel changes. E.g. in 2023, moving from
            // January 31 to February lowers the day top to 28, and NumberPicker then pulls the day
            // value down to 28 as well.
            NumberPicker.OnValueChangeListener fitDays = (picker, oldValue, newValue) ->
                    dayPicker.setMaxValue(daysIn(yearPicker.getValue(), monthPicker.getValue()));
            yearPicker.setOnValueChangedListener(fitDays);
            monthPicker.setOnValueChangedListener(fitDays);

            LinearLayout wheels = new LinearLayout(context);
            wheels.setGravity(Gravity.CENTER);
            wheels.addView(yearPicker);
            wheels.addView(monthPicker);
            wheels.addView(dayPicker);

            Button cancel = new Button(context);
            cancel.setText("取消");
            cancel.setOnClickListener(v -> dialog.dismiss());
            Button confirm = new Button(context);
            confirm.setText("确定");
            // The dialog is closed before the listener runs; with no listener set, confirm only
            // closes.
            confirm.setOnClickListener(v -> {
                dialog.dismiss();
                if (onDateSelectedListener != null) {
                    onDateSelectedListener.onDateSelected(new int[]{yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue()});
                }
            });
            LinearLayout buttons = new LinearLayout(context);
            buttons.setGravity(Gravity.END);
            buttons.addView(cancel);
            buttons.addView(confirm);

            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            content.addView(wheels);
            content.addView(buttons);
            dialog.setContentView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return dialog;
        }

        private NumberPicker wheel(int min, int max, int value) {
            NumberPicker picker = new NumberPicker(context);
            picker.setMinValue(min);
            picker.setMaxValue(max);
            // Start values outside the range are pulled inside, e.g. year 1850 becomes 1900 and
            // month 13 becomes 12.
            picker.setValue(Math.max(min, Math.min(max, value)));
            return picker;
        }

        /**
         * Month is 1 to 12 here while Calendar takes 0 to 11, hence month - 1. clear() drops
         * today's time fields. Setting day 1 keeps a lenient Calendar from rolling into the next
         * month, as day 31 would in April.
         */
        private static int daysIn(int year, int month) {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(year, month - 1, 1);
            return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
    }
}
