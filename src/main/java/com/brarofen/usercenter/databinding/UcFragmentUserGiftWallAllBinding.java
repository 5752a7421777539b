/*
 * Holds the three required views of uc_fragment_user_gift_wall_all under a LinearLayout root: an
 * EmptyStatusView, a RecyclerView and a SmartRefreshLayout. inflate builds the tree and calls
 * bind, which resolves the children in that order and constructs the instance. If a child is not
 * found, bind throws a NullPointerException with the resource name of the first missing one.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.usercenter.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for uc_fragment_user_gift_wall_all, a pulled list with its empty/error view: the home page's all-gifts tab and each achievement tab.
 */
public final class UcFragmentUserGiftWallAllBinding implements ViewBinding {
  /**
   * bind casts the given root view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  /**
   * Only bind creates instances, after each lookup has returned non-null.
   */
  private UcFragmentUserGiftWallAllBinding(@NonNull LinearLayout rootView, @NonNull EmptyStatusView emptyStatusView, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.emptyStatusView = emptyStatusView;
    this.recyclerView = recyclerView;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcFragmentUserGiftWallAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcFragmentUserGiftWallAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, not the parent; the explicit
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.uc_fragment_user_gift_wall_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcFragmentUserGiftWallAllBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, which the throw reports after a break.
    int id;
    missingId: {
      id = R.id.emptyStatusView;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      // The assigned type drives the cast of the generic result, so a non-RecyclerView with this
      // ID gives ClassCastException.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smartRefresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      // Reached only when all three views exist.
      return new UcFragmentUserGiftWallAllBinding((LinearLayout) rootView, emptyStatusView, recyclerView, smartRefresh);
    }
    // Converts the numeric ID into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
