/*
 * Wraps the reward-item layout: inflate builds the view tree from
 * R.layout.layout_situation_puzzle_reward_item and hands its root to bind. bind looks up three
 * required children and returns an object holding direct references to them. Callers use getRoot
 * for the ConstraintLayout root and the public fields for the two images and the name label. Only
 * bind creates instances, so every field is non-null once an object exists; a missing child makes
 * bind throw instead.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.R;

public final class LayoutSituationPuzzleRewardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgRewardItem;

  @NonNull
  public final ImageView ivRewardItem;

  @NonNull
  public final TextView tvRewardName;

  /**
   * Private, so bind is the only way in and every argument has already been checked non-null.
   */
  private LayoutSituationPuzzleRewardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgRewardItem, @NonNull ImageView ivRewardItem,
      @NonNull TextView tvRewardName) {
    this.rootView = rootView;
    this.bgRewardItem = bgRewardItem;
    this.ivRewardItem = ivRewardItem;
    this.tvRewardName = tvRewardName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSituationPuzzleRewardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSituationPuzzleRewardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed here is always false, so the inflater returns the layout root rather
    // than the parent, which bind needs; the parent still supplies layout params. attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_situation_puzzle_reward_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSituationPuzzleRewardItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view is the one reported.
    int id;
    missingId: {
      id = R.id.bgRewardItem;
      ImageView bgRewardItem = ViewBindings.findChildViewById(rootView, id);
      if (bgRewardItem == null) {
        break missingId;
      }

      id = R.id.ivRewardItem;
      ImageView ivRewardItem = ViewBindings.findChildViewById(rootView, id);
      if (ivRewardItem == null) {
        break missingId;
      }

      id = R.id.tvRewardName;
      TextView tvRewardName = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardName == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new LayoutSituationPuzzleRewardItemBinding((ConstraintLayout) rootView, bgRewardItem,
          ivRewardItem, tvRewardName);
    }
    // Reached only by a break. For example, if tvRewardName is absent, id still holds
    // R.id.tvRewardName and the message ends with its full resource name, such as
    // package:id/tvRewardName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
