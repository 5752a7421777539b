/*
 * Holds the views of the room_item_comp_match_card layout: a RelativeLayout root with an ImageView
 * and two TextViews inside it. inflate creates the hierarchy and passes its root to bind. bind
 * finds the three children by id and builds the holder only when each one exists; otherwise it
 * throws, naming the first missing id in the order ivCompTag, tvCompTagName, tvCompTagTime.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.R;

public final class RoomItemCompMatchCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCompTag;

  @NonNull
  public final TextView tvCompTagName;

  @NonNull
  public final TextView tvCompTagTime;

  private RoomItemCompMatchCardBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCompTag, @NonNull TextView tvCompTagName,
      @NonNull TextView tvCompTagTime) {
    this.rootView = rootView;
    this.ivCompTag = ivCompTag;
    this.tvCompTagName = tvCompTagName;
    this.tvCompTagTime = tvCompTagTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomItemCompMatchCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomItemCompMatchCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the RelativeLayout root because attach is false here; the manual
    // addView afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.room_item_comp_match_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomItemCompMatchCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.ivCompTag;
      ImageView ivCompTag = ViewBindings.findChildViewById(rootView, id);
      if (ivCompTag == null) {
        break missingId;
      }

      id = R.id.tvCompTagName;
      TextView tvCompTagName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompTagName == null) {
        break missingId;
      }

      id = R.id.tvCompTagTime;
      TextView tvCompTagTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCompTagTime == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all three lookups, so a root of another type
      // surfaces as ClassCastException, not as the missing-view message.
      return new RoomItemCompMatchCardBinding((RelativeLayout) rootView, ivCompTag, tvCompTagName,
          tvCompTagTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
