/*
 * Inflates or wraps the upload status bar layout and finds its four text views by id once, keeping
 * them with the root in final fields. Both inflate overloads end in bind, which throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.usercenter.R;

/**
 * Binding for uc_layout_upload_dynamic, the home page's bar that shows a post being published (status, progress, close and try-again buttons). Its root carries the id rootView, so the root is also the public field rootView.
 */
public final class UcLayoutUploadDynamicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView_;

  /**
   * Holds the same RelativeLayout as rootView_, because bind passes its root argument for both.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvUploadClose;

  @NonNull
  public final TextView tvUploadProgress;

  @NonNull
  public final TextView tvUploadStatus;

  @NonNull
  public final TextView tvUploadTryAgain;

  /**
   * Private, so only bind builds instances, with all four text views already found; the two root
   * parameters always receive the same object from bind.
   */
  private UcLayoutUploadDynamicBinding(@NonNull RelativeLayout rootView_, @NonNull RelativeLayout rootView, @NonNull TextView tvUploadClose, @NonNull TextView tvUploadProgress, @NonNull TextView tvUploadStatus, @NonNull TextView tvUploadTryAgain) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
    this.tvUploadClose = tvUploadClose;
    this.tvUploadProgress = tvUploadProgress;
    this.tvUploadStatus = tvUploadStatus;
    this.tvUploadTryAgain = tvUploadTryAgain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static UcLayoutUploadDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent lends layout params to the inflated root. The root is added only when
   * attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static UcLayoutUploadDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.uc_layout_upload_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcLayoutUploadDynamicBinding bind(@NonNull View rootView) {
    int id;
    // The root is not searched for by id here; only the four text views are. id always holds the
    // one being searched, so a break reports it.
    missingId: {
      id = R.id.tvUploadClose;
      TextView tvUploadClose = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadClose == null) {
        break missingId;
      }

      id = R.id.tvUploadProgress;
      TextView tvUploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadProgress == null) {
        break missingId;
      }

      id = R.id.tvUploadStatus;
      TextView tvUploadStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadStatus == null) {
        break missingId;
      }

      id = R.id.tvUploadTryAgain;
      TextView tvUploadTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadTryAgain == null) {
        break missingId;
      }

      // Both casts act on the same object, so a root that is not a RelativeLayout throws
      // ClassCastException before any binding exists.
      return new UcLayoutUploadDynamicBinding((RelativeLayout) rootView, (RelativeLayout) rootView, tvUploadClose, tvUploadProgress, tvUploadStatus, tvUploadTryAgain);
    }
    // getResourceName expands the int id into its package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
