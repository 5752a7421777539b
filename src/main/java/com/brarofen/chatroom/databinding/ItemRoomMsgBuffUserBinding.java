/*
 * Binds item_room_msg_buff_user, whose root is a RoundConstraintLayout holding two
 * ShapeableImageViews, an ImageView, a LinearLayout and three TextViews. bind checks those seven
 * children in a fixed order and throws on the first missing one. rclRoot is not looked up but is
 * the root itself, so it and getRoot refer to the same object. Both inflate overloads finish in
 * bind.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundConstraintLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.brarofen.chatroom.R;

public final class ItemRoomMsgBuffUserBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ShapeableImageView ivHeroIcon;

  @NonNull
  public final LinearLayout llHeroInfo;

  @NonNull
  public final RoundConstraintLayout rclRoot;

  @NonNull
  public final TextView tvHeroName;

  @NonNull
  public final TextView tvKDA;

  @NonNull
  public final TextView tvNickName;

  /**
   * Stores the resolved views unchanged. Here rootView and rclRoot are the same
   * RoundConstraintLayout, passed twice by bind.
   */
  private ItemRoomMsgBuffUserBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull ShapeableImageView ivAvatar, @NonNull ImageView ivBg,
      @NonNull ShapeableImageView ivHeroIcon, @NonNull LinearLayout llHeroInfo,
      @NonNull RoundConstraintLayout rclRoot, @NonNull TextView tvHeroName, @NonNull TextView tvKDA,
      @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.ivHeroIcon = ivHeroIcon;
    this.llHeroInfo = llHeroInfo;
    this.rclRoot = rclRoot;
    this.tvHeroName = tvHeroName;
    this.tvKDA = tvKDA;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomMsgBuffUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomMsgBuffUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params. addView attaches afterwards when asked,
    // and that requires a non-null parent.
    View root = inflater.inflate(R.layout.item_room_msg_buff_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomMsgBuffUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup and read only after a break. If ivHeroIcon were missing,
    // ivAvatar and ivBg would already have been found, and the exception would name ivHeroIcon
    // without checking the four later ids.
    missingId: {
      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivHeroIcon;
      ShapeableImageView ivHeroIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHeroIcon == null) {
        break missingId;
      }

      id = R.id.llHeroInfo;
      LinearLayout llHeroInfo = ViewBindings.findChildViewById(rootView, id);
      if (llHeroInfo == null) {
        break missingId;
      }

      // rclRoot comes from casting rootView, not from a lookup, so it leaves id unchanged and
      // cannot trigger the break. A ClassCastException here means the root is not a
      // RoundConstraintLayout.
      RoundConstraintLayout rclRoot = (RoundConstraintLayout) rootView;

      id = R.id.tvHeroName;
      TextView tvHeroName = ViewBindings.findChildViewById(rootView, id);
      if (tvHeroName == null) {
        break missingId;
      }

      // tvKDA is checked after tvHeroName, so if both were missing the error would name
      // tvHeroName.
      id = R.id.tvKDA;
      TextView tvKDA = ViewBindings.findChildViewById(rootView, id);
      if (tvKDA == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument. The cast cannot fail here, since the
      // identical cast for rclRoot already succeeded.
      return new ItemRoomMsgBuffUserBinding((RoundConstraintLayout) rootView, ivAvatar, ivBg,
          ivHeroIcon, llHeroInfo, rclRoot, tvHeroName, tvKDA, tvNickName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
