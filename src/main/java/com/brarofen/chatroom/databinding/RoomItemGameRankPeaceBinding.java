/*
 * Gives typed access to the ten child views of the room_item_game_rank_peace layout, whose root is
 * a ConstraintLayout. Inflating through either inflate method ends in bind, and bind can be given
 * an already inflated root directly. bind looks up each id in a fixed order, stops at the first
 * one that is missing and throws a NullPointerException naming it. Otherwise it builds the
 * instance, so each public field refers to a found view. Unlike the delta item, this layout
 * requires no Guideline and has a count text view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.brarofen.chatroom.R;

public final class RoomItemGameRankPeaceBinding implements ViewBinding {
  /**
   * Private root, handed out only by getRoot with its ConstraintLayout type kept.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivBiao;

  @NonNull
  public final ImageView ivGameTag;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final ImageView ivVipWealthIcon;

  /**
   * A RelativeLayout container, required like the image and text views, so a layout lacking it
   * cannot be bound.
   */
  @NonNull
  public final RelativeLayout rlUserGroup;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvUserName;

  /**
   * Reached only from bind, after every view passed its null check. The constructor itself only
   * assigns fields.
   */
  private RoomItemGameRankPeaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivAvatar, @NonNull ImageView ivBiao,
      @NonNull ImageView ivGameTag, @NonNull ImageView ivLevel, @NonNull ImageView ivSex,
      @NonNull ImageView ivVipWealthIcon, @NonNull RelativeLayout rlUserGroup,
      @NonNull TextView tvCount, @NonNull TextView tvNumber, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBiao = ivBiao;
    this.ivGameTag = ivGameTag;
    this.ivLevel = ivLevel;
    this.ivSex = ivSex;
    this.ivVipWealthIcon = ivVipWealthIcon;
    this.rlUserGroup = rlUserGroup;
    this.tvCount = tvCount;
    this.tvNumber = tvNumber;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomItemGameRankPeaceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout params for the root, and the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomItemGameRankPeaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps control of attaching here. The parent argument still
    // lets the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.room_item_game_rank_peace, parent, false);
    // parent is dereferenced when this flag is true, so it must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomItemGameRankPeaceBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id when the view is missing.
    int id;
    // Worked case: with ivGameTag missing, the block is left while id equals R.id.ivGameTag. The
    // message names it, and the seven lookups after it do not run.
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

      id = R.id.ivGameTag;
      ImageView ivGameTag = ViewBindings.findChildViewById(rootView, id);
      if (ivGameTag == null) {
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

      id = R.id.rlUserGroup;
      RelativeLayout rlUserGroup = ViewBindings.findChildViewById(rootView, id);
      if (rlUserGroup == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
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

      // Reached only after all ten views were found. A root that is not a ConstraintLayout throws
      // ClassCastException at the cast.
      return new RoomItemGameRankPeaceBinding((ConstraintLayout) rootView, ivAvatar, ivBiao,
          ivGameTag, ivLevel, ivSex, ivVipWealthIcon, rlUserGroup, tvCount, tvNumber, tvUserName);
    }
    // Only runs after a break. It turns the failing id into a readable resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
