/*
 * Binds the group_fragment_user_photo_record_like_me_txc layout to typed fields under a
 * RoundConstraintLayout root. The ten children and their classes are the same as in the
 * record_like_me binding in this package, and only the inflated layout resource differs. Callers
 * inflate through either overload or call bind on an existing root. bind verifies every child in a
 * fixed order before the private constructor runs, and throws a NullPointerException naming the
 * first missing id. After construction all fields are final, so a binding never changes which
 * views it refers to.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundConstraintLayout;
import com.flyco.roundview.RoundLinearLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.brarofen.group.R;

public final class GroupFragmentUserPhotoRecordLikeMeTxcBinding implements ViewBinding {
  /**
   * Private; getRoot returns it with its RoundConstraintLayout type rather than as a plain View.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  /**
   * Both this field and ivPhoto need a ShapeableImageView in the layout; another image class under
   * the id fails the cast in bind.
   */
  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivCb;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ShapeableImageView ivPhoto;

  @NonNull
  public final RoundLinearLayout rlGender;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  /**
   * Any view class satisfies this lookup, since the field is typed as View.
   */
  @NonNull
  public final View vBottomLine;

  /**
   * Reached only from bind once all ten lookups have succeeded, so no field is ever null.
   */
  private GroupFragmentUserPhotoRecordLikeMeTxcBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull ShapeableImageView ivAvatar, @NonNull ImageView ivCb, @NonNull ImageView ivGender,
      @NonNull ImageView ivLevel, @NonNull ShapeableImageView ivPhoto,
      @NonNull RoundLinearLayout rlGender, @NonNull TextView tvAge, @NonNull TextView tvTime,
      @NonNull TextView tvUserName, @NonNull View vBottomLine) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivCb = ivCb;
    this.ivGender = ivGender;
    this.ivLevel = ivLevel;
    this.ivPhoto = ivPhoto;
    this.rlGender = rlGender;
    this.tvAge = tvAge;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
    this.vBottomLine = vBottomLine;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupFragmentUserPhotoRecordLikeMeTxcBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The no-parent form leaves the root without container layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupFragmentUserPhotoRecordLikeMeTxcBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this call returns the layout root; LayoutInflater returns the
    // parent instead when asked to attach.
    View root = inflater.inflate(R.layout.group_fragment_user_photo_record_like_me_txc, parent, false);
    // Needs a non-null parent when true; addView on a null parent throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupFragmentUserPhotoRecordLikeMeTxcBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is named in the exception.
    int id;
    // Each null result breaks out of this block with id holding its own id, so the code after the
    // block knows which view was absent.
    missingId: {
      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivCb;
      ImageView ivCb = ViewBindings.findChildViewById(rootView, id);
      if (ivCb == null) {
        break missingId;
      }

      id = R.id.ivGender;
      ImageView ivGender = ViewBindings.findChildViewById(rootView, id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.ivLevel;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      // ivPhoto is checked after ivLevel; with both missing, the message names ivLevel.
      id = R.id.ivPhoto;
      ShapeableImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.rlGender;
      RoundLinearLayout rlGender = ViewBindings.findChildViewById(rootView, id);
      if (rlGender == null) {
        break missingId;
      }

      id = R.id.tvAge;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // vBottomLine is the last check, so reaching the return means every child of the layout was
      // found.
      id = R.id.vBottomLine;
      View vBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vBottomLine == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root of this layout is not a
      // RoundConstraintLayout.
      return new GroupFragmentUserPhotoRecordLikeMeTxcBinding((RoundConstraintLayout) rootView,
          ivAvatar, ivCb, ivGender, ivLevel, ivPhoto, rlGender, tvAge, tvTime, tvUserName,
          vBottomLine);
    }
    // getResourceName maps the failing int back to a readable package:id/name, e.g. one ending in
    // id/vBottomLine if only that view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
