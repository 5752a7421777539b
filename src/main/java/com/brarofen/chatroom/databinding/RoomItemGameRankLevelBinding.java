/*
 * Gives typed access to the eight child views of the room_item_game_rank_level layout, whose root
 * is a ConstraintLayout. The two inflate methods inflate the layout and then call bind, and bind
 * also works on any view inflated elsewhere from this layout. bind resolves the ids one after
 * another in a fixed order and throws for the first missing one. An instance is built only when
 * every lookup succeeds, so its fields are never null.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.brarofen.chatroom.R;

public final class RoomItemGameRankLevelBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivGameLevel;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final TextView tvGameLeveStar;

  @NonNull
  public final TextView tvGameLevel;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so bind is its only caller. It copies the already found views into the final fields
   * without checks.
   */
  private RoomItemGameRankLevelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivAvatar, @NonNull ImageView ivGameLevel,
      @NonNull ImageView ivSex, @NonNull ImageView ivStar, @NonNull TextView tvGameLeveStar,
      @NonNull TextView tvGameLevel, @NonNull TextView tvNumber, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivGameLevel = ivGameLevel;
    this.ivSex = ivSex;
    this.ivStar = ivStar;
    this.tvGameLeveStar = tvGameLeveStar;
    this.tvGameLevel = tvGameLevel;
    this.tvNumber = tvNumber;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomItemGameRankLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's own layout params are not resolved
    // against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomItemGameRankLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. The parent, when given, only shapes the root's layout params, and
    // attaching happens by hand below.
    View root = inflater.inflate(R.layout.room_item_game_rank_level, parent, false);
    // Calls addView on parent, so a true flag with a null parent is not allowed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomItemGameRankLevelBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id when the view is missing.
    int id;
    // Each lookup overwrites id first, so a break leaves id at the failing view. If ivStar is
    // absent, the error names ivStar, and the four text views after it are skipped.
    missingId: {
      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivGameLevel;
      ImageView ivGameLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivGameLevel == null) {
        break missingId;
      }

      id = R.id.ivSex;
      ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.ivStar;
      ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.tvGameLeveStar;
      TextView tvGameLeveStar = ViewBindings.findChildViewById(rootView, id);
      if (tvGameLeveStar == null) {
        break missingId;
      }

      id = R.id.tvGameLevel;
      TextView tvGameLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvGameLevel == null) {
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

      // Only reached after all eight lookups found a view. The cast fails with ClassCastException
      // for a root of another type.
      return new RoomItemGameRankLevelBinding((ConstraintLayout) rootView, ivAvatar, ivGameLevel,
          ivSex, ivStar, tvGameLeveStar, tvGameLevel, tvNumber, tvUserName);
    }
    // Converts the id left by the break into a resource name such as package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
