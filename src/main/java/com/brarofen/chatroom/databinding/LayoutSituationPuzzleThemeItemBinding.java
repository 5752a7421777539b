/*
 * Wraps the theme-tab layout, whose RoundFrameLayout root also serves as the tab container.
 * inflate builds the view tree and passes the root to bind, which checks for the one required text
 * child. bind then returns an object holding the root and that label. Only bind creates instances,
 * so both fields are non-null whenever one exists.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundFrameLayout;
import com.brarofen.chatroom.R;

public final class LayoutSituationPuzzleThemeItemBinding implements ViewBinding {
  @NonNull
  private final RoundFrameLayout rootView;

  /**
   * Holds the same object as rootView, so changes made through either reference affect one view.
   */
  @NonNull
  public final RoundFrameLayout flTabContainer;

  @NonNull
  public final TextView tvTabName;

  private LayoutSituationPuzzleThemeItemBinding(@NonNull RoundFrameLayout rootView,
      @NonNull RoundFrameLayout flTabContainer, @NonNull TextView tvTabName) {
    this.rootView = rootView;
    this.flTabContainer = flTabContainer;
    this.tvTabName = tvTabName;
  }

  @Override
  @NonNull
  public RoundFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSituationPuzzleThemeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSituationPuzzleThemeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false so that root is the inflated layout itself and not the parent. With
    // attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.layout_situation_puzzle_theme_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSituationPuzzleThemeItemBinding bind(@NonNull View rootView) {
    // The root view itself is the tab container.
    RoundFrameLayout flTabContainer = (RoundFrameLayout) rootView;

    // ViewBindings.findChildViewById searches the root's descendants, so tvTabName must sit below
    // the container rather than be the root itself.
    int id = R.id.tvTabName;
    TextView tvTabName = ViewBindings.findChildViewById(rootView, id);
    if (tvTabName == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Casting the root requires the layout's top element to be a RoundFrameLayout; any other type
    // throws ClassCastException.
    return new LayoutSituationPuzzleThemeItemBinding((RoundFrameLayout) rootView, flTabContainer,
        tvTabName);
  }
}
