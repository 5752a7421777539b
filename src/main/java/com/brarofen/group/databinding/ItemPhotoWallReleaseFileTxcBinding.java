/*
 * Wraps the item_photo_wall_release_file_txc layout, with a RelativeLayout at the top, in a
 * binding that exposes a CardView, three ImageViews and a TextView found inside it. inflate
 * creates the tree from the layout and passes it straight to bind. bind can also take a tree built
 * elsewhere, provided it carries the same five ids. Lookups run in field order, and the first id
 * that cannot be found stops the search and ends in a NullPointerException naming it.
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

public final class ItemPhotoWallReleaseFileTxcBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view handed to bind, cast to RelativeLayout, so bind rejects a
   * root of another type with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final ImageView ivItemCenterIcon;

  @NonNull
  public final ImageView ivItemDelete;

  @NonNull
  public final ImageView ivItemImage;

  @NonNull
  public final TextView tvItemAddImage;

  private ItemPhotoWallReleaseFileTxcBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardview, @NonNull ImageView ivItemCenterIcon,
      @NonNull ImageView ivItemDelete, @NonNull ImageView ivItemImage,
      @NonNull TextView tvItemAddImage) {
    this.rootView = rootView;
    this.cardview = cardview;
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
  public static ItemPhotoWallReleaseFileTxcBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoWallReleaseFileTxcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below through addView, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_photo_wall_release_file_txc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoWallReleaseFileTxcBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a null result the break jumps to the error path with id holding the failed id. Example:
    // if cardview is missing, id is R.id.cardview and none of the four image and text lookups run.
    missingId: {
      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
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

      // All five lookups returned views, so each field of the binding is non-null.
      return new ItemPhotoWallReleaseFileTxcBinding((RelativeLayout) rootView, cardview,
          ivItemCenterIcon, ivItemDelete, ivItemImage, tvItemAddImage);
    }
    // The id is resolved through the root's Resources into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
