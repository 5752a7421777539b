/*
 * Binds the room_layout_lineup_god_reward layout to a RecyclerView and two TextViews under a
 * RoundConstraintLayout root. Its fields, ids and steps match the fruits binding, but it inflates
 * a different layout. bind resolves the ids in order and throws with the first missing id's name.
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

public final class RoomLayoutLineupGodRewardBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private RoomLayoutLineupGodRewardBinding(@NonNull RoundConstraintLayout rootView,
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
  public static RoomLayoutLineupGodRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomLayoutLineupGodRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag leaves the new tree unattached so bind can check it first. Attachment follows
    // only for a true flag, and a null parent in that case throws.
    View root = inflater.inflate(R.layout.room_layout_lineup_god_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomLayoutLineupGodRewardBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id in "id".
    int id;
    // The labeled block lets any failed lookup break straight to the error path. For example, if
    // only recycler is absent, id still holds its value and that name ends up in the message.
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

      // All three lookups have passed when this line runs. A root of the wrong type now fails the
      // cast with ClassCastException.
      return new RoomLayoutLineupGodRewardBinding((RoundConstraintLayout) rootView, recycler, tvDesc,
          tvTitle);
    }
    // The id is converted to its resource name using the root's Resources before the exception is
    // built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
