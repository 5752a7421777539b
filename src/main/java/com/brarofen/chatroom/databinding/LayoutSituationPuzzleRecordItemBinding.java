/*
 * Binds R.layout.layout_situation_puzzle_record_item, a RoundConstraintLayout root holding five
 * child views that are exposed as typed final fields. Both inflate overloads pass the inflated
 * root to bind, which looks up each child in field order and builds the binding only if all five
 * are found. The first id that fails is turned into its resource name and thrown in a
 * NullPointerException. Fields are set once in the private constructor and never changed.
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

import com.flyco.roundview.RoundConstraintLayout;
import com.flyco.roundview.RoundTextView;
import com.brarofen.chatroom.R;

public final class LayoutSituationPuzzleRecordItemBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final FrameLayout llPuzzleTitle;

  @NonNull
  public final TextView tvPuzzleContent;

  @NonNull
  public final RoundTextView tvPuzzleSolver;

  @NonNull
  public final TextView tvPuzzleSolverTime;

  @NonNull
  public final TextView tvPuzzleTitle;

  /**
   * Private so that every instance comes from bind, after all five views have been found.
   */
  private LayoutSituationPuzzleRecordItemBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull FrameLayout llPuzzleTitle, @NonNull TextView tvPuzzleContent,
      @NonNull RoundTextView tvPuzzleSolver, @NonNull TextView tvPuzzleSolverTime,
      @NonNull TextView tvPuzzleTitle) {
    this.rootView = rootView;
    this.llPuzzleTitle = llPuzzleTitle;
    this.tvPuzzleContent = tvPuzzleContent;
    this.tvPuzzleSolver = tvPuzzleSolver;
    this.tvPuzzleSolverTime = tvPuzzleSolverTime;
    this.tvPuzzleTitle = tvPuzzleTitle;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSituationPuzzleRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSituationPuzzleRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the new root is returned; attachToParent then needs a
    // non-null parent to add it.
    View root = inflater.inflate(R.layout.layout_situation_puzzle_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree has these ids, but the root must be a RoundConstraintLayout or
   * the cast in the return fails with ClassCastException.
   */
  @NonNull
  public static LayoutSituationPuzzleRecordItemBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is then reported.
    int id;
    // A failed lookup breaks out with id still holding the id that failed, so the code after the
    // block always knows which view was missing.
    missingId: {
      id = R.id.llPuzzleTitle;
      FrameLayout llPuzzleTitle = ViewBindings.findChildViewById(rootView, id);
      if (llPuzzleTitle == null) {
        break missingId;
      }

      id = R.id.tvPuzzleContent;
      TextView tvPuzzleContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPuzzleContent == null) {
        break missingId;
      }

      id = R.id.tvPuzzleSolver;
      RoundTextView tvPuzzleSolver = ViewBindings.findChildViewById(rootView, id);
      if (tvPuzzleSolver == null) {
        break missingId;
      }

      id = R.id.tvPuzzleSolverTime;
      TextView tvPuzzleSolverTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPuzzleSolverTime == null) {
        break missingId;
      }

      id = R.id.tvPuzzleTitle;
      TextView tvPuzzleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPuzzleTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups return non-null, so the constructor never receives a
      // null view.
      return new LayoutSituationPuzzleRecordItemBinding((RoundConstraintLayout) rootView,
          llPuzzleTitle, tvPuzzleContent, tvPuzzleSolver, tvPuzzleSolverTime, tvPuzzleTitle);
    }
    // getResourceName gives the id's full name for the message, and throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
