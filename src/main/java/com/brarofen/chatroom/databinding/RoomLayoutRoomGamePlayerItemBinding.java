/*
 * Wraps the room_layout_room_game_player_item layout, whose FrameLayout root contains three image
 * views, in a holder of final references. The inflate overloads produce the view tree and pass it
 * to bind. bind finds the three images in a fixed order and throws NullPointerException naming the
 * first one absent. flContent and getRoot() both return the root object.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.R;

public final class RoomLayoutRoomGamePlayerItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bgGamePlayerAvatar;

  @NonNull
  public final ImageView bgGamePlayerFrame;

  @NonNull
  public final ImageView bgGamePlayerFrameChoose;

  /**
   * This is the same FrameLayout as rootView, filled by a cast of the root rather than by a child
   * lookup.
   */
  @NonNull
  public final FrameLayout flContent;

  private RoomLayoutRoomGamePlayerItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView bgGamePlayerAvatar, @NonNull ImageView bgGamePlayerFrame,
      @NonNull ImageView bgGamePlayerFrameChoose, @NonNull FrameLayout flContent) {
    this.rootView = rootView;
    this.bgGamePlayerAvatar = bgGamePlayerAvatar;
    this.bgGamePlayerFrame = bgGamePlayerFrame;
    this.bgGamePlayerFrameChoose = bgGamePlayerFrameChoose;
    this.flContent = flContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomLayoutRoomGamePlayerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout parameters are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomLayoutRoomGamePlayerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching is done below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.room_layout_room_game_player_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomLayoutRoomGamePlayerItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The lookup order is avatar, frame, then frame-choose. If both frames are missing but the
      // avatar exists, the message names bgGamePlayerFrame.
      id = R.id.bgGamePlayerAvatar;
      ImageView bgGamePlayerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (bgGamePlayerAvatar == null) {
        break missingId;
      }

      id = R.id.bgGamePlayerFrame;
      ImageView bgGamePlayerFrame = ViewBindings.findChildViewById(rootView, id);
      if (bgGamePlayerFrame == null) {
        break missingId;
      }

      id = R.id.bgGamePlayerFrameChoose;
      ImageView bgGamePlayerFrameChoose = ViewBindings.findChildViewById(rootView, id);
      if (bgGamePlayerFrameChoose == null) {
        break missingId;
      }

      // This line is reached only after all three images are found. Both this cast and the next
      // one throw ClassCastException if the root is not a FrameLayout.
      FrameLayout flContent = (FrameLayout) rootView;

      return new RoomLayoutRoomGamePlayerItemBinding((FrameLayout) rootView, bgGamePlayerAvatar,
          bgGamePlayerFrame, bgGamePlayerFrameChoose, flContent);
    }
    // id holds the ID of the image whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
