/*
 * Binds the views of the cl_wolf_item_watch_war layout to typed fields so callers can reach them
 * without repeated id lookups. Either inflate overload creates the view tree and hands it to bind.
 * bind finds each required child by id, fails fast on the first one absent and passes them all to
 * the private constructor. The root is a ShadowLayout, and that same object is exposed both
 * through getRoot and through the shadowLayout field. Every field is final, so one binding stays
 * tied to the view tree it was built from.
 */
package com.brarofen.commonlist.databinding;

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

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.brarofen.android.uitl.shadow.ShadowLayout;
import com.brarofen.android.widget.ratingbar.WolfStarRatingBar;
import com.brarofen.commonlist.R;

public final class ClWolfItemWatchWarBinding implements ViewBinding {
  /**
   * The top of the inflated tree. bind casts the view it is given to ShadowLayout, so a root of
   * any other type fails with ClassCastException before this field is set.
   */
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ConstraintLayout itemRoot;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivDayBg;

  @NonNull
  public final ImageView ivIcGold;

  @NonNull
  public final ImageView ivWatch;

  @NonNull
  public final ImageView ivWatchTime;

  @NonNull
  public final RoundLinearLayout rlStartTime;

  /**
   * Same object as rootView: bind fills it by casting the root rather than by an id lookup, so it
   * can never be missing.
   */
  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvGoldValue;

  @NonNull
  public final TextView tvLimitJoin;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrettyId;

  @NonNull
  public final RoundTextView tvRoomLabel;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTableName;

  @NonNull
  public final TextView tvWatchCount;

  @NonNull
  public final WolfStarRatingBar viewStar;

  /**
   * Private, so bind is the only way in, and by the time it runs every argument has already been
   * checked as non-null.
   */
  private ClWolfItemWatchWarBinding(@NonNull ShadowLayout rootView, @NonNull ConstraintLayout itemRoot,
      @NonNull ShapeableImageView ivAvatar, @NonNull ImageView ivDayBg, @NonNull ImageView ivIcGold,
      @NonNull ImageView ivWatch, @NonNull ImageView ivWatchTime,
      @NonNull RoundLinearLayout rlStartTime, @NonNull ShadowLayout shadowLayout,
      @NonNull TextView tvDay, @NonNull TextView tvGoldValue, @NonNull TextView tvLimitJoin,
      @NonNull TextView tvName, @NonNull TextView tvPrettyId, @NonNull RoundTextView tvRoomLabel,
      @NonNull TextView tvStartTime, @NonNull TextView tvTableName, @NonNull TextView tvWatchCount,
      @NonNull WolfStarRatingBar viewStar) {
    this.rootView = rootView;
    this.itemRoot = itemRoot;
    this.ivAvatar = ivAvatar;
    this.ivDayBg = ivDayBg;
    this.ivIcGold = ivIcGold;
    this.ivWatch = ivWatch;
    this.ivWatchTime = ivWatchTime;
    this.rlStartTime = rlStartTime;
    this.shadowLayout = shadowLayout;
    this.tvDay = tvDay;
    this.tvGoldValue = tvGoldValue;
    this.tvLimitJoin = tvLimitJoin;
    this.tvName = tvName;
    this.tvPrettyId = tvPrettyId;
    this.tvRoomLabel = tvRoomLabel;
    this.tvStartTime = tvStartTime;
    this.tvTableName = tvTableName;
    this.tvWatchCount = tvWatchCount;
    this.viewStar = viewStar;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for an unattached item with no parent; with no parent ViewGroup the inflater cannot
   * turn the root's layout_ attributes into layout params.
   */
  @NonNull
  public static ClWolfItemWatchWarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClWolfItemWatchWarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller asks to attach. Passing parent still
    // lets the inflater build matching layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.cl_wolf_item_watch_war, parent, false);
    if (attachToParent) {
      // With attachToParent true the caller must supply a non-null parent, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    // bind returns the binding for the new tree whether or not it was added to the parent.
    return bind(root);
  }

  @NonNull
  public static ClWolfItemWatchWarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its id into id before searching, so breaking out of this block leaves id
    // naming the first view that was not found. For example, if tvDay is absent, id equals
    // R.id.tvDay and every later lookup is skipped.
    missingId: {
      id = R.id.itemRoot;
      ConstraintLayout itemRoot = ViewBindings.findChildViewById(rootView, id);
      if (itemRoot == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivDayBg;
      ImageView ivDayBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDayBg == null) {
        break missingId;
      }

      id = R.id.ivIcGold;
      ImageView ivIcGold = ViewBindings.findChildViewById(rootView, id);
      if (ivIcGold == null) {
        break missingId;
      }

      id = R.id.ivWatch;
      ImageView ivWatch = ViewBindings.findChildViewById(rootView, id);
      if (ivWatch == null) {
        break missingId;
      }

      id = R.id.ivWatchTime;
      ImageView ivWatchTime = ViewBindings.findChildViewById(rootView, id);
      if (ivWatchTime == null) {
        break missingId;
      }

      id = R.id.rlStartTime;
      RoundLinearLayout rlStartTime = ViewBindings.findChildViewById(rootView, id);
      if (rlStartTime == null) {
        break missingId;
      }

      // No lookup for this one because the root itself is the shadow layout, so id is not
      // reassigned and no break can happen on this step.
      ShadowLayout shadowLayout = (ShadowLayout) rootView;

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvGoldValue;
      TextView tvGoldValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldValue == null) {
        break missingId;
      }

      id = R.id.tvLimitJoin;
      TextView tvLimitJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitJoin == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPrettyId;
      TextView tvPrettyId = ViewBindings.findChildViewById(rootView, id);
      if (tvPrettyId == null) {
        break missingId;
      }

      id = R.id.tvRoomLabel;
      RoundTextView tvRoomLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomLabel == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tvTableName;
      TextView tvTableName = ViewBindings.findChildViewById(rootView, id);
      if (tvTableName == null) {
        break missingId;
      }

      id = R.id.tvWatchCount;
      TextView tvWatchCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchCount == null) {
        break missingId;
      }

      id = R.id.viewStar;
      WolfStarRatingBar viewStar = ViewBindings.findChildViewById(rootView, id);
      if (viewStar == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The root is cast again for the rootView
      // argument, so rootView and shadowLayout refer to one view.
      return new ClWolfItemWatchWarBinding((ShadowLayout) rootView, itemRoot, ivAvatar, ivDayBg,
          ivIcGold, ivWatch, ivWatchTime, rlStartTime, shadowLayout, tvDay, tvGoldValue,
          tvLimitJoin, tvName, tvPrettyId, tvRoomLabel, tvStartTime, tvTableName, tvWatchCount,
          viewStar);
    }
    // Resolves the failing id to its full resource name in package:type/entry form, such as one
    // ending in id/tvDay, so the message names the missing view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
