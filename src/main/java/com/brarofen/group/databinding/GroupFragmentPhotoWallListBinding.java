/*
 * Inflates or binds the group_fragment_photo_wall_list layout and exposes seven required child
 * views, among them a refresh layout with its header, a RecyclerView and an empty-status view, as
 * final fields on a FrameLayout root. Both inflate overloads create the tree and send it to bind,
 * which resolves each id in the same order as the fields and stops at the first missing one.
 * Construction happens only after all seven checks pass, so a returned instance has no null
 * fields.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundFrameLayout;
import com.flyco.roundview.RoundTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.android.widget.refresh.NewClassicsHeader;
import com.brarofen.group.R;

public final class GroupFragmentPhotoWallListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final RoundFrameLayout flPhotoAdd;

  @NonNull
  public final NewClassicsHeader headerView;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final RoundTextView tvUpLoadPhoto;

  private GroupFragmentPhotoWallListBinding(@NonNull FrameLayout rootView,
      @NonNull EmptyStatusView emptyStatusView, @NonNull RoundFrameLayout flPhotoAdd,
      @NonNull NewClassicsHeader headerView, @NonNull LinearLayout llNoData,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull RoundTextView tvUpLoadPhoto) {
    this.rootView = rootView;
    this.emptyStatusView = emptyStatusView;
    this.flPhotoAdd = flPhotoAdd;
    this.headerView = headerView;
    this.llNoData = llNoData;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvUpLoadPhoto = tvUpLoadPhoto;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupFragmentPhotoWallListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the root detached without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupFragmentPhotoWallListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and calling addView separately keeps the result the
    // layout root in both cases.
    View root = inflater.inflate(R.layout.group_fragment_photo_wall_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupFragmentPhotoWallListBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the message below can name whichever view was missing.
    int id;
    missingId: {
      id = R.id.emptyStatusView;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.flPhotoAdd;
      RoundFrameLayout flPhotoAdd = ViewBindings.findChildViewById(rootView, id);
      if (flPhotoAdd == null) {
        break missingId;
      }

      id = R.id.headerView;
      // Any descendant with this id must be a NewClassicsHeader, or the generic lookup throws
      // ClassCastException at this assignment.
      NewClassicsHeader headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      // The resource id uses the underscored name ll_no_data while the field is llNoData; the
      // error message reports the resource name.
      id = R.id.ll_no_data;
      LinearLayout llNoData = ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvUpLoadPhoto;
      RoundTextView tvUpLoadPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvUpLoadPhoto == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null, so the constructor receives no null
      // view.
      return new GroupFragmentPhotoWallListBinding((FrameLayout) rootView, emptyStatusView,
          flPhotoAdd, headerView, llNoData, recyclerView, smartRefreshLayout, tvUpLoadPhoto);
    }
    // Example: if recyclerView is absent, the four earlier lookups succeed, id becomes
    // R.id.recyclerView, the break skips the constructor, and the message ends with its
    // package:id/recyclerView name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
