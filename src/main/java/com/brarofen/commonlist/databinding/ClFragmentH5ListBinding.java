/*
 * Turns the cl_fragment_h5_list layout into typed view references. inflate builds the view tree
 * and passes its root to bind, which looks up the four required children by id and hands them to
 * the private constructor. After that the binding only keeps those final references, and getRoot
 * returns the ConstraintLayout at the top of the tree.
 */
package com.brarofen.commonlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.commonlist.R;
import com.brarofen.commonlist.wiget.InPagerWebView;

/**
 * Holds the views of cl_fragment_h5_list. bind sets every field once and throws instead
 * of leaving one null, so callers need no null checks.
 */
public final class ClFragmentH5ListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyStatusView errorView;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final InPagerWebView wvWebView;

  private ClFragmentH5ListBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyStatusView errorView, @NonNull ProgressBar pbLoading,
      @NonNull SmartRefreshLayout smartRefresh, @NonNull InPagerWebView wvWebView) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.pbLoading = pbLoading;
    this.smartRefresh = smartRefresh;
    this.wvWebView = wvWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClFragmentH5ListBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent, so the root gets no layout params from one and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClFragmentH5ListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the root take layout params fitting that parent;
    // adding it to the parent is done just below, and only when asked. So attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.cl_fragment_h5_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClFragmentH5ListBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names the view in the error.
    int id;
    // The children are checked in the order errorView, pbLoading, smartRefresh, wvWebView. The
    // first missing one ends the search, so the error names only that one even if later ones are
    // missing too.
    missingId: {
      id = R.id.errorView;
      EmptyStatusView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.smartRefresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.wvWebView;
      InPagerWebView wvWebView = ViewBindings.findChildViewById(rootView, id);
      if (wvWebView == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ClFragmentH5ListBinding((ConstraintLayout) rootView, errorView, pbLoading,
          smartRefresh, wvWebView);
    }
    // getResourceName gives the full "package:id/entry" form, for example
    // "com.brarofen.commonlist:id/pbLoading".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
