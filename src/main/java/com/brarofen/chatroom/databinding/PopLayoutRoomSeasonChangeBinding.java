/*
 * Binds the pop_layout_room_season_change layout to an object that keeps its rounded root and four
 * child views in final fields. Both inflate overloads inflate the layout and pass its root to
 * bind. bind looks each child up by id and calls the private constructor only once all four are
 * found, so a built instance never holds a null field.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundConstraintLayout;
import com.flyco.roundview.RoundTextView;
import com.brarofen.chatroom.R;

public final class PopLayoutRoomSeasonChangeBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final ImageView ivPopClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RoundTextView tvChange;

  private PopLayoutRoomSeasonChangeBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull FrameLayout flTop, @NonNull ImageView ivPopClose,
      @NonNull RecyclerView recyclerView, @NonNull RoundTextView tvChange) {
    this.rootView = rootView;
    this.flTop = flTop;
    this.ivPopClose = ivPopClose;
    this.recyclerView = recyclerView;
    this.tvChange = tvChange;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopLayoutRoomSeasonChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached, so the
    // caller must add getRoot to a view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLayoutRoomSeasonChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing false lets the inflater make layout params suited to parent but
    // still return the layout's own root, which bind needs; inflating with attach true would
    // return parent instead. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.pop_layout_room_season_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLayoutRoomSeasonChangeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.flTop;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.ivPopClose;
      ImageView ivPopClose = ViewBindings.findChildViewById(rootView, id);
      if (ivPopClose == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvChange;
      RoundTextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a layout whose root is not a
      // RoundConstraintLayout fails here with ClassCastException rather than with the missing-view
      // error.
      return new PopLayoutRoomSeasonChangeBinding((RoundConstraintLayout) rootView, flTop,
          ivPopClose, recyclerView, tvChange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
