/*
 * Ties the views of the group_pw_reward_pop_item_txc layout to typed, final fields. It has the
 * same five child views, view types and root type as GroupPwRewardPopItemBinding, but inflates a
 * different layout resource. inflate creates the tree and passes its root to bind. bind finds each
 * child by ID in turn and constructs the binding only once all five are present. Callers that
 * inflate the layout themselves can go straight to bind with the tree's root view.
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

import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.brarofen.group.R;

public final class GroupPwRewardPopItemTxcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SVGAImageView ivReward;

  @NonNull
  public final RoundRelativeLayout rlReward;

  @NonNull
  public final TextView tvRewardDay;

  @NonNull
  public final TextView tvRewardName;

  @NonNull
  public final RoundTextView tvTagName;

  private GroupPwRewardPopItemTxcBinding(@NonNull LinearLayout rootView,
      @NonNull SVGAImageView ivReward, @NonNull RoundRelativeLayout rlReward,
      @NonNull TextView tvRewardDay, @NonNull TextView tvRewardName,
      @NonNull RoundTextView tvTagName) {
    this.rootView = rootView;
    this.ivReward = ivReward;
    this.rlReward = rlReward;
    this.tvRewardDay = tvRewardDay;
    this.tvRewardName = tvRewardName;
    this.tvTagName = tvTagName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupPwRewardPopItemTxcBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no container layout params and stays detached. The
    // caller adds it to a window or container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupPwRewardPopItemTxcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params. Attaching is done separately below, so
    // the value returned from the inflater is the new root and not the parent. A true
    // attachToParent with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.group_pw_reward_pop_item_txc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupPwRewardPopItemTxcBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    // Each failed lookup breaks out of this block. When that happens, id is left at the ID that
    // could not be found, and that ID is what the exception reports.
    missingId: {
      id = R.id.ivReward;
      SVGAImageView ivReward = ViewBindings.findChildViewById(rootView, id);
      if (ivReward == null) {
        break missingId;
      }

      id = R.id.rlReward;
      RoundRelativeLayout rlReward = ViewBindings.findChildViewById(rootView, id);
      if (rlReward == null) {
        break missingId;
      }

      id = R.id.tvRewardDay;
      TextView tvRewardDay = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardDay == null) {
        break missingId;
      }

      id = R.id.tvRewardName;
      TextView tvRewardName = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardName == null) {
        break missingId;
      }

      id = R.id.tvTagName;
      RoundTextView tvTagName = ViewBindings.findChildViewById(rootView, id);
      if (tvTagName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException before any binding
      // exists.
      return new GroupPwRewardPopItemTxcBinding((LinearLayout) rootView, ivReward, rlReward,
          tvRewardDay, tvRewardName, tvTagName);
    }
    // getResourceName resolves the numeric ID to its package:type/name form for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
