/*
 * Holds the views of R.layout.fragment_goup_confession_wall: a RelativeLayout root, an
 * EmptyStatusView, a ProgressBar, a NewClassicsHeader, a RecyclerView and a SmartRefreshLayout.
 * inflate inflates the layout into a detached root, optionally adds it to the given parent, and
 * passes it to bind. bind finds the five children in a fixed order and returns a binding only when
 * all of them are present. Otherwise it throws a NullPointerException naming the first id that is
 * missing.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.android.widget.refresh.NewClassicsHeader;
import com.brarofen.group.R;

public final class FragmentGoupConfessionWallBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as RelativeLayout, which requires the layout's top element to be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final NewClassicsHeader refreshHeader;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  /**
   * Private. Only bind constructs instances, and only after every child has been found.
   */
  private FragmentGoupConfessionWallBinding(@NonNull RelativeLayout rootView,
      @NonNull EmptyStatusView emptyStatusView, @NonNull ProgressBar pbLoading,
      @NonNull NewClassicsHeader refreshHeader, @NonNull RecyclerView rvList,
      @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.emptyStatusView = emptyStatusView;
    this.pbLoading = pbLoading;
    this.refreshHeader = refreshHeader;
    this.rvList = rvList;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoupConfessionWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoupConfessionWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used for layout params only. root stays the layout's own top view, so
    // bind searches that view's children.
    View root = inflater.inflate(R.layout.fragment_goup_confession_wall, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers that attach must pass
    // a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoupConfessionWallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups go emptyStatusView, pbLoading, refreshHeader, rvList, smartRefresh. For example,
    // if refreshHeader is absent, the first two are found, id is left at refreshHeader, and rvList
    // and smartRefresh are not searched.
    missingId: {
      id = R.id.emptyStatusView;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.refreshHeader;
      // The lookup's generic result is cast to NewClassicsHeader here, so a view of another class
      // under refreshHeader throws ClassCastException at this line.
      NewClassicsHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.smartRefresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      return new FragmentGoupConfessionWallBinding((RelativeLayout) rootView, emptyStatusView,
          pbLoading, refreshHeader, rvList, smartRefresh);
    }
    // Only reached by a break. The full resource name of the id that failed goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
