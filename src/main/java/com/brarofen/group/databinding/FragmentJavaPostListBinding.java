/*
 * Gives typed access to the fragment_java_post_list layout, whose root is a SmartRefreshLayout.
 * The binding exposes that root twice, once through getRoot and once as refreshLayout. bind looks
 * up the app bar, the status view, the list and two ViewStubs by ID, and throws naming the first
 * one that is missing. Both inflate methods delegate to bind after inflating the layout.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.group.R;

public final class FragmentJavaPostListBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final EmptyStatusView pageStatusView;

  /**
   * The same object as rootView; it is taken from the root rather than looked up by ID, so it can
   * never be reported as missing.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvPostList;

  /**
   * Refers to the stub found at bind time. Once ViewStub.inflate runs, the stub is removed from
   * the hierarchy and replaced, so these fields then point at the detached stub, not at the
   * inflated content.
   */
  @NonNull
  public final ViewStub stubItemChatroom;

  @NonNull
  public final ViewStub stubItemVideo;

  private FragmentJavaPostListBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull EmptyStatusView pageStatusView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvPostList,
      @NonNull ViewStub stubItemChatroom, @NonNull ViewStub stubItemVideo) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.pageStatusView = pageStatusView;
    this.refreshLayout = refreshLayout;
    this.rvPostList = rvPostList;
    this.stubItemChatroom = stubItemChatroom;
    this.stubItemVideo = stubItemVideo;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJavaPostListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJavaPostListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attach is always false here.
    View root = inflater.inflate(R.layout.fragment_java_post_list, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJavaPostListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the first missing ID, checked in
    // this order: appbar_layout, pageStatusView, rvPostList, stubItemChatroom, stubItemVideo.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.pageStatusView;
      EmptyStatusView pageStatusView = ViewBindings.findChildViewById(rootView, id);
      if (pageStatusView == null) {
        break missingId;
      }

      // The root view itself is the refresh layout
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      // The root cast just above runs before this lookup. A root that is not a SmartRefreshLayout
      // therefore fails with ClassCastException before rvPostList and the stubs are checked.
      id = R.id.rvPostList;
      RecyclerView rvPostList = ViewBindings.findChildViewById(rootView, id);
      if (rvPostList == null) {
        break missingId;
      }

      id = R.id.stubItemChatroom;
      ViewStub stubItemChatroom = ViewBindings.findChildViewById(rootView, id);
      if (stubItemChatroom == null) {
        break missingId;
      }

      id = R.id.stubItemVideo;
      ViewStub stubItemVideo = ViewBindings.findChildViewById(rootView, id);
      if (stubItemVideo == null) {
        break missingId;
      }

      // Both the root argument and refreshLayout refer to the same SmartRefreshLayout instance.
      return new FragmentJavaPostListBinding((SmartRefreshLayout) rootView, appbarLayout,
          pageStatusView, refreshLayout, rvPostList, stubItemChatroom, stubItemVideo);
    }
    // Turns the numeric ID into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
