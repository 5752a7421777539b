/*
 * Ties the 21 child views of the item_java_post_comment layout to typed, final fields held with
 * its ConstraintLayout root. inflate builds the tree and hands its root to bind. bind looks up the
 * children by ID one after another in the same order as the fields, then passes them all to the
 * private constructor. If any view is missing, no binding is made and a NullPointerException names
 * the first absent ID. Because of this, every field of a constructed binding is non-null and
 * refers to a view inside the tree returned by getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.RoundImageView;
import com.brarofen.android.widget.SpannableFoldTextView;
import com.brarofen.group.R;

import pl.droidsonroids.gif.GifImageView;

public final class ItemJavaPostCommentBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot, which returns it as a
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

  /**
   * The field uses the custom SpannableFoldTextView type, so the view with this ID in the layout
   * must be of that type (or a subclass) for callers to use the field.
   */
  @NonNull
  public final SpannableFoldTextView itemPostDesc;

  @NonNull
  public final ImageView itemPostPic;

  @NonNull
  public final TextView itemPostTime;

  @NonNull
  public final FrameLayout itemReplyLevelOne;

  @NonNull
  public final RoundImageView itemUserAvatar;

  @NonNull
  public final TextView itemUserName;

  @NonNull
  public final ImageView itemVideoPauseIcon;

  @NonNull
  public final ImageView ivCommentPost;

  @NonNull
  public final ImageView ivItemUserSex;

  /**
   * This field is typed as GifImageView rather than ImageView, so the view with this ID in the
   * layout has to be that type for callers to use it.
   */
  @NonNull
  public final GifImageView ivLikePost;

  @NonNull
  public final LinearLayout llItemFirstReplay;

  @NonNull
  public final LinearLayout llSex;

  /**
   * The binding only holds this RecyclerView. Setting its adapter and layout manager is up to the
   * caller.
   */
  @NonNull
  public final RecyclerView rvItemSecondReplyList;

  @NonNull
  public final TextView tvCommentPost;

  @NonNull
  public final TextView tvItemCommentDelete;

  @NonNull
  public final TextView tvItemFirstReplay;

  @NonNull
  public final TextView tvItemUserAge;

  @NonNull
  public final TextView tvLikePost;

  /**
   * The parameter order matches the order of the lookups in bind. Because the constructor is
   * private, bind is the only way to get an instance, which keeps all 21 fields non-null.
   */
  private ItemJavaPostCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flLikePost, @NonNull CardView itemCardPostPic,
      @NonNull FrameLayout itemCommentDelete, @NonNull SpannableFoldTextView itemPostDesc,
      @NonNull ImageView itemPostPic, @NonNull TextView itemPostTime,
      @NonNull FrameLayout itemReplyLevelOne, @NonNull RoundImageView itemUserAvatar,
      @NonNull TextView itemUserName, @NonNull ImageView itemVideoPauseIcon,
      @NonNull ImageView ivCommentPost, @NonNull ImageView ivItemUserSex,
      @NonNull GifImageView ivLikePost, @NonNull LinearLayout llItemFirstReplay,
      @NonNull LinearLayout llSex, @NonNull RecyclerView rvItemSecondReplyList,
      @NonNull TextView tvCommentPost, @NonNull TextView tvItemCommentDelete,
      @NonNull TextView tvItemFirstReplay, @NonNull TextView tvItemUserAge,
      @NonNull TextView tvLikePost) {
    this.rootView = rootView;
    this.flLikePost = flLikePost;
    this.itemCardPostPic = itemCardPostPic;
    this.itemCommentDelete = itemCommentDelete;
    this.itemPostDesc = itemPostDesc;
    this.itemPostPic = itemPostPic;
    this.itemPostTime = itemPostTime;
    this.itemReplyLevelOne = itemReplyLevelOne;
    this.itemUserAvatar = itemUserAvatar;
    this.itemUserName = itemUserName;
    this.itemVideoPauseIcon = itemVideoPauseIcon;
    this.ivCommentPost = ivCommentPost;
    this.ivItemUserSex = ivItemUserSex;
    this.ivLikePost = ivLikePost;
    this.llItemFirstReplay = llItemFirstReplay;
    this.llSex = llSex;
    this.rvItemSecondReplyList = rvItemSecondReplyList;
    this.tvCommentPost = tvCommentPost;
    this.tvItemCommentDelete = tvItemCommentDelete;
    this.tvItemFirstReplay = tvItemFirstReplay;
    this.tvItemUserAge = tvItemUserAge;
    this.tvLikePost = tvLikePost;
  }

  /**
   * The return type is narrowed to ConstraintLayout, so callers can use it without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJavaPostCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJavaPostCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the tree, so the value it returns is the new root, which bind
    // needs. Any parent given here only supplies layout params. Attaching happens next through
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_java_post_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJavaPostCommentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    // id is updated before every lookup, so a break always leaves it set to the first view that
    // was not found. For example, if the layout had every view except itemPostTime, the six
    // lookups before it would succeed. id would then be R.id.itemPostTime when the break runs, and
    // none of the fourteen views after it would be looked up.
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
      FrameLayout itemReplyLevelOne = ViewBindings.findChildViewById(rootView, id);
      if (itemReplyLevelOne == null) {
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

      id = R.id.ivCommentPost;
      ImageView ivCommentPost = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentPost == null) {
        break missingId;
      }

      id = R.id.ivItemUserSex;
      ImageView ivItemUserSex = ViewBindings.findChildViewById(rootView, id);
      if (ivItemUserSex == null) {
        break missingId;
      }

      id = R.id.ivLikePost;
      GifImageView ivLikePost = ViewBindings.findChildViewById(rootView, id);
      if (ivLikePost == null) {
        break missingId;
      }

      id = R.id.llItemFirstReplay;
      LinearLayout llItemFirstReplay = ViewBindings.findChildViewById(rootView, id);
      if (llItemFirstReplay == null) {
        break missingId;
      }

      // This ID is snake_case (ll_sex) while its field is camelCase (llSex). Renaming one side
      // does not rename the other.
      id = R.id.ll_sex;
      LinearLayout llSex = ViewBindings.findChildViewById(rootView, id);
      if (llSex == null) {
        break missingId;
      }

      id = R.id.rvItemSecondReplyList;
      RecyclerView rvItemSecondReplyList = ViewBindings.findChildViewById(rootView, id);
      if (rvItemSecondReplyList == null) {
        break missingId;
      }

      id = R.id.tvCommentPost;
      TextView tvCommentPost = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentPost == null) {
        break missingId;
      }

      id = R.id.tvItemCommentDelete;
      TextView tvItemCommentDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCommentDelete == null) {
        break missingId;
      }

      id = R.id.tvItemFirstReplay;
      TextView tvItemFirstReplay = ViewBindings.findChildViewById(rootView, id);
      if (tvItemFirstReplay == null) {
        break missingId;
      }

      id = R.id.tvItemUserAge;
      TextView tvItemUserAge = ViewBindings.findChildViewById(rootView, id);
      if (tvItemUserAge == null) {
        break missingId;
      }

      id = R.id.tvLikePost;
      TextView tvLikePost = ViewBindings.findChildViewById(rootView, id);
      if (tvLikePost == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. The cast throws ClassCastException
      // if the root of the tree is not a ConstraintLayout.
      return new ItemJavaPostCommentBinding((ConstraintLayout) rootView, flLikePost, itemCardPostPic,
          itemCommentDelete, itemPostDesc, itemPostPic, itemPostTime, itemReplyLevelOne,
          itemUserAvatar, itemUserName, itemVideoPauseIcon, ivCommentPost, ivItemUserSex, ivLikePost,
          llItemFirstReplay, llSex, rvItemSecondReplyList, tvCommentPost, tvItemCommentDelete,
          tvItemFirstReplay, tvItemUserAge, tvLikePost);
    }
    // getResourceName turns the stored ID into its package:type/name form, so the message in the
    // example above would end in id/itemPostTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
