/*
 * Binds the room_item_watch_war row: a ConstraintLayout holding an avatar, several icons, a
 * rounded label, a WolfStarRatingBar and text fields for name, IDs, day, gold, limit, start time,
 * table name and watch count. Both inflate overloads pass the new view to bind. bind resolves
 * sixteen children in a fixed order, stops at the first absent one, and throws with that view's
 * resource name. Only a binding with every view present is ever constructed.
 */
package com.brarofen.chatroom.databinding;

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
import com.brarofen.android.widget.ratingbar.WolfStarRatingBar;
import com.brarofen.chatroom.R;

public final class RoomItemWatchWarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * itemRoot is not looked up among the children. bind takes it from the root by cast, so it is
   * the same view object that getRoot returns.
   */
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
   * Only bind calls this. Many neighbouring parameters share a type such as TextView or ImageView,
   * so swapping two arguments would still compile but would wire the wrong views to the fields.
   */
  private RoomItemWatchWarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemRoot, @NonNull ShapeableImageView ivAvatar,
      @NonNull ImageView ivDayBg, @NonNull ImageView ivIcGold, @NonNull ImageView ivWatch,
      @NonNull ImageView ivWatchTime, @NonNull RoundLinearLayout rlStartTime,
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomItemWatchWarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomItemWatchWarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params while the layout
    // root is returned. With attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.room_item_watch_war, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomItemWatchWarBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its ID so the error can name it.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails right
      // away with ClassCastException instead of the missing-view error.
      ConstraintLayout itemRoot = (ConstraintLayout) rootView;

      // The lookups below run in this order only so that the error can name a view. When several
      // views are missing, the one checked first is reported.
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
      // rlStartTime is typed as RoundLinearLayout, so findChildViewById must return that class; a
      // view of another class under this id fails with ClassCastException rather than the
      // missing-view error.
      RoundLinearLayout rlStartTime = ViewBindings.findChildViewById(rootView, id);
      if (rlStartTime == null) {
        break missingId;
      }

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

      // viewStar is the last of the sixteen checks, so reaching the return below means every view
      // was found.
      id = R.id.viewStar;
      WolfStarRatingBar viewStar = ViewBindings.findChildViewById(rootView, id);
      if (viewStar == null) {
        break missingId;
      }

      return new RoomItemWatchWarBinding((ConstraintLayout) rootView, itemRoot, ivAvatar, ivDayBg,
          ivIcGold, ivWatch, ivWatchTime, rlStartTime, tvDay, tvGoldValue, tvLimitJoin, tvName,
          tvPrettyId, tvRoomLabel, tvStartTime, tvTableName, tvWatchCount, viewStar);
    }
    // getResourceName turns the numeric id into its full resource name for the message, for
    // example a package, then "id/", then viewStar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
