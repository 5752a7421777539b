/*
 * Holds typed references to the views of one inflated layout, built either through an inflate
 * overload or by passing an existing tree to bind. bind checks five child ids in order and throws
 * an exception naming the first one missing. The root is exposed both through getRoot and as
 * clRootView.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.group.R;

public final class LayoutJavaPostTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView; bind assigns it from the root rather than from a
   * lookup, so it can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout clRootView;

  @NonNull
  public final FrameLayout flRight;

  @NonNull
  public final ImageView ivTopBack;

  @NonNull
  public final ImageView ivTopMore;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTopTital;

  private LayoutJavaPostTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRootView, @NonNull FrameLayout flRight,
      @NonNull ImageView ivTopBack, @NonNull ImageView ivTopMore, @NonNull TextView tvRight,
      @NonNull TextView tvTopTital) {
    this.rootView = rootView;
    this.clRootView = clRootView;
    this.flRight = flRight;
    this.ivTopBack = ivTopBack;
    this.ivTopMore = ivTopMore;
    this.tvRight = tvRight;
    this.tvTopTital = tvTopTital;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutJavaPostTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutJavaPostTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_java_post_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJavaPostTopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This cast comes before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when all five child ids exist.
      ConstraintLayout clRootView = (ConstraintLayout) rootView;

      id = R.id.flRight;
      FrameLayout flRight = ViewBindings.findChildViewById(rootView, id);
      if (flRight == null) {
        break missingId;
      }

      id = R.id.ivTopBack;
      ImageView ivTopBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBack == null) {
        break missingId;
      }

      id = R.id.ivTopMore;
      ImageView ivTopMore = ViewBindings.findChildViewById(rootView, id);
      if (ivTopMore == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvTopTital;
      TextView tvTopTital = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTital == null) {
        break missingId;
      }

      // Reached only after all five lookups return non-null; id is not read on this path.
      return new LayoutJavaPostTopBinding((ConstraintLayout) rootView, clRootView, flRight,
          ivTopBack, ivTopMore, tvRight, tvTopTital);
    }
    // id still holds the last id tried, which is the one that failed. For example, it holds
    // R.id.ivTopMore if flRight and ivTopBack were found and ivTopMore was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
