/*
 * Binds the uc_mine_assets layout, a LinearLayout root, to eight typed fields: four
 * ConstraintLayout containers and four TextViews. bind checks the containers first and then the
 * text views, throwing on the first id that is missing. UcFragmentMineCenterBinding.bind calls
 * this bind on the view it finds under R.id.mineAssets, so an error raised here surfaces while
 * that screen is being bound.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.usercenter.R;

/**
 * The view binding for the uc_mine_assets layout.
 */
public final class UcMineAssetsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clDDCoin;

  @NonNull
  public final ConstraintLayout clDiamond;

  /**
   * The id name matches a field in UcFragmentUserCenterCommonShopBinding. Each binding searches
   * only under the root passed to its own bind.
   */
  @NonNull
  public final ConstraintLayout clGoldCoin;

  @NonNull
  public final ConstraintLayout clNumberMoney;

  @NonNull
  public final TextView tvDDCoin;

  @NonNull
  public final TextView tvDiamondAmount;

  @NonNull
  public final TextView tvGoldCoin;

  @NonNull
  public final TextView tvNumberMoney;

  /**
   * The constructor is private, so instances come only from bind, which passes a view only once it
   * has been found.
   */
  private UcMineAssetsBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clDDCoin,
      @NonNull ConstraintLayout clDiamond, @NonNull ConstraintLayout clGoldCoin,
      @NonNull ConstraintLayout clNumberMoney, @NonNull TextView tvDDCoin,
      @NonNull TextView tvDiamondAmount, @NonNull TextView tvGoldCoin,
      @NonNull TextView tvNumberMoney) {
    this.rootView = rootView;
    this.clDDCoin = clDDCoin;
    this.clDiamond = clDiamond;
    this.clGoldCoin = clGoldCoin;
    this.clNumberMoney = clNumberMoney;
    this.tvDDCoin = tvDDCoin;
    this.tvDiamondAmount = tvDiamondAmount;
    this.tvGoldCoin = tvGoldCoin;
    this.tvNumberMoney = tvNumberMoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcMineAssetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcMineAssetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent by hand below, so parent only provides layout params during
    // inflation. A true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.uc_mine_assets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When reached from UcFragmentMineCenterBinding, rootView is the included view found under
   * R.id.mineAssets, and it must be a LinearLayout for the final cast.
   */
  @NonNull
  public static UcMineAssetsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the error below names the first missing view.
    int id;
    missingId: {
      id = R.id.clDDCoin;
      ConstraintLayout clDDCoin = ViewBindings.findChildViewById(rootView, id);
      if (clDDCoin == null) {
        break missingId;
      }

      id = R.id.clDiamond;
      ConstraintLayout clDiamond = ViewBindings.findChildViewById(rootView, id);
      if (clDiamond == null) {
        break missingId;
      }

      id = R.id.clGoldCoin;
      ConstraintLayout clGoldCoin = ViewBindings.findChildViewById(rootView, id);
      if (clGoldCoin == null) {
        break missingId;
      }

      id = R.id.clNumberMoney;
      ConstraintLayout clNumberMoney = ViewBindings.findChildViewById(rootView, id);
      if (clNumberMoney == null) {
        break missingId;
      }

      // The text views are checked only after all four containers. With both clDiamond and
      // tvGoldCoin missing, id is R.id.clDiamond when the block exits, so the error names
      // clDiamond.
      id = R.id.tvDDCoin;
      TextView tvDDCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvDDCoin == null) {
        break missingId;
      }

      id = R.id.tvDiamondAmount;
      TextView tvDiamondAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondAmount == null) {
        break missingId;
      }

      id = R.id.tvGoldCoin;
      TextView tvGoldCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldCoin == null) {
        break missingId;
      }

      id = R.id.tvNumberMoney;
      TextView tvNumberMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberMoney == null) {
        break missingId;
      }

      // The cast comes last, so a root that is not a LinearLayout throws ClassCastException only
      // after all eight children were found.
      return new UcMineAssetsBinding((LinearLayout) rootView, clDDCoin, clDiamond, clGoldCoin,
          clNumberMoney, tvDDCoin, tvDiamondAmount, tvGoldCoin, tvNumberMoney);
    }
    // The resource name of the failed id becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
