/*
 * Binds the small layout R.layout.layout_situation_puzzle_mode_item, whose root RoundFrameLayout
 * is also exposed as flTabContainer and holds one TextView, tvTabName. Both inflate overloads end
 * in bind, which checks for the text view and then calls the private constructor. Nothing changes
 * after construction.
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

public final class LayoutSituationPuzzleModeItemBinding implements ViewBinding {
  @NonNull
  private final RoundFrameLayout rootView;

  @NonNull
  public final RoundFrameLayout flTabContainer;

  @NonNull
  public final TextView tvTabName;

  private LayoutSituationPuzzleModeItemBinding(@NonNull RoundFrameLayout rootView,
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
  public static LayoutSituationPuzzleModeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSituationPuzzleModeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the item's root rather than parent; attaching is
    // done by hand just below.
    View root = inflater.inflate(R.layout.layout_situation_puzzle_mode_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSituationPuzzleModeItemBinding bind(@NonNull View rootView) {
    // The root view itself is the tab container.
    RoundFrameLayout flTabContainer = (RoundFrameLayout) rootView;

    // Unlike the lookup, the cast of rootView above runs first, so a root of the wrong type throws
    // ClassCastException before the text view is searched for.
    int id;
    missingId: {
      id = R.id.tvTabName;
      TextView tvTabName = ViewBindings.findChildViewById(rootView, id);
      if (tvTabName == null) {
        break missingId;
      }

      // rootView and flTabContainer are the same object, so changes made through either field show
      // on the same view.
      return new LayoutSituationPuzzleModeItemBinding((RoundFrameLayout) rootView, flTabContainer,
          tvTabName);
    }
    // Reached only when tvTabName is absent; the resource name makes the exception message say
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
