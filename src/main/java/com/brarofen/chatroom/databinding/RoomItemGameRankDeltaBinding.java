/*
 * Gives typed access to the twelve child views of the room_item_game_rank_delta layout, whose root
 * is a ConstraintLayout. A caller either inflates the layout with one of the two inflate methods,
 * which both end in bind, or passes a view it already inflated straight to bind. bind looks up
 * every id in a fixed order and builds an instance only when all of them are found. As a result,
 * no field of a built instance is ever null. The constructor is private, so bind is the only way
 * to get an instance.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.brarofen.chatroom.R;

public final class RoomItemGameRankDeltaBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout
   * instead of a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivBiao;

  @NonNull
  public final ImageView ivGanAvatar;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final ImageView ivVipWealthIcon;

  /**
   * A Guideline draws nothing, but bind still requires it, so a layout without this id fails to
   * bind.
   */
  @NonNull
  public final Guideline placeholder;

  @NonNull
  public final RelativeLayout rlUserGroup;

  @NonNull
  public final TextView tvGanName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvValues;

  /**
   * Only stores views that bind has already found; it does no lookups or null checks of its own.
   */
  private RoomItemGameRankDeltaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivAvatar, @NonNull ImageView ivBiao,
      @NonNull ImageView ivGanAvatar, @NonNull ImageView ivLevel, @NonNull ImageView ivSex,
      @NonNull ImageView ivVipWealthIcon, @NonNull Guideline placeholder,
      @NonNull RelativeLayout rlUserGroup, @NonNull TextView tvGanName, @NonNull TextView tvNumber,
      @NonNull TextView tvUserName, @NonNull TextView tvValues) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBiao = ivBiao;
    this.ivGanAvatar = ivGanAvatar;
    this.ivLevel = ivLevel;
    this.ivSex = ivSex;
    this.ivVipWealthIcon = ivVipWealthIcon;
    this.placeholder = placeholder;
    this.rlUserGroup = rlUserGroup;
    this.tvGanName = tvGanName;
    this.tvNumber = tvNumber;
    this.tvUserName = tvUserName;
    this.tvValues = tvValues;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomItemGameRankDeltaBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params for the root, and
    // passing false keeps the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomItemGameRankDeltaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create fitting layout params. attachToRoot is
    // fixed at false because attaching, when asked for, is done by hand just below.
    View root = inflater.inflate(R.layout.room_item_game_rank_delta, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomItemGameRankDeltaBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id when the view is missing.
    int id;
    // Worked case: if ivAvatar is found but ivBiao is not, id still holds R.id.ivBiao when the
    // block is left. The error then names ivBiao, and the ten views after it are never looked up.
    missingId: {
      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBiao;
      ImageView ivBiao = ViewBindings.findChildViewById(rootView, id);
      if (ivBiao == null) {
        break missingId;
      }

      id = R.id.ivGanAvatar;
      ImageView ivGanAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivGanAvatar == null) {
        break missingId;
      }

      id = R.id.ivLevel;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.ivSex;
      ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.ivVipWealthIcon;
      ImageView ivVipWealthIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVipWealthIcon == null) {
        break missingId;
      }

      id = R.id.placeholder;
      Guideline placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.rlUserGroup;
      RelativeLayout rlUserGroup = ViewBindings.findChildViewById(rootView, id);
      if (rlUserGroup == null) {
        break missingId;
      }

      id = R.id.tvGanName;
      TextView tvGanName = ViewBindings.findChildViewById(rootView, id);
      if (tvGanName == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvValues;
      TextView tvValues = ViewBindings.findChildViewById(rootView, id);
      if (tvValues == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new RoomItemGameRankDeltaBinding((ConstraintLayout) rootView, ivAvatar, ivBiao,
          ivGanAvatar, ivLevel, ivSex, ivVipWealthIcon, placeholder, rlUserGroup, tvGanName,
          tvNumber, tvUserName, tvValues);
    }
    // Runs only after a break, with id set to the first view found missing, turned into its
    // package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
