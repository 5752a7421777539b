/*
 * Gives typed access to the views of the item_java_release_file_yw layout. Both inflate overloads
 * build the view tree and pass its root to bind. bind resolves the five required children and
 * throws if any is absent, so a returned binding has every field set. bind can also wrap a tree
 * that was inflated elsewhere. All fields are final and set once in the private constructor, so a
 * binding always points at the tree it was made from.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.group.R;

public final class ItemJavaReleaseFileYwBinding implements ViewBinding {
  /**
   * Root of the tree, exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cdCardview;

  @NonNull
  public final ImageView ivItemCenterIcon;

  @NonNull
  public final ImageView ivItemDelete;

  @NonNull
  public final ImageView ivItemImage;

  @NonNull
  public final TextView tvItemAddImage;

  private ItemJavaReleaseFileYwBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cdCardview, @NonNull ImageView ivItemCenterIcon,
      @NonNull ImageView ivItemDelete, @NonNull ImageView ivItemImage,
      @NonNull TextView tvItemAddImage) {
    this.rootView = rootView;
    this.cdCardview = cdCardview;
    this.ivItemCenterIcon = ivItemCenterIcon;
    this.ivItemDelete = ivItemDelete;
    this.ivItemImage = ivItemImage;
    this.tvItemAddImage = tvItemAddImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJavaReleaseFileYwBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJavaReleaseFileYwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so bind always receives the item root rather than the
    // parent. Passing parent still lets the inflater build the root's layout params.
    View root = inflater.inflate(R.layout.item_java_release_file_yw, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJavaReleaseFileYwBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // A break out of this labeled block leaves id holding the resource id of the child that was
    // not found.
    missingId: {
      id = R.id.cd_cardview;
      CardView cdCardview = ViewBindings.findChildViewById(rootView, id);
      if (cdCardview == null) {
        break missingId;
      }

      id = R.id.iv_item_center_icon;
      ImageView ivItemCenterIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivItemCenterIcon == null) {
        break missingId;
      }

      id = R.id.iv_item_delete;
      ImageView ivItemDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivItemDelete == null) {
        break missingId;
      }

      id = R.id.iv_item_image;
      ImageView ivItemImage = ViewBindings.findChildViewById(rootView, id);
      if (ivItemImage == null) {
        break missingId;
      }

      id = R.id.tv_item_add_image;
      TextView tvItemAddImage = ViewBindings.findChildViewById(rootView, id);
      if (tvItemAddImage == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a RelativeLayout.
      return new ItemJavaReleaseFileYwBinding((RelativeLayout) rootView, cdCardview,
          ivItemCenterIcon, ivItemDelete, ivItemImage, tvItemAddImage);
    }
    // Converts the numeric id to its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
