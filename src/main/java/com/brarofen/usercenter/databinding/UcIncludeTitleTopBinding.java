/*
 * Binds uc_include_title_top, a LinearLayout holding an ImageView and a TextView, both required.
 * UcActivityWolfBindAccountManagerBinding.bind calls this bind on its icTitleTop child, so in that
 * case the lookups search under that child. The root is reachable both through getRoot and through
 * the public rootView field, which point to the same object.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brarofen.usercenter.R;

/**
 * Binding for uc_include_title_top, the edit and account screens' title row: back arrow and title.
 */
public final class UcIncludeTitleTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  /**
   * Not looked up: the constructor fills it with the same root as rootView_, so both always refer
   * to one view.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes one root and stores it in both root fields.
   */
  private UcIncludeTitleTopBinding(@NonNull LinearLayout rootView_, @NonNull ImageView ivBack, @NonNull TextView tvTitle) {
    this.rootView_ = rootView_;
    this.rootView = rootView_;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static UcIncludeTitleTopBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcIncludeTitleTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root; attaching below requires a non-null parent.
    View root = inflater.inflate(R.layout.uc_include_title_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcIncludeTitleTopBinding bind(@NonNull View rootView) {
    // Holds the current lookup's ID for the error path.
    int id;
    missingId: {
      // When called on an included child, these lookups search only that child's descendants, so
      // matching IDs elsewhere on the screen are not found.
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the given view to be a LinearLayout, which in the include case means the
      // icTitleTop child itself.
      return new UcIncludeTitleTopBinding((LinearLayout) rootView, ivBack, tvTitle);
    }
    // Resource name of the first missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
