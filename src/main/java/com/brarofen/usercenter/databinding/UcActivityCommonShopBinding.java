/*
 * Binds the views of layout uc_activity_common_shop, whose root is a ConstraintLayout, to five
 * final fields: a FrameLayout, two ImageViews, a RelativeLayout and a StatusBarView. inflate
 * produces the root and passes it to bind. bind finds each child by id in declaration order and
 * builds the binding only when all five are present. Otherwise it throws NullPointerException with
 * the resource name of the first missing id.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.StatusBarView;
import com.brarofen.usercenter.R;

public final class UcActivityCommonShopBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout, so this binding only accepts a root of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final StatusBarView statusBar;

  private UcActivityCommonShopBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView ivBack, @NonNull ImageView ivRight,
      @NonNull RelativeLayout rlTop, @NonNull StatusBarView statusBar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.ivBack = ivBack;
    this.ivRight = ivRight;
    this.rlTop = rlTop;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcActivityCommonShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcActivityCommonShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the returned view is the layout root itself. When
    // attaching, the parent only supplies LayoutParams, and addView below does the attaching,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.uc_activity_common_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcActivityCommonShopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, a layout that has fragmentContainer and ivBack but no ivRight leaves the block
    // with id equal to R.id.ivRight, and rlTop and statusBar are not looked up.
    missingId: {
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null, so every @NonNull field is filled.
      return new UcActivityCommonShopBinding((ConstraintLayout) rootView, fragmentContainer, ivBack,
          ivRight, rlTop, statusBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
