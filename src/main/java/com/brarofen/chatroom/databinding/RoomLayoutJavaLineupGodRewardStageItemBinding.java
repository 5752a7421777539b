/*
 * Holds typed references to the views of the room_layout_java_lineup_god_reward_stage_item layout,
 * whose root must be a ConstraintLayout. Both inflate overloads end in bind, and callers may also
 * pass a view they inflated themselves straight to bind. bind looks up each required child once by
 * id and fails at the first one that is absent, so every instance that gets built holds non-null
 * views for llWishContainer and tvStageDesc.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.R;

public final class RoomLayoutJavaLineupGodRewardStageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llWishContainer;

  @NonNull
  public final TextView tvStageDesc;

  /**
   * Private, so instances only come from bind, and only after every required view has been found.
   */
  private RoomLayoutJavaLineupGodRewardStageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llWishContainer, @NonNull TextView tvStageDesc) {
    this.rootView = rootView;
    this.llWishContainer = llWishContainer;
    this.tvStageDesc = tvStageDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomLayoutJavaLineupGodRewardStageItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given here, so the layout_ attributes on the layout's root element are not
    // turned into layout params until some container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomLayoutJavaLineupGodRewardStageItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false, so parent only supplies layout
    // params and the addView below does any attaching. If attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.room_layout_java_lineup_god_reward_stage_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomLayoutJavaLineupGodRewardStageItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id reported in the exception.
    int id;
    missingId: {
      id = R.id.llWishContainer;
      LinearLayout llWishContainer = ViewBindings.findChildViewById(rootView, id);
      if (llWishContainer == null) {
        break missingId;
      }

      id = R.id.tvStageDesc;
      TextView tvStageDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvStageDesc == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if rootView is not a ConstraintLayout.
      return new RoomLayoutJavaLineupGodRewardStageItemBinding((ConstraintLayout) rootView,
          llWishContainer, tvStageDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
