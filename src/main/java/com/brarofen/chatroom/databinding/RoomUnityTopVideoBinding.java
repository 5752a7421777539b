/*
 * Wraps the room_unity_top_video layout, whose root is an ExoPlayer PlayerView with no child views
 * exposed. inflate inflates the layout and passes the root to bind, which only casts it.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.brarofen.chatroom.R;

public final class RoomUnityTopVideoBinding implements ViewBinding {
  @NonNull
  private final PlayerView rootView;

  private RoomUnityTopVideoBinding(@NonNull PlayerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public PlayerView getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomUnityTopVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomUnityTopVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_unity_top_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomUnityTopVideoBinding bind(@NonNull View rootView) {
    // Explicit check so that a null root fails with a NullPointerException naming rootView instead
    // of producing a binding without a root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a PlayerView fails here with ClassCastException. No child lookups follow
    // because the root is the only view the binding exposes.
    return new RoomUnityTopVideoBinding((PlayerView) rootView);
  }
}
