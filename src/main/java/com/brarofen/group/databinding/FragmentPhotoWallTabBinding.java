/*
 * Inflates or binds the fragment_photo_wall_tab layout and exposes a RoundRelativeLayout, two
 * segment tab layouts and a ViewPager as final fields on a ConstraintLayout root. Both inflate
 * overloads create the tree and pass it to bind, which checks the four ids in order and builds the
 * instance only when all are present.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.tablayout.ComplexSegmentTabLayout;
import com.flyco.tablayout.SegmentTabLayout;
import com.brarofen.group.R;

public final class FragmentPhotoWallTabBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; every other field is a descendant found under it by bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundRelativeLayout subTabLayoutOut;

  @NonNull
  public final ComplexSegmentTabLayout tablayoutMonths;

  @NonNull
  public final SegmentTabLayout tablayoutWeeks;

  @NonNull
  public final ViewPager vpSubContent;

  private FragmentPhotoWallTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundRelativeLayout subTabLayoutOut,
      @NonNull ComplexSegmentTabLayout tablayoutMonths, @NonNull SegmentTabLayout tablayoutWeeks,
      @NonNull ViewPager vpSubContent) {
    this.rootView = rootView;
    this.subTabLayoutOut = subTabLayoutOut;
    this.tablayoutMonths = tablayoutMonths;
    this.tablayoutWeeks = tablayoutWeeks;
    this.vpSubContent = vpSubContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoWallTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoWallTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_photo_wall_tab, parent, false);
    if (attachToParent) {
      // Adding the view here instead of in the inflater keeps the returned root the layout itself,
      // not the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoWallTabBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any failed lookup breaks out past the constructor call to the error path
    // below, with id left at the view that was not found.
    missingId: {
      id = R.id.subTabLayoutOut;
      RoundRelativeLayout subTabLayoutOut = ViewBindings.findChildViewById(rootView, id);
      if (subTabLayoutOut == null) {
        break missingId;
      }

      id = R.id.tablayoutMonths;
      ComplexSegmentTabLayout tablayoutMonths = ViewBindings.findChildViewById(rootView, id);
      if (tablayoutMonths == null) {
        break missingId;
      }

      id = R.id.tablayoutWeeks;
      SegmentTabLayout tablayoutWeeks = ViewBindings.findChildViewById(rootView, id);
      if (tablayoutWeeks == null) {
        break missingId;
      }

      id = R.id.vpSubContent;
      ViewPager vpSubContent = ViewBindings.findChildViewById(rootView, id);
      if (vpSubContent == null) {
        break missingId;
      }

      return new FragmentPhotoWallTabBinding((ConstraintLayout) rootView, subTabLayoutOut,
          tablayoutMonths, tablayoutWeeks, vpSubContent);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; e.g.
    // a missing tablayoutWeeks reports package:id/tablayoutWeeks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
