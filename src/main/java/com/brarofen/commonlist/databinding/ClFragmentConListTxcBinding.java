/*
 * Binds the views of cl_fragment_con_list_txc into typed fields. bind finds the two included
 * layouts by id under the CoordinatorLayout root and hands each one to its own binding's bind, so
 * clContent and flBanner arrive as nested bindings rather than plain views. inflate inflates
 * detached and attaches by hand, so bind always gets the layout's own root.
 */
package com.brarofen.commonlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.commonlist.R;

/**
 * The views of cl_fragment_con_list_txc: the banner strip (flBanner, cl_layout_banner) over the
 * hall list (clContent, cl_fragment_con_list).
 */
public final class ClFragmentConListTxcBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ClFragmentConListBinding clContent;

  @NonNull
  public final ClLayoutBannerBinding flBanner;

  private ClFragmentConListTxcBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ClFragmentConListBinding clContent, @NonNull ClLayoutBannerBinding flBanner) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.flBanner = flBanner;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClFragmentConListTxcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClFragmentConListTxcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cl_fragment_con_list_txc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClFragmentConListTxcBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding the view it looked for, so the error
    // below names the first missing child.
    missingId: {
      id = R.id.clContent;
      View clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }
      ClFragmentConListBinding binding_clContent = ClFragmentConListBinding.bind(clContent);

      id = R.id.flBanner;
      View flBanner = ViewBindings.findChildViewById(rootView, id);
      if (flBanner == null) {
        break missingId;
      }
      // The view found as flBanner is the root of the included banner layout.
      // ClLayoutBannerBinding.bind takes it as its own root and looks for the banner inside it,
      // throwing there with the banner's id if it is absent.
      ClLayoutBannerBinding binding_flBanner = ClLayoutBannerBinding.bind(flBanner);

      // A root that is not a CoordinatorLayout makes this cast throw ClassCastException.
      return new ClFragmentConListTxcBinding((CoordinatorLayout) rootView, binding_clContent,
          binding_flBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
