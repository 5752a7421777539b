/*
 * Binds the views of the cl_fragment_con_list layout, whose root is a ConstraintLayout, to typed
 * fields. Callers either inflate the layout with one of the inflate methods, both of which end in
 * bind, or call bind on a root inflated elsewhere. bind looks up five required children by ID and
 * builds the binding only if all of them are found. Otherwise it throws, naming the first missing
 * ID.
 */
package com.brarofen.commonlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.commonlist.R;

public final class ClFragmentConListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as the root: bind takes it from the root view itself rather than by ID
   * lookup, so it can never be missing.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RelativeLayout rlDataErr;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  private ClFragmentConListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull EmptyStatusView emptyStatusView,
      @NonNull ProgressBar pbLoading, @NonNull RelativeLayout rlDataErr,
      @NonNull RecyclerView rvList, @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.emptyStatusView = emptyStatusView;
    this.pbLoading = pbLoading;
    this.rlDataErr = rlDataErr;
    this.rvList = rvList;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClFragmentConListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes from XML are not turned into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClFragmentConListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the root gets LayoutParams generated for that
    // parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.cl_fragment_con_list, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClFragmentConListBinding bind(@NonNull View rootView) {
    ConstraintLayout clContent = (ConstraintLayout) rootView;

    int id;
    // Each check stores its ID in id before the lookup, so breaking out of this block leaves id
    // set to the first child not found, in the order checked here.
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

      id = R.id.rlDataErr;
      RelativeLayout rlDataErr = ViewBindings.findChildViewById(rootView, id);
      if (rlDataErr == null) {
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

      return new ClFragmentConListBinding((ConstraintLayout) rootView, clContent, emptyStatusView,
          pbLoading, rlDataErr, rvList, smartRefresh);
    }
    // For example, if only the RecyclerView is absent, id is R.id.rvList and the message ends with
    // that resource's full name in package:id/rvList form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
