/*
 * Binds the activity_hot_match_room_list layout: a ConstraintLayout root and six required child
 * views, among them a RecyclerView inside a SmartRefreshLayout pull-to-refresh container and an
 * empty-state view. inflate creates the tree from the layout resource and calls bind, which looks
 * up the children by id one after another. A single absent child makes bind throw a
 * NullPointerException naming it; otherwise all six references are fixed in the returned binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.chatroom.R;

public final class ActivityHotMatchRoomListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBgToolbar;

  @NonNull
  public final RecyclerView rvCommonList;

  @NonNull
  public final SmartRefreshLayout srlRefresh;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that only bind, after confirming every view exists, can build an instance.
   */
  private ActivityHotMatchRoomListBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyStatusView emptyStatusView, @NonNull ImageView ivBack,
      @NonNull ImageView ivBgToolbar, @NonNull RecyclerView rvCommonList,
      @NonNull SmartRefreshLayout srlRefresh, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.emptyStatusView = emptyStatusView;
    this.ivBack = ivBack;
    this.ivBgToolbar = ivBgToolbar;
    this.rvCommonList = rvCommonList;
    this.srlRefresh = srlRefresh;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHotMatchRoomListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the result detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotMatchRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false attach flag makes inflate return the layout's root, while a given parent still
    // supplies layout parameters; a true attachToParent requires a non-null parent for the addView
    // call.
    View root = inflater.inflate(R.layout.activity_hot_match_room_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHotMatchRoomListBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the value of the lookup in progress, so breaking out on a null result lets the code
    // below report exactly that view; with rvCommonList and srl_refresh both absent, rvCommonList
    // is reported because it is checked first.
    missingId: {
      id = R.id.emptyStatusView;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBgToolbar;
      ImageView ivBgToolbar = ViewBindings.findChildViewById(rootView, id);
      if (ivBgToolbar == null) {
        break missingId;
      }

      id = R.id.rvCommonList;
      RecyclerView rvCommonList = ViewBindings.findChildViewById(rootView, id);
      if (rvCommonList == null) {
        break missingId;
      }

      id = R.id.srl_refresh;
      SmartRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityHotMatchRoomListBinding((ConstraintLayout) rootView, emptyStatusView,
          ivBack, ivBgToolbar, rvCommonList, srlRefresh, tvTitle);
    }
    // getResourceName turns the int id into a readable name such as package:id/srl_refresh for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
