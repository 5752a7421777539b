/*
 * Turns the group_fragment_post_collect layout into typed view references. Both inflate methods
 * inflate the layout and pass its root to bind, and bind looks for emptyStatusView, ivLoading,
 * refreshLayout and rvLineUpList under that root in that order. A missing view ends the labelled
 * block early, and its id becomes the resource name in a NullPointerException; only with all four
 * found does the private constructor run.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.group.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds the views of group_fragment_post_collect: the collected posts in their refresh layout,
 * the empty view and the loading image.
 */
public final class GroupFragmentPostCollectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvLineUpList;

  private GroupFragmentPostCollectBinding(@NonNull ConstraintLayout rootView, @NonNull EmptyStatusView emptyStatusView, @NonNull ImageView ivLoading, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvLineUpList) {
    this.rootView = rootView;
    this.emptyStatusView = emptyStatusView;
    this.ivLoading = ivLoading;
    this.refreshLayout = refreshLayout;
    this.rvLineUpList = rvLineUpList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupFragmentPostCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout params from the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupFragmentPostCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the return value is the inflated root that bind expects; parent
    // is used only for layout params.
    View root = inflater.inflate(R.layout.group_fragment_post_collect, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which then needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupFragmentPostCollectBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the error names the first view that is missing; with
    // ivLoading absent, refreshLayout and rvLineUpList are never looked up.
    missingId: {
      id = R.id.emptyStatusView;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvLineUpList;
      RecyclerView rvLineUpList = ViewBindings.findChildViewById(rootView, id);
      if (rvLineUpList == null) {
        break missingId;
      }

      // ClassCastException here if the root view is not a ConstraintLayout.
      return new GroupFragmentPostCollectBinding((ConstraintLayout) rootView, emptyStatusView, ivLoading, refreshLayout, rvLineUpList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
