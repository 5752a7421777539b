/*
 * Binds the nim_message_my_create_comp_invite_right layout to typed fields so callers don't look
 * up its views themselves. Either inflate overload builds the layout without attaching it, adds it
 * to the parent by hand if asked, and passes the root to bind. bind can also be called directly on
 * a view that is already inflated. It looks up all eight child views by id and either returns a
 * full binding or throws naming the first id it could not find, so a returned instance never has a
 * null field.
 */
package com.brarofen.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.brarofen.android.widget.GenderView;
import com.brarofen.nim.R;

public final class NimMessageMyCreateCompInviteRightBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GenderView genderView;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final RelativeLayout rlAvatar;

  /**
   * Typed LinearLayout; the generic lookup in bind assigns into this type, so a view of another
   * class under this id fails with ClassCastException at the assignment.
   */
  @NonNull
  public final LinearLayout rlUserInfo;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvLevelDesc;

  @NonNull
  public final TextView tvUserName;

  private NimMessageMyCreateCompInviteRightBinding(@NonNull RelativeLayout rootView,
      @NonNull GenderView genderView, @NonNull ShapeableImageView ivAvatar,
      @NonNull ImageView ivLevel, @NonNull RelativeLayout rlAvatar,
      @NonNull LinearLayout rlUserInfo, @NonNull TextView tvDesc, @NonNull TextView tvLevelDesc,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.genderView = genderView;
    this.ivAvatar = ivAvatar;
    this.ivLevel = ivLevel;
    this.rlAvatar = rlAvatar;
    this.rlUserInfo = rlUserInfo;
    this.tvDesc = tvDesc;
    this.tvLevelDesc = tvLevelDesc;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessageMyCreateCompInviteRightBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached and no parent layout params are applied while
    // inflating.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageMyCreateCompInviteRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the inflater returns the layout's own root rather than
    // the parent; attaching is done below, so bind always gets the layout root.
    View root = inflater.inflate(R.layout.nim_message_my_create_comp_invite_right, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageMyCreateCompInviteRightBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.genderView;
      // Lookup order only decides which id is reported: if both genderView and tvDesc are absent,
      // genderView is named.
      GenderView genderView = ViewBindings.findChildViewById(rootView, id);
      if (genderView == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivLevel;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.rlAvatar;
      RelativeLayout rlAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rlAvatar == null) {
        break missingId;
      }

      id = R.id.rlUserInfo;
      LinearLayout rlUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlUserInfo == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvLevelDesc;
      TextView tvLevelDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelDesc == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast succeeds only when the layout's root really is a RelativeLayout; any other root
      // class throws ClassCastException here.
      return new NimMessageMyCreateCompInviteRightBinding((RelativeLayout) rootView, genderView,
          ivAvatar, ivLevel, rlAvatar, rlUserInfo, tvDesc, tvLevelDesc, tvUserName);
    }
    // Reached only through a break, with id still holding the failed lookup; getResourceName turns
    // it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
