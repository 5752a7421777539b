/*
 * Binds the item_match_banner layout to one image and two text views under a RelativeLayout root.
 * Inflation always passes through bind, which requires all three children. A missing child ends
 * binding with a NullPointerException that names the absent id; a root of another type ends it
 * with a ClassCastException. Callers then fill the views through the public fields and use getRoot
 * for the item view.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.group.R;

public final class ItemMatchBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBannerBg;

  @NonNull
  public final TextView tvBannerMatchName;

  @NonNull
  public final TextView tvBannerMatchTime;

  /**
   * Private so that instances come only from bind, which guarantees every argument is non-null.
   */
  private ItemMatchBannerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBannerBg,
      @NonNull TextView tvBannerMatchName, @NonNull TextView tvBannerMatchTime) {
    this.rootView = rootView;
    this.ivBannerBg = ivBannerBg;
    this.tvBannerMatchName = tvBannerMatchName;
    this.tvBannerMatchTime = tvBannerMatchTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatchBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatchBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below when requested.
    View root = inflater.inflate(R.layout.item_match_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatchBannerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // Each failed lookup breaks to the code after this block with id naming the child that was
    // missing.
    missingId: {
      // Children are checked in the order iv_banner_bg, then the name text, then the time text. If
      // several are absent, only the first in this order is reported.
      id = R.id.iv_banner_bg;
      ImageView ivBannerBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerBg == null) {
        break missingId;
      }

      id = R.id.tv_banner_match_name;
      TextView tvBannerMatchName = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerMatchName == null) {
        break missingId;
      }

      id = R.id.tv_banner_match_time;
      TextView tvBannerMatchTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerMatchTime == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a RelativeLayout.
      return new ItemMatchBannerBinding((RelativeLayout) rootView, ivBannerBg, tvBannerMatchName,
          tvBannerMatchTime);
    }
    // getResourceName turns the int id into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
