/*
 * Holds typed references to four views of the layout_nim_mojito_activity_cover layout and to its
 * LinearLayout root. The inflate overloads build that tree and pass it to bind. bind finds each
 * view by id in a fixed order and throws a NullPointerException naming the first one missing, so a
 * returned binding always has every field set.
 */
package com.brarofen.nim.databinding;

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

import com.brarofen.android.widget.StatusBarView;
import com.brarofen.nim.R;

public final class LayoutNimMojitoActivityCoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StatusBarView fakeStatusBar;

  @NonNull
  public final ImageView ivIconWhite;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final TextView tvNumPager;

  private LayoutNimMojitoActivityCoverBinding(@NonNull LinearLayout rootView,
      @NonNull StatusBarView fakeStatusBar, @NonNull ImageView ivIconWhite,
      @NonNull RelativeLayout rlBack, @NonNull TextView tvNumPager) {
    this.rootView = rootView;
    this.fakeStatusBar = fakeStatusBar;
    this.ivIconWhite = ivIconWhite;
    this.rlBack = rlBack;
    this.tvNumPager = tvNumPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNimMojitoActivityCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNimMojitoActivityCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; false keeps the returned view the layout root,
    // and attaching happens in the addView below.
    View root = inflater.inflate(R.layout.layout_nim_mojito_activity_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNimMojitoActivityCoverBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    missingId: {
      // These resource ids are snake_case, unlike the camelCase fields, so in the layout look for
      // fake_status_bar, iv_icon_white, rl_back and tv_num_pager.
      id = R.id.fake_status_bar;
      StatusBarView fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.iv_icon_white;
      ImageView ivIconWhite = ViewBindings.findChildViewById(rootView, id);
      if (ivIconWhite == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.tv_num_pager;
      TextView tvNumPager = ViewBindings.findChildViewById(rootView, id);
      if (tvNumPager == null) {
        break missingId;
      }

      // The root handed to bind must be a LinearLayout, or this cast throws ClassCastException
      // after all four lookups succeed.
      return new LayoutNimMojitoActivityCoverBinding((LinearLayout) rootView, fakeStatusBar,
          ivIconWhite, rlBack, tvNumPager);
    }
    // Reached only by a break; if fake_status_bar and iv_icon_white are found but rl_back is not,
    // the message ends with package:id/rl_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
