/*
 * Holds typed references to five views of the nim_activity_system_msg layout and to its
 * ConstraintLayout root. The inflate overloads build the tree and hand it to bind. bind looks up
 * each id in a fixed order, casts each result to its field type and builds the binding only when
 * all five are found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.brarofen.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.StatusBarView;
import com.brarofen.nim.R;

public final class NimActivitySystemMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Stored only as a container view; whatever fills it is added by the caller, since the binding
   * itself adds no children.
   */
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivBack;

  /**
   * Only the list view is stored; the caller must set its layout manager and adapter before any
   * category appears.
   */
  @NonNull
  public final RecyclerView rvSystemCategory;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final RelativeLayout toolbar;

  private NimActivitySystemMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContent, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvSystemCategory, @NonNull StatusBarView statusBar,
      @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivBack = ivBack;
    this.rvSystemCategory = rvSystemCategory;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimActivitySystemMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimActivitySystemMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used just for the root's layout parameters; passing false keeps the return
    // value the layout root, with attaching done by addView below.
    View root = inflater.inflate(R.layout.nim_activity_system_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimActivitySystemMsgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    missingId: {
      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.ivBack;
      // Each lookup's declared type fixes the cast, so a view with this id but another class
      // throws ClassCastException here, before the null check.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rvSystemCategory;
      RecyclerView rvSystemCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvSystemCategory == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws even though every child was
      // found.
      return new NimActivitySystemMsgBinding((ConstraintLayout) rootView, flContent, ivBack,
          rvSystemCategory, statusBar, toolbar);
    }
    // Reached only by a break; if flContent, ivBack and rvSystemCategory are found but statusBar
    // is not, the message ends with package:id/statusBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
