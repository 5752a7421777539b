/*
 * Gives typed access to the eight child views of the room_item_game_rank_hero layout, whose root
 * is a ConstraintLayout. Both inflate methods inflate that layout and hand its root to bind, which
 * can also be called directly on an inflated view. bind checks each id in a fixed order and throws
 * on the first one it cannot find. It calls the private constructor only when all eight are
 * present, so every public field of an instance refers to a real view.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.brarofen.chatroom.R;

public final class RoomItemGameRankHeroBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivGameHero;

  @NonNull
  public final ImageView ivSex;

  /**
   * Even though a Guideline shows nothing, it is one of the required views, and its absence fails
   * the bind.
   */
  @NonNull
  public final Guideline placeholder;

  @NonNull
  public final TextView tvGameLeveStar;

  @NonNull
  public final TextView tvGameLevel;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvUserName;

  /**
   * Assigns views already checked by bind and does no checking itself.
   */
  private RoomItemGameRankHeroBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivAvatar, @NonNull ImageView ivGameHero, @NonNull ImageView ivSex,
      @NonNull Guideline placeholder, @NonNull TextView tvGameLeveStar,
      @NonNull TextView tvGameLevel, @NonNull TextView tvNumber, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivGameHero = ivGameHero;
    this.ivSex = ivSex;
    this.placeholder = placeholder;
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
  public static RoomItemGameRankHeroBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomItemGameRankHeroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment is never left to the inflater and is
    // done by addView when attachToParent is true.
    View root = inflater.inflate(R.layout.room_item_game_rank_hero, parent, false);
    // When this is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomItemGameRankHeroBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id when the view is missing.
    int id;
    // Breaking out leaves id at the view that was not found. For example, a missing tvGameLevel
    // gives a message naming tvGameLevel, and tvNumber and tvUserName are not checked.
    missingId: {
      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivGameHero;
      ImageView ivGameHero = ViewBindings.findChildViewById(rootView, id);
      if (ivGameHero == null) {
        break missingId;
      }

      id = R.id.ivSex;
      ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.placeholder;
      Guideline placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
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

      // Reached only when all eight views were found. A root that is not a ConstraintLayout makes
      // the cast throw ClassCastException.
      return new RoomItemGameRankHeroBinding((ConstraintLayout) rootView, ivAvatar, ivGameHero,
          ivSex, placeholder, tvGameLeveStar, tvGameLevel, tvNumber, tvUserName);
    }
    // Only a break reaches this point. The id is turned into its full resource name so the
    // exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
