/*
 * Gives typed access to the item_photo_wall_card layout, a CardView holding avatar and cover
 * images, two rounded text badges, a name text and a clickable frame. inflate builds the tree
 * detached, optionally adds it to a parent, and always finishes in bind. bind casts the root, then
 * finds seven children by camel-case ids, and throws a NullPointerException for the first one
 * absent. The root is exposed twice, through getRoot and through the cardRoot field, and both
 * refer to the same CardView object.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.brarofen.group.R;

public final class ItemPhotoWallCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds the same object as rootView, since bind derives it from the root instead of looking it
   * up.
   */
  @NonNull
  public final CardView cardRoot;

  @NonNull
  public final FrameLayout flPwMapClick;

  /**
   * Uses Material's ShapeableImageView, as ivPhotoCover does, so it is typed as that class rather
   * than as ImageView.
   */
  @NonNull
  public final ShapeableImageView ivHeadImg;

  @NonNull
  public final ImageView ivMine;

  @NonNull
  public final ShapeableImageView ivPhotoCover;

  /**
   * rightBottomText and rightTopText use RoundTextView from the flyco roundview library and are
   * the only non-platform text views here.
   */
  @NonNull
  public final RoundTextView rightBottomText;

  @NonNull
  public final RoundTextView rightTopText;

  @NonNull
  public final TextView tvUserName;

  private ItemPhotoWallCardBinding(@NonNull CardView rootView, @NonNull CardView cardRoot,
      @NonNull FrameLayout flPwMapClick, @NonNull ShapeableImageView ivHeadImg,
      @NonNull ImageView ivMine, @NonNull ShapeableImageView ivPhotoCover,
      @NonNull RoundTextView rightBottomText, @NonNull RoundTextView rightTopText,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.cardRoot = cardRoot;
    this.flPwMapClick = flPwMapClick;
    this.ivHeadImg = ivHeadImg;
    this.ivMine = ivMine;
    this.ivPhotoCover = ivPhotoCover;
    this.rightBottomText = rightBottomText;
    this.rightTopText = rightTopText;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoWallCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A parentless inflation with no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoWallCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the root returned is the CardView that bind expects.
    View root = inflater.inflate(R.layout.item_photo_wall_card, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoWallCardBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // A break carries control past the return below, with id set to the view that was missing.
    missingId: {
      // The cast runs before any lookup. A root that is not a CardView throws ClassCastException
      // before any child id is checked.
      CardView cardRoot = (CardView) rootView;

      // Lookups use camel-case ids such as flPwMapClick. A change to these ids in the layout has
      // to match here.
      id = R.id.flPwMapClick;
      FrameLayout flPwMapClick = ViewBindings.findChildViewById(rootView, id);
      if (flPwMapClick == null) {
        break missingId;
      }

      id = R.id.ivHeadImg;
      ShapeableImageView ivHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadImg == null) {
        break missingId;
      }

      id = R.id.ivMine;
      ImageView ivMine = ViewBindings.findChildViewById(rootView, id);
      if (ivMine == null) {
        break missingId;
      }

      id = R.id.ivPhotoCover;
      ShapeableImageView ivPhotoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoCover == null) {
        break missingId;
      }

      id = R.id.rightBottomText;
      RoundTextView rightBottomText = ViewBindings.findChildViewById(rootView, id);
      if (rightBottomText == null) {
        break missingId;
      }

      id = R.id.rightTopText;
      RoundTextView rightTopText = ViewBindings.findChildViewById(rootView, id);
      if (rightTopText == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // rootView and cardRoot are passed separately but are the same object, so state set through
      // either one shows on the other.
      return new ItemPhotoWallCardBinding((CardView) rootView, cardRoot, flPwMapClick, ivHeadImg,
          ivMine, ivPhotoCover, rightBottomText, rightTopText, tvUserName);
    }
    // Names the missing resource in the exception so the failing id is clear.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
