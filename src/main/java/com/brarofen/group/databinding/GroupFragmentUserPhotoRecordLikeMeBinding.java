/*
 * Binds the group_fragment_user_photo_record_like_me layout, whose root is a RoundConstraintLayout
 * holding ten children: avatar and photo images, gender, level and ivCb images, the rlGender
 * container, age, time and user-name texts, and a bottom line view. inflate always inflates
 * without attaching, optionally adds the root to a parent, and then calls bind. bind resolves each
 * child in declaration order, and if all are found it builds the immutable binding. Otherwise it
 * throws a NullPointerException naming the first id it could not find.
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

public final class GroupFragmentUserPhotoRecordLikeMeBinding implements ViewBinding {
  /**
   * The root is stored as a RoundConstraintLayout, so getRoot can return that type and callers can
   * use its rounded-view API without casting.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  /**
   * ivAvatar and ivPhoto are Material ShapeableImageView instances, so their lookups fail with
   * ClassCastException if the layout uses a plain ImageView there.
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
   * Plain View, so only the id is required of this child, not any particular widget class.
   */
  @NonNull
  public final View vBottomLine;

  /**
   * Private; bind builds instances only after every lookup returned non-null.
   */
  private GroupFragmentUserPhotoRecordLikeMeBinding(@NonNull RoundConstraintLayout rootView,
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
  public static GroupFragmentUserPhotoRecordLikeMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_ attributes are dropped by LayoutInflater and the view
    // is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupFragmentUserPhotoRecordLikeMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root even when attaching; attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.group_fragment_user_photo_record_like_me, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupFragmentUserPhotoRecordLikeMeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is named in the exception.
    int id;
    // Breaking out of this block skips the return and leaves id naming the lookup that failed.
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

      // The text lookups follow the image ones, so a missing tvAge is only reported if every image
      // view was found first.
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

      id = R.id.vBottomLine;
      View vBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vBottomLine == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RoundConstraintLayout, even after
      // all ten children were found.
      return new GroupFragmentUserPhotoRecordLikeMeBinding((RoundConstraintLayout) rootView,
          ivAvatar, ivCb, ivGender, ivLevel, ivPhoto, rlGender, tvAge, tvTime, tvUserName,
          vBottomLine);
    }
    // Converts the failing int id to its package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
