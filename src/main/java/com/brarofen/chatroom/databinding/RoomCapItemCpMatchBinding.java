/*
 * Binds the room_cap_item_cp_match layout, whose root is a MotionLayout holding three ImageViews,
 * a Carousel, four ShapeableImageViews, two TextViews, two Guidelines and a Space. inflate builds
 * the tree and passes the root to bind. bind resolves each of the thirteen children by id in a
 * fixed order and builds the holder only when all are present. The root is stored twice, as
 * rootView for getRoot and as the public cpMatchItemRootML, so both refer to one object. The
 * Guidelines and the Space are checked like any other child, so removing one from the layout makes
 * bind throw.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Carousel;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.brarofen.chatroom.R;

public final class RoomCapItemCpMatchBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final ImageView btnStartMatch;

  @NonNull
  public final Carousel carousel;

  @NonNull
  public final MotionLayout cpMatchItemRootML;

  @NonNull
  public final Guideline gCenter;

  @NonNull
  public final Guideline gVCenter;

  @NonNull
  public final ShapeableImageView iv1;

  @NonNull
  public final ShapeableImageView iv2;

  @NonNull
  public final ShapeableImageView iv3;

  @NonNull
  public final ShapeableImageView iv4;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvCpMatchDesc;

  @NonNull
  public final TextView tvCpMatchDescSub;

  @NonNull
  public final Space vCpMatchAvatarAlign;

  private RoomCapItemCpMatchBinding(@NonNull MotionLayout rootView, @NonNull ImageView btnCancel,
      @NonNull ImageView btnStartMatch, @NonNull Carousel carousel,
      @NonNull MotionLayout cpMatchItemRootML, @NonNull Guideline gCenter,
      @NonNull Guideline gVCenter, @NonNull ShapeableImageView iv1,
      @NonNull ShapeableImageView iv2, @NonNull ShapeableImageView iv3,
      @NonNull ShapeableImageView iv4, @NonNull ImageView ivBg, @NonNull TextView tvCpMatchDesc,
      @NonNull TextView tvCpMatchDescSub, @NonNull Space vCpMatchAvatarAlign) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnStartMatch = btnStartMatch;
    this.carousel = carousel;
    this.cpMatchItemRootML = cpMatchItemRootML;
    this.gCenter = gCenter;
    this.gVCenter = gVCenter;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.ivBg = ivBg;
    this.tvCpMatchDesc = tvCpMatchDesc;
    this.tvCpMatchDescSub = tvCpMatchDescSub;
    this.vCpMatchAvatarAlign = vCpMatchAvatarAlign;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomCapItemCpMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the MotionLayout root lacks container layout
    // params until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomCapItemCpMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the MotionLayout root that bind casts; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.room_cap_item_cp_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomCapItemCpMatchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.btnCancel;
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnStartMatch;
      ImageView btnStartMatch = ViewBindings.findChildViewById(rootView, id);
      if (btnStartMatch == null) {
        break missingId;
      }

      id = R.id.carousel;
      Carousel carousel = ViewBindings.findChildViewById(rootView, id);
      if (carousel == null) {
        break missingId;
      }

      // The root itself fills cpMatchItemRootML by cast. A root of another type throws
      // ClassCastException here, after btnCancel, btnStartMatch and carousel were found but before
      // any later lookup runs.
      MotionLayout cpMatchItemRootML = (MotionLayout) rootView;

      id = R.id.gCenter;
      Guideline gCenter = ViewBindings.findChildViewById(rootView, id);
      if (gCenter == null) {
        break missingId;
      }

      id = R.id.gVCenter;
      Guideline gVCenter = ViewBindings.findChildViewById(rootView, id);
      if (gVCenter == null) {
        break missingId;
      }

      id = R.id.iv1;
      ShapeableImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ShapeableImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      ShapeableImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv4;
      ShapeableImageView iv4 = ViewBindings.findChildViewById(rootView, id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tvCpMatchDesc;
      TextView tvCpMatchDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCpMatchDesc == null) {
        break missingId;
      }

      id = R.id.tvCpMatchDescSub;
      TextView tvCpMatchDescSub = ViewBindings.findChildViewById(rootView, id);
      if (tvCpMatchDescSub == null) {
        break missingId;
      }

      id = R.id.vCpMatchAvatarAlign;
      Space vCpMatchAvatarAlign = ViewBindings.findChildViewById(rootView, id);
      if (vCpMatchAvatarAlign == null) {
        break missingId;
      }

      return new RoomCapItemCpMatchBinding((MotionLayout) rootView, btnCancel, btnStartMatch,
          carousel, cpMatchItemRootML, gCenter, gVCenter, iv1, iv2, iv3, iv4, ivBg, tvCpMatchDesc,
          tvCpMatchDescSub, vCpMatchAvatarAlign);
    }
    // With thirteen checks in order, only the first missing id is reported: if iv2 and ivBg are
    // both absent, the message ends in id/iv2 and ivBg is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
