/*
 * Holds typed references to the fragment_group_home_txc layout. Its RelativeLayout root holds a
 * release image, an EmptyStatusView, a rank container, an included upload-status layout, a
 * TwTabLayout, a title TextView and a ViewPager. Both inflate overloads end in bind, which
 * resolves each child by id in a fixed order. bind returns a fully populated instance or throws a
 * NullPointerException naming the first id it could not find. Fields are final and public, so
 * callers read views directly and never search the tree again.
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
import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.android.widget.TwTabLayout;
import com.brarofen.group.R;

public final class FragmentGroupHomeTxcBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRelease;

  @NonNull
  public final EmptyStatusView psvPage;

  @NonNull
  public final RelativeLayout rlRank;

  @NonNull
  public final LayoutPostUploadStatusBinding rlUploadStatus;

  @NonNull
  public final TwTabLayout tlHomeType;

  /**
   * Among the bindings here, only this one has a title TextView, found under the id tvSquareTitle.
   * Like every other field, it is required, so a layout without it fails in bind.
   */
  @NonNull
  public final TextView tvSquareTitle;

  @NonNull
  public final ViewPager vpHomeType;

  private FragmentGroupHomeTxcBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivRelease, @NonNull EmptyStatusView psvPage,
      @NonNull RelativeLayout rlRank, @NonNull LayoutPostUploadStatusBinding rlUploadStatus,
      @NonNull TwTabLayout tlHomeType, @NonNull TextView tvSquareTitle,
      @NonNull ViewPager vpHomeType) {
    this.rootView = rootView;
    this.ivRelease = ivRelease;
    this.psvPage = psvPage;
    this.rlRank = rlRank;
    this.rlUploadStatus = rlUploadStatus;
    this.tlHomeType = tlHomeType;
    this.tvSquareTitle = tvSquareTitle;
    this.vpHomeType = vpHomeType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupHomeTxcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupHomeTxcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root rather than the
    // parent. A requested attach then happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_group_home_txc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupHomeTxcBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first records its id, so when a break exits the block, id still names the view
    // that came back null. Views after the first miss are never checked.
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
      // The view found under rl_upload_status becomes the root of the nested binding that resolves
      // the included layout's children. Any exception from that call is not turned into the
      // message below.
      LayoutPostUploadStatusBinding binding_rlUploadStatus = LayoutPostUploadStatusBinding.bind(rlUploadStatus);

      id = R.id.tl_home_type;
      TwTabLayout tlHomeType = ViewBindings.findChildViewById(rootView, id);
      if (tlHomeType == null) {
        break missingId;
      }

      id = R.id.tvSquareTitle;
      TextView tvSquareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSquareTitle == null) {
        break missingId;
      }

      id = R.id.vp_home_type;
      ViewPager vpHomeType = ViewBindings.findChildViewById(rootView, id);
      if (vpHomeType == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast; a layout with another root type throws
      // ClassCastException.
      return new FragmentGroupHomeTxcBinding((RelativeLayout) rootView, ivRelease, psvPage, rlRank,
          binding_rlUploadStatus, tlHomeType, tvSquareTitle, vpHomeType);
    }
    // getResourceName returns package:type/entry, so a missing title gives a message ending in
    // id/tvSquareTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
