/*
 * Binds the chat_room_king_game_player_floating layout, whose FrameLayout root holds an ImageView
 * and a ConstraintLayout. The inflate overloads inflate the layout, optionally add it to a parent,
 * and pass it to bind, which looks up bgFloat and then clFloatView; the binding is built only when
 * both exist, otherwise a NullPointerException names the first id that was not found.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.R;

public final class ChatRoomKingGamePlayerFloatingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bgFloat;

  @NonNull
  public final ConstraintLayout clFloatView;

  private ChatRoomKingGamePlayerFloatingBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView bgFloat, @NonNull ConstraintLayout clFloatView) {
    this.rootView = rootView;
    this.bgFloat = bgFloat;
    this.clFloatView = clFloatView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRoomKingGamePlayerFloatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomKingGamePlayerFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the root itself while giving it layout
    // params for that parent.
    View root = inflater.inflate(R.layout.chat_room_king_game_player_floating, parent, false);
    // A true attachToParent needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomKingGamePlayerFloatingBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bgFloat;
      ImageView bgFloat = ViewBindings.findChildViewById(rootView, id);
      if (bgFloat == null) {
        break missingId;
      }

      // Reached only after bgFloat was found, so if both views are absent the message names
      // bgFloat.
      id = R.id.clFloatView;
      ConstraintLayout clFloatView = ViewBindings.findChildViewById(rootView, id);
      if (clFloatView == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ChatRoomKingGamePlayerFloatingBinding((FrameLayout) rootView, bgFloat,
          clFloatView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
