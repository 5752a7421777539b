/*
 * Holds the views of R.layout.fragment_group_dd_new_line_up: a ConstraintLayout root and seven
 * children, which are an EmptyStatusView, a RelativeLayout, a GifImageView, a SmartRefreshLayout,
 * a RecyclerView, a ShadowLayout and a RoundTextView. inflate builds a detached root, adds it to
 * the parent only when asked, and passes it to bind. bind resolves the seven ids in sequence and
 * constructs the binding only if all of them are found. The first missing id stops the search and
 * is reported in a NullPointerException by its resource name.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.uitl.shadow.ShadowLayout;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.group.R;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentGroupDdNewLineUpBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout. bind's cast requires the layout's top element to be
   * one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  /**
   * Declared as a RelativeLayout, so the view under the flLoading id must be a RelativeLayout or
   * the lookup's cast fails.
   */
  @NonNull
  public final RelativeLayout flLoading;

  @NonNull
  public final GifImageView ivIcon;

  @NonNull
  public final SmartRefreshLayout refreshLoadMore;

  @NonNull
  public final RecyclerView rvLineUpList;

  @NonNull
  public final ShadowLayout shadowSeasonChange;

  @NonNull
  public final RoundTextView tvSeasonChange;

  /**
   * Private and positional. Only bind calls it, and its argument order must match this parameter
   * list.
   */
  private FragmentGroupDdNewLineUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyStatusView emptyStatusView, @NonNull RelativeLayout flLoading,
      @NonNull GifImageView ivIcon, @NonNull SmartRefreshLayout refreshLoadMore,
      @NonNull RecyclerView rvLineUpList, @NonNull ShadowLayout shadowSeasonChange,
      @NonNull RoundTextView tvSeasonChange) {
    this.rootView = rootView;
    this.emptyStatusView = emptyStatusView;
    this.flLoading = flLoading;
    this.ivIcon = ivIcon;
    this.refreshLoadMore = refreshLoadMore;
    this.rvLineUpList = rvLineUpList;
    this.shadowSeasonChange = shadowSeasonChange;
    this.tvSeasonChange = tvSeasonChange;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupDdNewLineUpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupDdNewLineUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, which keeps root as the layout's top view. With
    // attachToParent true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_group_dd_new_line_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupDdNewLineUpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run emptyStatusView, flLoading, iv_icon, refreshLoadMore, rvLineUpList,
    // shadowSeasonChange, tvSeasonChange. For example, if the first four are found and
    // rvLineUpList is not, id stays at rvLineUpList and the last two lookups are skipped.
    missingId: {
      id = R.id.emptyStatusView;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.flLoading;
      RelativeLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      // The result is cast to GifImageView from the pl.droidsonroids gif library. A plain
      // ImageView under iv_icon would throw ClassCastException here.
      GifImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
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

      id = R.id.shadowSeasonChange;
      ShadowLayout shadowSeasonChange = ViewBindings.findChildViewById(rootView, id);
      if (shadowSeasonChange == null) {
        break missingId;
      }

      id = R.id.tvSeasonChange;
      RoundTextView tvSeasonChange = ViewBindings.findChildViewById(rootView, id);
      if (tvSeasonChange == null) {
        break missingId;
      }

      // All seven locals are non-null at this point, because each null lookup left the block
      // early.
      return new FragmentGroupDdNewLineUpBinding((ConstraintLayout) rootView, emptyStatusView,
          flLoading, ivIcon, refreshLoadMore, rvLineUpList, shadowSeasonChange, tvSeasonChange);
    }
    // Reached only after a break, with id set to the lookup that failed, so the message names that
    // one view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
