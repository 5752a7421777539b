/*
 * Binds the uc_fragment_home_visitor_list layout, whose root is itself a SmartRefreshLayout
 * holding an EmptyStatusView and a RecyclerView. bind looks up those two children by id and throws
 * a NullPointerException naming whichever is missing first. The refresh layout needs no lookup
 * because it is the root.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.usercenter.R;

public final class UcFragmentHomeVisitorListBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final RecyclerView rvList;

  /**
   * The same object as rootView: bind stores the root, cast to SmartRefreshLayout, under both
   * names.
   */
  @NonNull
  public final SmartRefreshLayout smartRefresh;

  private UcFragmentHomeVisitorListBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull EmptyStatusView emptyStatusView, @NonNull RecyclerView rvList,
      @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.emptyStatusView = emptyStatusView;
    this.rvList = rvList;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcFragmentHomeVisitorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcFragmentHomeVisitorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root, then attaches it manually when
    // asked; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.uc_fragment_home_visitor_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcFragmentHomeVisitorListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.emptyStatusView;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // No id lookup happens for the root, so this step can never break out. A root of another
      // type fails here with ClassCastException.
      SmartRefreshLayout smartRefresh = (SmartRefreshLayout) rootView;

      return new UcFragmentHomeVisitorListBinding((SmartRefreshLayout) rootView, emptyStatusView,
          rvList, smartRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
