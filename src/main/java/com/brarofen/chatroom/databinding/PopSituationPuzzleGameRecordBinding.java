/*
 * Collects the views of the pop_situation_puzzle_game_record layout: a FrameLayout root with a
 * ConstraintLayout, a TwTabLayout and a ViewPagerFixed among its descendants. inflate builds the
 * hierarchy and hands its root to bind. bind resolves the three children by id and builds the
 * holder only if all exist; otherwise it throws, naming the first missing id. All fields are final
 * and set once in the private constructor.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.TwTabLayout;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.views.ViewPagerFixed;

public final class PopSituationPuzzleGameRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clSituationPuzzleRecordRoot;

  @NonNull
  public final TwTabLayout tabLayout;

  @NonNull
  public final ViewPagerFixed viewPager;

  private PopSituationPuzzleGameRecordBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clSituationPuzzleRecordRoot, @NonNull TwTabLayout tabLayout,
      @NonNull ViewPagerFixed viewPager) {
    this.rootView = rootView;
    this.clSituationPuzzleRecordRoot = clSituationPuzzleRecordRoot;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSituationPuzzleGameRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSituationPuzzleGameRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout's own FrameLayout root, while
    // parent, if given, still supplies matching layout params.
    View root = inflater.inflate(R.layout.pop_situation_puzzle_game_record, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSituationPuzzleGameRecordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.clSituationPuzzleRecordRoot;
      ConstraintLayout clSituationPuzzleRecordRoot = ViewBindings.findChildViewById(rootView, id);
      if (clSituationPuzzleRecordRoot == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TwTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPagerFixed viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast to FrameLayout throws ClassCastException if the layout's root is a different view
      // type, even though all three children were found.
      return new PopSituationPuzzleGameRecordBinding((FrameLayout) rootView,
          clSituationPuzzleRecordRoot, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
