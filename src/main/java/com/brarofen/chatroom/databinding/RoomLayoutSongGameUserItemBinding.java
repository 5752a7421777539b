/*
 * Holds typed references to the root and thirteen child views of the song game user item layout,
 * so callers reach each view without their own id lookups. Instances come from inflate, which
 * builds the view tree and passes it to bind, or from bind on a tree inflated elsewhere. bind
 * searches for every child and either builds the instance or throws, so a returned binding has all
 * its child fields filled. The layout's root must be a FrameLayout, because bind casts it.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ring.CircleProgress;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.views.GlowingTextView;

import pl.droidsonroids.gif.GifImageView;

public final class RoomLayoutSongGameUserItemBinding implements ViewBinding {
  /**
   * The top of the inflated tree; getRoot hands it out so callers can place the whole item in a
   * parent.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleProgress circleProgress;

  @NonNull
  public final FrameLayout flUserAvator;

  @NonNull
  public final FrameLayout flUserAvatorScale;

  @NonNull
  public final ImageView ivBgUserGlow;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final ImageView ivUserAvatarCover;

  @NonNull
  public final GifImageView ivUserSurrender;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final TextView tvGameReliving;

  @NonNull
  public final GlowingTextView tvMinusScore;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserScore;

  @NonNull
  public final View viewSpace;

  /**
   * Private, so the only path to an instance is bind, after each child has been found.
   */
  private RoomLayoutSongGameUserItemBinding(@NonNull FrameLayout rootView,
      @NonNull CircleProgress circleProgress, @NonNull FrameLayout flUserAvator,
      @NonNull FrameLayout flUserAvatorScale, @NonNull ImageView ivBgUserGlow,
      @NonNull ImageView ivUserAvatar, @NonNull ImageView ivUserAvatarCover,
      @NonNull GifImageView ivUserSurrender, @NonNull LinearLayout llUserInfo,
      @NonNull TextView tvGameReliving, @NonNull GlowingTextView tvMinusScore,
      @NonNull TextView tvUserName, @NonNull TextView tvUserScore, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.circleProgress = circleProgress;
    this.flUserAvator = flUserAvator;
    this.flUserAvatorScale = flUserAvatorScale;
    this.ivBgUserGlow = ivBgUserGlow;
    this.ivUserAvatar = ivUserAvatar;
    this.ivUserAvatarCover = ivUserAvatarCover;
    this.ivUserSurrender = ivUserSurrender;
    this.llUserInfo = llUserInfo;
    this.tvGameReliving = tvGameReliving;
    this.tvMinusScore = tvMinusScore;
    this.tvUserName = tvUserName;
    this.tvUserScore = tvUserScore;
    this.viewSpace = viewSpace;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomLayoutSongGameUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no LayoutParams to build, so the root's layout attributes
    // are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomLayoutSongGameUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create LayoutParams that match the
    // parent's type, while the attach itself is left to the step below.
    View root = inflater.inflate(R.layout.room_layout_song_game_user_item, parent, false);
    // A true attachToParent needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomLayoutSongGameUserItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // A break leaves this block, skips the return and falls through to the throw, with id still
    // set to the view that was not found.
    missingId: {
      // Example: if ivUserAvatar is absent, the fifth lookup returns null, id is
      // R.id.ivUserAvatar, and the eight later views are never searched.
      id = R.id.circleProgress;
      CircleProgress circleProgress = ViewBindings.findChildViewById(rootView, id);
      if (circleProgress == null) {
        break missingId;
      }

      id = R.id.flUserAvator;
      FrameLayout flUserAvator = ViewBindings.findChildViewById(rootView, id);
      if (flUserAvator == null) {
        break missingId;
      }

      id = R.id.flUserAvatorScale;
      FrameLayout flUserAvatorScale = ViewBindings.findChildViewById(rootView, id);
      if (flUserAvatorScale == null) {
        break missingId;
      }

      id = R.id.ivBgUserGlow;
      ImageView ivBgUserGlow = ViewBindings.findChildViewById(rootView, id);
      if (ivBgUserGlow == null) {
        break missingId;
      }

      id = R.id.ivUserAvatar;
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.ivUserAvatarCover;
      ImageView ivUserAvatarCover = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatarCover == null) {
        break missingId;
      }

      id = R.id.ivUserSurrender;
      GifImageView ivUserSurrender = ViewBindings.findChildViewById(rootView, id);
      if (ivUserSurrender == null) {
        break missingId;
      }

      id = R.id.llUserInfo;
      LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.tvGameReliving;
      TextView tvGameReliving = ViewBindings.findChildViewById(rootView, id);
      if (tvGameReliving == null) {
        break missingId;
      }

      id = R.id.tvMinusScore;
      GlowingTextView tvMinusScore = ViewBindings.findChildViewById(rootView, id);
      if (tvMinusScore == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvUserScore;
      TextView tvUserScore = ViewBindings.findChildViewById(rootView, id);
      if (tvUserScore == null) {
        break missingId;
      }

      id = R.id.viewSpace;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout.
      return new RoomLayoutSongGameUserItemBinding((FrameLayout) rootView, circleProgress,
          flUserAvator, flUserAvatorScale, ivBgUserGlow, ivUserAvatar, ivUserAvatarCover,
          ivUserSurrender, llUserInfo, tvGameReliving, tvMinusScore, tvUserName, tvUserScore,
          viewSpace);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
