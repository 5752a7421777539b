/*
 * Binds the group_layout_standard_controller_square layout, a FrameLayout root holding twenty
 * required views. They are nine ImageViews, three LinearLayouts, a RelativeLayout, two
 * ProgressBars, a SeekBar, three TextViews and a MarqueeTextView title. inflate delegates to bind,
 * which checks each id in field order and throws at the first gap. The layout must therefore
 * contain all twenty views, or no binding is produced and the caller gets a NullPointerException
 * naming the missing id.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.group.R;
import com.brarofen.mediaplayer.code.MarqueeTextView;

public final class GroupLayoutStandardControllerSquareBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to FrameLayout, so the layout's root element must be
   * one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final ProgressBar bottomProgress;

  @NonNull
  public final LinearLayout completeContainer;

  @NonNull
  public final TextView currTime;

  @NonNull
  public final ImageView fullscreen;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivReplay;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ImageView lock;

  @NonNull
  public final RelativeLayout rlBottomController;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ImageView startPlay;

  @NonNull
  public final TextView sysTime;

  @NonNull
  public final ImageView thumb;

  @NonNull
  public final MarqueeTextView title;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final TextView totalTime;

  /**
   * Takes twenty-one parameters in the same order as the fields. Only bind calls it, after every
   * lookup has succeeded.
   */
  private GroupLayoutStandardControllerSquareBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView back, @NonNull LinearLayout bottomContainer,
      @NonNull ProgressBar bottomProgress, @NonNull LinearLayout completeContainer,
      @NonNull TextView currTime, @NonNull ImageView fullscreen, @NonNull ImageView ivBattery,
      @NonNull ImageView ivPlay, @NonNull ImageView ivRefresh, @NonNull ImageView ivReplay,
      @NonNull ProgressBar loading, @NonNull ImageView lock,
      @NonNull RelativeLayout rlBottomController, @NonNull SeekBar seekBar,
      @NonNull ImageView startPlay, @NonNull TextView sysTime, @NonNull ImageView thumb,
      @NonNull MarqueeTextView title, @NonNull LinearLayout topContainer,
      @NonNull TextView totalTime) {
    this.rootView = rootView;
    this.back = back;
    this.bottomContainer = bottomContainer;
    this.bottomProgress = bottomProgress;
    this.completeContainer = completeContainer;
    this.currTime = currTime;
    this.fullscreen = fullscreen;
    this.ivBattery = ivBattery;
    this.ivPlay = ivPlay;
    this.ivRefresh = ivRefresh;
    this.ivReplay = ivReplay;
    this.loading = loading;
    this.lock = lock;
    this.rlBottomController = rlBottomController;
    this.seekBar = seekBar;
    this.startPlay = startPlay;
    this.sysTime = sysTime;
    this.thumb = thumb;
    this.title = title;
    this.topContainer = topContainer;
    this.totalTime = totalTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupLayoutStandardControllerSquareBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupLayoutStandardControllerSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. The explicit false keeps attaching under this
    // method's control.
    View root = inflater.inflate(R.layout.group_layout_standard_controller_square, parent, false);
    // parent must be non-null on this path, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupLayoutStandardControllerSquareBinding bind(@NonNull View rootView) {
    int id;
    // Each of the twenty lookups first stores its id, so a break leaves id naming the first
    // missing view in field order.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // Resource ids here mix snake_case and camelCase (bottom_container here, rlBottomController
      // and seekBar below), so the field names are not a reliable guide to which id is searched.
      id = R.id.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.bottom_progress;
      ProgressBar bottomProgress = ViewBindings.findChildViewById(rootView, id);
      if (bottomProgress == null) {
        break missingId;
      }

      id = R.id.complete_container;
      LinearLayout completeContainer = ViewBindings.findChildViewById(rootView, id);
      if (completeContainer == null) {
        break missingId;
      }

      id = R.id.curr_time;
      TextView currTime = ViewBindings.findChildViewById(rootView, id);
      if (currTime == null) {
        break missingId;
      }

      id = R.id.fullscreen;
      ImageView fullscreen = ViewBindings.findChildViewById(rootView, id);
      if (fullscreen == null) {
        break missingId;
      }

      id = R.id.iv_battery;
      ImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.iv_replay;
      ImageView ivReplay = ViewBindings.findChildViewById(rootView, id);
      if (ivReplay == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.lock;
      ImageView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.rlBottomController;
      RelativeLayout rlBottomController = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomController == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.start_play;
      ImageView startPlay = ViewBindings.findChildViewById(rootView, id);
      if (startPlay == null) {
        break missingId;
      }

      id = R.id.sys_time;
      TextView sysTime = ViewBindings.findChildViewById(rootView, id);
      if (sysTime == null) {
        break missingId;
      }

      id = R.id.thumb;
      ImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      // title is the one lookup typed to a class outside the Android and AndroidX libraries. A
      // plain TextView under this id breaks bind with a ClassCastException at this assignment, not
      // with the missing-id error.
      id = R.id.title;
      MarqueeTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_container;
      LinearLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.total_time;
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null. The FrameLayout cast is the last
      // thing that can fail.
      return new GroupLayoutStandardControllerSquareBinding((FrameLayout) rootView, back,
          bottomContainer, bottomProgress, completeContainer, currTime, fullscreen, ivBattery,
          ivPlay, ivRefresh, ivReplay, loading, lock, rlBottomController, seekBar, startPlay,
          sysTime, thumb, title, topContainer, totalTime);
    }
    // getResourceName gives the full name of the id that failed. For example, if only the
    // total_time view is missing, the message ends with that entry's package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
