/*
 * Turns the layout_post_upload_status layout into typed view references. inflate inflates the
 * layout and passes its root to bind, which looks up tv_upload_close, tv_upload_progress,
 * tv_upload_status and tv_upload_try_again in that order and stops at the first missing one with a
 * NullPointerException carrying its resource name. The private constructor runs only once all four
 * were found.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.group.R;

/**
 * Holds the four texts of layout_post_upload_status, the upload row that the group and square
 * screens include. A successful bind guarantees that none is null.
 */
public final class LayoutPostUploadStatusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvUploadClose;

  @NonNull
  public final TextView tvUploadProgress;

  @NonNull
  public final TextView tvUploadStatus;

  @NonNull
  public final TextView tvUploadTryAgain;

  private LayoutPostUploadStatusBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvUploadClose, @NonNull TextView tvUploadProgress,
      @NonNull TextView tvUploadStatus, @NonNull TextView tvUploadTryAgain) {
    this.rootView = rootView;
    this.tvUploadClose = tvUploadClose;
    this.tvUploadProgress = tvUploadProgress;
    this.tvUploadStatus = tvUploadStatus;
    this.tvUploadTryAgain = tvUploadTryAgain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root RelativeLayout's layout_ attributes are not turned into layout
   * params.
   */
  @NonNull
  public static LayoutPostUploadStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPostUploadStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated RelativeLayout rather than parent,
    // which bind needs; attaching is done below on request.
    View root = inflater.inflate(R.layout.layout_post_upload_status, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPostUploadStatusBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the missing view's id; for example, a
    // missing tv_upload_status leaves R.id.tv_upload_status, and the message ends with its full
    // name in the form package:id/tv_upload_status.
    int id;
    missingId: {
      id = R.id.tv_upload_close;
      TextView tvUploadClose = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadClose == null) {
        break missingId;
      }

      id = R.id.tv_upload_progress;
      TextView tvUploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadProgress == null) {
        break missingId;
      }

      id = R.id.tv_upload_status;
      TextView tvUploadStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadStatus == null) {
        break missingId;
      }

      id = R.id.tv_upload_try_again;
      TextView tvUploadTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadTryAgain == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a RelativeLayout.
      return new LayoutPostUploadStatusBinding((RelativeLayout) rootView, tvUploadClose,
          tvUploadProgress, tvUploadStatus, tvUploadTryAgain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
