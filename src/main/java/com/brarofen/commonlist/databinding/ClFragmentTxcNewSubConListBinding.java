/*
 * Binds the cl_fragment_txc_new_sub_con_list layout to an object that holds its root
 * ConstraintLayout and ten required descendant views, among them an app bar, a banner area, a
 * loading area with a GIF view, a tab strip and a view pager. inflate builds the tree and passes
 * its root to bind, and bind can also be given a tree built elsewhere. bind resolves each view by
 * id in declaration order, then either returns a binding with no null fields or throws naming the
 * first missing id.
 */
package com.brarofen.commonlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.commonlist.R;
import com.brarofen.commonlist.wiget.ClHomeRoomsSlidingTabLayoutOne;
import com.brarofen.commonlist.wiget.ClViewPagerFixed;
import com.youth.banner.Banner;

import pl.droidsonroids.gif.GifImageView;

public final class ClFragmentTxcNewSubConListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  /**
   * A ConstraintLayout inside the layout, distinct from rootView, which getRoot returns.
   */
  @NonNull
  public final ConstraintLayout bannerConsLayout;

  @NonNull
  public final Banner bannerLeft;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final FrameLayout flBanner;

  /**
   * Typed as RelativeLayout, so code using it gets RelativeLayout's API even though it shares the
   * fl prefix with flBanner, which is a FrameLayout.
   */
  @NonNull
  public final RelativeLayout flLoading;

  @NonNull
  public final GifImageView gif;

  @NonNull
  public final TextView ldt;

  @NonNull
  public final ClHomeRoomsSlidingTabLayoutOne magicIndicator;

  @NonNull
  public final ClViewPagerFixed vpRoomlist;

  /**
   * Argument order must match the call at the end of bind. The two ConstraintLayout parameters
   * come first, and swapping them would compile without error.
   */
  private ClFragmentTxcNewSubConListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ConstraintLayout bannerConsLayout,
      @NonNull Banner bannerLeft, @NonNull EmptyStatusView emptyStatusView,
      @NonNull FrameLayout flBanner, @NonNull RelativeLayout flLoading, @NonNull GifImageView gif,
      @NonNull TextView ldt, @NonNull ClHomeRoomsSlidingTabLayoutOne magicIndicator,
      @NonNull ClViewPagerFixed vpRoomlist) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.bannerConsLayout = bannerConsLayout;
    this.bannerLeft = bannerLeft;
    this.emptyStatusView = emptyStatusView;
    this.flBanner = flBanner;
    this.flLoading = flLoading;
    this.gif = gif;
    this.ldt = ldt;
    this.magicIndicator = magicIndicator;
    this.vpRoomlist = vpRoomlist;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClFragmentTxcNewSubConListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClFragmentTxcNewSubConListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout params come from parent while attaching waits for the check below, so a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.cl_fragment_txc_new_sub_con_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClFragmentTxcNewSubConListBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names the view in the error.
    int id;
    // The ten lookups stop at the first null. With appbarLayout and bannerConsLayout found but
    // bannerLeft missing, id holds R.id.bannerLeft when the block exits and the exception names
    // it.
    missingId: {
      // Several ids are snake case, such as appbar_layout, empty_status_view and vp_roomlist,
      // while their fields are camel case, so search by the id spelling when editing the layout.
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.bannerConsLayout;
      ConstraintLayout bannerConsLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerConsLayout == null) {
        break missingId;
      }

      id = R.id.bannerLeft;
      Banner bannerLeft = ViewBindings.findChildViewById(rootView, id);
      if (bannerLeft == null) {
        break missingId;
      }

      id = R.id.empty_status_view;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.flBanner;
      FrameLayout flBanner = ViewBindings.findChildViewById(rootView, id);
      if (flBanner == null) {
        break missingId;
      }

      id = R.id.flLoading;
      RelativeLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.gif;
      GifImageView gif = ViewBindings.findChildViewById(rootView, id);
      if (gif == null) {
        break missingId;
      }

      id = R.id.ldt;
      TextView ldt = ViewBindings.findChildViewById(rootView, id);
      if (ldt == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      // A view with this id but of another type throws ClassCastException on assignment rather
      // than taking the missing-id path.
      ClHomeRoomsSlidingTabLayoutOne magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.vp_roomlist;
      ClViewPagerFixed vpRoomlist = ViewBindings.findChildViewById(rootView, id);
      if (vpRoomlist == null) {
        break missingId;
      }

      return new ClFragmentTxcNewSubConListBinding((ConstraintLayout) rootView, appbarLayout,
          bannerConsLayout, bannerLeft, emptyStatusView, flBanner, flLoading, gif, ldt,
          magicIndicator, vpRoomlist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
