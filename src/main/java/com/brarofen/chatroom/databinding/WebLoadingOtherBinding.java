/*
 * Gives typed access to the web_loading_other layout, whose root ConstraintLayout is also exposed
 * as clLoadingView. inflate inflates the layout and passes its root to bind. bind casts the root
 * first, then looks up ten child ids in a fixed order. If any lookup returns null, it throws a
 * NullPointerException naming that id. Otherwise it builds the binding, so every field refers to a
 * live view from the same inflated tree.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.brarofen.android.widget.StatusBarView;
import com.brarofen.chatroom.R;

import pl.droidsonroids.gif.GifImageView;

public final class WebLoadingOtherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind fills it by casting the root rather than by
   * looking it up; getRoot and this field return the same view.
   */
  @NonNull
  public final ConstraintLayout clLoadingView;

  /**
   * Groups change the visibility of the views they reference together; which views belong to
   * groupLoading and groupLoadingError is set in the layout, not here.
   */
  @NonNull
  public final Group groupLoading;

  @NonNull
  public final Group groupLoadingError;

  /**
   * A Guideline is a zero-size positioning helper for ConstraintLayout; it is bound like any other
   * view, so its id must exist or bind throws.
   */
  @NonNull
  public final Guideline guideline;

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

  /**
   * Typed as RoundTextView, whereas WebLoadingLeyuanBinding binds its tvLoadingRetry as a plain
   * TextView; the layout must declare RoundTextView under this id.
   */
  @NonNull
  public final RoundTextView tvLoadingRetry;

  /**
   * Private, so instances come only from bind after every lookup succeeded; both rootView and
   * clLoadingView receive the root there.
   */
  private WebLoadingOtherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLoadingView, @NonNull Group groupLoading,
      @NonNull Group groupLoadingError, @NonNull Guideline guideline,
      @NonNull ImageView ivLoadingBack, @NonNull ImageView ivLoadingEmpty,
      @NonNull GifImageView ivLoadingGiftIcon, @NonNull StatusBarView statusBar,
      @NonNull TextView tvLoading, @NonNull TextView tvLoadingError,
      @NonNull RoundTextView tvLoadingRetry) {
    this.rootView = rootView;
    this.clLoadingView = clLoadingView;
    this.groupLoading = groupLoading;
    this.groupLoadingError = groupLoadingError;
    this.guideline = guideline;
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
  public static WebLoadingOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are dropped; the three-argument overload
    // keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebLoadingOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root, which bind casts; attaching is
    // done separately below, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.web_loading_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebLoadingOtherBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it identifies the view that was missing.
    int id;
    missingId: {
      // Runs before any lookup, so a root that is not a ConstraintLayout fails at once with
      // ClassCastException, before any missing-id check.
      ConstraintLayout clLoadingView = (ConstraintLayout) rootView;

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

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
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
      RoundTextView tvLoadingRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingRetry == null) {
        break missingId;
      }

      // rootView is cast a second time here; the result is the same instance as clLoadingView.
      return new WebLoadingOtherBinding((ConstraintLayout) rootView, clLoadingView, groupLoading,
          groupLoadingError, guideline, ivLoadingBack, ivLoadingEmpty, ivLoadingGiftIcon, statusBar,
          tvLoading, tvLoadingError, tvLoadingRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, with id naming the first view whose lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
