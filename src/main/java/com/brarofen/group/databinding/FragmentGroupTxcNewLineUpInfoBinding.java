/*
 * Gives typed access to the views of the fragment_group_txc_new_line_up_info layout, whose root is
 * a ConstraintLayout. Both inflate methods inflate the layout and pass the root to bind, or a
 * caller can pass an already inflated root to bind directly. bind looks up each required child by
 * ID in a fixed order and stops at the first one it cannot find. The fields are final and set once
 * by the private constructor, so the same view objects are returned for the life of the holder.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.android.widget.refresh.NewClassicsHeader;
import com.brarofen.group.R;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentGroupTxcNewLineUpInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final LinearLayout flLoading;

  @NonNull
  public final GifImageView gifLoading;

  @NonNull
  public final NewClassicsHeader refreshHeader;

  @NonNull
  public final SmartRefreshLayout refreshLoadMore;

  @NonNull
  public final RecyclerView rvLineUpList;

  @NonNull
  public final TextView tvLoading;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after every lookup
   * has returned a non-null view.
   */
  private FragmentGroupTxcNewLineUpInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyStatusView emptyStatusView, @NonNull LinearLayout flLoading,
      @NonNull GifImageView gifLoading, @NonNull NewClassicsHeader refreshHeader,
      @NonNull SmartRefreshLayout refreshLoadMore, @NonNull RecyclerView rvLineUpList,
      @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.emptyStatusView = emptyStatusView;
    this.flLoading = flLoading;
    this.gifLoading = gifLoading;
    this.refreshHeader = refreshHeader;
    this.refreshLoadMore = refreshLoadMore;
    this.rvLineUpList = rvLineUpList;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupTxcNewLineUpInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupTxcNewLineUpInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built for that container, but attach is
    // always false here; attaching, if asked for, happens on the next step.
    View root = inflater.inflate(R.layout.fragment_group_txc_new_line_up_info, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupTxcNewLineUpInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before its lookup, so a break leaves id holding the first
    // missing view. For example, if flLoading is absent, the block exits with id equal to
    // R.id.flLoading, and gifLoading and the later views are never searched.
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

      id = R.id.gifLoading;
      GifImageView gifLoading = ViewBindings.findChildViewById(rootView, id);
      if (gifLoading == null) {
        break missingId;
      }

      id = R.id.refreshHeader;
      NewClassicsHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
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

      id = R.id.tvLoading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout, even
      // when all seven children were found.
      return new FragmentGroupTxcNewLineUpInfoBinding((ConstraintLayout) rootView, emptyStatusView,
          flLoading, gifLoading, refreshHeader, refreshLoadMore, rvLineUpList, tvLoading);
    }
    // getResourceName turns the numeric ID left in id into its full resource name, so the
    // exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
