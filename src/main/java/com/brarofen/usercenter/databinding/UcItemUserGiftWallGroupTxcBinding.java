/*
 * Binds the uc_item_user_gift_wall_group_txc layout, rooted in a RelativeLayout, to typed fields,
 * among them an SVGAImageView and a RoundTextView. Inflation feeds bind, which casts the root,
 * then finds four children in order and throws on the first one missing. itemView and the private
 * rootView are the same object.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.brarofen.usercenter.R;

public final class UcItemUserGiftWallGroupTxcBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the root RelativeLayout, giving public access to it alongside getRoot.
   */
  @NonNull
  public final RelativeLayout itemView;

  @NonNull
  public final ImageView ivGroup;

  @NonNull
  public final SVGAImageView ivRedDot;

  @NonNull
  public final TextView tvGroup;

  @NonNull
  public final RoundTextView tvSuitAwad;

  private UcItemUserGiftWallGroupTxcBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemView, @NonNull ImageView ivGroup, @NonNull SVGAImageView ivRedDot,
      @NonNull TextView tvGroup, @NonNull RoundTextView tvSuitAwad) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.ivGroup = ivGroup;
    this.ivRedDot = ivRedDot;
    this.tvGroup = tvGroup;
    this.tvSuitAwad = tvSuitAwad;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcItemUserGiftWallGroupTxcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcItemUserGiftWallGroupTxcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from adding the view; the parent is used only for its
    // layout params, and addView below runs only when asked.
    View root = inflater.inflate(R.layout.uc_item_user_gift_wall_group_txc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcItemUserGiftWallGroupTxcBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup so that the error path can report which id failed.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type throws ClassCastException
      // before any missing child can be reported.
      RelativeLayout itemView = (RelativeLayout) rootView;

      id = R.id.ivGroup;
      ImageView ivGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivGroup == null) {
        break missingId;
      }

      id = R.id.ivRedDot;
      SVGAImageView ivRedDot = ViewBindings.findChildViewById(rootView, id);
      if (ivRedDot == null) {
        break missingId;
      }

      id = R.id.tvGroup;
      TextView tvGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.tvSuitAwad;
      RoundTextView tvSuitAwad = ViewBindings.findChildViewById(rootView, id);
      if (tvSuitAwad == null) {
        break missingId;
      }

      return new UcItemUserGiftWallGroupTxcBinding((RelativeLayout) rootView, itemView, ivGroup,
          ivRedDot, tvGroup, tvSuitAwad);
    }
    // getResourceName turns the int id into its readable name; for example, the name ends in
    // id/tvSuitAwad when only that last child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
