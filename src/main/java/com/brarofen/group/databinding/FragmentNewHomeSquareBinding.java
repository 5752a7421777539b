/*
 * Gives typed access to the fragment_new_home_square layout, whose root is a RelativeLayout. It
 * binds an image, a ProgressBar, an EmptyStatusView under psv_page, a RelativeLayout, a tab layout
 * and a ViewPager. The upload-status section is wrapped in its own LayoutPostUploadStatusBinding.
 * Both inflate methods pass the inflated root to bind, which checks the seven children in a fixed
 * order and throws naming the first missing one.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.android.widget.TwTabLayout;
import com.brarofen.group.R;

public final class FragmentNewHomeSquareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRelease;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final EmptyStatusView psvPage;

  @NonNull
  public final RelativeLayout rlRank;

  /**
   * A nested binding rather than a view; the upload-status section's inner views are reached
   * through it.
   */
  @NonNull
  public final LayoutPostUploadStatusBinding rlUploadStatus;

  @NonNull
  public final TwTabLayout tlHomeType;

  @NonNull
  public final ViewPager vpHomeType;

  /**
   * Private, so only bind creates instances, after each lookup has returned a non-null view.
   */
  private FragmentNewHomeSquareBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivRelease, @NonNull ProgressBar pbLoading,
      @NonNull EmptyStatusView psvPage, @NonNull RelativeLayout rlRank,
      @NonNull LayoutPostUploadStatusBinding rlUploadStatus, @NonNull TwTabLayout tlHomeType,
      @NonNull ViewPager vpHomeType) {
    this.rootView = rootView;
    this.ivRelease = ivRelease;
    this.pbLoading = pbLoading;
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
  public static FragmentNewHomeSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewHomeSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent for layout params but never attaches during inflation.
    View root = inflater.inflate(R.layout.fragment_new_home_square, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewHomeSquareBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID to id before searching. For example, if pb_loading is absent, the
    // block breaks with id equal to R.id.pb_loading, and psv_page and the later views are never
    // looked up.
    missingId: {
      id = R.id.iv_release;
      ImageView ivRelease = ViewBindings.findChildViewById(rootView, id);
      if (ivRelease == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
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
      // Fetched as a plain View because it only serves as input to the nested binding's bind; the
      // null check here covers the section's root alone.
      View rlUploadStatus = ViewBindings.findChildViewById(rootView, id);
      if (rlUploadStatus == null) {
        break missingId;
      }
      // The nested bind runs before tl_home_type is searched, so it happens only once the first
      // four lookups have succeeded.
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

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new FragmentNewHomeSquareBinding((RelativeLayout) rootView, ivRelease, pbLoading,
          psvPage, rlRank, binding_rlUploadStatus, tlHomeType, vpHomeType);
    }
    // Converts the ID left in id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
