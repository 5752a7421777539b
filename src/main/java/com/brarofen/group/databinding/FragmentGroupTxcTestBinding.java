/*
 * Binds the fragment_group_txc_test layout, whose root is a LinearLayout, to six typed view
 * fields. inflate produces the tree and passes its root to bind. bind looks up each id in turn and
 * either returns a holder with every field set or throws NullPointerException naming the first
 * absent id.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.group.R;
import com.youth.banner.Banner;

/**
 * Fields are final and filled only through bind, so an instance always holds all six views of one
 * tree.
 */
public final class FragmentGroupTxcTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTopBannerThree;

  @NonNull
  public final ImageView ivTopBannerTwo;

  @NonNull
  public final Banner topBanner;

  @NonNull
  public final TextView tvCoreEqu;

  @NonNull
  public final TextView tvTest;

  /**
   * Held as a Guideline, so the element under verticalGuideline must be that class or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Guideline verticalGuideline;

  private FragmentGroupTxcTestBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTopBannerThree, @NonNull ImageView ivTopBannerTwo,
      @NonNull Banner topBanner, @NonNull TextView tvCoreEqu, @NonNull TextView tvTest,
      @NonNull Guideline verticalGuideline) {
    this.rootView = rootView;
    this.ivTopBannerThree = ivTopBannerThree;
    this.ivTopBannerTwo = ivTopBannerTwo;
    this.topBanner = topBanner;
    this.tvCoreEqu = tvCoreEqu;
    this.tvTest = tvTest;
    this.verticalGuideline = verticalGuideline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupTxcTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupTxcTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind receives the layout's own root, and is added to
    // parent only when asked; passing true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_group_txc_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupTxcTestBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the exception below can name the first missing view.
    int id;
    // Each null result breaks out to the error code after the block; for example, if only tvTest
    // is missing, the first four lookups succeed and the message names tvTest.
    missingId: {
      id = R.id.ivTopBannerThree;
      ImageView ivTopBannerThree = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBannerThree == null) {
        break missingId;
      }

      id = R.id.ivTopBannerTwo;
      ImageView ivTopBannerTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBannerTwo == null) {
        break missingId;
      }

      id = R.id.topBanner;
      Banner topBanner = ViewBindings.findChildViewById(rootView, id);
      if (topBanner == null) {
        break missingId;
      }

      id = R.id.tvCoreEqu;
      TextView tvCoreEqu = ViewBindings.findChildViewById(rootView, id);
      if (tvCoreEqu == null) {
        break missingId;
      }

      id = R.id.tvTest;
      TextView tvTest = ViewBindings.findChildViewById(rootView, id);
      if (tvTest == null) {
        break missingId;
      }

      id = R.id.verticalGuideline;
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentGroupTxcTestBinding((LinearLayout) rootView, ivTopBannerThree,
          ivTopBannerTwo, topBanner, tvCoreEqu, tvTest, verticalGuideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
