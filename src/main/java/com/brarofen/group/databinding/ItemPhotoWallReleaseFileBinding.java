/*
 * Binds the item_photo_wall_release_file layout, whose top view is a RelativeLayout, to five typed
 * child views: a CardView, three ImageViews and a TextView. inflate builds the view tree and hands
 * it to bind, and bind can also wrap a tree inflated elsewhere. bind searches the children by id
 * in field order. It returns a binding only when all five are found; otherwise it throws naming
 * the first missing id.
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

public final class ItemPhotoWallReleaseFileBinding implements ViewBinding {
  /**
   * Top view returned by getRoot; bind casts the passed view to RelativeLayout, so a root of any
   * other type throws ClassCastException.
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

  private ItemPhotoWallReleaseFileBinding(@NonNull RelativeLayout rootView,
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
  public static ItemPhotoWallReleaseFileBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is left detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoWallReleaseFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching, so that addView below does the
    // attaching; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_photo_wall_release_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoWallReleaseFileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block with id left at the id that failed. Example: a
    // missing iv_item_delete leaves id equal to R.id.iv_item_delete and skips the last two
    // searches.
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

      // Only reached when all five children were found; the cast of rootView comes last, after
      // every lookup.
      return new ItemPhotoWallReleaseFileBinding((RelativeLayout) rootView, cardview,
          ivItemCenterIcon, ivItemDelete, ivItemImage, tvItemAddImage);
    }
    // Turns the numeric id into its full resource name for the exception message, so the binding
    // is never returned with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
