/*
 * Binds the pre-loading screen layout: a ConstraintLayout root holding three Guidelines, two image
 * views, two plain Views, a ProgressBar and a text view. Inflation in either inflate method hands
 * the new root to bind. bind resolves all nine children in a fixed order and throws, naming the
 * first id it cannot find, so a returned binding has every field set.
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

/**
 * The fields are final and are filled only by the private constructor that bind calls, so no field
 * can be reassigned or left null after construction.
 */
public final class FlUnityPreLoadingBinding implements ViewBinding {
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

  private FlUnityPreLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline glineProgress, @NonNull Guideline glineProgressLeft,
      @NonNull Guideline glineProgressRight, @NonNull ImageView ivBack,
      @NonNull ImageView ivPreLoadingBg, @NonNull View pbBg, @NonNull ProgressBar pbPreLoading,
      @NonNull TextView tvLoadingTip, @NonNull View vLight) {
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
    // The ConstraintLayout return type spares callers a cast when they adjust constraints on the
    // root.
    return rootView;
  }

  @NonNull
  public static FlUnityPreLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from its XML layout_* attributes until
    // something adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlUnityPreLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the new root itself. The parent, when given,
    // only supplies LayoutParams.
    View root = inflater.inflate(R.layout.fl_unity_pre_loading, parent, false);
    if (attachToParent) {
      // Attaching manually keeps bind working on the inflated layout. parent must be non-null
      // here, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlUnityPreLoadingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every lookup one shared exit. A null result breaks out with id still
    // set to that lookup's id, and no later lookup runs.
    missingId: {
      id = R.id.glineProgress;
      // The Guideline fields are resolved like any other child, so the layout must keep all three
      // ids, or bind fails even though Guidelines draw nothing.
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
      // Declared as plain View, this field accepts any view class under the id. Fields typed more
      // narrowly throw ClassCastException at assignment on a mismatch.
      View pbBg = ViewBindings.findChildViewById(rootView, id);
      if (pbBg == null) {
        break missingId;
      }

      id = R.id.pbPreLoading;
      // The ProgressBar is found by id only. Its progress range and current value are not touched
      // here.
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
      // The ninth and last lookup. vLight, like pbBg, is typed as plain View, so only its presence
      // is checked.
      View vLight = ViewBindings.findChildViewById(rootView, id);
      if (vLight == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. Reordering either one without the
      // other would put views into the wrong fields wherever the types match.
      return new FlUnityPreLoadingBinding((ConstraintLayout) rootView, glineProgress,
          glineProgressLeft, glineProgressRight, ivBack, ivPreLoadingBg, pbBg, pbPreLoading,
          tvLoadingTip, vLight);
    }
    // This line runs only after a break. getResourceName yields the readable package:type/entry
    // form, which the message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
