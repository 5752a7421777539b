/*
 * Holds typed references to the six named child views of a cover layout whose root is a
 * RelativeLayout. Both inflate overloads funnel into bind, which looks up each child by ID in a
 * fixed order. It throws if any child is missing, and otherwise builds the binding through the
 * private constructor. The root is cast rather than looked up, and it is exposed only through
 * getRoot().
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.group.R;

public final class LayoutGroupMojitoActivityCoverBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a plain View, so bind accepts a view of any class under fake_status_bar.
   */
  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final ImageView ivIconWhite;

  @NonNull
  public final LinearLayout llContentDeclare;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final TextView tvContentDeclare;

  @NonNull
  public final TextView tvNumPager;

  private LayoutGroupMojitoActivityCoverBinding(@NonNull RelativeLayout rootView,
      @NonNull View fakeStatusBar, @NonNull ImageView ivIconWhite,
      @NonNull LinearLayout llContentDeclare, @NonNull RelativeLayout rlBack,
      @NonNull TextView tvContentDeclare, @NonNull TextView tvNumPager) {
    this.rootView = rootView;
    this.fakeStatusBar = fakeStatusBar;
    this.ivIconWhite = ivIconWhite;
    this.llContentDeclare = llContentDeclare;
    this.rlBack = rlBack;
    this.tvContentDeclare = tvContentDeclare;
    this.tvNumPager = tvNumPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGroupMojitoActivityCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGroupMojitoActivityCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned value is the layout root, then attaches it to the parent
    // only when asked.
    View root = inflater.inflate(R.layout.layout_group_mojito_activity_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGroupMojitoActivityCoverBinding bind(@NonNull View rootView) {
    // Records the ID of the lookup in progress so a failed lookup can be reported after leaving
    // the labelled block.
    int id;
    missingId: {
      // Lookups run in this order, and the first missing one stops the rest, so the exception
      // names only the earliest absent view.
      id = R.id.fake_status_bar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.iv_icon_white;
      ImageView ivIconWhite = ViewBindings.findChildViewById(rootView, id);
      if (ivIconWhite == null) {
        break missingId;
      }

      id = R.id.llContentDeclare;
      LinearLayout llContentDeclare = ViewBindings.findChildViewById(rootView, id);
      if (llContentDeclare == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.tvContentDeclare;
      TextView tvContentDeclare = ViewBindings.findChildViewById(rootView, id);
      if (tvContentDeclare == null) {
        break missingId;
      }

      id = R.id.tv_num_pager;
      TextView tvNumPager = ViewBindings.findChildViewById(rootView, id);
      if (tvNumPager == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a missing child is reported before
      // any ClassCastException from a root that is not a RelativeLayout.
      return new LayoutGroupMojitoActivityCoverBinding((RelativeLayout) rootView, fakeStatusBar,
          ivIconWhite, llContentDeclare, rlBack, tvContentDeclare, tvNumPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing rl_back produces a message ending in that ID's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
