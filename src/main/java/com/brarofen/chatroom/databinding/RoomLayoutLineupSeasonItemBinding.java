/*
 * Holds typed references to the views of the room_layout_lineup_season_item layout: a
 * RoundConstraintLayout root with an ImageView and a RoundTextView inside it. Both inflate
 * overloads lead to bind. bind casts the root, looks up the two children by ID, and returns a
 * holder whose fields never change afterward.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundConstraintLayout;
import com.flyco.roundview.RoundTextView;
import com.brarofen.chatroom.R;

public final class RoomLayoutLineupSeasonItemBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind fills it by casting the root rather than by
   * searching for a child, so getRoot() and this field return one view.
   */
  @NonNull
  public final RoundConstraintLayout clSeasonTag;

  @NonNull
  public final ImageView ivSeasonTag;

  @NonNull
  public final RoundTextView tvSeasonTag;

  private RoomLayoutLineupSeasonItemBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull RoundConstraintLayout clSeasonTag, @NonNull ImageView ivSeasonTag,
      @NonNull RoundTextView tvSeasonTag) {
    this.rootView = rootView;
    this.clSeasonTag = clSeasonTag;
    this.ivSeasonTag = ivSeasonTag;
    this.tvSeasonTag = tvSeasonTag;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomLayoutLineupSeasonItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root takes no layout parameters from a container
    // and stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomLayoutLineupSeasonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that its layout parameters apply to the root. Attaching happens
    // separately below, so calling with attachToParent true and a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.room_layout_lineup_season_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomLayoutLineupSeasonItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RoundConstraintLayout throws
      // ClassCastException before a missing child could be reported.
      RoundConstraintLayout clSeasonTag = (RoundConstraintLayout) rootView;

      // id is assigned before each lookup so that, after a break, it still holds the ID that was
      // not found.
      id = R.id.ivSeasonTag;
      ImageView ivSeasonTag = ViewBindings.findChildViewById(rootView, id);
      if (ivSeasonTag == null) {
        break missingId;
      }

      id = R.id.tvSeasonTag;
      RoundTextView tvSeasonTag = ViewBindings.findChildViewById(rootView, id);
      if (tvSeasonTag == null) {
        break missingId;
      }

      return new RoomLayoutLineupSeasonItemBinding((RoundConstraintLayout) rootView, clSeasonTag,
          ivSeasonTag, tvSeasonTag);
    }
    // getResourceName turns the numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
