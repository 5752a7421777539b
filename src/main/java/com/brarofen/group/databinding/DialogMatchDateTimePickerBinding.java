/*
 * Binds the dialog_match_date_time_picker layout: a LinearLayout root with seven LoopView wheels
 * plus cancel and confirm TextViews. The wheel fields cover year, month, day, hour and minute for
 * the start, but only hour and minute for the end. inflate turns the layout into views and passes
 * them to bind. bind finds all nine views by ID in a fixed order before building the object, and
 * throws naming the first one it cannot find.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.group.R;
import com.brarofen.group.widget.looppicker.LoopView;

public final class DialogMatchDateTimePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * LoopView comes from the app's looppicker widget package. This class only stores the reference
   * and sets no items or listeners on it.
   */
  @NonNull
  public final LoopView loopEndHour;

  @NonNull
  public final LoopView loopEndMinute;

  @NonNull
  public final LoopView loopStartDay;

  @NonNull
  public final LoopView loopStartHour;

  @NonNull
  public final LoopView loopStartMinute;

  @NonNull
  public final LoopView loopStartMonth;

  @NonNull
  public final LoopView loopStartYear;

  @NonNull
  public final TextView tvPickerCancel;

  @NonNull
  public final TextView tvPickerConfirm;

  /**
   * Parameters are sorted by field name, which puts the end wheels before the start wheels. Seven
   * share the LoopView type, so a swapped argument in bind would compile and bind the wrong wheel.
   */
  private DialogMatchDateTimePickerBinding(@NonNull LinearLayout rootView,
      @NonNull LoopView loopEndHour, @NonNull LoopView loopEndMinute,
      @NonNull LoopView loopStartDay, @NonNull LoopView loopStartHour,
      @NonNull LoopView loopStartMinute, @NonNull LoopView loopStartMonth,
      @NonNull LoopView loopStartYear, @NonNull TextView tvPickerCancel,
      @NonNull TextView tvPickerConfirm) {
    this.rootView = rootView;
    this.loopEndHour = loopEndHour;
    this.loopEndMinute = loopEndMinute;
    this.loopStartDay = loopStartDay;
    this.loopStartHour = loopStartHour;
    this.loopStartMinute = loopStartMinute;
    this.loopStartMonth = loopStartMonth;
    this.loopStartYear = loopStartYear;
    this.tvPickerCancel = tvPickerCancel;
    this.tvPickerConfirm = tvPickerConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMatchDateTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMatchDateTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so attaching, when requested, is a separate addView. parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.dialog_match_date_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a failed lookup leaves the inflated root attached to parent.
    return bind(root);
  }

  @NonNull
  public static DialogMatchDateTimePickerBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below leaves this block on null. Falling off its end cannot happen, because the
    // block ends in a return.
    missingId: {
      // Because id is set before each lookup, this order decides which name the exception reports
      // when several wheels are absent. For example, loop_end_hour is reported before
      // loop_start_day.
      id = R.id.loop_end_hour;
      LoopView loopEndHour = ViewBindings.findChildViewById(rootView, id);
      if (loopEndHour == null) {
        break missingId;
      }

      id = R.id.loop_end_minute;
      LoopView loopEndMinute = ViewBindings.findChildViewById(rootView, id);
      if (loopEndMinute == null) {
        break missingId;
      }

      id = R.id.loop_start_day;
      LoopView loopStartDay = ViewBindings.findChildViewById(rootView, id);
      if (loopStartDay == null) {
        break missingId;
      }

      id = R.id.loop_start_hour;
      LoopView loopStartHour = ViewBindings.findChildViewById(rootView, id);
      if (loopStartHour == null) {
        break missingId;
      }

      id = R.id.loop_start_minute;
      LoopView loopStartMinute = ViewBindings.findChildViewById(rootView, id);
      if (loopStartMinute == null) {
        break missingId;
      }

      id = R.id.loop_start_month;
      LoopView loopStartMonth = ViewBindings.findChildViewById(rootView, id);
      if (loopStartMonth == null) {
        break missingId;
      }

      id = R.id.loop_start_year;
      LoopView loopStartYear = ViewBindings.findChildViewById(rootView, id);
      if (loopStartYear == null) {
        break missingId;
      }

      id = R.id.tv_picker_cancel;
      TextView tvPickerCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvPickerCancel == null) {
        break missingId;
      }

      id = R.id.tv_picker_confirm;
      TextView tvPickerConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvPickerConfirm == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view. The root is cast to LinearLayout, which
      // throws ClassCastException for any other root type.
      return new DialogMatchDateTimePickerBinding((LinearLayout) rootView, loopEndHour,
          loopEndMinute, loopStartDay, loopStartHour, loopStartMinute, loopStartMonth,
          loopStartYear, tvPickerCancel, tvPickerConfirm);
    }
    // Converts the ID to its "package:id/name" text, e.g. "com.brarofen.group:id/loop_end_hour", for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a caller cannot receive a partly bound picker.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
