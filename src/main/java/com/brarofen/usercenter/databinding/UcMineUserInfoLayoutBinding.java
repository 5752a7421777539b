/*
 * Holds typed references to the views of the uc_mine_user_info_layout resource, whose root is a
 * LinearLayout. Callers either inflate the layout through one of the inflate overloads, which hand
 * the new root to bind, or pass an already inflated root to bind directly. bind looks up each of
 * the fourteen required children by id and builds the binding only when every one is found;
 * otherwise it throws, naming the first missing id. Once built, the final fields keep pointing at
 * the same view objects for the binding's lifetime.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.GenderView;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.usercenter.R;

public final class UcMineUserInfoLayoutBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnUserProfileEdit;

  @NonNull
  public final FrameLayout flBgVip;

  @NonNull
  public final FrameLayout flVipUid;

  @NonNull
  public final GenderView genderView;

  @NonNull
  public final RoundImageView ivAvatar;

  @NonNull
  public final ImageView ivRQCodeScan;

  @NonNull
  public final ImageView ivSuperVip;

  @NonNull
  public final ImageView ivUserTitle;

  @NonNull
  public final ImageView ivVipId;

  @NonNull
  public final LinearLayout llUid;

  @NonNull
  public final RelativeLayout rlAvatar;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserUid;

  @NonNull
  public final TextView tvVipUid;

  /**
   * Private, so bind is the only way to build an instance, and every field has been checked
   * non-null before it is stored.
   */
  private UcMineUserInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnUserProfileEdit, @NonNull FrameLayout flBgVip,
      @NonNull FrameLayout flVipUid, @NonNull GenderView genderView,
      @NonNull RoundImageView ivAvatar, @NonNull ImageView ivRQCodeScan,
      @NonNull ImageView ivSuperVip, @NonNull ImageView ivUserTitle, @NonNull ImageView ivVipId,
      @NonNull LinearLayout llUid, @NonNull RelativeLayout rlAvatar, @NonNull TextView tvUserName,
      @NonNull TextView tvUserUid, @NonNull TextView tvVipUid) {
    this.rootView = rootView;
    this.btnUserProfileEdit = btnUserProfileEdit;
    this.flBgVip = flBgVip;
    this.flVipUid = flVipUid;
    this.genderView = genderView;
    this.ivAvatar = ivAvatar;
    this.ivRQCodeScan = ivRQCodeScan;
    this.ivSuperVip = ivSuperVip;
    this.ivUserTitle = ivUserTitle;
    this.ivVipId = ivVipId;
    this.llUid = llUid;
    this.rlAvatar = rlAvatar;
    this.tvUserName = tvUserName;
    this.tvUserUid = tvUserUid;
    this.tvVipUid = tvVipUid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcMineUserInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters generated from a parent and is
    // not attached anywhere; the caller adds it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcMineUserInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand. That way root is the inflated
    // layout itself, not the parent that LayoutInflater returns when it attaches. The parent's
    // layout parameters are still applied when a parent is given.
    View root = inflater.inflate(R.layout.uc_mine_user_info_layout, parent, false);
    // Passing attachToParent as true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcMineUserInfoLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its resource id in id, so when a view is missing the break leaves
    // id holding exactly that view's id for the message. Lookups run in a fixed order, so when
    // several views are missing only the first in this order is reported.
    missingId: {
      id = R.id.btnUserProfileEdit;
      // findChildViewById searches the views beneath rootView, so the root's own id does not count
      // as a match.
      Button btnUserProfileEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnUserProfileEdit == null) {
        break missingId;
      }

      id = R.id.flBgVip;
      FrameLayout flBgVip = ViewBindings.findChildViewById(rootView, id);
      if (flBgVip == null) {
        break missingId;
      }

      id = R.id.flVipUid;
      FrameLayout flVipUid = ViewBindings.findChildViewById(rootView, id);
      if (flVipUid == null) {
        break missingId;
      }

      id = R.id.genderView;
      GenderView genderView = ViewBindings.findChildViewById(rootView, id);
      if (genderView == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      RoundImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivRQCodeScan;
      ImageView ivRQCodeScan = ViewBindings.findChildViewById(rootView, id);
      if (ivRQCodeScan == null) {
        break missingId;
      }

      id = R.id.ivSuperVip;
      ImageView ivSuperVip = ViewBindings.findChildViewById(rootView, id);
      if (ivSuperVip == null) {
        break missingId;
      }

      id = R.id.ivUserTitle;
      ImageView ivUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivUserTitle == null) {
        break missingId;
      }

      id = R.id.ivVipId;
      ImageView ivVipId = ViewBindings.findChildViewById(rootView, id);
      if (ivVipId == null) {
        break missingId;
      }

      id = R.id.llUid;
      LinearLayout llUid = ViewBindings.findChildViewById(rootView, id);
      if (llUid == null) {
        break missingId;
      }

      id = R.id.rlAvatar;
      RelativeLayout rlAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rlAvatar == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvUserUid;
      TextView tvUserUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUserUid == null) {
        break missingId;
      }

      id = R.id.tvVipUid;
      TextView tvVipUid = ViewBindings.findChildViewById(rootView, id);
      if (tvVipUid == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if rootView
      // is not a LinearLayout.
      return new UcMineUserInfoLayoutBinding((LinearLayout) rootView, btnUserProfileEdit, flBgVip,
          flVipUid, genderView, ivAvatar, ivRQCodeScan, ivSuperVip, ivUserTitle, ivVipId, llUid,
          rlAvatar, tvUserName, tvUserUid, tvVipUid);
    }
    // getResourceName turns the numeric id into its package:type/entry name, such as one ending in
    // id/flVipUid, so the exception text names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
