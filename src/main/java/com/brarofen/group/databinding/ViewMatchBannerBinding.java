/*
 * Binds a LinearLayout and a ViewPager. inflate places the view_match_banner views into the given
 * parent and binds that parent, making it the root. bind resolves ll_banner_dots, then
 * vp_match_banner, and throws if either is absent.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.group.R;

public final class ViewMatchBannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout llBannerDots;

  @NonNull
  public final ViewPager vpMatchBanner;

  private ViewMatchBannerBinding(@NonNull View rootView, @NonNull LinearLayout llBannerDots,
      @NonNull ViewPager vpMatchBanner) {
    this.rootView = rootView;
    this.llBannerDots = llBannerDots;
    this.vpMatchBanner = vpMatchBanner;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMatchBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent at runtime, since the @NonNull annotation is not checked.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a parent attaches the views to it, so bind searches the parent.
    inflater.inflate(R.layout.view_match_banner, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMatchBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup uses the layout's underscore ID names, while the fields use camelCase names.
      id = R.id.ll_banner_dots;
      LinearLayout llBannerDots = ViewBindings.findChildViewById(rootView, id);
      if (llBannerDots == null) {
        break missingId;
      }

      id = R.id.vp_match_banner;
      ViewPager vpMatchBanner = ViewBindings.findChildViewById(rootView, id);
      if (vpMatchBanner == null) {
        break missingId;
      }

      return new ViewMatchBannerBinding(rootView, llBannerDots, vpMatchBanner);
    }
    // Only reached via a break; the message includes the full resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
