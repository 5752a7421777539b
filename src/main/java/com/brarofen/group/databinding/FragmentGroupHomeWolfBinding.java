/*
 * Holds typed references to the fragment_group_home_wolf layout. Its RelativeLayout root holds
 * release and search images, a PageStatusView, a RoundLinearLayout rank container, an included
 * upload-status layout, a TwTabLayout and a ViewPager. inflate creates the tree without attaching
 * it, optionally adds it to the parent, then calls bind. bind looks up each child by id in a fixed
 * order, wraps the included layout in a LayoutPostUploadStatusBinding, and throws a
 * NullPointerException naming the first missing id. Unlike the similar home bindings, the status
 * and rank views here use PageStatusView and RoundLinearLayout types.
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

import com.flyco.roundview.RoundLinearLayout;
import com.brarofen.android.widget.TwTabLayout;
import com.brarofen.group.R;
import com.brarofen.group.view.PageStatusView;

public final class FragmentGroupHomeWolfBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRelease;

  @NonNull
  public final ImageView ivSearch;

  /**
   * Declared as PageStatusView, so psv_page in this layout must be that type; the assignment in
   * bind casts the lookup result and throws ClassCastException otherwise.
   */
  @NonNull
  public final PageStatusView psvPage;

  /**
   * Requires rl_rank to be a RoundLinearLayout here, whereas the other home layouts bind that id
   * as a RelativeLayout.
   */
  @NonNull
  public final RoundLinearLayout rlRank;

  @NonNull
  public final LayoutPostUploadStatusBinding rlUploadStatus;

  @NonNull
  public final TwTabLayout tlHomeType;

  @NonNull
  public final ViewPager vpHomeType;

  private FragmentGroupHomeWolfBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivRelease, @NonNull ImageView ivSearch,
      @NonNull PageStatusView psvPage, @NonNull RoundLinearLayout rlRank,
      @NonNull LayoutPostUploadStatusBinding rlUploadStatus, @NonNull TwTabLayout tlHomeType,
      @NonNull ViewPager vpHomeType) {
    this.rootView = rootView;
    this.ivRelease = ivRelease;
    this.ivSearch = ivSearch;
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
  public static FragmentGroupHomeWolfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupHomeWolfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; with attachToParent true the root is added by
    // addView, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_group_home_wolf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupHomeWolfBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so that a break leaves it naming the missing view; lookups stop
    // at the first miss, so iv_search is never checked if iv_release is absent.
    missingId: {
      id = R.id.iv_release;
      ImageView ivRelease = ViewBindings.findChildViewById(rootView, id);
      if (ivRelease == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.psv_page;
      PageStatusView psvPage = ViewBindings.findChildViewById(rootView, id);
      if (psvPage == null) {
        break missingId;
      }

      id = R.id.rl_rank;
      RoundLinearLayout rlRank = ViewBindings.findChildViewById(rootView, id);
      if (rlRank == null) {
        break missingId;
      }

      id = R.id.rl_upload_status;
      View rlUploadStatus = ViewBindings.findChildViewById(rootView, id);
      if (rlUploadStatus == null) {
        break missingId;
      }
      // The found view is handed to the nested binding, which looks up the included layout's own
      // children. Exceptions from that call propagate without going through the missing-id
      // message.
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

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException.
      return new FragmentGroupHomeWolfBinding((RelativeLayout) rootView, ivRelease, ivSearch,
          psvPage, rlRank, binding_rlUploadStatus, tlHomeType, vpHomeType);
    }
    // Built from the full resource name, for example one ending in id/iv_search when the search
    // image is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
