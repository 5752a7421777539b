/*
 * Binds the uc_fragment_user_center_common_shop layout to sixteen public final view fields plus
 * the ConstraintLayout root. Both inflate overloads end in bind. bind walks the sixteen child ids
 * in a fixed alphabetical order, stops at the first one not found and throws naming it, and only
 * then casts the root and calls the private constructor. There are no nested bindings: every field
 * is a view found directly by id, and none is optional.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.widget.UcRedAnimSlidingTabLayout;

public final class UcFragmentUserCenterCommonShopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clGoldCoin;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivAddDiamond;

  @NonNull
  public final ImageView ivDebris;

  /**
   * Coin, Debris and Diamond each have a LinearLayout, a TextView and a plain View declared here.
   * bind fills all nine the same way, so adding another kind takes a field, a constructor
   * parameter and a lookup.
   */
  @NonNull
  public final LinearLayout llQuickCoin;

  @NonNull
  public final LinearLayout llQuickDebris;

  @NonNull
  public final LinearLayout llQuickDiamond;

  /**
   * The class here is UcRedAnimSlidingTabLayout, while the sub-tab binding uses
   * UcRedAnimBgSlidingTabLayout under the same id name. The generic lookup casts to this type, so
   * it must match what this layout declares.
   */
  @NonNull
  public final UcRedAnimSlidingTabLayout tabLayout;

  @NonNull
  public final TextView tvQuickCoin;

  @NonNull
  public final TextView tvQuickDebris;

  @NonNull
  public final TextView tvQuickDiamond;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final View viewQuickCoin;

  @NonNull
  public final View viewQuickDebris;

  @NonNull
  public final View viewQuickDiamond;

  /**
   * The parameters come in the same order as the lookups in bind, and each one is stored as
   * passed.
   */
  private UcFragmentUserCenterCommonShopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGoldCoin, @NonNull EmptyStatusView emptyStatusView,
      @NonNull ImageView ivAdd, @NonNull ImageView ivAddDiamond, @NonNull ImageView ivDebris,
      @NonNull LinearLayout llQuickCoin, @NonNull LinearLayout llQuickDebris,
      @NonNull LinearLayout llQuickDiamond, @NonNull UcRedAnimSlidingTabLayout tabLayout,
      @NonNull TextView tvQuickCoin, @NonNull TextView tvQuickDebris,
      @NonNull TextView tvQuickDiamond, @NonNull ViewPager viewPager, @NonNull View viewQuickCoin,
      @NonNull View viewQuickDebris, @NonNull View viewQuickDiamond) {
    this.rootView = rootView;
    this.clGoldCoin = clGoldCoin;
    this.emptyStatusView = emptyStatusView;
    this.ivAdd = ivAdd;
    this.ivAddDiamond = ivAddDiamond;
    this.ivDebris = ivDebris;
    this.llQuickCoin = llQuickCoin;
    this.llQuickDebris = llQuickDebris;
    this.llQuickDiamond = llQuickDiamond;
    this.tabLayout = tabLayout;
    this.tvQuickCoin = tvQuickCoin;
    this.tvQuickDebris = tvQuickDebris;
    this.tvQuickDiamond = tvQuickDiamond;
    this.viewPager = viewPager;
    this.viewQuickCoin = viewQuickCoin;
    this.viewQuickDebris = viewQuickDebris;
    this.viewQuickDiamond = viewQuickDiamond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcFragmentUserCenterCommonShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcFragmentUserCenterCommonShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent supply layout params without adding the view. The manual
    // addView below then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.uc_fragment_user_center_common_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcFragmentUserCenterCommonShopBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the error below names the first missing view.
    int id;
    missingId: {
      id = R.id.clGoldCoin;
      ConstraintLayout clGoldCoin = ViewBindings.findChildViewById(rootView, id);
      if (clGoldCoin == null) {
        break missingId;
      }

      id = R.id.emptyStatusView;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivAddDiamond;
      ImageView ivAddDiamond = ViewBindings.findChildViewById(rootView, id);
      if (ivAddDiamond == null) {
        break missingId;
      }

      // Example: if only ivDebris were missing, clGoldCoin through ivAddDiamond bind, id stays
      // R.id.ivDebris, and the message names ivDebris. The later ids are never looked up.
      id = R.id.ivDebris;
      ImageView ivDebris = ViewBindings.findChildViewById(rootView, id);
      if (ivDebris == null) {
        break missingId;
      }

      id = R.id.llQuickCoin;
      LinearLayout llQuickCoin = ViewBindings.findChildViewById(rootView, id);
      if (llQuickCoin == null) {
        break missingId;
      }

      id = R.id.llQuickDebris;
      LinearLayout llQuickDebris = ViewBindings.findChildViewById(rootView, id);
      if (llQuickDebris == null) {
        break missingId;
      }

      id = R.id.llQuickDiamond;
      LinearLayout llQuickDiamond = ViewBindings.findChildViewById(rootView, id);
      if (llQuickDiamond == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      UcRedAnimSlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvQuickCoin;
      TextView tvQuickCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickCoin == null) {
        break missingId;
      }

      id = R.id.tvQuickDebris;
      TextView tvQuickDebris = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickDebris == null) {
        break missingId;
      }

      id = R.id.tvQuickDiamond;
      TextView tvQuickDiamond = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickDiamond == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // Typed as the AndroidX ViewPager, so a view of any other class under this id fails with
      // ClassCastException rather than the missing-view error.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewQuickCoin;
      View viewQuickCoin = ViewBindings.findChildViewById(rootView, id);
      if (viewQuickCoin == null) {
        break missingId;
      }

      id = R.id.viewQuickDebris;
      View viewQuickDebris = ViewBindings.findChildViewById(rootView, id);
      if (viewQuickDebris == null) {
        break missingId;
      }

      id = R.id.viewQuickDiamond;
      View viewQuickDiamond = ViewBindings.findChildViewById(rootView, id);
      if (viewQuickDiamond == null) {
        break missingId;
      }

      // All sixteen lookups passed. The ConstraintLayout cast is the last check, and any other
      // root type throws ClassCastException here.
      return new UcFragmentUserCenterCommonShopBinding((ConstraintLayout) rootView, clGoldCoin,
          emptyStatusView, ivAdd, ivAddDiamond, ivDebris, llQuickCoin, llQuickDebris,
          llQuickDiamond, tabLayout, tvQuickCoin, tvQuickDebris, tvQuickDiamond, viewPager,
          viewQuickCoin, viewQuickDebris, viewQuickDiamond);
    }
    // id is the failed lookup's id, and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
