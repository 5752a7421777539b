/*
 * Inflates the room_item_tab_king_hero_choose layout and binds its FrameLayout root, background
 * image and title text to typed fields. Inflating and binding are separate steps: inflate builds
 * the view tree, and bind checks that both children exist before it builds the binding.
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

import com.brarofen.chatroom.R;

public final class RoomItemTabKingHeroChooseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bgTab;

  @NonNull
  public final TextView tvTabTitle;

  private RoomItemTabKingHeroChooseBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView bgTab, @NonNull TextView tvTabTitle) {
    this.rootView = rootView;
    this.bgTab = bgTab;
    this.tvTabTitle = tvTabTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomItemTabKingHeroChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomItemTabKingHeroChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root comes back rather than the parent. The parent is
    // added to by hand only when asked, so it must be non-null in that case.
    View root = inflater.inflate(R.layout.room_item_tab_king_hero_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomItemTabKingHeroChooseBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its ID so the error can name it.
    int id;
    missingId: {
      id = R.id.bgTab;
      ImageView bgTab = ViewBindings.findChildViewById(rootView, id);
      if (bgTab == null) {
        break missingId;
      }

      // Here the title is looked up by the camel-case id tvTabTitle.
      id = R.id.tvTabTitle;
      TextView tvTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTitle == null) {
        break missingId;
      }

      return new RoomItemTabKingHeroChooseBinding((FrameLayout) rootView, bgTab, tvTabTitle);
    }
    // id still holds the last id tried, which is the first one that came back null. For example,
    // if both children are absent, only bgTab is named, because the checks stop at the first
    // failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
