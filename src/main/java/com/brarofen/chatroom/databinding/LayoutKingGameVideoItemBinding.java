/*
 * Binds the views of the layout_king_game_video_item layout to typed final fields, so callers
 * reach them without their own lookups. Either inflate overload builds the view tree and hands it
 * to bind. bind resolves each required child by ID and constructs the binding only once all of
 * them are found. A missing child stops construction with an exception that names its ID, and the
 * fields never change after construction.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.R;

public final class LayoutKingGameVideoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This one is not looked up by ID: bind takes it from the root itself, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clVideoContent;

  @NonNull
  public final ImageView ivGameVideoReviewStatus;

  @NonNull
  public final ImageView ivGameVideoStatus;

  @NonNull
  public final TextView tvItemContent;

  private LayoutKingGameVideoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVideoContent, @NonNull ImageView ivGameVideoReviewStatus,
      @NonNull ImageView ivGameVideoStatus, @NonNull TextView tvItemContent) {
    this.rootView = rootView;
    this.clVideoContent = clVideoContent;
    this.ivGameVideoReviewStatus = ivGameVideoReviewStatus;
    this.ivGameVideoStatus = ivGameVideoStatus;
    this.tvItemContent = tvItemContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKingGameVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKingGameVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout parameters without attaching the view; attaching
    // happens on the next line instead, so a true attachToParent needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.layout_king_game_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKingGameVideoItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id holding the first
    // absent view; for example, if the review status icon is found but ivGameVideoStatus is not,
    // id is R.id.ivGameVideoStatus.
    missingId: {
      // This cast throws ClassCastException unless the view passed in is a ConstraintLayout.
      ConstraintLayout clVideoContent = (ConstraintLayout) rootView;

      id = R.id.ivGameVideoReviewStatus;
      ImageView ivGameVideoReviewStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivGameVideoReviewStatus == null) {
        break missingId;
      }

      id = R.id.ivGameVideoStatus;
      ImageView ivGameVideoStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivGameVideoStatus == null) {
        break missingId;
      }

      id = R.id.tvItemContent;
      TextView tvItemContent = ViewBindings.findChildViewById(rootView, id);
      if (tvItemContent == null) {
        break missingId;
      }

      return new LayoutKingGameVideoItemBinding((ConstraintLayout) rootView, clVideoContent,
          ivGameVideoReviewStatus, ivGameVideoStatus, tvItemContent);
    }
    // getResourceName turns the numeric ID into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
