/*
 * Turns the fragment_group_txc_new_line_up layout into typed view references. Both inflate methods
 * inflate the layout and pass its root to bind, which looks up emptyStatusView, flLoading,
 * refreshLoadMore and rvLineUpList in that order and stops at the first that is missing, throwing
 * NullPointerException with its resource name. Only bind calls the private constructor, so an
 * instance exists only once all four views were found.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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
 * Binds the views of fragment_group_txc_new_line_up: the lineup list in its refresh layout, the
 * empty view and the loading panel.
 */
public final class FragmentGroupTxcNewLineUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final LinearLayout flLoading;

  @NonNull
  public final SmartRefreshLayout refreshLoadMore;

  @NonNull
  public final RecyclerView rvLineUpList;

  private FragmentGroupTxcNewLineUpBinding(@NonNull ConstraintLayout rootView, @NonNull EmptyStatusView emptyStatusView, @NonNull LinearLayout flLoading, @NonNull SmartRefreshLayout refreshLoadMore, @NonNull RecyclerView rvLineUpList) {
    this.rootView = rootView;
    this.emptyStatusView = emptyStatusView;
    this.flLoading = flLoading;
    this.refreshLoadMore = refreshLoadMore;
    this.rvLineUpList = rvLineUpList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout_ attributes cannot become layout params, so they are not
   * applied.
   */
  @NonNull
  public static FragmentGroupTxcNewLineUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupTxcNewLineUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's root, not parent; parent only supplies
    // layout params, and the root is attached by hand below.
    View root = inflater.inflate(R.layout.fragment_group_txc_new_line_up, parent, false);
    // Needs a non-null parent when attachToParent is true, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupTxcNewLineUpBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the missing view; a missing
    // flLoading, for example, leaves R.id.flLoading here.
    int id;
    missingId: {
      id = R.id.emptyStatusView;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.flLoading;
      LinearLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.refreshLoadMore;
      SmartRefreshLayout refreshLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (refreshLoadMore == null) {
        break missingId;
      }

      id = R.id.rvLineUpList;
      RecyclerView rvLineUpList = ViewBindings.findChildViewById(rootView, id);
      if (rvLineUpList == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a ConstraintLayout.
      return new FragmentGroupTxcNewLineUpBinding((ConstraintLayout) rootView, emptyStatusView, flLoading, refreshLoadMore, rvLineUpList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
