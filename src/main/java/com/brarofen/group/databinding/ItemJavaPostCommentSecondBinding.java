/*
 * Inflates or wraps the item_java_post_comment_second layout and holds a typed reference to each
 * of its sixteen id-tagged child views plus the ConstraintLayout root. Callers use one of the
 * inflate methods or bind, and bind is the only path that builds an instance. bind looks up every
 * child by id and either returns a complete binding or throws, so a returned binding never has a
 * null field. Fields are final and set once, so the binding can be kept, for example in a list
 * item holder, and read with no further lookups.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.RoundImageView;
import com.brarofen.android.widget.SpannableFoldTextView;
import com.brarofen.group.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * Implements ViewBinding, so getRoot returns the layout's root view and the public fields give
 * direct access to the named children.
 */
public final class ItemJavaPostCommentSecondBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flLikePost;

  @NonNull
  public final CardView itemCardPostPic;

  @NonNull
  public final FrameLayout itemCommentDelete;

  @NonNull
  public final SpannableFoldTextView itemPostDesc;

  @NonNull
  public final ImageView itemPostPic;

  @NonNull
  public final TextView itemPostTime;

  @NonNull
  public final TextView itemReplyLevelOne;

  @NonNull
  public final TextView itemReplyUserName;

  @NonNull
  public final RoundImageView itemUserAvatar;

  @NonNull
  public final TextView itemUserName;

  @NonNull
  public final ImageView itemVideoPauseIcon;

  @NonNull
  public final GifImageView ivLikePost;

  @NonNull
  public final LinearLayout llItemSecondReplay;

  @NonNull
  public final TextView tvItemCommentDelete;

  @NonNull
  public final TextView tvItemSecondReplay;

  @NonNull
  public final TextView tvLikePost;

  /**
   * Private so that instances come only from bind, which checks every view first; the arguments
   * are assigned to fields in the same order they are declared.
   */
  private ItemJavaPostCommentSecondBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flLikePost, @NonNull CardView itemCardPostPic,
      @NonNull FrameLayout itemCommentDelete, @NonNull SpannableFoldTextView itemPostDesc,
      @NonNull ImageView itemPostPic, @NonNull TextView itemPostTime,
      @NonNull TextView itemReplyLevelOne, @NonNull TextView itemReplyUserName,
      @NonNull RoundImageView itemUserAvatar, @NonNull TextView itemUserName,
      @NonNull ImageView itemVideoPauseIcon, @NonNull GifImageView ivLikePost,
      @NonNull LinearLayout llItemSecondReplay, @NonNull TextView tvItemCommentDelete,
      @NonNull TextView tvItemSecondReplay, @NonNull TextView tvLikePost) {
    this.rootView = rootView;
    this.flLikePost = flLikePost;
    this.itemCardPostPic = itemCardPostPic;
    this.itemCommentDelete = itemCommentDelete;
    this.itemPostDesc = itemPostDesc;
    this.itemPostPic = itemPostPic;
    this.itemPostTime = itemPostTime;
    this.itemReplyLevelOne = itemReplyLevelOne;
    this.itemReplyUserName = itemReplyUserName;
    this.itemUserAvatar = itemUserAvatar;
    this.itemUserName = itemUserName;
    this.itemVideoPauseIcon = itemVideoPauseIcon;
    this.ivLikePost = ivLikePost;
    this.llItemSecondReplay = llItemSecondReplay;
    this.tvItemCommentDelete = tvItemCommentDelete;
    this.tvItemSecondReplay = tvItemSecondReplay;
    this.tvLikePost = tvLikePost;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from any container and is not
   * attached anywhere.
   */
  @NonNull
  public static ItemJavaPostCommentSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * new root.
   */
  @NonNull
  public static ItemJavaPostCommentSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets the inflater use parent to build layout params for the root,
    // while attachment is done separately below.
    View root = inflater.inflate(R.layout.item_java_post_comment_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds to a view that is already inflated, such as one recycled by a list, and can be used
   * after either inflate method.
   */
  @NonNull
  public static ItemJavaPostCommentSecondBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after a failed lookup it names exactly the view
    // that could not be found.
    int id;
    // Every failed lookup breaks out of this labeled block, which skips the return and falls
    // through to the throw below. Only the first missing view in field order is ever reported.
    missingId: {
      id = R.id.flLikePost;
      FrameLayout flLikePost = ViewBindings.findChildViewById(rootView, id);
      if (flLikePost == null) {
        break missingId;
      }

      id = R.id.itemCardPostPic;
      CardView itemCardPostPic = ViewBindings.findChildViewById(rootView, id);
      if (itemCardPostPic == null) {
        break missingId;
      }

      id = R.id.itemCommentDelete;
      FrameLayout itemCommentDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentDelete == null) {
        break missingId;
      }

      id = R.id.itemPostDesc;
      SpannableFoldTextView itemPostDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemPostDesc == null) {
        break missingId;
      }

      id = R.id.itemPostPic;
      ImageView itemPostPic = ViewBindings.findChildViewById(rootView, id);
      if (itemPostPic == null) {
        break missingId;
      }

      id = R.id.itemPostTime;
      TextView itemPostTime = ViewBindings.findChildViewById(rootView, id);
      if (itemPostTime == null) {
        break missingId;
      }

      id = R.id.itemReplyLevelOne;
      TextView itemReplyLevelOne = ViewBindings.findChildViewById(rootView, id);
      if (itemReplyLevelOne == null) {
        break missingId;
      }

      id = R.id.itemReplyUserName;
      TextView itemReplyUserName = ViewBindings.findChildViewById(rootView, id);
      if (itemReplyUserName == null) {
        break missingId;
      }

      id = R.id.itemUserAvatar;
      RoundImageView itemUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemUserAvatar == null) {
        break missingId;
      }

      id = R.id.itemUserName;
      TextView itemUserName = ViewBindings.findChildViewById(rootView, id);
      if (itemUserName == null) {
        break missingId;
      }

      id = R.id.itemVideoPauseIcon;
      ImageView itemVideoPauseIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemVideoPauseIcon == null) {
        break missingId;
      }

      id = R.id.ivLikePost;
      GifImageView ivLikePost = ViewBindings.findChildViewById(rootView, id);
      if (ivLikePost == null) {
        break missingId;
      }

      id = R.id.llItemSecondReplay;
      LinearLayout llItemSecondReplay = ViewBindings.findChildViewById(rootView, id);
      if (llItemSecondReplay == null) {
        break missingId;
      }

      id = R.id.tvItemCommentDelete;
      TextView tvItemCommentDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCommentDelete == null) {
        break missingId;
      }

      id = R.id.tvItemSecondReplay;
      TextView tvItemSecondReplay = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSecondReplay == null) {
        break missingId;
      }

      id = R.id.tvLikePost;
      TextView tvLikePost = ViewBindings.findChildViewById(rootView, id);
      if (tvLikePost == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed. The cast throws ClassCastException if the
      // root passed in is not a ConstraintLayout.
      return new ItemJavaPostCommentSecondBinding((ConstraintLayout) rootView, flLikePost,
          itemCardPostPic, itemCommentDelete, itemPostDesc, itemPostPic, itemPostTime,
          itemReplyLevelOne, itemReplyUserName, itemUserAvatar, itemUserName, itemVideoPauseIcon,
          ivLikePost, llItemSecondReplay, tvItemCommentDelete, tvItemSecondReplay, tvLikePost);
    }
    // The name is resolved only on failure and uses the package:type/entry form. For example, if
    // itemPostPic is absent, id still holds R.id.itemPostPic, and the message ends with that
    // view's id resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
