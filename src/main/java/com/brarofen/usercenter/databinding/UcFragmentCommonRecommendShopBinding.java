/*
 * Binds the three required views of uc_fragment_common_recommend_shop under a FrameLayout root: an
 * EmptyStatusView, a RecyclerView and a SmartRefreshLayout. inflate creates the tree, and bind
 * finds each child in that order and constructs the instance. The first child not found ends the
 * lookup with a NullPointerException carrying its resource name.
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

import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.usercenter.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import android.widget.FrameLayout;

/**
 * The views of uc_fragment_common_recommend_shop: the shop's recommend list in a pull-to-refresh
 * layout, and its empty view.
 */
public final class UcFragmentCommonRecommendShopBinding implements ViewBinding {
  /**
   * bind casts the given root to FrameLayout, so a different root type fails with
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout srlList;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private UcFragmentCommonRecommendShopBinding(@NonNull FrameLayout rootView,
      @NonNull EmptyStatusView emptyStatusView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout srlList) {
    this.rootView = rootView;
    this.emptyStatusView = emptyStatusView;
    this.recyclerView = recyclerView;
    this.srlList = srlList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcFragmentCommonRecommendShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcFragmentCommonRecommendShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it supply layout params without the inflater
    // attaching the view.
    View root = inflater.inflate(R.layout.uc_fragment_common_recommend_shop, parent, false);
    // When true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcFragmentCommonRecommendShopBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup, break leaves id at the missing view's ID for the message below.
    missingId: {
      id = R.id.emptyStatusView;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.srlList;
      SmartRefreshLayout srlList = ViewBindings.findChildViewById(rootView, id);
      if (srlList == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed.
      return new UcFragmentCommonRecommendShopBinding((FrameLayout) rootView, emptyStatusView,
          recyclerView, srlList);
    }
    // Resource name of the first ID not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
