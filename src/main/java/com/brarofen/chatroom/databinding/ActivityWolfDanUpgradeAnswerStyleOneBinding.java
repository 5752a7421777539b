/*
 * Builds typed handles for activity_wolf_dan_upgrade_answer_style_one: inflate loads it detached,
 * attaches it to parent on request, and passes the root to bind. bind finds ivBack and then
 * statusBar, both required; statusBar is typed as a plain View, so a view of any class with that
 * id is accepted.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.R;

/**
 * Typed handles for activity_wolf_dan_upgrade_answer_style_one: the status bar space and the answer
 * page's back button.
 */
public final class ActivityWolfDanUpgradeAnswerStyleOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final View statusBar;

  private ActivityWolfDanUpgradeAnswerStyleOneBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull View statusBar) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWolfDanUpgradeAnswerStyleOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWolfDanUpgradeAnswerStyleOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so the returned View is the layout's own
    // root, which bind then casts to LinearLayout.
    View root = inflater.inflate(R.layout.activity_wolf_dan_upgrade_answer_style_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWolfDanUpgradeAnswerStyleOneBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so when both views are missing the message names ivBack, the
    // first one checked.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      return new ActivityWolfDanUpgradeAnswerStyleOneBinding((LinearLayout) rootView, ivBack, statusBar);
    }
    // Reached only through a break; resolves the id that failed to a name such as
    // package:id/statusBar for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
