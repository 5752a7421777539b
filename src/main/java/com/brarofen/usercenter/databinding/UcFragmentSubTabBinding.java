/*
 * Binds the uc_fragment_sub_tab layout, a ConstraintLayout root holding a sliding tab strip and a
 * pager, to typed fields. Either inflate overload ends in bind. bind checks the two children in
 * order and throws, naming the first absent id, before any cast of the root.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.views.ViewPagerFixed;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.widget.UcRedAnimBgSlidingTabLayout;

public final class UcFragmentSubTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UcRedAnimBgSlidingTabLayout tabLayout;

  @NonNull
  public final ViewPagerFixed vpContent;

  private UcFragmentSubTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull UcRedAnimBgSlidingTabLayout tabLayout, @NonNull ViewPagerFixed vpContent) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcFragmentSubTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcFragmentSubTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach is deferred to addView, so parent only lends layout params while inflating. A
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.uc_fragment_sub_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcFragmentSubTabBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the error below names the first missing view.
    int id;
    missingId: {
      id = R.id.tabLayout;
      // findChildViewById is generic and takes its type from this assignment. A view of another
      // class under this id throws ClassCastException instead of being reported as missing.
      UcRedAnimBgSlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vpContent;
      ViewPagerFixed vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new UcFragmentSubTabBinding((ConstraintLayout) rootView, tabLayout, vpContent);
    }
    // Turns the id of the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
