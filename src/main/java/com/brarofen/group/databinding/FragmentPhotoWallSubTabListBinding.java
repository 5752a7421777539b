/*
 * Inflates or binds the fragment_photo_wall_sub_tab_list layout and exposes five required child
 * views, among them a refresh layout, a list and an empty-status view, as final fields on a
 * ConstraintLayout root. Both inflate overloads produce the tree and hand it to bind, which
 * resolves every id in a fixed order and throws as soon as one is missing, so a returned instance
 * never holds a null view.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.group.R;

public final class FragmentPhotoWallSubTabListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final TextView tvBtnToMine;

  @NonNull
  public final TextView tvBtnToTop;

  private FragmentPhotoWallSubTabListBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyStatusView emptyStatusView, @NonNull RecyclerView rvList,
      @NonNull SmartRefreshLayout smartRefresh, @NonNull TextView tvBtnToMine,
      @NonNull TextView tvBtnToTop) {
    this.rootView = rootView;
    this.emptyStatusView = emptyStatusView;
    this.rvList = rvList;
    this.smartRefresh = smartRefresh;
    this.tvBtnToMine = tvBtnToMine;
    this.tvBtnToTop = tvBtnToTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoWallSubTabListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root keeps only its own default layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoWallSubTabListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the result is always the layout root; it
    // is added to the parent afterwards only on request.
    View root = inflater.inflate(R.layout.fragment_photo_wall_sub_tab_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoWallSubTabListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyStatusView;
      // The lookup is generic, so a view of a different class under this id fails with
      // ClassCastException at this assignment rather than returning null.
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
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

      id = R.id.tvBtnToMine;
      TextView tvBtnToMine = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnToMine == null) {
        break missingId;
      }

      id = R.id.tvBtnToTop;
      TextView tvBtnToTop = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnToTop == null) {
        break missingId;
      }

      return new FragmentPhotoWallSubTabListBinding((ConstraintLayout) rootView, emptyStatusView,
          rvList, smartRefresh, tvBtnToMine, tvBtnToTop);
    }
    // Reached only through a break; id still holds the failed lookup, e.g. a missing rvList yields
    // a message ending in its resource name such as package:id/rvList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
