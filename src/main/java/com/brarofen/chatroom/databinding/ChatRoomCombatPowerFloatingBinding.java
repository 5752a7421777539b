/*
 * Binds the chat_room_combat_power_floating layout, a FrameLayout root holding one ImageView. The
 * inflate overloads inflate it, optionally add it to a parent, and call bind, which looks up the
 * image by id and builds the binding, or throws a NullPointerException naming the id when the
 * image is absent.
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

public final class ChatRoomCombatPowerFloatingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivFloatView;

  private ChatRoomCombatPowerFloatingBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivFloatView) {
    this.rootView = rootView;
    this.ivFloatView = ivFloatView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRoomCombatPowerFloatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomCombatPowerFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false here, inflate returns the root view itself, while parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.chat_room_combat_power_floating, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomCombatPowerFloatingBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivFloatView;
      ImageView ivFloatView = ViewBindings.findChildViewById(rootView, id);
      if (ivFloatView == null) {
        break missingId;
      }

      // Casting to FrameLayout requires that type at the top of the layout.
      return new ChatRoomCombatPowerFloatingBinding((FrameLayout) rootView, ivFloatView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the id into a readable resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
