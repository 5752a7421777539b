/*
 * Binds cl_layout_banner, whose FrameLayout root holds the banner view. bind checks only for the
 * banner child, since the frame is the root itself. ClFragmentConListTxcBinding uses it for an
 * included layout, passing in the view it found under the id flBanner.
 */
package com.brarofen.commonlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.commonlist.R;
import com.youth.banner.Banner;

/**
 * The views of cl_layout_banner: the banner frame (its root) and the banner in it.
 */
public final class ClLayoutBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final FrameLayout flBanner;

  private ClLayoutBannerBinding(@NonNull FrameLayout rootView, @NonNull Banner banner,
      @NonNull FrameLayout flBanner) {
    this.rootView = rootView;
    this.banner = banner;
    this.flBanner = flBanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClLayoutBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cl_layout_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClLayoutBannerBinding bind(@NonNull View rootView) {
    // Only the banner is looked up, and a missing one throws NullPointerException naming
    // R.id.banner.
    Banner banner = ViewBindings.findChildViewById(rootView, R.id.banner);
    if (banner == null) {
      String missingId = rootView.getResources().getResourceName(R.id.banner);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // flBanner and rootView are the same view, so callers can reach the frame through either
    // field.
    FrameLayout flBanner = (FrameLayout) rootView;
    return new ClLayoutBannerBinding((FrameLayout) rootView, banner, flBanner);
  }
}
