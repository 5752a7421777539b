/*
 * Wraps the pop_layout_room_season_change_dd layout as typed, final fields. It matches
 * PopLayoutRoomSeasonChangeBinding field for field but reads its own layout resource, so that
 * layout must also carry all four ids. inflate creates the views, bind collects them, and a
 * binding exists only if every child was found.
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

public final class PopLayoutRoomSeasonChangeDdBinding implements ViewBinding {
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

  private PopLayoutRoomSeasonChangeDdBinding(@NonNull RoundConstraintLayout rootView,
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
  public static PopLayoutRoomSeasonChangeDdBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root has no container layout params until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLayoutRoomSeasonChangeDdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_layout_room_season_change_dd, parent, false);
    if (attachToParent) {
      // The root is added by hand after a non-attaching inflate, which keeps the value returned by
      // inflate equal to the layout root; parent must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLayoutRoomSeasonChangeDdBinding bind(@NonNull View rootView) {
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

      return new PopLayoutRoomSeasonChangeDdBinding((RoundConstraintLayout) rootView, flTop,
          ivPopClose, recyclerView, tvChange);
    }
    // getResourceName yields the package:type/entry form, so if ivPopClose is absent the message
    // ends in id/ivPopClose. Lookups run in the order flTop, ivPopClose, recyclerView, tvChange,
    // so only the first absent view is named even when several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
