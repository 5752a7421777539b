/*
 * Wraps an inflated seat-role layout and exposes its views as typed fields. Either inflate method
 * builds the view tree and hands its root to bind, which looks up the one child by ID and returns
 * the binding, or throws if that child is absent.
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

public final class LayoutRoomSeatRole61ViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flSeatRole;

  @NonNull
  public final TextView tvSeatRole;

  private LayoutRoomSeatRole61ViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flSeatRole, @NonNull TextView tvSeatRole) {
    this.rootView = rootView;
    this.flSeatRole = flSeatRole;
    this.tvSeatRole = tvSeatRole;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomSeatRole61ViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoomSeatRole61ViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added by hand afterwards, so bind receives the
    // layout's own root rather than the parent; attachToParent true therefore requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_room_seat_role_61_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomSeatRole61ViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_seat_role;
      TextView tvSeatRole = ViewBindings.findChildViewById(rootView, id);
      if (tvSeatRole == null) {
        break missingId;
      }

      // The root is cast once and used for both rootView and flSeatRole, so both fields hold the
      // same FrameLayout; a root of any other type fails with ClassCastException.
      return new LayoutRoomSeatRole61ViewBinding((FrameLayout) rootView, (FrameLayout) rootView,
          tvSeatRole);
    }
    // id still holds the lookup that failed, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
