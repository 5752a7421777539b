/*
 * Binds the chat_room_activitys_banner_floating_ly layout, a FrameLayout root holding one
 * CommonChatActivityBannerView. Inflation goes through the inflate overloads, which may add the
 * root to a parent and then call bind; bind looks up the banner view by id and either wraps it
 * with the root or throws a NullPointerException whose message gives the id's resource name.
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

public final class ChatRoomActivitysBannerFloatingLyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommonChatActivityBannerView commonChatActBannerView;

  private ChatRoomActivitysBannerFloatingLyBinding(@NonNull FrameLayout rootView,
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
  public static ChatRoomActivitysBannerFloatingLyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomActivitysBannerFloatingLyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to shape layout params; attaching is done below, so the returned
    // view is always the inflated root.
    View root = inflater.inflate(R.layout.chat_room_activitys_banner_floating_ly, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers must supply a parent
    // in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomActivitysBannerFloatingLyBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.commonChatActBannerView;
      CommonChatActivityBannerView commonChatActBannerView = ViewBindings.findChildViewById(rootView, id);
      if (commonChatActBannerView == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a FrameLayout.
      return new ChatRoomActivitysBannerFloatingLyBinding((FrameLayout) rootView,
          commonChatActBannerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
