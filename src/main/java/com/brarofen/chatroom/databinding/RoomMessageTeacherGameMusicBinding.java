/*
 * Wraps the teacher game music message layout, a FrameLayout root holding a single
 * ComForPopWebView child. inflate builds the tree and hands it to bind, which either returns the
 * binding or throws when the child id is absent.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.views.ComForPopWebView;

public final class RoomMessageTeacherGameMusicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComForPopWebView comForPopWebView;

  /**
   * Private, so instances come only from bind once the child has been found.
   */
  private RoomMessageTeacherGameMusicBinding(@NonNull FrameLayout rootView,
      @NonNull ComForPopWebView comForPopWebView) {
    this.rootView = rootView;
    this.comForPopWebView = comForPopWebView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomMessageTeacherGameMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomMessageTeacherGameMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the root's LayoutParams here; attaching is done below
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.room_message_teacher_game_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomMessageTeacherGameMusicBinding bind(@NonNull View rootView) {
    // Looks up the required child; a missing id is reported.
    int id;
    // With only one lookup, a break always means comForPopWebView was not found, and id still
    // holds R.id.comForPopWebView for the message.
    missingId: {
      id = R.id.comForPopWebView;
      ComForPopWebView comForPopWebView = ViewBindings.findChildViewById(rootView, id);
      if (comForPopWebView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new RoomMessageTeacherGameMusicBinding((FrameLayout) rootView, comForPopWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
