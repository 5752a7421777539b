/*
 * Turns the fragment_group_txc_new_line_up_page layout into typed view references. inflate
 * inflates the layout and passes its root to bind, and bind searches under that root for
 * emptyScroll, emptyStatusView, tabLayout and viewPager in that order. The first lookup that
 * returns null ends the labelled block, and the id it was given is turned into a resource name for
 * the NullPointerException. When all four are found, the private constructor stores them.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.group.R;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * Binds the views of fragment_group_txc_new_line_up_page: the tab row over the lineup pages and
 * the scrolling empty view.
 */
public final class FragmentGroupTxcNewLineUpPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView emptyScroll;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private FragmentGroupTxcNewLineUpPageBinding(@NonNull ConstraintLayout rootView, @NonNull NestedScrollView emptyScroll, @NonNull EmptyStatusView emptyStatusView, @NonNull SlidingTabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.emptyScroll = emptyScroll;
    this.emptyStatusView = emptyStatusView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes are not turned into layout params.
   */
  @NonNull
  public static FragmentGroupTxcNewLineUpPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupTxcNewLineUpPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated root, which is what bind needs; with
    // true, inflate would return parent instead.
    View root = inflater.inflate(R.layout.fragment_group_txc_new_line_up_page, parent, false);
    if (attachToParent) {
      // With a null parent this call throws NullPointerException, so attachToParent true requires
      // a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupTxcNewLineUpPageBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to that view's id; if
    // tabLayout is missing, the message ends with the full name of R.id.tabLayout in the form
    // package:id/tabLayout.
    missingId: {
      id = R.id.emptyScroll;
      NestedScrollView emptyScroll = ViewBindings.findChildViewById(rootView, id);
      if (emptyScroll == null) {
        break missingId;
      }

      id = R.id.emptyStatusView;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentGroupTxcNewLineUpPageBinding((ConstraintLayout) rootView, emptyScroll, emptyStatusView, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
