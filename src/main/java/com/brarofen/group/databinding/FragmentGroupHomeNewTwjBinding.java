/*
 * Holds typed references to the fragment_group_home_new_twj layout. Its RelativeLayout root holds
 * a release image, an EmptyStatusView, a top container, a rank container, an included
 * upload-status layout, a TwTabLayout, a status-bar view and a ViewPager. inflate inflates the
 * layout detached, optionally adds it to the given parent, and then calls bind. bind resolves
 * every child by id in the order listed, wraps the included layout in its own binding, and builds
 * the instance only when all eight lookups succeed. Otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.android.widget.TwTabLayout;
import com.brarofen.group.R;

public final class FragmentGroupHomeNewTwjBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRelease;

  @NonNull
  public final EmptyStatusView psvPage;

  @NonNull
  public final RelativeLayout rlGroupTop;

  @NonNull
  public final RelativeLayout rlRank;

  @NonNull
  public final LayoutPostUploadStatusBinding rlUploadStatus;

  @NonNull
  public final TwTabLayout tlHomeType;

  /**
   * Typed as plain View, so any widget placed under view_group_statusbar satisfies the lookup and
   * no cast can fail for it.
   */
  @NonNull
  public final View viewGroupStatusbar;

  @NonNull
  public final ViewPager vpHomeType;

  /**
   * Private: instances come only from bind, after every argument has been checked for null.
   */
  private FragmentGroupHomeNewTwjBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivRelease, @NonNull EmptyStatusView psvPage,
      @NonNull RelativeLayout rlGroupTop, @NonNull RelativeLayout rlRank,
      @NonNull LayoutPostUploadStatusBinding rlUploadStatus, @NonNull TwTabLayout tlHomeType,
      @NonNull View viewGroupStatusbar, @NonNull ViewPager vpHomeType) {
    this.rootView = rootView;
    this.ivRelease = ivRelease;
    this.psvPage = psvPage;
    this.rlGroupTop = rlGroupTop;
    this.rlRank = rlRank;
    this.rlUploadStatus = rlUploadStatus;
    this.tlHomeType = tlHomeType;
    this.viewGroupStatusbar = viewGroupStatusbar;
    this.vpHomeType = vpHomeType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupHomeNewTwjBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupHomeNewTwjBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater; attaching is a separate addView, so
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_group_home_new_twj, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupHomeNewTwjBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in this order and the block is left at the first null. If both rl_rank and
    // vp_home_type were missing, only rl_rank would be named in the exception.
    missingId: {
      id = R.id.iv_release;
      ImageView ivRelease = ViewBindings.findChildViewById(rootView, id);
      if (ivRelease == null) {
        break missingId;
      }

      id = R.id.psv_page;
      EmptyStatusView psvPage = ViewBindings.findChildViewById(rootView, id);
      if (psvPage == null) {
        break missingId;
      }

      id = R.id.rl_group_top;
      RelativeLayout rlGroupTop = ViewBindings.findChildViewById(rootView, id);
      if (rlGroupTop == null) {
        break missingId;
      }

      id = R.id.rl_rank;
      RelativeLayout rlRank = ViewBindings.findChildViewById(rootView, id);
      if (rlRank == null) {
        break missingId;
      }

      id = R.id.rl_upload_status;
      View rlUploadStatus = ViewBindings.findChildViewById(rootView, id);
      if (rlUploadStatus == null) {
        break missingId;
      }
      // The found view becomes the root passed to the nested binding, which resolves the included
      // layout's own children. An exception from that call skips the missing-id message below.
      LayoutPostUploadStatusBinding binding_rlUploadStatus = LayoutPostUploadStatusBinding.bind(rlUploadStatus);

      id = R.id.tl_home_type;
      TwTabLayout tlHomeType = ViewBindings.findChildViewById(rootView, id);
      if (tlHomeType == null) {
        break missingId;
      }

      id = R.id.view_group_statusbar;
      View viewGroupStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupStatusbar == null) {
        break missingId;
      }

      id = R.id.vp_home_type;
      ViewPager vpHomeType = ViewBindings.findChildViewById(rootView, id);
      if (vpHomeType == null) {
        break missingId;
      }

      // Casting requires the inflated root to be a RelativeLayout; a different root type throws
      // ClassCastException here.
      return new FragmentGroupHomeNewTwjBinding((RelativeLayout) rootView, ivRelease, psvPage,
          rlGroupTop, rlRank, binding_rlUploadStatus, tlHomeType, viewGroupStatusbar, vpHomeType);
    }
    // The message uses the full resource name, for example one ending in id/view_group_statusbar
    // when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
