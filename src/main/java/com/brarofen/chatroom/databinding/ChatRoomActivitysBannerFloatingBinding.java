/*
 * Binds the chat_room_activitys_banner_floating layout, whose FrameLayout root contains one
 * CommonChatActivityBannerView. The inflate overloads inflate the layout, optionally add it to a
 * parent, and pass the root to bind, which finds that single view by id and builds the binding, or
 * throws a NullPointerException carrying the id's resource name when the view is absent.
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
import com.brarofen.chatroom.views.CommonChatActivityBannerView;

public final class ChatRoomActivitysBannerFloatingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommonChatActivityBannerView commonChatActBannerView;

  private ChatRoomActivitysBannerFloatingBinding(@NonNull FrameLayout rootView,
      @NonNull CommonChatActivityBannerView commonChatActBannerView) {
    this.rootView = rootView;
    this.commonChatActBannerView = commonChatActBannerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRoomActivitysBannerFloatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomActivitysBannerFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching makes the inflater return the FrameLayout root
    // itself, with layout params suited to the parent.
    View root = inflater.inflate(R.layout.chat_room_activitys_banner_floating, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomActivitysBannerFloatingBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.commonChatActBannerView;
      CommonChatActivityBannerView commonChatActBannerView = ViewBindings.findChildViewById(rootView, id);
      if (commonChatActBannerView == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast throws ClassCastException.
      return new ChatRoomActivitysBannerFloatingBinding((FrameLayout) rootView,
          commonChatActBannerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
