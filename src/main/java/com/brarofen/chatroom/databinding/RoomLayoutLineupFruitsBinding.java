/*
 * Binds the room_layout_lineup_fruits layout, a RoundConstraintLayout root holding a RecyclerView
 * and two TextViews. The inflate overloads create the tree and hand it to bind, and bind returns a
 * binding only when all three ids resolve; otherwise it throws naming the first one missing.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundConstraintLayout;
import com.brarofen.chatroom.R;

public final class RoomLayoutLineupFruitsBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private RoomLayoutLineupFruitsBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull RecyclerView recycler, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomLayoutLineupFruitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomLayoutLineupFruitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The parent only supplies layout params, and the addView below
    // attaches when asked, which throws if the parent is null.
    View root = inflater.inflate(R.layout.room_layout_lineup_fruits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomLayoutLineupFruitsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id in "id".
    int id;
    // The lookups run in the order recycler, tvDesc, tvTitle. If, say, both tvDesc and tvTitle are
    // missing, only tvDesc is named.
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when no break fired, so all three arguments are non-null.
      return new RoomLayoutLineupFruitsBinding((RoundConstraintLayout) rootView, recycler, tvDesc,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
