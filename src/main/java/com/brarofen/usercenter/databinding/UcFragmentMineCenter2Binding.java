/*
 * Binds the uc_fragment_mine_center2 layout, whose SmartRefreshLayout root contains a
 * MineBottomItemsLayout2, two included sub-layouts and a bottom view. bind finds each child by id
 * and wraps each included view with its own binding class's bind. It throws a NullPointerException
 * naming the first id it cannot find. The refresh layout field is the root itself and is never
 * looked up.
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
import com.brarofen.usercenter.dian.view.MineBottomItemsLayout2;

public final class UcFragmentMineCenter2Binding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final MineBottomItemsLayout2 itemBottomLayout;

  @NonNull
  public final UcMineAssetsBinding mineAssets;

  /**
   * Refers to the root view, the same object getRoot returns.
   */
  @NonNull
  public final SmartRefreshLayout srlArticleDetails;

  @NonNull
  public final UcMineUserInfoLayoutBinding userInfoLayout;

  @NonNull
  public final View viewBottom;

  private UcFragmentMineCenter2Binding(@NonNull SmartRefreshLayout rootView,
      @NonNull MineBottomItemsLayout2 itemBottomLayout, @NonNull UcMineAssetsBinding mineAssets,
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
  public static UcFragmentMineCenter2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcFragmentMineCenter2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind gets the layout root. Attachment, when requested, is done
    // by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.uc_fragment_mine_center2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcFragmentMineCenter2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.itemBottomLayout;
      MineBottomItemsLayout2 itemBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemBottomLayout == null) {
        break missingId;
      }

      // mineAssets is the id of an include. Only after the included view is found is it bound as
      // UcMineAssetsBinding, whose bind may throw for its own missing children.
      id = R.id.mineAssets;
      View mineAssets = ViewBindings.findChildViewById(rootView, id);
      if (mineAssets == null) {
        break missingId;
      }
      UcMineAssetsBinding binding_mineAssets = UcMineAssetsBinding.bind(mineAssets);

      // Taken from the root instead of a lookup, so it sits between the two include checks without
      // affecting which id a failure reports. If userInfoLayout is then missing, the error still
      // names R.id.userInfoLayout.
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

      return new UcFragmentMineCenter2Binding((SmartRefreshLayout) rootView, itemBottomLayout,
          binding_mineAssets, srlArticleDetails, binding_userInfoLayout, viewBottom);
    }
    // id holds the id assigned just before the failing lookup, which is one of itemBottomLayout,
    // mineAssets, userInfoLayout or viewBottom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
