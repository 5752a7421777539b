/*
 * Binds the uc_item_visited layout, whose root is a ConstraintLayout, to eleven typed child fields
 * covering an avatar, several images, text views and two plain views. Both inflate overloads end
 * in bind, which searches for each child id in declaration order. bind stops at the first id not
 * found and throws with its resource name; otherwise it returns an instance whose fields are all
 * non-null. No field changes after construction, since all are final.
 */
package com.brarofen.usercenter.databinding;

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

import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.brarofen.usercenter.R;

public final class UcItemVisitedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final ImageView ivVipWealth;

  @NonNull
  public final RoundRelativeLayout rlSex;

  @NonNull
  public final RoundTextView tvSendMsg;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVisitedCount;

  @NonNull
  public final TextView tvVisitedTime;

  /**
   * Declared as a plain View, so bind accepts a view of any type under this id.
   */
  @NonNull
  public final View vClickUserHome;

  @NonNull
  public final View vLine;

  /**
   * Only bind calls this constructor, after all eleven lookups have returned non-null, which is
   * what backs the NonNull annotations.
   */
  private UcItemVisitedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivAvatar, @NonNull ImageView ivSex, @NonNull ImageView ivVipIcon,
      @NonNull ImageView ivVipWealth, @NonNull RoundRelativeLayout rlSex,
      @NonNull RoundTextView tvSendMsg, @NonNull TextView tvUserName,
      @NonNull TextView tvVisitedCount, @NonNull TextView tvVisitedTime,
      @NonNull View vClickUserHome, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivSex = ivSex;
    this.ivVipIcon = ivVipIcon;
    this.ivVipWealth = ivVipWealth;
    this.rlSex = rlSex;
    this.tvSendMsg = tvSendMsg;
    this.tvUserName = tvUserName;
    this.tvVisitedCount = tvVisitedCount;
    this.tvVisitedTime = tvVisitedTime;
    this.vClickUserHome = vClickUserHome;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcItemVisitedBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the inflated root gets no layout params from a parent
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcItemVisitedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the root's layout attributes resolve
    // against the parent without adding the view twice; addView then runs once, and only when
    // asked.
    View root = inflater.inflate(R.layout.uc_item_visited, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcItemVisitedBinding bind(@NonNull View rootView) {
    // Each lookup below sets id first, so after a break it still holds the id that failed.
    int id;
    missingId: {
      // Lookups run in field order; the first null ends the block, so later ids are never
      // searched.
      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivSex;
      ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.ivVipIcon;
      ImageView ivVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.ivVipWealth;
      ImageView ivVipWealth = ViewBindings.findChildViewById(rootView, id);
      if (ivVipWealth == null) {
        break missingId;
      }

      id = R.id.rlSex;
      RoundRelativeLayout rlSex = ViewBindings.findChildViewById(rootView, id);
      if (rlSex == null) {
        break missingId;
      }

      id = R.id.tvSendMsg;
      RoundTextView tvSendMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvSendMsg == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvVisitedCount;
      TextView tvVisitedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitedCount == null) {
        break missingId;
      }

      id = R.id.tvVisitedTime;
      TextView tvVisitedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitedTime == null) {
        break missingId;
      }

      id = R.id.vClickUserHome;
      View vClickUserHome = ViewBindings.findChildViewById(rootView, id);
      if (vClickUserHome == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast of the root to ConstraintLayout throws ClassCastException if bind was handed a
      // view of another type, even when all children were found.
      return new UcItemVisitedBinding((ConstraintLayout) rootView, ivAvatar, ivSex, ivVipIcon,
          ivVipWealth, rlSex, tvSendMsg, tvUserName, tvVisitedCount, tvVisitedTime, vClickUserHome,
          vLine);
    }
    // With ivVipWealth missing, for example, ivAvatar, ivSex and ivVipIcon are found, the break
    // leaves id equal to R.id.ivVipWealth, and the NullPointerException message ends in
    // id/ivVipWealth.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
