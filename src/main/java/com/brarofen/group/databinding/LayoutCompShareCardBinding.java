/*
 * Binds layout_comp_share_card, whose top view is a RoundConstraintLayout, to nine typed children:
 * two ShapeableImageViews, three ImageViews, three TextViews and a plain View. inflate builds the
 * tree and calls bind. bind can also wrap a tree inflated elsewhere, as long as the same ids are
 * present. bind searches the ids in field order and returns only when every one resolves, so all
 * nine public fields are non-null; the first missing id is reported in a NullPointerException.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundConstraintLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.brarofen.group.R;

public final class LayoutCompShareCardBinding implements ViewBinding {
  /**
   * Top view returned by getRoot; bind casts the passed view to RoundConstraintLayout, so a root
   * of another type throws ClassCastException.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivAppIc;

  @NonNull
  public final ImageView ivArl;

  @NonNull
  public final ShapeableImageView ivCompCover;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvCompName;

  @NonNull
  public final TextView tvSaveTitle;

  /**
   * Declared as a plain View, so bind accepts a widget of any class under this id without a type
   * mismatch.
   */
  @NonNull
  public final View vLine;

  private LayoutCompShareCardBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull ShapeableImageView ivAppIc, @NonNull ImageView ivArl,
      @NonNull ShapeableImageView ivCompCover, @NonNull ImageView ivQrCode,
      @NonNull ImageView ivScan, @NonNull TextView tvAppName, @NonNull TextView tvCompName,
      @NonNull TextView tvSaveTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivAppIc = ivAppIc;
    this.ivArl = ivArl;
    this.ivCompCover = ivCompCover;
    this.ivQrCode = ivQrCode;
    this.ivScan = ivScan;
    this.tvAppName = tvAppName;
    this.tvCompName = tvCompName;
    this.tvSaveTitle = tvSaveTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCompShareCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root belongs to no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCompShareCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; when attachToParent is true, addView below
    // attaches the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_comp_share_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCompShareCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first lookup that returns null leaves this block with id set to that id; the lookups
    // after it are skipped.
    missingId: {
      id = R.id.ivAppIc;
      ShapeableImageView ivAppIc = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIc == null) {
        break missingId;
      }

      id = R.id.ivArl;
      ImageView ivArl = ViewBindings.findChildViewById(rootView, id);
      if (ivArl == null) {
        break missingId;
      }

      id = R.id.ivCompCover;
      ShapeableImageView ivCompCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCompCover == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.ivScan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      // The three TextViews are searched after all five image views, so a missing image id is
      // reported before any missing text id.
      id = R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvCompName;
      TextView tvCompName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompName == null) {
        break missingId;
      }

      id = R.id.tvSaveTitle;
      TextView tvSaveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveTitle == null) {
        break missingId;
      }

      id = R.id.vLine;
      // Last lookup. Example: if only vLine is missing, all eight earlier lookups succeed, the
      // block is left here, and the message names vLine.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root cast happens only after all nine lookups have succeeded.
      return new LayoutCompShareCardBinding((RoundConstraintLayout) rootView, ivAppIc, ivArl,
          ivCompCover, ivQrCode, ivScan, tvAppName, tvCompName, tvSaveTitle, vLine);
    }
    // Resolves the failed id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
