/*
 * Gives typed access to the views of pop_layout_lineup_config: four RecyclerView lists, a
 * NestedScrollView, and confirm and reset buttons under a RoundConstraintLayout root. Instances
 * come either from inflate, which inflates the layout and hands its root to bind, or from bind
 * called on a root that already exists. bind checks all seven ids in a fixed order and throws at
 * the first absent one, naming it. A layout change that drops or renames one of these ids
 * therefore fails here, not later as a null view.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundConstraintLayout;
import com.flyco.roundview.RoundTextView;
import com.brarofen.group.R;

public final class PopLayoutLineupConfigBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final RecyclerView featureRecyclerView;

  @NonNull
  public final RecyclerView jobRecyclerView;

  @NonNull
  public final NestedScrollView nestScrollView;

  @NonNull
  public final RecyclerView raceRecyclerView;

  @NonNull
  public final RoundTextView tvConfirm;

  @NonNull
  public final RoundTextView tvReset;

  @NonNull
  public final RecyclerView typeRecyclerView;

  /**
   * Private; bind is the only caller, and it runs only after confirming that none of the seven
   * views is null.
   */
  private PopLayoutLineupConfigBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull RecyclerView featureRecyclerView, @NonNull RecyclerView jobRecyclerView,
      @NonNull NestedScrollView nestScrollView, @NonNull RecyclerView raceRecyclerView,
      @NonNull RoundTextView tvConfirm, @NonNull RoundTextView tvReset,
      @NonNull RecyclerView typeRecyclerView) {
    this.rootView = rootView;
    this.featureRecyclerView = featureRecyclerView;
    this.jobRecyclerView = jobRecyclerView;
    this.nestScrollView = nestScrollView;
    this.raceRecyclerView = raceRecyclerView;
    this.tvConfirm = tvConfirm;
    this.tvReset = tvReset;
    this.typeRecyclerView = typeRecyclerView;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopLayoutLineupConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are generated for the root and it is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLayoutLineupConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs. Adding
    // it to parent afterwards keeps the parent's layout params, but only works when parent is
    // non-null.
    View root = inflater.inflate(R.layout.pop_layout_lineup_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLayoutLineupConfigBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The labeled block lets every failed lookup jump straight to the shared throw below with
    // break, skipping the constructor call.
    missingId: {
      id = R.id.featureRecyclerView;
      RecyclerView featureRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (featureRecyclerView == null) {
        break missingId;
      }

      id = R.id.jobRecyclerView;
      RecyclerView jobRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (jobRecyclerView == null) {
        break missingId;
      }

      id = R.id.nestScrollView;
      NestedScrollView nestScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestScrollView == null) {
        break missingId;
      }

      id = R.id.raceRecyclerView;
      RecyclerView raceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (raceRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      RoundTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvReset;
      RoundTextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.typeRecyclerView;
      RecyclerView typeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (typeRecyclerView == null) {
        break missingId;
      }

      // Runs only when all seven views were found. The root must be a RoundConstraintLayout, or
      // the cast throws ClassCastException.
      return new PopLayoutLineupConfigBinding((RoundConstraintLayout) rootView, featureRecyclerView,
          jobRecyclerView, nestScrollView, raceRecyclerView, tvConfirm, tvReset, typeRecyclerView);
    }
    // id is left at the failed lookup. For example, tvReset missing after tvConfirm was found
    // gives a message naming tvReset, and typeRecyclerView is then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
