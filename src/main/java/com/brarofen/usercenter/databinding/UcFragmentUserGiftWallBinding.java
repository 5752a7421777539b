/*
 * Binds the three required views of uc_fragment_user_gift_wall under a LinearLayout root: an
 * EmptyStatusView, a LinearLayout content container and a SmartRefreshLayout. Inflating leads into
 * bind, which finds each child in that order and returns an instance. If a child is missing, bind
 * stops at the first one and throws a NullPointerException naming its ID.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.usercenter.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for uc_fragment_user_gift_wall, the home page's gift-suit tab: the suits' column in a pulled scroll, and the empty/error view.
 */
public final class UcFragmentUserGiftWallBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout, so the cast fails if the layout root changes type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  /**
   * A LinearLayout container rather than a list; bind casts the found view to this type.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  /**
   * bind is the only caller.
   */
  private UcFragmentUserGiftWallBinding(@NonNull LinearLayout rootView, @NonNull EmptyStatusView emptyStatusView, @NonNull LinearLayout llContent, @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.emptyStatusView = emptyStatusView;
    this.llContent = llContent;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcFragmentUserGiftWallBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcFragmentUserGiftWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root keeps parent-derived layout params and is returned
    // directly.
    View root = inflater.inflate(R.layout.uc_fragment_user_gift_wall, parent, false);
    // parent must be non-null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcFragmentUserGiftWallBinding bind(@NonNull View rootView) {
    int id;
    // A break from here carries id, the failed lookup, to the throw.
    missingId: {
      id = R.id.emptyStatusView;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.smartRefresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      // All lookups succeeded.
      return new UcFragmentUserGiftWallBinding((LinearLayout) rootView, emptyStatusView, llContent, smartRefresh);
    }
    // Full resource name of the missing ID, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
