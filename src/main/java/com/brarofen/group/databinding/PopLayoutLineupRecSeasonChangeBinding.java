/*
 * Binds pop_layout_lineup_rec_season_change, whose only looked-up child is a RecyclerView. The
 * root is exposed twice, through getRoot and as rootSeasonView, and both refer to the same object,
 * because bind casts the root instead of searching for it. inflate inflates the layout and hands
 * the root to bind; a true attachToParent needs a non-null parent.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundConstraintLayout;
import com.brarofen.group.R;

public final class PopLayoutLineupRecSeasonChangeBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RoundConstraintLayout rootSeasonView;

  private PopLayoutLineupRecSeasonChangeBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull RoundConstraintLayout rootSeasonView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.rootSeasonView = rootSeasonView;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopLayoutLineupRecSeasonChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLayoutLineupRecSeasonChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_layout_lineup_rec_season_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLayoutLineupRecSeasonChangeBinding bind(@NonNull View rootView) {
    // With a single lookup there is no labeled block; a missing recyclerView throws at once with
    // its resource name.
    int id = R.id.recyclerView;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // This is the same object as rootView, not a child view. The cast throws ClassCastException if
    // the root is not a RoundConstraintLayout.
    RoundConstraintLayout rootSeasonView = (RoundConstraintLayout) rootView;

    return new PopLayoutLineupRecSeasonChangeBinding((RoundConstraintLayout) rootView, recyclerView,
        rootSeasonView);
  }
}
