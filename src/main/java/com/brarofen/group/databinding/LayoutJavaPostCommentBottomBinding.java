/*
 * Binds the views of the layout_java_post_comment_bottom layout to typed final fields, so callers
 * reach each widget directly. inflate builds the view tree and hands it to bind, and bind may also
 * be called on a tree inflated elsewhere. bind looks up thirty-one required children in a fixed
 * order and passes them, with the root, to the private constructor. If any lookup misses, no
 * instance is created, and a NullPointerException names the first id that was not found.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.brarofen.group.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * Every public field here comes from its own id lookup. Unlike the hero item binding, the root is
 * reachable only through getRoot and is not also a child field.
 */
public final class LayoutJavaPostCommentBottomBinding implements ViewBinding {
  /**
   * Held only for getRoot. bind casts the root to ConstraintLayout only when constructing, after
   * all thirty-one lookups succeed. A root of another class therefore fails there with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPostReply;

  @NonNull
  public final ConstraintLayout clBottomEditLayout;

  @NonNull
  public final ConstraintLayout clBottomShowBtn;

  @NonNull
  public final EditText etPostReplay;

  @NonNull
  public final FrameLayout flCollectPost;

  @NonNull
  public final FrameLayout flLikePost;

  @NonNull
  public final FrameLayout flReplayPost;

  @NonNull
  public final FrameLayout flSharedPost;

  @NonNull
  public final ImageView ivCenterIcon;

  /**
   * GifImageView comes from the pl.droidsonroids.gif library. The layout must declare this id with
   * that class or a subclass, or bind fails with ClassCastException at the lookup.
   */
  @NonNull
  public final GifImageView ivCollectPost;

  @NonNull
  public final ImageView ivLeftIcon;

  @NonNull
  public final GifImageView ivLikePost;

  @NonNull
  public final ImageView ivRightIcon;

  @NonNull
  public final LinearLayout llBottomEmoji;

  @NonNull
  public final LinearLayout llBottomRecode;

  /**
   * Declared as plain View, so a view of any class under placeHolderView passes bind's type check.
   */
  @NonNull
  public final View placeHolderView;

  /**
   * bind sets no adapter or layout manager on this RecyclerView; it only stores the reference.
   */
  @NonNull
  public final RecyclerView postAttachments;

  @NonNull
  public final ConstraintLayout postEditLayout;

  @NonNull
  public final ImageView postPic;

  @NonNull
  public final ImageView postVideo;

  @NonNull
  public final ImageView postVideoEmoji;

  @NonNull
  public final ImageView releaseIvRecode;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlCenterIcons;

  @NonNull
  public final TextView tvCollectPost;

  @NonNull
  public final RoundTextView tvCommon;

  @NonNull
  public final TextView tvLikePost;

  @NonNull
  public final TextView tvRecodeBottom;

  @NonNull
  public final TextView tvRecodeTop;

  @NonNull
  public final TextView tvReplayPost;

  @NonNull
  public final TextView tvReplayPostDec;

  /**
   * Argument order must match the call in bind exactly. Many parameters share a type, such as the
   * seven ImageView ones, so a swapped pair would still compile and quietly bind the wrong views
   * to fields.
   */
  private LayoutJavaPostCommentBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnPostReply, @NonNull ConstraintLayout clBottomEditLayout,
      @NonNull ConstraintLayout clBottomShowBtn, @NonNull EditText etPostReplay,
      @NonNull FrameLayout flCollectPost, @NonNull FrameLayout flLikePost,
      @NonNull FrameLayout flReplayPost, @NonNull FrameLayout flSharedPost,
      @NonNull ImageView ivCenterIcon, @NonNull GifImageView ivCollectPost,
      @NonNull ImageView ivLeftIcon, @NonNull GifImageView ivLikePost,
      @NonNull ImageView ivRightIcon, @NonNull LinearLayout llBottomEmoji,
      @NonNull LinearLayout llBottomRecode, @NonNull View placeHolderView,
      @NonNull RecyclerView postAttachments, @NonNull ConstraintLayout postEditLayout,
      @NonNull ImageView postPic, @NonNull ImageView postVideo,
      @NonNull ImageView postVideoEmoji, @NonNull ImageView releaseIvRecode,
      @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout rlCenterIcons,
      @NonNull TextView tvCollectPost, @NonNull RoundTextView tvCommon,
      @NonNull TextView tvLikePost, @NonNull TextView tvRecodeBottom,
      @NonNull TextView tvRecodeTop, @NonNull TextView tvReplayPost,
      @NonNull TextView tvReplayPostDec) {
    this.rootView = rootView;
    this.btnPostReply = btnPostReply;
    this.clBottomEditLayout = clBottomEditLayout;
    this.clBottomShowBtn = clBottomShowBtn;
    this.etPostReplay = etPostReplay;
    this.flCollectPost = flCollectPost;
    this.flLikePost = flLikePost;
    this.flReplayPost = flReplayPost;
    this.flSharedPost = flSharedPost;
    this.ivCenterIcon = ivCenterIcon;
    this.ivCollectPost = ivCollectPost;
    this.ivLeftIcon = ivLeftIcon;
    this.ivLikePost = ivLikePost;
    this.ivRightIcon = ivRightIcon;
    this.llBottomEmoji = llBottomEmoji;
    this.llBottomRecode = llBottomRecode;
    this.placeHolderView = placeHolderView;
    this.postAttachments = postAttachments;
    this.postEditLayout = postEditLayout;
    this.postPic = postPic;
    this.postVideo = postVideo;
    this.postVideoEmoji = postVideoEmoji;
    this.releaseIvRecode = releaseIvRecode;
    this.rlBottom = rlBottom;
    this.rlCenterIcons = rlCenterIcons;
    this.tvCollectPost = tvCollectPost;
    this.tvCommon = tvCommon;
    this.tvLikePost = tvLikePost;
    this.tvRecodeBottom = tvRecodeBottom;
    this.tvRecodeTop = tvRecodeTop;
    this.tvReplayPost = tvReplayPost;
    this.tvReplayPostDec = tvReplayPostDec;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params are not derived from any container until
   * a caller adds it to one.
   */
  @NonNull
  public static LayoutJavaPostCommentBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutJavaPostCommentBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so the root comes back unattached and is
    // added by hand below. When attachToParent is true, parent must not be null, because addView
    // is called on it.
    View root = inflater.inflate(R.layout.layout_java_post_comment_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJavaPostCommentBottomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    // Each failed lookup breaks out of this block to the error code that follows it. Only a run in
    // which all thirty-one views are found reaches the return inside.
    missingId: {
      id = R.id.btnPostReply;
      Button btnPostReply = ViewBindings.findChildViewById(rootView, id);
      if (btnPostReply == null) {
        break missingId;
      }

      id = R.id.clBottomEditLayout;
      ConstraintLayout clBottomEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (clBottomEditLayout == null) {
        break missingId;
      }

      id = R.id.clBottomShowBtn;
      ConstraintLayout clBottomShowBtn = ViewBindings.findChildViewById(rootView, id);
      if (clBottomShowBtn == null) {
        break missingId;
      }

      id = R.id.etPostReplay;
      EditText etPostReplay = ViewBindings.findChildViewById(rootView, id);
      if (etPostReplay == null) {
        break missingId;
      }

      id = R.id.flCollectPost;
      FrameLayout flCollectPost = ViewBindings.findChildViewById(rootView, id);
      if (flCollectPost == null) {
        break missingId;
      }

      id = R.id.flLikePost;
      FrameLayout flLikePost = ViewBindings.findChildViewById(rootView, id);
      if (flLikePost == null) {
        break missingId;
      }

      id = R.id.flReplayPost;
      FrameLayout flReplayPost = ViewBindings.findChildViewById(rootView, id);
      if (flReplayPost == null) {
        break missingId;
      }

      id = R.id.flSharedPost;
      FrameLayout flSharedPost = ViewBindings.findChildViewById(rootView, id);
      if (flSharedPost == null) {
        break missingId;
      }

      // Some resource ids use snake_case, such as iv_center_icon, while their fields use
      // camelCase. Searching the layout for a field name will not always find its id.
      id = R.id.iv_center_icon;
      ImageView ivCenterIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCenterIcon == null) {
        break missingId;
      }

      id = R.id.ivCollectPost;
      // The generic lookup is cast to GifImageView at this assignment. A view of a different class
      // throws ClassCastException here, not the missing-view exception below.
      GifImageView ivCollectPost = ViewBindings.findChildViewById(rootView, id);
      if (ivCollectPost == null) {
        break missingId;
      }

      id = R.id.iv_left_icon;
      ImageView ivLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftIcon == null) {
        break missingId;
      }

      id = R.id.ivLikePost;
      GifImageView ivLikePost = ViewBindings.findChildViewById(rootView, id);
      if (ivLikePost == null) {
        break missingId;
      }

      id = R.id.iv_right_icon;
      ImageView ivRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightIcon == null) {
        break missingId;
      }

      id = R.id.ll_bottom_emoji;
      LinearLayout llBottomEmoji = ViewBindings.findChildViewById(rootView, id);
      if (llBottomEmoji == null) {
        break missingId;
      }

      id = R.id.ll_bottom_recode;
      LinearLayout llBottomRecode = ViewBindings.findChildViewById(rootView, id);
      if (llBottomRecode == null) {
        break missingId;
      }

      id = R.id.placeHolderView;
      View placeHolderView = ViewBindings.findChildViewById(rootView, id);
      if (placeHolderView == null) {
        break missingId;
      }

      id = R.id.postAttachments;
      RecyclerView postAttachments = ViewBindings.findChildViewById(rootView, id);
      if (postAttachments == null) {
        break missingId;
      }

      id = R.id.postEditLayout;
      ConstraintLayout postEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (postEditLayout == null) {
        break missingId;
      }

      id = R.id.postPic;
      ImageView postPic = ViewBindings.findChildViewById(rootView, id);
      if (postPic == null) {
        break missingId;
      }

      id = R.id.postVideo;
      ImageView postVideo = ViewBindings.findChildViewById(rootView, id);
      if (postVideo == null) {
        break missingId;
      }

      id = R.id.postVideoEmoji;
      ImageView postVideoEmoji = ViewBindings.findChildViewById(rootView, id);
      if (postVideoEmoji == null) {
        break missingId;
      }

      id = R.id.release_iv_recode;
      ImageView releaseIvRecode = ViewBindings.findChildViewById(rootView, id);
      if (releaseIvRecode == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_center_icons;
      RelativeLayout rlCenterIcons = ViewBindings.findChildViewById(rootView, id);
      if (rlCenterIcons == null) {
        break missingId;
      }

      id = R.id.tvCollectPost;
      TextView tvCollectPost = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectPost == null) {
        break missingId;
      }

      id = R.id.tvCommon;
      RoundTextView tvCommon = ViewBindings.findChildViewById(rootView, id);
      if (tvCommon == null) {
        break missingId;
      }

      id = R.id.tvLikePost;
      TextView tvLikePost = ViewBindings.findChildViewById(rootView, id);
      if (tvLikePost == null) {
        break missingId;
      }

      id = R.id.tv_recode_bottom;
      TextView tvRecodeBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvRecodeBottom == null) {
        break missingId;
      }

      id = R.id.tv_recode_top;
      TextView tvRecodeTop = ViewBindings.findChildViewById(rootView, id);
      if (tvRecodeTop == null) {
        break missingId;
      }

      id = R.id.tvReplayPost;
      TextView tvReplayPost = ViewBindings.findChildViewById(rootView, id);
      if (tvReplayPost == null) {
        break missingId;
      }

      id = R.id.tvReplayPostDec;
      TextView tvReplayPostDec = ViewBindings.findChildViewById(rootView, id);
      if (tvReplayPostDec == null) {
        break missingId;
      }

      // The root cast happens only here, after every child lookup. A missing child is therefore
      // reported before a wrong root type would be.
      return new LayoutJavaPostCommentBottomBinding((ConstraintLayout) rootView, btnPostReply,
          clBottomEditLayout, clBottomShowBtn, etPostReplay, flCollectPost, flLikePost,
          flReplayPost, flSharedPost, ivCenterIcon, ivCollectPost, ivLeftIcon, ivLikePost,
          ivRightIcon, llBottomEmoji, llBottomRecode, placeHolderView, postAttachments,
          postEditLayout, postPic, postVideo, postVideoEmoji, releaseIvRecode, rlBottom,
          rlCenterIcons, tvCollectPost, tvCommon, tvLikePost, tvRecodeBottom, tvRecodeTop,
          tvReplayPost, tvReplayPostDec);
    }
    // Example: if the first twenty lookups succeed and postVideoEmoji is absent, id still equals
    // R.id.postVideoEmoji. The message is the fixed prefix followed by that id's full resource
    // name, and the ten later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
