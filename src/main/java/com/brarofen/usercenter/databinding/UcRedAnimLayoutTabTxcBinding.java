/*
 * Binds a tab layout whose RelativeLayout root holds an SVGA animation view and a rounded title
 * text, exposing both as typed fields; each inflate overload ends in bind, which finds every child
 * by id.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.brarofen.usercenter.R;

public final class UcRedAnimLayoutTabTxcBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SVGAImageView rtvMsgTip;

  @NonNull
  public final RoundTextView tvTabTitle;

  private UcRedAnimLayoutTabTxcBinding(@NonNull RelativeLayout rootView,
      @NonNull SVGAImageView rtvMsgTip, @NonNull RoundTextView tvTabTitle) {
    this.rootView = rootView;
    this.rtvMsgTip = rtvMsgTip;
    this.tvTabTitle = tvTabTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcRedAnimLayoutTabTxcBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container's layout params apply to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcRedAnimLayoutTabTxcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root itself when asked, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.uc_red_anim_layout_tab_txc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcRedAnimLayoutTabTxcBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Views are checked in field order, so if both are absent the error names the tip view.
      id = R.id.rtv_msg_tip;
      SVGAImageView rtvMsgTip = ViewBindings.findChildViewById(rootView, id);
      if (rtvMsgTip == null) {
        break missingId;
      }

      id = R.id.tv_tab_title;
      RoundTextView tvTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTitle == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root throws ClassCastException.
      return new UcRedAnimLayoutTabTxcBinding((RelativeLayout) rootView, rtvMsgTip, tvTabTitle);
    }
    // Turns the numeric id into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
