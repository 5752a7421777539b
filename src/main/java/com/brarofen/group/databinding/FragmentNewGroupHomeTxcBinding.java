/*
 * Binds the fragment_new_group_home_txc layout, rooted at a RelativeLayout, to five direct view
 * fields plus a nested binding for an included upload-status layout. inflate builds the tree and
 * calls bind, which checks ids in a fixed order. bind wraps the included view in its own binding
 * class and throws NullPointerException naming the first id it cannot find.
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

public final class FragmentNewGroupHomeTxcBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRelease;

  @NonNull
  public final EmptyStatusView psvPage;

  @NonNull
  public final RelativeLayout rlSearch;

  /**
   * Stores the nested binding for rl_upload_status rather than its root view, so callers go
   * through that binding instead of the raw view.
   */
  @NonNull
  public final LayoutPostUploadStatusBinding rlUploadStatus;

  @NonNull
  public final TwTabLayout tlHomeType;

  @NonNull
  public final ViewPager vpHomeType;

  private FragmentNewGroupHomeTxcBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivRelease, @NonNull EmptyStatusView psvPage,
      @NonNull RelativeLayout rlSearch, @NonNull LayoutPostUploadStatusBinding rlUploadStatus,
      @NonNull TwTabLayout tlHomeType, @NonNull ViewPager vpHomeType) {
    this.rootView = rootView;
    this.ivRelease = ivRelease;
    this.psvPage = psvPage;
    this.rlSearch = rlSearch;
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
  public static FragmentNewGroupHomeTxcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewGroupHomeTxcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_new_group_home_txc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewGroupHomeTxcBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the exception below can name the first missing view.
    int id;
    missingId: {
      // Ids here use underscores, such as iv_release and psv_page, while the fields use camel
      // case, so a renamed layout id must be matched in these references and not in the field
      // names.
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

      id = R.id.rl_search;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.rl_upload_status;
      // Looked up as a plain View and checked for null first, so the nested bind call below never
      // receives null.
      View rlUploadStatus = ViewBindings.findChildViewById(rootView, id);
      if (rlUploadStatus == null) {
        break missingId;
      }
      // If this nested bind throws, the exception leaves the method directly, since only the break
      // statements lead to the missing-id message after the block.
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

      // Passes the nested binding in place of the raw view; the cast requires the layout root to
      // be a RelativeLayout.
      return new FragmentNewGroupHomeTxcBinding((RelativeLayout) rootView, ivRelease, psvPage,
          rlSearch, binding_rlUploadStatus, tlHomeType, vpHomeType);
    }
    // id holds the id of the lookup that failed, for example vp_home_type if only the ViewPager is
    // missing, and getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
