/*
 * Binds the room_layout_lineup_empty layout, whose root is a LinearLayout, to the ImageView
 * ivLoadPic and the TextViews tvDesc and tvRefresh. Both inflate overloads end in bind, which can
 * also take a view the caller inflated. bind finds each view by id beneath the root and returns a
 * binding only when all three are present. Otherwise it throws an exception naming the first
 * missing id, so a binding never holds a null field.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.R;

public final class RoomLayoutLineupEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLoadPic;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvRefresh;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private RoomLayoutLineupEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLoadPic, @NonNull TextView tvDesc, @NonNull TextView tvRefresh) {
    this.rootView = rootView;
    this.ivLoadPic = ivLoadPic;
    this.tvDesc = tvDesc;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomLayoutLineupEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root element's layout_ attributes are not applied as layout
    // params until a container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomLayoutLineupEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; any attaching is done by addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.room_layout_lineup_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomLayoutLineupEmptyBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id reported in the exception.
    int id;
    // Lookups run in the order ivLoadPic, tvDesc, tvRefresh. If only tvRefresh is missing, id
    // equals R.id.tvRefresh when the block is left, so the exception names tvRefresh.
    missingId: {
      id = R.id.ivLoadPic;
      ImageView ivLoadPic = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadPic == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvRefresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a LinearLayout.
      return new RoomLayoutLineupEmptyBinding((LinearLayout) rootView, ivLoadPic, tvDesc, tvRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
