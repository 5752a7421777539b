/*
 * Ties the views of the group_pw_reward_pop_item layout to typed, final fields held with its
 * LinearLayout root. inflate creates the tree and passes its root to bind. bind finds an SVGA
 * image view, a rounded relative layout, two text views and a rounded tag text view by ID, then
 * builds the binding through the private constructor. That constructor runs only after every
 * lookup has succeeded, so a binding never holds a null view. A caller that already has an
 * inflated tree, such as a recycled item view, can call bind directly.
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

public final class GroupPwRewardPopItemBinding implements ViewBinding {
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

  private GroupPwRewardPopItemBinding(@NonNull LinearLayout rootView,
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
  public static GroupPwRewardPopItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupPwRewardPopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater call, because inflating with attach set to true
    // returns the parent instead of the new root. Any parent given still supplies layout params.
    // With attachToParent set to true the parent must not be null, because addView is called on
    // it.
    View root = inflater.inflate(R.layout.group_pw_reward_pop_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupPwRewardPopItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    // The lookups run in a fixed order. The first one that returns null breaks out of the block
    // with id still set to that view's ID, and the lookups after it are skipped.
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

      // The cast needs the root of the tree to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new GroupPwRewardPopItemBinding((LinearLayout) rootView, ivReward, rlReward, tvRewardDay,
          tvRewardName, tvTagName);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
