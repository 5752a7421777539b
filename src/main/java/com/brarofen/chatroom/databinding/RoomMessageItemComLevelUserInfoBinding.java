/*
 * Holds typed references to the ConstraintLayout root and seven child views of the level user info
 * message item, so callers need no id lookups of their own. inflate builds the tree and passes it
 * to bind, and bind can also wrap a tree inflated elsewhere. bind either finds every child and
 * builds the instance or throws, naming the first id it could not find.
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

import com.flyco.roundview.RoundTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.brarofen.chatroom.R;

public final class RoomMessageItemComLevelUserInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts it, so the layout's root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarRing;

  @NonNull
  public final ImageView ivGameLevel;

  /**
   * Declared as a plain View, so it is found by id whatever widget class the layout uses for it.
   */
  @NonNull
  public final View ivLeveIconBg;

  @NonNull
  public final RoundTextView tvDetailText;

  @NonNull
  public final TextView tvLevelName;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so instances come only from bind after all seven lookups succeed.
   */
  private RoomMessageItemComLevelUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivAvatar, @NonNull ImageView ivAvatarRing,
      @NonNull ImageView ivGameLevel, @NonNull View ivLeveIconBg,
      @NonNull RoundTextView tvDetailText, @NonNull TextView tvLevelName,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivAvatarRing = ivAvatarRing;
    this.ivGameLevel = ivGameLevel;
    this.ivLeveIconBg = ivLeveIconBg;
    this.tvDetailText = tvDetailText;
    this.tvLevelName = tvLevelName;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomMessageItemComLevelUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no LayoutParams are built for the root until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomMessageItemComLevelUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater only uses parent to build LayoutParams; the attach
    // happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.room_message_item_com_level_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomMessageItemComLevelUserInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // Every break jumps past the return to the throw, with id left at the failed lookup; for
    // example, a missing tvDetailText leaves id at R.id.tvDetailText and skips the last two
    // lookups.
    missingId: {
      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivAvatarRing;
      ImageView ivAvatarRing = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarRing == null) {
        break missingId;
      }

      id = R.id.ivGameLevel;
      ImageView ivGameLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivGameLevel == null) {
        break missingId;
      }

      id = R.id.ivLeveIconBg;
      View ivLeveIconBg = ViewBindings.findChildViewById(rootView, id);
      if (ivLeveIconBg == null) {
        break missingId;
      }

      id = R.id.tvDetailText;
      RoundTextView tvDetailText = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailText == null) {
        break missingId;
      }

      id = R.id.tvLevelName;
      TextView tvLevelName = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelName == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new RoomMessageItemComLevelUserInfoBinding((ConstraintLayout) rootView, ivAvatar,
          ivAvatarRing, ivGameLevel, ivLeveIconBg, tvDetailText, tvLevelName, tvUserName);
    }
    // Converts the numeric id to its full resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
