/*
 * Holds typed references to the views of the pop_pc_match layout so callers avoid repeated
 * findViewById calls. Either inflate overload builds the view tree and hands it to bind, which
 * finds each required child by ID and passes them all to the private constructor. bind can also
 * wrap a tree inflated elsewhere. A binding is built only when every view is present, so its
 * fields are never null; if a view is absent, bind throws instead of returning.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.brarofen.group.R;
import com.brarofen.post.view.NonScrollableRecycleView;

public final class PopPcMatchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final LinearLayout llMatchResult;

  /**
   * Same object as rootView_, because bind passes the root layout for both arguments.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NonScrollableRecycleView rvMatchAvatar;

  @NonNull
  public final TextView tvBottomText;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopTitle;

  private PopPcMatchBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ShapeableImageView ivAvatar, @NonNull LinearLayout llMatchResult,
      @NonNull ConstraintLayout rootView, @NonNull NonScrollableRecycleView rvMatchAvatar,
      @NonNull TextView tvBottomText, @NonNull TextView tvCancel, @NonNull TextView tvName,
      @NonNull TextView tvTitle, @NonNull TextView tvTopTitle) {
    this.rootView_ = rootView_;
    this.ivAvatar = ivAvatar;
    this.llMatchResult = llMatchResult;
    this.rootView = rootView;
    this.rvMatchAvatar = rvMatchAvatar;
    this.tvBottomText = tvBottomText;
    this.tvCancel = tvCancel;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static PopPcMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopPcMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are resolved against it, and attaching
    // is done by hand below. If attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.pop_pc_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopPcMatchBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so a break leaves id holding the first missing view.
    // The exception below names that view, and lookups stop at the first failure.
    missingId: {
      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.llMatchResult;
      LinearLayout llMatchResult = ViewBindings.findChildViewById(rootView, id);
      if (llMatchResult == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a ConstraintLayout throws
      // ClassCastException here, after ivAvatar and llMatchResult have already been found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.rvMatchAvatar;
      NonScrollableRecycleView rvMatchAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rvMatchAvatar == null) {
        break missingId;
      }

      id = R.id.tvBottomText;
      TextView tvBottomText = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomText == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTopTitle;
      TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      return new PopPcMatchBinding(rootLayout, ivAvatar, llMatchResult, rootLayout,
          rvMatchAvatar, tvBottomText, tvCancel, tvName, tvTitle, tvTopTitle);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
