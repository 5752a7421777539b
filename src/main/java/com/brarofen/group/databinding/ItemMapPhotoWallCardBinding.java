/*
 * Wraps the item_map_photo_wall_card layout, whose root is a FrameLayout, in six typed child
 * references. inflate creates the tree detached and may then add it to a parent; either way
 * control ends in bind. bind checks each child id in a fixed order and builds the binding only
 * when all six are found. Otherwise it throws a NullPointerException naming the first missing id.
 * Once built, the binding holds no other state, so one instance can be reused for as long as its
 * views live.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.group.R;

public final class ItemMapPhotoWallCardBinding implements ViewBinding {
  /**
   * Distinct from cardImgBox, which is a separate FrameLayout found inside this root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnCallUser;

  @NonNull
  public final FrameLayout cardImgBox;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvUserState;

  private ItemMapPhotoWallCardBinding(@NonNull FrameLayout rootView, @NonNull TextView btnCallUser,
      @NonNull FrameLayout cardImgBox, @NonNull ImageView ivAvatar, @NonNull ImageView ivCover,
      @NonNull TextView tvNickname, @NonNull TextView tvUserState) {
    this.rootView = rootView;
    this.btnCallUser = btnCallUser;
    this.cardImgBox = cardImgBox;
    this.ivAvatar = ivAvatar;
    this.ivCover = ivCover;
    this.tvNickname = tvNickname;
    this.tvUserState = tvUserState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMapPhotoWallCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a parentless, unattached inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMapPhotoWallCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so the returned root is the card itself. Attaching is left to
    // the explicit addView below.
    View root = inflater.inflate(R.layout.item_map_photo_wall_card, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMapPhotoWallCardBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // Reaching the end of this block only happens through a break, with id set to the absent
    // view's id.
    missingId: {
      // The lookup searches below rootView; a child with this id somewhere in the tree is enough,
      // not only a direct child.
      id = R.id.btn_call_user;
      TextView btnCallUser = ViewBindings.findChildViewById(rootView, id);
      if (btnCallUser == null) {
        break missingId;
      }

      id = R.id.card_img_box;
      FrameLayout cardImgBox = ViewBindings.findChildViewById(rootView, id);
      if (cardImgBox == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_user_state;
      TextView tvUserState = ViewBindings.findChildViewById(rootView, id);
      if (tvUserState == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout and throws ClassCastException
      // otherwise.
      return new ItemMapPhotoWallCardBinding((FrameLayout) rootView, btnCallUser, cardImgBox,
          ivAvatar, ivCover, tvNickname, tvUserState);
    }
    // If every child were found, the return above would have left the method, so this line runs
    // only on a failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
