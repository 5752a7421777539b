/*
 * Wraps layout_type_61_host_seat_view, whose root is a ConstraintLayout holding four ImageViews
 * and one BaseSeatItemView. inflate creates the view tree and passes it to bind. bind looks the
 * five children up in a fixed order and returns a populated binding, or throws with the name of
 * the first id it cannot find.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.seatview.BaseSeatItemView;

public final class LayoutType61HostSeatViewBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind's return requires that the root be a ConstraintLayout,
   * and that cast runs only after all five children are found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivNumberBombRule;

  @NonNull
  public final ImageView ivNumberBombTitle;

  @NonNull
  public final ImageView ivRank;

  /**
   * Typed as the app's BaseSeatItemView, so the view with id rl_host_one must be that class or a
   * subclass, or the cast in bind fails.
   */
  @NonNull
  public final BaseSeatItemView rlHostOne;

  private LayoutType61HostSeatViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivNumberBombRule,
      @NonNull ImageView ivNumberBombTitle, @NonNull ImageView ivRank,
      @NonNull BaseSeatItemView rlHostOne) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivNumberBombRule = ivNumberBombRule;
    this.ivNumberBombTitle = ivNumberBombTitle;
    this.ivRank = ivRank;
    this.rlHostOne = rlHostOne;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutType61HostSeatViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null. The root is added to parent before bind
   * validates it.
   */
  @NonNull
  public static LayoutType61HostSeatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_type_61_host_seat_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutType61HostSeatViewBinding bind(@NonNull View rootView) {
    // After a failed lookup, id keeps that lookup's value, and the code after the block uses it to
    // name the missing view.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivNumberBombRule;
      ImageView ivNumberBombRule = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNumberBombRule == null) {
        break missingId;
      }

      id = R.id.ivNumberBombTitle;
      ImageView ivNumberBombTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNumberBombTitle == null) {
        break missingId;
      }

      id = R.id.ivRank;
      ImageView ivRank = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.rl_host_one;
      BaseSeatItemView rlHostOne = (BaseSeatItemView) ViewBindings.findChildViewById(rootView, id);
      if (rlHostOne == null) {
        break missingId;
      }

      return new LayoutType61HostSeatViewBinding((ConstraintLayout) rootView, ivClose,
          ivNumberBombRule, ivNumberBombTitle, ivRank, rlHostOne);
    }
    // Runs only when a break left the block, giving for example "Missing required view with ID:
    // com.brarofen.chatroom:id/ivRank" if ivRank is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
