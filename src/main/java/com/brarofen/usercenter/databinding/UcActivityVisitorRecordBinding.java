/*
 * Gives typed access to the seven required views of the uc_activity_visitor_record layout, whose
 * root is a ConstraintLayout. The inflate overloads inflate the layout and pass its root to bind.
 * bind finds each view by id in field order and throws a NullPointerException naming the first id
 * it cannot find. When every view is found, it builds the binding through the private constructor.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.roundview.RoundTextView;
import com.flyco.tablayout.SlidingTabLayout;
import com.brarofen.usercenter.R;

public final class UcActivityVisitorRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final View statusBar;

  @NonNull
  public final SlidingTabLayout tabLayout;

  /**
   * Despite its name this is a RelativeLayout found under R.id.toolbar, not a Toolbar widget.
   */
  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final RoundTextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager vpContent;

  private UcActivityVisitorRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull View statusBar, @NonNull SlidingTabLayout tabLayout,
      @NonNull RelativeLayout toolbar, @NonNull RoundTextView tvDesc, @NonNull TextView tvTitle,
      @NonNull ViewPager vpContent) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.statusBar = statusBar;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcActivityVisitorRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcActivityVisitorRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added to parent afterwards, so bind always receives the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.uc_activity_visitor_record, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcActivityVisitorRecordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // The lookup order ivBack, statusBar, tabLayout, toolbar, tvDesc, tvTitle, vpContent decides
    // which id is reported when several are absent. With both tabLayout and tvTitle missing, the
    // error names tabLayout.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      RoundTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vpContent;
      ViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // The cast requires rootView to be the ConstraintLayout root of this layout; any other type
      // throws ClassCastException.
      return new UcActivityVisitorRecordBinding((ConstraintLayout) rootView, ivBack, statusBar,
          tabLayout, toolbar, tvDesc, tvTitle, vpContent);
    }
    // id is the last value set before the break, which is the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
