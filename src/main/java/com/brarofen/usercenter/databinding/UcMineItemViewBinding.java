/*
 * Binds the uc_mine_item_view layout to typed fields for its icon, name, red-dot container and
 * message tip under a RelativeLayout root. The inflate overloads create the layout and hand it to
 * bind, and bind checks every id before it builds the binding. A missing id ends in an exception
 * that names it.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.brarofen.usercenter.R;

public final class UcMineItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flRadDot;

  /**
   * A rounded text view from the flyco roundview library; bind relies on the layout declaring this
   * exact class for itemMsgTip.
   */
  @NonNull
  public final RoundTextView itemMsgTip;

  @NonNull
  public final ImageView ivLeftIcon;

  @NonNull
  public final TextView tvName;

  /**
   * Private so that bind is the only way to create an instance, after all four children have been
   * found.
   */
  private UcMineItemViewBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flRadDot,
      @NonNull RoundTextView itemMsgTip, @NonNull ImageView ivLeftIcon, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.flRadDot = flRadDot;
    this.itemMsgTip = itemMsgTip;
    this.ivLeftIcon = ivLeftIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcMineItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcMineItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root even when a parent is given; the parent only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.uc_mine_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcMineItemViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block.
    int id;
    // On any failed lookup, break skips the return and goes to the throw, where id names the view
    // that was missing.
    missingId: {
      id = R.id.flRadDot;
      FrameLayout flRadDot = ViewBindings.findChildViewById(rootView, id);
      if (flRadDot == null) {
        break missingId;
      }

      id = R.id.itemMsgTip;
      RoundTextView itemMsgTip = ViewBindings.findChildViewById(rootView, id);
      if (itemMsgTip == null) {
        break missingId;
      }

      id = R.id.ivLeftIcon;
      ImageView ivLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftIcon == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws before a binding is built.
      return new UcMineItemViewBinding((RelativeLayout) rootView, flRadDot, itemMsgTip, ivLeftIcon,
          tvName);
    }
    // Resolves the failing numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
