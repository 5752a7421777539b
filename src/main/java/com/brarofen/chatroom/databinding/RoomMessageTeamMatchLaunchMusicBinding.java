/*
 * Wraps the team match launch music message layout, whose FrameLayout root doubles as flMsgContent
 * and holds three TextViews. inflate builds the tree and passes it to bind. bind looks up
 * tvContent, tvLaunchGame and tvName in that order, then either returns the binding or throws,
 * naming the first id not found.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.R;

public final class RoomMessageTeamMatchLaunchMusicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Points at the root view itself, so it and getRoot return the same object.
   */
  @NonNull
  public final FrameLayout flMsgContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLaunchGame;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so instances come only from bind after all three lookups succeed.
   */
  private RoomMessageTeamMatchLaunchMusicBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flMsgContent, @NonNull TextView tvContent,
      @NonNull TextView tvLaunchGame, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.flMsgContent = flMsgContent;
    this.tvContent = tvContent;
    this.tvLaunchGame = tvLaunchGame;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomMessageTeamMatchLaunchMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomMessageTeamMatchLaunchMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the root's LayoutParams; attaching happens below and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.room_message_team_match_launch_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomMessageTeamMatchLaunchMusicBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a FrameLayout throws ClassCastException before
      // any id is looked up.
      FrameLayout flMsgContent = (FrameLayout) rootView;

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvLaunchGame;
      TextView tvLaunchGame = ViewBindings.findChildViewById(rootView, id);
      if (tvLaunchGame == null) {
        break missingId;
      }

      // Example: if tvLaunchGame were absent, the break happens one step earlier, id is
      // R.id.tvLaunchGame and this lookup never runs.
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new RoomMessageTeamMatchLaunchMusicBinding((FrameLayout) rootView, flMsgContent,
          tvContent, tvLaunchGame, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
