/*
 * Binds pop_layout_txc_season_tag_change_for_dd to typed fields: a top FrameLayout, a close image,
 * a RecyclerView, and cancel and change buttons, under a RoundConstraintLayout root. The fields
 * and lookup order are the same as in PopLayoutTxcSeasonTagChangeBinding, but the layout resource
 * differs, so the two must be kept in step only if both layouts change. inflate inflates and hands
 * the root to bind. bind stops at the first absent id and throws with its resource name.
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

public final class PopLayoutTxcSeasonTagChangeForDdBinding implements ViewBinding {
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
   * Private; bind calls it only with views it has already found.
   */
  private PopLayoutTxcSeasonTagChangeForDdBinding(@NonNull RoundConstraintLayout rootView,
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
  public static PopLayoutTxcSeasonTagChangeForDdBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLayoutTxcSeasonTagChangeForDdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root returned here is the layout's own, because attachToRoot is false. Attaching happens
    // only through the addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_layout_txc_season_tag_change_for_dd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLayoutTxcSeasonTagChangeForDdBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A break from any lookup skips the return and reaches the throw with id still holding the
    // failed lookup.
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

      // All five lookups succeeded by this point. The root must be a RoundConstraintLayout, or the
      // cast throws ClassCastException.
      return new PopLayoutTxcSeasonTagChangeForDdBinding((RoundConstraintLayout) rootView, flTop,
          ivPopClose, recyclerView, tvCancel, tvChange);
    }
    // For example, if only tvChange is absent, the four earlier lookups pass, id ends as
    // R.id.tvChange, and the message names tvChange.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
