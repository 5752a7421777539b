/*
 * Holds typed references to the item_photo_wall_rank layout, whose top view is a CardView, and
 * thirteen child views inside it. Callers either inflate the layout, which then passes the new
 * tree to bind, or call bind on a view already inflated from that layout. bind looks up each child
 * by id in a fixed order. It either builds the binding with every reference non-null or throws
 * naming the first id it could not find. All fields are final, so a binding keeps pointing at the
 * tree it was built from.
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

import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.brarofen.group.R;

public final class ItemPhotoWallRankBinding implements ViewBinding {
  /**
   * Top view of the layout and the value getRoot returns; bind stores it only after casting it to
   * CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivHot;

  @NonNull
  public final SVGAImageView ivMyReward;

  @NonNull
  public final ImageView ivRankNum;

  @NonNull
  public final ShapeableImageView ivUserAvatar;

  @NonNull
  public final ImageView ivVideoBluerView;

  @NonNull
  public final ImageView ivVideoCover;

  @NonNull
  public final RelativeLayout rlMyReward;

  /**
   * Same object as rootView: bind fills it by casting the passed view instead of searching for an
   * id, so this field never differs from getRoot().
   */
  @NonNull
  public final CardView root;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvHotNum;

  @NonNull
  public final RoundTextView tvRankNum;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final RoundRelativeLayout videoTag;

  /**
   * Private, so a binding can only come out of bind, after every lookup has returned a view.
   */
  private ItemPhotoWallRankBinding(@NonNull CardView rootView, @NonNull ImageView ivCover,
      @NonNull ImageView ivHot, @NonNull SVGAImageView ivMyReward, @NonNull ImageView ivRankNum,
      @NonNull ShapeableImageView ivUserAvatar, @NonNull ImageView ivVideoBluerView,
      @NonNull ImageView ivVideoCover, @NonNull RelativeLayout rlMyReward,
      @NonNull CardView root, @NonNull TextView tvDesc, @NonNull TextView tvHotNum,
      @NonNull RoundTextView tvRankNum, @NonNull TextView tvUserName,
      @NonNull RoundRelativeLayout videoTag) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivHot = ivHot;
    this.ivMyReward = ivMyReward;
    this.ivRankNum = ivRankNum;
    this.ivUserAvatar = ivUserAvatar;
    this.ivVideoBluerView = ivVideoBluerView;
    this.ivVideoCover = ivVideoCover;
    this.rlMyReward = rlMyReward;
    this.root = root;
    this.tvDesc = tvDesc;
    this.tvHotNum = tvHotNum;
    this.tvRankNum = tvRankNum;
    this.tvUserName = tvUserName;
    this.videoTag = videoTag;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoWallRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new root is not attached anywhere and has no container to
    // build its layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoWallRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params for the
    // parent's type, while attaching is left to the step below. If attachToParent is true, parent
    // must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_photo_wall_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoWallRankBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup leaves this labeled block with id still holding the id that failed, and
    // skips the return. Example: if ivCover and ivHot are found but ivMyReward is not, id equals
    // R.id.ivMyReward when the block is left, and the later ids are never searched.
    missingId: {
      id = R.id.ivCover;
      // findChildViewById is generic, so its result is cast to ImageView at this assignment; a
      // view with this id but an unrelated class throws ClassCastException instead of yielding
      // null.
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivHot;
      ImageView ivHot = ViewBindings.findChildViewById(rootView, id);
      if (ivHot == null) {
        break missingId;
      }

      id = R.id.ivMyReward;
      SVGAImageView ivMyReward = ViewBindings.findChildViewById(rootView, id);
      if (ivMyReward == null) {
        break missingId;
      }

      id = R.id.ivRankNum;
      ImageView ivRankNum = ViewBindings.findChildViewById(rootView, id);
      if (ivRankNum == null) {
        break missingId;
      }

      id = R.id.ivUserAvatar;
      ShapeableImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.ivVideoBluerView;
      ImageView ivVideoBluerView = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoBluerView == null) {
        break missingId;
      }

      id = R.id.ivVideoCover;
      ImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.rlMyReward;
      RelativeLayout rlMyReward = ViewBindings.findChildViewById(rootView, id);
      if (rlMyReward == null) {
        break missingId;
      }

      // The top view becomes the root field by cast rather than by lookup; the cast throws
      // ClassCastException if bind is given a view that is not a CardView.
      CardView root = (CardView) rootView;

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvHotNum;
      TextView tvHotNum = ViewBindings.findChildViewById(rootView, id);
      if (tvHotNum == null) {
        break missingId;
      }

      id = R.id.tvRankNum;
      RoundTextView tvRankNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRankNum == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.videoTag;
      RoundRelativeLayout videoTag = ViewBindings.findChildViewById(rootView, id);
      if (videoTag == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeeded, so every field of the new binding is
      // non-null; rootView and root are the same CardView.
      return new ItemPhotoWallRankBinding((CardView) rootView, ivCover, ivHot, ivMyReward,
          ivRankNum, ivUserAvatar, ivVideoBluerView, ivVideoCover, rlMyReward, root, tvDesc,
          tvHotNum, tvRankNum, tvUserName, videoTag);
    }
    // The message carries the full resource name, such as com.brarofen.group:id/ivHot. The method
    // fails instead of returning a binding with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
