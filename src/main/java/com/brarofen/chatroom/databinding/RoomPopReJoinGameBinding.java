/*
 * Gives typed access to the views of the room_pop_re_join_game layout so callers don't repeat
 * lookups. Either inflate overload inflates the layout and hands the root to bind, which can also
 * be called directly on a root inflated elsewhere. bind looks up nine required children by ID in a
 * fixed order, and only when all are found does it pass them to the private constructor. The first
 * missing child stops the lookup with a NullPointerException naming that ID, so a returned binding
 * never holds a null view.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.R;

public final class RoomPopReJoinGameBinding implements ViewBinding {
  /**
   * Same object getRoot returns; bind casts the root to ConstraintLayout, so a layout whose root
   * is another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline glineProgress;

  @NonNull
  public final Guideline glineProgressLeft;

  @NonNull
  public final Guideline glineProgressRight;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPreLoadingBg;

  @NonNull
  public final View pbBg;

  @NonNull
  public final ProgressBar pbPreLoading;

  @NonNull
  public final TextView tvLoadingTip;

  @NonNull
  public final View vLight;

  /**
   * Reached only from bind, after every lookup has returned a non-null view.
   */
  private RoomPopReJoinGameBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline glineProgress,
      @NonNull Guideline glineProgressLeft, @NonNull Guideline glineProgressRight,
      @NonNull ImageView ivBack, @NonNull ImageView ivPreLoadingBg, @NonNull View pbBg,
      @NonNull ProgressBar pbPreLoading, @NonNull TextView tvLoadingTip, @NonNull View vLight) {
    this.rootView = rootView;
    this.glineProgress = glineProgress;
    this.glineProgressLeft = glineProgressLeft;
    this.glineProgressRight = glineProgressRight;
    this.ivBack = ivBack;
    this.ivPreLoadingBg = ivPreLoadingBg;
    this.pbBg = pbBg;
    this.pbPreLoading = pbPreLoading;
    this.tvLoadingTip = tvLoadingTip;
    this.vLight = vLight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomPopReJoinGameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomPopReJoinGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params that suit
    // that parent without adding the view; adding is done below so the root can still go to bind.
    // When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.room_pop_re_join_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomPopReJoinGameBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed; for example, if ivBack is absent, id equals R.id.ivBack when the error is built.
    int id;
    // Each failed lookup breaks out of this block, which skips the return and falls through to the
    // throw below.
    missingId: {
      id = R.id.glineProgress;
      Guideline glineProgress = ViewBindings.findChildViewById(rootView, id);
      if (glineProgress == null) {
        break missingId;
      }

      id = R.id.glineProgressLeft;
      Guideline glineProgressLeft = ViewBindings.findChildViewById(rootView, id);
      if (glineProgressLeft == null) {
        break missingId;
      }

      id = R.id.glineProgressRight;
      Guideline glineProgressRight = ViewBindings.findChildViewById(rootView, id);
      if (glineProgressRight == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivPreLoadingBg;
      ImageView ivPreLoadingBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPreLoadingBg == null) {
        break missingId;
      }

      id = R.id.pbBg;
      View pbBg = ViewBindings.findChildViewById(rootView, id);
      if (pbBg == null) {
        break missingId;
      }

      id = R.id.pbPreLoading;
      ProgressBar pbPreLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbPreLoading == null) {
        break missingId;
      }

      id = R.id.tvLoadingTip;
      TextView tvLoadingTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingTip == null) {
        break missingId;
      }

      id = R.id.vLight;
      View vLight = ViewBindings.findChildViewById(rootView, id);
      if (vLight == null) {
        break missingId;
      }

      return new RoomPopReJoinGameBinding((ConstraintLayout) rootView, glineProgress,
          glineProgressLeft, glineProgressRight, ivBack, ivPreLoadingBg, pbBg, pbPreLoading,
          tvLoadingTip, vLight);
    }
    // Turns the numeric ID into its resource name so the error says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
