/*
 * Wraps the teacher share game music message layout, whose FrameLayout root also serves as
 * flMsgContent and holds two TextViews. inflate builds the tree and passes it to bind, which looks
 * up the two text views and either returns the binding or throws, naming the first missing id.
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

public final class RoomMessageTeacherShareGameMusicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as getRoot, not a separate child; bind takes it from the root rather than
   * looking it up by id.
   */
  @NonNull
  public final FrameLayout flMsgContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTips;

  private RoomMessageTeacherShareGameMusicBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flMsgContent, @NonNull TextView tvContent, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.flMsgContent = flMsgContent;
    this.tvContent = tvContent;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomMessageTeacherShareGameMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomMessageTeacherShareGameMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the root's LayoutParams; attaching happens below and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.room_message_teacher_share_game_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomMessageTeacherShareGameMusicBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException before any id is checked.
      FrameLayout flMsgContent = (FrameLayout) rootView;

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Reached only once tvContent was found, so a failure here leaves id at R.id.tvTips.
      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new RoomMessageTeacherShareGameMusicBinding((FrameLayout) rootView, flMsgContent,
          tvContent, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
