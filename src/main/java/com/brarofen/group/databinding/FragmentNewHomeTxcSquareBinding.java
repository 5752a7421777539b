/*
 * Gives typed access to the fragment_new_home_txc_square layout, whose root is a ConstraintLayout.
 * It binds an image, an EmptyStatusView under psv_page, a tab layout and a ViewPager. The
 * upload-status section is wrapped in its own LayoutPostUploadStatusBinding. Both inflate methods
 * pass the inflated root to bind, which checks the five children in order and throws naming the
 * first one that is missing.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.android.widget.TwTabLayout;
import com.brarofen.group.R;

public final class FragmentNewHomeTxcSquareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRelease;

  @NonNull
  public final EmptyStatusView psvPage;

  /**
   * A nested binding for the upload-status section, not a view; that section's own views are
   * reached through it.
   */
  @NonNull
  public final LayoutPostUploadStatusBinding rlUploadStatus;

  @NonNull
  public final TwTabLayout tlHomeType;

  @NonNull
  public final ViewPager vpHomeType;

  /**
   * Private, so bind is the only source of instances, and every argument has passed a null check
   * by then.
   */
  private FragmentNewHomeTxcSquareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRelease, @NonNull EmptyStatusView psvPage,
      @NonNull LayoutPostUploadStatusBinding rlUploadStatus, @NonNull TwTabLayout tlHomeType,
      @NonNull ViewPager vpHomeType) {
    this.rootView = rootView;
    this.ivRelease = ivRelease;
    this.psvPage = psvPage;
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
  public static FragmentNewHomeTxcSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewHomeTxcSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attach is always false here.
    View root = inflater.inflate(R.layout.fragment_new_home_txc_square, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewHomeTxcSquareBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view in this
    // order: iv_release, psv_page, rl_upload_status, tl_home_type, vp_home_type.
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

      id = R.id.rl_upload_status;
      // Looked up as a plain View because it is only wrapped by LayoutPostUploadStatusBinding.bind
      // on the next step; the null check covers the section's root only.
      View rlUploadStatus = ViewBindings.findChildViewById(rootView, id);
      if (rlUploadStatus == null) {
        break missingId;
      }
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

      // Throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new FragmentNewHomeTxcSquareBinding((ConstraintLayout) rootView, ivRelease, psvPage,
          binding_rlUploadStatus, tlHomeType, vpHomeType);
    }
    // Turns the numeric ID into its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
