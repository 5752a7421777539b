/*
 * Binds pop_layout_txc_season_tag_change: a top FrameLayout, a close image, a RecyclerView, and
 * cancel and change buttons under a RoundConstraintLayout root. inflate builds the view tree and
 * gives its root to bind, which can also be called directly on an existing root. Each of the five
 * ids is looked up in turn, and the first one missing stops binding with a NullPointerException
 * that names it. Its fields match PopLayoutTxcSeasonTagChangeForDdBinding, but each inflates its
 * own layout resource.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundConstraintLayout;
import com.flyco.roundview.RoundTextView;
import com.brarofen.group.R;

public final class PopLayoutTxcSeasonTagChangeBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final ImageView ivPopClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RoundTextView tvCancel;

  @NonNull
  public final RoundTextView tvChange;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private PopLayoutTxcSeasonTagChangeBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull FrameLayout flTop, @NonNull ImageView ivPopClose,
      @NonNull RecyclerView recyclerView, @NonNull RoundTextView tvCancel,
      @NonNull RoundTextView tvChange) {
    this.rootView = rootView;
    this.flTop = flTop;
    this.ivPopClose = ivPopClose;
    this.recyclerView = recyclerView;
    this.tvCancel = tvCancel;
    this.tvChange = tvChange;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopLayoutTxcSeasonTagChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLayoutTxcSeasonTagChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root rather than parent. The root is then added by
    // hand when attachToParent is true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.pop_layout_txc_season_tag_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLayoutTxcSeasonTagChangeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Every lookup that returns null breaks out of this labeled block to the single throw after
    // it.
    missingId: {
      id = R.id.flTop;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.ivPopClose;
      ImageView ivPopClose = ViewBindings.findChildViewById(rootView, id);
      if (ivPopClose == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      RoundTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvChange;
      RoundTextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      // Only reached once all five views are found. The cast throws ClassCastException if the root
      // is not a RoundConstraintLayout.
      return new PopLayoutTxcSeasonTagChangeBinding((RoundConstraintLayout) rootView, flTop,
          ivPopClose, recyclerView, tvCancel, tvChange);
    }
    // For example, with flTop present but ivPopClose absent, id holds R.id.ivPopClose, so the
    // message names ivPopClose, and recyclerView, tvCancel and tvChange are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
