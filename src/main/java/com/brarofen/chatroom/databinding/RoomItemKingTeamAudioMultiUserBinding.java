/*
 * Gives typed access to the six child views of the room_item_king_team_audio_multi_user layout,
 * whose root is a ConstraintLayout, including a GifImageView from the android-gif-drawable
 * library. The inflate methods inflate the layout and pass the root to bind. bind finds each child
 * by id in a fixed order and throws on the first absent one. Only a fully resolved set reaches the
 * private constructor.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.R;

import pl.droidsonroids.gif.GifImageView;

public final class RoomItemKingTeamAudioMultiUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flHero;

  /**
   * Typed as GifImageView, so the layout must declare that class for this id, or the assignment in
   * bind fails with a ClassCastException.
   */
  @NonNull
  public final GifImageView giftIv;

  @NonNull
  public final ImageView ivOutSelect;

  @NonNull
  public final ImageView ivRankBadge;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final TextView tvUserName;

  /**
   * Stores views that bind has already confirmed exist.
   */
  private RoomItemKingTeamAudioMultiUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flHero, @NonNull GifImageView giftIv, @NonNull ImageView ivOutSelect,
      @NonNull ImageView ivRankBadge, @NonNull ImageView ivUserAvatar,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.flHero = flHero;
    this.giftIv = giftIv;
    this.ivOutSelect = ivOutSelect;
    this.ivRankBadge = ivRankBadge;
    this.ivUserAvatar = ivUserAvatar;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomItemKingTeamAudioMultiUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomItemKingTeamAudioMultiUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. attachToRoot is false, and addView below
    // handles attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.room_item_king_team_audio_multi_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomItemKingTeamAudioMultiUserBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id when the view is missing.
    int id;
    // If flHero is missing, the very first check breaks and none of the other five views are
    // looked up. The error then names flHero.
    missingId: {
      id = R.id.flHero;
      FrameLayout flHero = ViewBindings.findChildViewById(rootView, id);
      if (flHero == null) {
        break missingId;
      }

      id = R.id.giftIv;
      GifImageView giftIv = ViewBindings.findChildViewById(rootView, id);
      if (giftIv == null) {
        break missingId;
      }

      id = R.id.ivOutSelect;
      ImageView ivOutSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivOutSelect == null) {
        break missingId;
      }

      id = R.id.ivRankBadge;
      ImageView ivRankBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivRankBadge == null) {
        break missingId;
      }

      id = R.id.ivUserAvatar;
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Built only when all six lookups returned a view. The cast throws ClassCastException for a
      // root that is not a ConstraintLayout.
      return new RoomItemKingTeamAudioMultiUserBinding((ConstraintLayout) rootView, flHero, giftIv,
          ivOutSelect, ivRankBadge, ivUserAvatar, tvUserName);
    }
    // id holds the view found missing, and getResourceName turns it into text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
