/*
 * Inflates or binds the fragment_new_home_txc_wall layout and exposes eight required child views
 * as final fields on a ConstraintLayout root. Both inflate overloads build the tree and pass it to
 * bind, which looks up each id in a fixed order and constructs the instance only if all are found.
 * The upload-status child is held as its own nested LayoutPostUploadStatusBinding rather than as a
 * plain view.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.roundview.RoundFrameLayout;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.android.widget.TwTabLayout;
import com.brarofen.group.R;

public final class FragmentNewHomeTxcWallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundFrameLayout flRedWallDot;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final ImageView ivRelease;

  @NonNull
  public final EmptyStatusView psvPage;

  @NonNull
  public final RelativeLayout rlRank;

  /**
   * Nested binding for the included upload-status layout, so its children are reached through this
   * object instead of by id lookups on the root.
   */
  @NonNull
  public final LayoutPostUploadStatusBinding rlUploadStatus;

  @NonNull
  public final TwTabLayout tlHomeType;

  @NonNull
  public final ViewPager vpHomeType;

  private FragmentNewHomeTxcWallBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundFrameLayout flRedWallDot, @NonNull ImageView ivRank, @NonNull ImageView ivRelease,
      @NonNull EmptyStatusView psvPage, @NonNull RelativeLayout rlRank,
      @NonNull LayoutPostUploadStatusBinding rlUploadStatus, @NonNull TwTabLayout tlHomeType,
      @NonNull ViewPager vpHomeType) {
    this.rootView = rootView;
    this.flRedWallDot = flRedWallDot;
    this.ivRank = ivRank;
    this.ivRelease = ivRelease;
    this.psvPage = psvPage;
    this.rlRank = rlRank;
    this.rlUploadStatus = rlUploadStatus;
    this.tlHomeType = tlHomeType;
    this.vpHomeType = vpHomeType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewHomeTxcWallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewHomeTxcWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attachment is
    // done separately below so the method always returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_new_home_txc_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewHomeTxcWallBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break it names the first view that
    // was not found.
    int id;
    missingId: {
      id = R.id.flRedWallDot;
      RoundFrameLayout flRedWallDot = ViewBindings.findChildViewById(rootView, id);
      if (flRedWallDot == null) {
        break missingId;
      }

      id = R.id.ivRank;
      ImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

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
      // Runs the nested bind on the included view, which throws its own missing-view error if one
      // of that layout's children is absent.
      LayoutPostUploadStatusBinding binding_rlUploadStatus = LayoutPostUploadStatusBinding.bind(rlUploadStatus);

      id = R.id.tl_home_type;
      TwTabLayout tlHomeType = ViewBindings.findChildViewById(rootView, id);
      if (tlHomeType == null) {
        break missingId;
      }

      id = R.id.vp_home_type;
      ViewPager vpHomeType = ViewBindings.findChildViewById(rootView, id);
      if (vpHomeType == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentNewHomeTxcWallBinding((ConstraintLayout) rootView, flRedWallDot, ivRank,
          ivRelease, psvPage, rlRank, binding_rlUploadStatus, tlHomeType, vpHomeType);
    }
    // Example: if ivRank is absent, id is still R.id.ivRank, so the message ends with that id's
    // full resource name in package:id/ivRank form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
