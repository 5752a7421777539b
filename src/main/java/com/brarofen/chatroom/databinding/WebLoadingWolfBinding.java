/*
 * Gives typed access to the views of the web_loading_wolf layout. This layout has no guideline,
 * and its retry control is a plain TextView. The inflate methods create the layout and pass it to
 * bind, and bind can also wrap a view inflated elsewhere. bind looks up each required child in a
 * fixed order and either builds the binding or throws, naming the first id it could not find.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.StatusBarView;
import com.brarofen.chatroom.R;

import pl.droidsonroids.gif.GifImageView;

public final class WebLoadingWolfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLoadingView;

  @NonNull
  public final Group groupLoading;

  @NonNull
  public final Group groupLoadingError;

  @NonNull
  public final ImageView ivLoadingBack;

  @NonNull
  public final ImageView ivLoadingEmpty;

  @NonNull
  public final GifImageView ivLoadingGiftIcon;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvLoadingError;

  @NonNull
  public final TextView tvLoadingRetry;

  /**
   * Only bind calls this, after confirming every view exists.
   */
  private WebLoadingWolfBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLoadingView, @NonNull Group groupLoading,
      @NonNull Group groupLoadingError, @NonNull ImageView ivLoadingBack,
      @NonNull ImageView ivLoadingEmpty, @NonNull GifImageView ivLoadingGiftIcon,
      @NonNull StatusBarView statusBar, @NonNull TextView tvLoading,
      @NonNull TextView tvLoadingError, @NonNull TextView tvLoadingRetry) {
    this.rootView = rootView;
    this.clLoadingView = clLoadingView;
    this.groupLoading = groupLoading;
    this.groupLoadingError = groupLoadingError;
    this.ivLoadingBack = ivLoadingBack;
    this.ivLoadingEmpty = ivLoadingEmpty;
    this.ivLoadingGiftIcon = ivLoadingGiftIcon;
    this.statusBar = statusBar;
    this.tvLoading = tvLoading;
    this.tvLoadingError = tvLoadingError;
    this.tvLoadingRetry = tvLoadingRetry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebLoadingWolfBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached and its root layout attributes are not
    // applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebLoadingWolfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given; the parent only supplies layout
    // parameters, and attaching happens through addView when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.web_loading_wolf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebLoadingWolfBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout throws ClassCastException here, before any lookup
      // runs.
      ConstraintLayout clLoadingView = (ConstraintLayout) rootView;

      // Each assignment of id comes before its lookup, so after a break id holds the first absent
      // view. For example, if ivLoadingBack and statusBar are both missing, only ivLoadingBack is
      // reported.
      id = R.id.groupLoading;
      Group groupLoading = ViewBindings.findChildViewById(rootView, id);
      if (groupLoading == null) {
        break missingId;
      }

      id = R.id.groupLoadingError;
      Group groupLoadingError = ViewBindings.findChildViewById(rootView, id);
      if (groupLoadingError == null) {
        break missingId;
      }

      id = R.id.ivLoadingBack;
      ImageView ivLoadingBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingBack == null) {
        break missingId;
      }

      id = R.id.ivLoadingEmpty;
      ImageView ivLoadingEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingEmpty == null) {
        break missingId;
      }

      id = R.id.ivLoadingGiftIcon;
      GifImageView ivLoadingGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingGiftIcon == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tvLoadingError;
      TextView tvLoadingError = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingError == null) {
        break missingId;
      }

      id = R.id.tvLoadingRetry;
      // Typed as TextView here, so a RoundTextView or any other TextView subclass in the layout
      // also binds.
      TextView tvLoadingRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingRetry == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeeded.
      return new WebLoadingWolfBinding((ConstraintLayout) rootView, clLoadingView, groupLoading,
          groupLoadingError, ivLoadingBack, ivLoadingEmpty, ivLoadingGiftIcon, statusBar,
          tvLoading, tvLoadingError, tvLoadingRetry);
    }
    // The full resource name, not the raw integer, goes into the message so the missing view can
    // be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
