/*
 * Binds the item_game_tab_php_leyuan layout, a ConstraintLayout holding a RoundImageView, an
 * ImageView, a TextView and a plain View, to final fields that callers read directly. Inflation
 * always goes through bind, which checks the four children in a fixed order and throws on the
 * first one missing, so a returned binding never has a null field. itemRoot is the root itself,
 * the same object that getRoot returns.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.RoundImageView;
import com.brarofen.chatroom.R;

public final class ItemGameTabPhpLeyuanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemRoot;

  @NonNull
  public final RoundImageView ivItemTabSelect;

  @NonNull
  public final ImageView ivLuxuriousImg;

  @NonNull
  public final TextView tvItemModelName;

  @NonNull
  public final View viewHold;

  private ItemGameTabPhpLeyuanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemRoot, @NonNull RoundImageView ivItemTabSelect,
      @NonNull ImageView ivLuxuriousImg, @NonNull TextView tvItemModelName, @NonNull View viewHold) {
    this.rootView = rootView;
    this.itemRoot = itemRoot;
    this.ivItemTabSelect = ivItemTabSelect;
    this.ivLuxuriousImg = ivLuxuriousImg;
    this.tvItemModelName = tvItemModelName;
    this.viewHold = viewHold;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameTabPhpLeyuanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameTabPhpLeyuanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take layout params from parent without being
    // attached. Attaching happens only below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_game_tab_php_leyuan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameTabPhpLeyuanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order: iv_item_tab_select, iv_luxurious_img, tv_item_model_name, then
    // view_hold. If both the second and the fourth were absent, only iv_luxurious_img is reported,
    // because the block exits at the first null.
    missingId: {
      // A ClassCastException arises here if the inflated root is not a ConstraintLayout.
      ConstraintLayout itemRoot = (ConstraintLayout) rootView;

      id = R.id.iv_item_tab_select;
      // The result is assigned to RoundImageView through a generic cast. A view that has this id
      // but a different type fails with a ClassCastException rather than the missing-view error.
      RoundImageView ivItemTabSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivItemTabSelect == null) {
        break missingId;
      }

      id = R.id.iv_luxurious_img;
      ImageView ivLuxuriousImg = ViewBindings.findChildViewById(rootView, id);
      if (ivLuxuriousImg == null) {
        break missingId;
      }

      id = R.id.tv_item_model_name;
      TextView tvItemModelName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemModelName == null) {
        break missingId;
      }

      id = R.id.view_hold;
      View viewHold = ViewBindings.findChildViewById(rootView, id);
      if (viewHold == null) {
        break missingId;
      }

      return new ItemGameTabPhpLeyuanBinding((ConstraintLayout) rootView, itemRoot,
          ivItemTabSelect, ivLuxuriousImg, tvItemModelName, viewHold);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
