/*
 * Binds the root of item_java_post_mine_reply to eight child views: a description, time, avatar,
 * user name, sex icon and its container, a nested reply list and an age label. Inflating through
 * either inflate overload, or calling bind on an existing view, resolves every child in one pass.
 * The result is either a complete binding or a NullPointerException naming the first absent id.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.group.R;

public final class ItemJavaPostMineReplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the round-corner text view class, so callers get its extra styling methods without
   * casting.
   */
  @NonNull
  public final RoundTextView itemPostDesc;

  @NonNull
  public final TextView itemPostTime;

  @NonNull
  public final RoundImageView itemUserAvatar;

  @NonNull
  public final TextView itemUserName;

  @NonNull
  public final ImageView ivItemUserSex;

  @NonNull
  public final LinearLayout llSex;

  /**
   * Only the view reference is bound. Any adapter or layout manager for the nested reply list must
   * be set by the caller.
   */
  @NonNull
  public final RecyclerView rvItemSecondReplyList;

  @NonNull
  public final TextView tvItemUserAge;

  /**
   * Private so instances come only from bind, where every argument has already been checked for
   * null.
   */
  private ItemJavaPostMineReplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView itemPostDesc, @NonNull TextView itemPostTime,
      @NonNull RoundImageView itemUserAvatar, @NonNull TextView itemUserName,
      @NonNull ImageView ivItemUserSex, @NonNull LinearLayout llSex,
      @NonNull RecyclerView rvItemSecondReplyList, @NonNull TextView tvItemUserAge) {
    this.rootView = rootView;
    this.itemPostDesc = itemPostDesc;
    this.itemPostTime = itemPostTime;
    this.itemUserAvatar = itemUserAvatar;
    this.itemUserName = itemUserName;
    this.ivItemUserSex = ivItemUserSex;
    this.llSex = llSex;
    this.rvItemSecondReplyList = rvItemSecondReplyList;
    this.tvItemUserAge = tvItemUserAge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJavaPostMineReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJavaPostMineReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching gives the root proper layout params while keeping the
    // returned view as the layout root. attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_java_post_mine_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJavaPostMineReplyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups run in the order the fields are declared, so that order decides which missing view
    // is reported when more than one is absent.
    missingId: {
      id = R.id.itemPostDesc;
      RoundTextView itemPostDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemPostDesc == null) {
        break missingId;
      }

      id = R.id.itemPostTime;
      TextView itemPostTime = ViewBindings.findChildViewById(rootView, id);
      if (itemPostTime == null) {
        break missingId;
      }

      id = R.id.itemUserAvatar;
      RoundImageView itemUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemUserAvatar == null) {
        break missingId;
      }

      id = R.id.itemUserName;
      TextView itemUserName = ViewBindings.findChildViewById(rootView, id);
      if (itemUserName == null) {
        break missingId;
      }

      id = R.id.iv_item_user_sex;
      ImageView ivItemUserSex = ViewBindings.findChildViewById(rootView, id);
      if (ivItemUserSex == null) {
        break missingId;
      }

      id = R.id.ll_sex;
      LinearLayout llSex = ViewBindings.findChildViewById(rootView, id);
      if (llSex == null) {
        break missingId;
      }

      id = R.id.rvItemSecondReplyList;
      RecyclerView rvItemSecondReplyList = ViewBindings.findChildViewById(rootView, id);
      if (rvItemSecondReplyList == null) {
        break missingId;
      }

      id = R.id.tv_item_user_age;
      TextView tvItemUserAge = ViewBindings.findChildViewById(rootView, id);
      if (tvItemUserAge == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new ItemJavaPostMineReplyBinding((ConstraintLayout) rootView, itemPostDesc,
          itemPostTime, itemUserAvatar, itemUserName, ivItemUserSex, llSex, rvItemSecondReplyList,
          tvItemUserAge);
    }
    // For example, if itemPostDesc through llSex are found and rvItemSecondReplyList is not, the
    // message ends in id/rvItemSecondReplyList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
