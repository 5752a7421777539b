/*
 * Binds the uc_item_visited_txc layout under a ConstraintLayout root to the same eleven child
 * fields, with the same types, as UcItemVisitedBinding. Inflation produces the tree. bind then
 * locates every child in a fixed order and either throws for the first absent id or builds an
 * instance whose references are final and non-null. Callers use getRoot to place the tree when
 * they did not ask inflate to attach it.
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

public final class UcItemVisitedTxcBinding implements ViewBinding {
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
   * Typed only as View, so any widget carrying this id satisfies the lookup.
   */
  @NonNull
  public final View vClickUserHome;

  @NonNull
  public final View vLine;

  /**
   * Reached only from bind once every lookup has succeeded, so no argument here can be null.
   */
  private UcItemVisitedTxcBinding(@NonNull ConstraintLayout rootView,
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
  public static UcItemVisitedTxcBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller is responsible for placing
    // getRoot into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcItemVisitedTxcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false whatever attachToParent is, so addView below is the only
    // place the root joins the parent; asking to attach with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.uc_item_visited_txc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcItemVisitedTxcBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, and the error path reads it after a break.
    int id;
    missingId: {
      // The avatar is checked first, so a layout missing several children reports ivAvatar ahead
      // of any later id.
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

      // A root that is not a ConstraintLayout fails here with ClassCastException, and only after
      // all eleven children were found.
      return new UcItemVisitedTxcBinding((ConstraintLayout) rootView, ivAvatar, ivSex, ivVipIcon,
          ivVipWealth, rlSex, tvSendMsg, tvUserName, tvVisitedCount, tvVisitedTime, vClickUserHome,
          vLine);
    }
    // If only vLine is missing, ten lookups succeed, id is left at R.id.vLine, and the thrown
    // message reads "Missing required view with ID: " followed by a name ending in id/vLine.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
