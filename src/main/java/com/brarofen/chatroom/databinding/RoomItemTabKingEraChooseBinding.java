/*
 * Inflates the room_item_tab_king_era_choose layout and exposes its FrameLayout root, the bgTab
 * image and the tab title text as typed fields. Both inflate overloads hand the new view to bind,
 * which finds the two children first and builds the binding only once both are found.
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

public final class RoomItemTabKingEraChooseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bgTab;

  @NonNull
  public final TextView tvTabTitle;

  /**
   * Only bind calls this, and only after both lookups returned a view, so neither field is ever
   * null.
   */
  private RoomItemTabKingEraChooseBinding(@NonNull FrameLayout rootView,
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
  public static RoomItemTabKingEraChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomItemTabKingEraChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params; attachToRoot stays false so the
    // call returns the layout's own root, which bind needs. When attachToParent is true, parent
    // must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.room_item_tab_king_era_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomItemTabKingEraChooseBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its ID so the error can name it.
    int id;
    missingId: {
      id = R.id.bgTab;
      ImageView bgTab = ViewBindings.findChildViewById(rootView, id);
      if (bgTab == null) {
        break missingId;
      }

      // In this layout the title's id is tv_tab_title, but the field is still named tvTabTitle.
      id = R.id.tv_tab_title;
      TextView tvTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTitle == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after both children were found.
      return new RoomItemTabKingEraChooseBinding((FrameLayout) rootView, bgTab, tvTabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
