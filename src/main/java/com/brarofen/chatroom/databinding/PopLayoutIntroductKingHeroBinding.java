/*
 * Holds typed references to the views of the pop_layout_introduct_king_hero layout: close and
 * arrow images, two LinearLayout containers and four text views. inflate builds the tree and hands
 * it to bind. bind is the only caller of the private constructor and returns a binding only if
 * every view was found.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.R;

public final class PopLayoutIntroductKingHeroBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llRestrainHeros;

  @NonNull
  public final LinearLayout llRestrainedHeros;

  @NonNull
  public final TextView tvRestrain;

  @NonNull
  public final TextView tvRestrained;

  @NonNull
  public final TextView tvStrategy;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores references only; all null checks happen in bind before this runs.
   */
  private PopLayoutIntroductKingHeroBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivArrow, @NonNull ImageView ivClose,
      @NonNull LinearLayout llRestrainHeros, @NonNull LinearLayout llRestrainedHeros,
      @NonNull TextView tvRestrain, @NonNull TextView tvRestrained, @NonNull TextView tvStrategy,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivClose = ivClose;
    this.llRestrainHeros = llRestrainHeros;
    this.llRestrainedHeros = llRestrainedHeros;
    this.tvRestrain = tvRestrain;
    this.tvRestrained = tvRestrained;
    this.tvStrategy = tvStrategy;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the root FrameLayout; no public field of this binding exposes it.
    return rootView;
  }

  @NonNull
  public static PopLayoutIntroductKingHeroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLayoutIntroductKingHeroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false and attaching is done by the addView below, so the returned
    // root is the layout root, not the parent.
    View root = inflater.inflate(R.layout.pop_layout_introduct_king_hero, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLayoutIntroductKingHeroBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block that any failed lookup breaks out of. id is assigned before each search, so
    // after a break it names the missing view.
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llRestrainHeros;
      LinearLayout llRestrainHeros = ViewBindings.findChildViewById(rootView, id);
      if (llRestrainHeros == null) {
        break missingId;
      }

      id = R.id.llRestrainedHeros;
      LinearLayout llRestrainedHeros = ViewBindings.findChildViewById(rootView, id);
      if (llRestrainedHeros == null) {
        break missingId;
      }

      id = R.id.tvRestrain;
      TextView tvRestrain = ViewBindings.findChildViewById(rootView, id);
      if (tvRestrain == null) {
        break missingId;
      }

      id = R.id.tvRestrained;
      TextView tvRestrained = ViewBindings.findChildViewById(rootView, id);
      if (tvRestrained == null) {
        break missingId;
      }

      id = R.id.tvStrategy;
      TextView tvStrategy = ViewBindings.findChildViewById(rootView, id);
      if (tvStrategy == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException even after all
      // lookups have passed.
      return new PopLayoutIntroductKingHeroBinding((FrameLayout) rootView, ivArrow, ivClose,
          llRestrainHeros, llRestrainedHeros, tvRestrain, tvRestrained, tvStrategy, tvTitle);
    }
    // For example, with tvStrategy absent, id equals R.id.tvStrategy and the message gives its
    // full resource name. Later views such as tvTitle are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
