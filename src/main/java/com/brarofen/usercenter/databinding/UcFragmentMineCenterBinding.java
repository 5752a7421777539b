/*
 * Binds the uc_fragment_mine_center layout, whose root is a SmartRefreshLayout, to typed final
 * fields. Both inflate overloads end in bind. bind looks up each required child by id in a fixed
 * order and throws on the first one that is absent. Two of the children are included layouts, so
 * bind passes them to their own binding classes, and those can fail first with their own
 * missing-view error.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.dian.view.MineBottomItemsLayout;

public final class UcFragmentMineCenterBinding implements ViewBinding {
  /**
   * This is the same object as srlArticleDetails, because bind assigns the one cast root to both.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final MineBottomItemsLayout itemBottomLayout;

  /**
   * Holds the nested binding that UcMineAssetsBinding.bind builds over the included view, not the
   * included view itself.
   */
  @NonNull
  public final UcMineAssetsBinding mineAssets;

  @NonNull
  public final SmartRefreshLayout srlArticleDetails;

  @NonNull
  public final UcMineUserInfoLayoutBinding userInfoLayout;

  @NonNull
  public final View viewBottom;

  private UcFragmentMineCenterBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull MineBottomItemsLayout itemBottomLayout, @NonNull UcMineAssetsBinding mineAssets,
      @NonNull SmartRefreshLayout srlArticleDetails,
      @NonNull UcMineUserInfoLayoutBinding userInfoLayout, @NonNull View viewBottom) {
    this.rootView = rootView;
    this.itemBottomLayout = itemBottomLayout;
    this.mineAssets = mineAssets;
    this.srlArticleDetails = srlArticleDetails;
    this.userInfoLayout = userInfoLayout;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcFragmentMineCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcFragmentMineCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets parent supply layout params, and the view is then attached by hand.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.uc_fragment_mine_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcFragmentMineCenterBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the error below names the first missing view.
    int id;
    missingId: {
      id = R.id.itemBottomLayout;
      MineBottomItemsLayout itemBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemBottomLayout == null) {
        break missingId;
      }

      id = R.id.mineAssets;
      View mineAssets = ViewBindings.findChildViewById(rootView, id);
      if (mineAssets == null) {
        break missingId;
      }
      // The nested lookups run at once, so a view missing inside the included layout is reported
      // before userInfoLayout and viewBottom are checked.
      UcMineAssetsBinding binding_mineAssets = UcMineAssetsBinding.bind(mineAssets);

      // No lookup here: the root itself serves as srlArticleDetails. A root of any other class
      // throws ClassCastException at this line, not the missing-view error.
      SmartRefreshLayout srlArticleDetails = (SmartRefreshLayout) rootView;

      id = R.id.userInfoLayout;
      View userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }
      UcMineUserInfoLayoutBinding binding_userInfoLayout = UcMineUserInfoLayoutBinding.bind(userInfoLayout);

      id = R.id.viewBottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      return new UcFragmentMineCenterBinding((SmartRefreshLayout) rootView, itemBottomLayout,
          binding_mineAssets, srlArticleDetails, binding_userInfoLayout, viewBottom);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
