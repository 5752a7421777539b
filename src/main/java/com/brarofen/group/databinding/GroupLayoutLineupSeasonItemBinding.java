/*
 * Binds the group_layout_lineup_season_item layout: the RoundConstraintLayout root, which is also
 * exposed as clSeasonTag, plus an ImageView and a RoundTextView found by id. bind casts the root
 * first and then checks ivSeasonTag before tvSeasonTag, so a layout missing both reports
 * ivSeasonTag.
 */
package com.brarofen.group.databinding;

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
import com.brarofen.group.R;

public final class GroupLayoutLineupSeasonItemBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  /**
   * Same instance as rootView, giving one view two names.
   */
  @NonNull
  public final RoundConstraintLayout clSeasonTag;

  @NonNull
  public final ImageView ivSeasonTag;

  @NonNull
  public final RoundTextView tvSeasonTag;

  private GroupLayoutLineupSeasonItemBinding(@NonNull RoundConstraintLayout rootView,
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
  public static GroupLayoutLineupSeasonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupLayoutLineupSeasonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so parent must be non-null when it is
    // true.
    View root = inflater.inflate(R.layout.group_layout_lineup_season_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupLayoutLineupSeasonItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken by cast, not by lookup. A root that is not a RoundConstraintLayout fails here with
      // ClassCastException.
      RoundConstraintLayout clSeasonTag = (RoundConstraintLayout) rootView;

      // The lookup order only affects the error: the first absent id is the one reported.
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

      return new GroupLayoutLineupSeasonItemBinding((RoundConstraintLayout) rootView, clSeasonTag,
          ivSeasonTag, tvSeasonTag);
    }
    // Here id holds either ivSeasonTag or tvSeasonTag, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
