/*
 * Binds layout_type_62_host_seat_view: a ConstraintLayout root with five ImageViews, one
 * BaseSeatItemView and one untyped View. The inflate overloads hand the inflated root to bind.
 * bind finds the seven children in declaration order and either constructs the binding or throws
 * for the first id it cannot resolve. After construction the fields only reference views owned by
 * the root's hierarchy.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.seatview.BaseSeatItemView;

public final class LayoutType62HostSeatViewBinding implements ViewBinding {
  /**
   * Only checked as a ConstraintLayout in bind's final return. If the root has another type, every
   * lookup succeeds first and the cast then throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGameBgm;

  @NonNull
  public final ImageView ivGameMine;

  @NonNull
  public final ImageView ivGameNext;

  @NonNull
  public final ImageView ivGameRule;

  @NonNull
  public final ImageView ivSituationPuzzleTitle;

  @NonNull
  public final BaseSeatItemView rlHostOne;

  /**
   * Kept as View with no cast, so any widget type carrying the viewSpace id satisfies bind.
   */
  @NonNull
  public final View viewSpace;

  /**
   * Reached only through bind, which has already confirmed every argument is non-null.
   */
  private LayoutType62HostSeatViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGameBgm, @NonNull ImageView ivGameMine, @NonNull ImageView ivGameNext,
      @NonNull ImageView ivGameRule, @NonNull ImageView ivSituationPuzzleTitle,
      @NonNull BaseSeatItemView rlHostOne, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.ivGameBgm = ivGameBgm;
    this.ivGameMine = ivGameMine;
    this.ivGameNext = ivGameNext;
    this.ivGameRule = ivGameRule;
    this.ivSituationPuzzleTitle = ivSituationPuzzleTitle;
    this.rlHostOne = rlHostOne;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root without a parent and without parent-derived layout params.
   */
  @NonNull
  public static LayoutType62HostSeatViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutType62HostSeatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching is left to the check below. A null parent
    // combined with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.layout_type_62_host_seat_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutType62HostSeatViewBinding bind(@NonNull View rootView) {
    // Reassigned before each of the seven lookups, so it names the view whose lookup broke out of
    // the block.
    int id;
    // Any null lookup breaks straight to the resource-name lookup and throw below; the return is
    // reached only when all seven views exist.
    missingId: {
      id = R.id.ivGameBgm;
      ImageView ivGameBgm = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGameBgm == null) {
        break missingId;
      }

      id = R.id.ivGameMine;
      ImageView ivGameMine = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGameMine == null) {
        break missingId;
      }

      id = R.id.ivGameNext;
      ImageView ivGameNext = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGameNext == null) {
        break missingId;
      }

      id = R.id.ivGameRule;
      ImageView ivGameRule = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGameRule == null) {
        break missingId;
      }

      id = R.id.ivSituationPuzzleTitle;
      ImageView ivSituationPuzzleTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSituationPuzzleTitle == null) {
        break missingId;
      }

      id = R.id.rl_host_one;
      // The result must be a BaseSeatItemView or a subclass; a different class throws
      // ClassCastException instead of the missing-id error.
      BaseSeatItemView rlHostOne = (BaseSeatItemView) ViewBindings.findChildViewById(rootView, id);
      if (rlHostOne == null) {
        break missingId;
      }

      id = R.id.viewSpace;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      return new LayoutType62HostSeatViewBinding((ConstraintLayout) rootView, ivGameBgm,
          ivGameMine, ivGameNext, ivGameRule, ivSituationPuzzleTitle, rlHostOne, viewSpace);
    }
    // The first missing id is turned into its package:type/entry name. For example, a missing
    // ivGameNext produces "Missing required view with ID: com.brarofen.chatroom:id/ivGameNext".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
