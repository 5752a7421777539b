/*
 * Inflates or binds fragment_hi_singing_chart_table, giving its LinearLayout root, a
 * SlidingTabLayout and a ViewPager. Both inflate overloads delegate to bind. bind requires both
 * children and throws on the first one missing, checking the tab strip before the pager.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.chatroom.R;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * Typed handles for fragment_hi_singing_chart_table: the chart's tab strip over its pages.
 */
public final class FragmentHiSingingChartTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SlidingTabLayout rvTab;

  @NonNull
  public final ViewPager vpContent;

  private FragmentHiSingingChartTableBinding(@NonNull LinearLayout rootView, @NonNull SlidingTabLayout rvTab, @NonNull ViewPager vpContent) {
    this.rootView = rootView;
    this.rvTab = rvTab;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHiSingingChartTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHiSingingChartTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the parent only provides layout params. A true attachToParent
    // then adds the root through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_hi_singing_chart_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHiSingingChartTableBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor and reaches the throw with id still set to
    // the lookup that failed.
    missingId: {
      // The first commit's chatroom R lacks this id; the app's one resource table (the
      // generated com.brarofen.android.R) holds it.
      id = com.brarofen.android.R.id.rvTab;
      SlidingTabLayout rvTab = ViewBindings.findChildViewById(rootView, id);
      if (rvTab == null) {
        break missingId;
      }

      id = R.id.vpContent;
      ViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new FragmentHiSingingChartTableBinding((LinearLayout) rootView, rvTab, vpContent);
    }
    // getResourceName converts that id to its full name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
