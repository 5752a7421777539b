/*
 * Binds the chat_room_screen_share_big_floating layout, whose RoundFrameLayout root holds a
 * FrameLayout, five ImageViews and a TextView. The inflate overloads inflate the layout,
 * optionally add it to a parent, and pass the root to bind. bind takes the root itself as
 * clScreenContentView and finds the other seven views by id, in field order, throwing a
 * NullPointerException naming the first missing id when any is absent. Since clScreenContentView
 * and getRoot return one object, changes through either field affect the same view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundFrameLayout;
import com.brarofen.chatroom.R;

public final class ChatRoomScreenShareBigFloatingBinding implements ViewBinding {
  /**
   * Same object as clScreenContentView; both are set from the single view given to bind.
   */
  @NonNull
  private final RoundFrameLayout rootView;

  /**
   * Never looked up by id: it is the root view itself, so it cannot be reported as missing.
   */
  @NonNull
  public final RoundFrameLayout clScreenContentView;

  @NonNull
  public final FrameLayout flVideoLive;

  @NonNull
  public final ImageView ivExtendLeft;

  @NonNull
  public final ImageView ivExtendRight;

  @NonNull
  public final ImageView ivShowFullScreen;

  @NonNull
  public final ImageView ivShowSmall;

  @NonNull
  public final ImageView ivVideoVolumn;

  @NonNull
  public final TextView tvScreenShareName;

  private ChatRoomScreenShareBigFloatingBinding(@NonNull RoundFrameLayout rootView,
      @NonNull RoundFrameLayout clScreenContentView, @NonNull FrameLayout flVideoLive,
      @NonNull ImageView ivExtendLeft, @NonNull ImageView ivExtendRight,
      @NonNull ImageView ivShowFullScreen, @NonNull ImageView ivShowSmall,
      @NonNull ImageView ivVideoVolumn, @NonNull TextView tvScreenShareName) {
    this.rootView = rootView;
    this.clScreenContentView = clScreenContentView;
    this.flVideoLive = flVideoLive;
    this.ivExtendLeft = ivExtendLeft;
    this.ivExtendRight = ivExtendRight;
    this.ivShowFullScreen = ivShowFullScreen;
    this.ivShowSmall = ivShowSmall;
    this.ivVideoVolumn = ivVideoVolumn;
    this.tvScreenShareName = tvScreenShareName;
  }

  @Override
  @NonNull
  public RoundFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRoomScreenShareBigFloatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomScreenShareBigFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the root itself here because attach is false, while parent still shapes
    // its layout params.
    View root = inflater.inflate(R.layout.chat_room_screen_share_big_floating, parent, false);
    // When attachToParent is true, parent must be non-null, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomScreenShareBigFloatingBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root is reused directly as the content view, so no lookup happens and this cast throws
      // ClassCastException if the root is not a RoundFrameLayout.
      RoundFrameLayout clScreenContentView = (RoundFrameLayout) rootView;

      // Lookups stop at the first absent view; for example, if ivShowSmall is missing, the four
      // earlier lookups succeed, id ends as R.id.ivShowSmall, and the message names it.
      id = R.id.flVideoLive;
      FrameLayout flVideoLive = ViewBindings.findChildViewById(rootView, id);
      if (flVideoLive == null) {
        break missingId;
      }

      id = R.id.ivExtendLeft;
      ImageView ivExtendLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivExtendLeft == null) {
        break missingId;
      }

      id = R.id.ivExtendRight;
      ImageView ivExtendRight = ViewBindings.findChildViewById(rootView, id);
      if (ivExtendRight == null) {
        break missingId;
      }

      id = R.id.ivShowFullScreen;
      ImageView ivShowFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivShowFullScreen == null) {
        break missingId;
      }

      id = R.id.ivShowSmall;
      ImageView ivShowSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivShowSmall == null) {
        break missingId;
      }

      id = R.id.ivVideoVolumn;
      ImageView ivVideoVolumn = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoVolumn == null) {
        break missingId;
      }

      id = R.id.tvScreenShareName;
      TextView tvScreenShareName = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenShareName == null) {
        break missingId;
      }

      // The same rootView fills both the root and clScreenContentView arguments.
      return new ChatRoomScreenShareBigFloatingBinding((RoundFrameLayout) rootView,
          clScreenContentView, flVideoLive, ivExtendLeft, ivExtendRight, ivShowFullScreen,
          ivShowSmall, ivVideoVolumn, tvScreenShareName);
    }
    // Resolves the id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
