/*
 * Binds the nim_pop_support_phone layout, whose root is a RoundConstraintLayout, to typed fields
 * for its title, content text and two RoundTextView buttons. Callers either inflate through one of
 * the inflate overloads or pass an existing root straight to bind. Both paths end in bind, which
 * resolves all four children or throws an exception naming the first one missing.
 */
package com.brarofen.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundConstraintLayout;
import com.flyco.roundview.RoundTextView;
import com.brarofen.nim.R;

public final class NimPopSupportPhoneBinding implements ViewBinding {
  /**
   * getRoot returns this as RoundConstraintLayout rather than plain View, so callers can use the
   * round layout's API without casting.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final RoundTextView tvCancel;

  @NonNull
  public final RoundTextView tvCommit;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private NimPopSupportPhoneBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull RoundTextView tvCancel, @NonNull RoundTextView tvCommit, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvCommit = tvCommit;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimPopSupportPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimPopSupportPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the returned view is the layout root that bind expects,
    // not the parent.
    View root = inflater.inflate(R.layout.nim_pop_support_phone, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimPopSupportPhoneBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.tvCancel;
      // If both tvCancel and tvTitle are missing, only tvCancel is reported, since lookups stop at
      // the first null.
      RoundTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvCommit;
      RoundTextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast holds only when the layout's root is a RoundConstraintLayout; otherwise this
      // throws ClassCastException.
      return new NimPopSupportPhoneBinding((RoundConstraintLayout) rootView, tvCancel, tvCommit,
          tvContent, tvTitle);
    }
    // Only the break paths reach here, so id is the id of the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
