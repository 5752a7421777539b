/*
 * Holds typed references to the fragment_group_home_new layout, whose RelativeLayout root holds a
 * release image, an EmptyStatusView, a rank container, an included upload-status layout, a
 * TwTabLayout and a ViewPager. inflate builds the tree detached, optionally adds it to the parent,
 * then calls bind. bind resolves each child by id in a fixed order. It either returns a binding
 * with every field set or throws a NullPointerException naming the first missing id. The included
 * layout is exposed as a LayoutPostUploadStatusBinding rather than as a raw view.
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

public final class FragmentGroupHomeNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRelease;

  @NonNull
  public final EmptyStatusView psvPage;

  @NonNull
  public final RelativeLayout rlRank;

  /**
   * Holds the nested binding for the included layout, so its inner views are reached through this
   * object instead of a lookup on rootView.
   */
  @NonNull
  public final LayoutPostUploadStatusBinding rlUploadStatus;

  @NonNull
  public final TwTabLayout tlHomeType;

  @NonNull
  public final ViewPager vpHomeType;

  /**
   * Private, so bind is the only way to get an instance, and every field has passed its null
   * check.
   */
  private FragmentGroupHomeNewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivRelease, @NonNull EmptyStatusView psvPage,
      @NonNull RelativeLayout rlRank, @NonNull LayoutPostUploadStatusBinding rlUploadStatus,
      @NonNull TwTabLayout tlHomeType, @NonNull ViewPager vpHomeType) {
    this.rootView = rootView;
    this.ivRelease = ivRelease;
    this.psvPage = psvPage;
    this.rlRank = rlRank;
    this.rlUploadStatus = rlUploadStatus;
    this.tlHomeType = tlHomeType;
    this.vpHomeType = vpHomeType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupHomeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupHomeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the returned View is always the layout root itself. When
    // attachToParent is true the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_group_home_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupHomeNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_release;
      // The result is cast to the declared type on assignment, so a view of another type under
      // this id throws ClassCastException rather than reaching the null check.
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
      // The included root is found first and then passed to LayoutPostUploadStatusBinding.bind for
      // its own lookups inside that subtree. id is not updated for those lookups, and any
      // exception from that call propagates directly, bypassing the throw below.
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

      return new FragmentGroupHomeNewBinding((RelativeLayout) rootView, ivRelease, psvPage, rlRank,
          binding_rlUploadStatus, tlHomeType, vpHomeType);
    }
    // Reached only through a break. At that point id still holds the last id assigned, which is
    // the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
