/*
 * Gathers the 41 views of the item_java_post_video layout into final fields that callers use to
 * fill a video post item. Callers either inflate the layout through one of the inflate overloads,
 * which end in bind, or pass an already inflated root straight to bind. bind looks up each view by
 * id in a fixed order and stops at the first one that is absent, throwing with that id's resource
 * name. Only when every lookup succeeds does it call the private constructor, which stores the
 * views once. getRoot then returns the top ConstraintLayout to use as the item view.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.android.widget.SpannableFoldTextView;
import com.brarofen.group.R;
import com.brarofen.mediaplayer.player.IjkVideoView;

import pl.droidsonroids.gif.GifImageView;

public final class ItemJavaPostVideoBinding implements ViewBinding {
  /**
   * Top view of the inflated layout. bind casts the view it was given to ConstraintLayout and
   * stores it here, so getRoot returns that same object unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTopHeader;

  @NonNull
  public final ConstraintLayout clUserOnLine;

  @NonNull
  public final CardView cvItemVideo;

  @NonNull
  public final FrameLayout flLikePost;

  @NonNull
  public final FrameLayout flReplayPost;

  @NonNull
  public final FrameLayout flSharedPost;

  @NonNull
  public final ImageView hotReplayLikeIcon;

  @NonNull
  public final FrameLayout hotReplayLikeLayout;

  @NonNull
  public final TextView hotReplayLikeNum;

  @NonNull
  public final TextView hotReplayMore;

  @NonNull
  public final TextView hotReplayText;

  @NonNull
  public final RoundImageView hotReplayUserAvatar;

  @NonNull
  public final TextView hotReplayUserName;

  @NonNull
  public final IjkVideoView ijkItemVideo;

  @NonNull
  public final CardView itemCardHot;

  @NonNull
  public final TextView itemLabelFlow;

  @NonNull
  public final ImageView itemPicHot;

  @NonNull
  public final SpannableFoldTextView itemPostDesc;

  @NonNull
  public final Button itemPostFollow;

  @NonNull
  public final TextView itemPostTime;

  @NonNull
  public final RoundImageView itemUserAvatar;

  @NonNull
  public final TextView itemUserName;

  @NonNull
  public final ImageView itemVideoIconHot;

  @NonNull
  public final GifImageView ivGifSing;

  @NonNull
  public final ImageView ivItemUserSex;

  @NonNull
  public final ImageView ivItemVideoBg;

  @NonNull
  public final GifImageView ivLikePost;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llSex;

  /**
   * A Space draws nothing, so changing one of these three Space views affects only the room it
   * reserves in the layout.
   */
  @NonNull
  public final Space spaceBottomLayout;

  @NonNull
  public final Space spaceBottomLayoutDetail;

  @NonNull
  public final Space spaceBottomLayoutHot;

  /**
   * Despite sharing a prefix with the three Space fields above, this one is bound as a TextView,
   * so the view with this id must be a TextView or a subclass.
   */
  @NonNull
  public final TextView spaceReplayText;

  @NonNull
  public final TextView tvItemUserAge;

  @NonNull
  public final TextView tvItemVideoDuration;

  @NonNull
  public final TextView tvLikePost;

  @NonNull
  public final RoundTextView tvPostStatus;

  @NonNull
  public final TextView tvReplayPost;

  @NonNull
  public final TextView tvUserState;

  /**
   * Kept as a plain View, so a view of any class with this id satisfies bind, and only View
   * methods are available on it without a cast.
   */
  @NonNull
  public final View viewBorder;

  @NonNull
  public final ConstraintLayout viewPostListHotReplay;

  /**
   * Private, so instances come only from bind, which passes non-null views in this exact parameter
   * order. The arguments are positional and many share a type, so swapping two TextView arguments
   * would still compile but wire the wrong view to a field.
   */
  private ItemJavaPostVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopHeader, @NonNull ConstraintLayout clUserOnLine,
      @NonNull CardView cvItemVideo, @NonNull FrameLayout flLikePost,
      @NonNull FrameLayout flReplayPost, @NonNull FrameLayout flSharedPost,
      @NonNull ImageView hotReplayLikeIcon, @NonNull FrameLayout hotReplayLikeLayout,
      @NonNull TextView hotReplayLikeNum, @NonNull TextView hotReplayMore,
      @NonNull TextView hotReplayText, @NonNull RoundImageView hotReplayUserAvatar,
      @NonNull TextView hotReplayUserName, @NonNull IjkVideoView ijkItemVideo,
      @NonNull CardView itemCardHot, @NonNull TextView itemLabelFlow, @NonNull ImageView itemPicHot,
      @NonNull SpannableFoldTextView itemPostDesc, @NonNull Button itemPostFollow,
      @NonNull TextView itemPostTime, @NonNull RoundImageView itemUserAvatar,
      @NonNull TextView itemUserName, @NonNull ImageView itemVideoIconHot,
      @NonNull GifImageView ivGifSing, @NonNull ImageView ivItemUserSex,
      @NonNull ImageView ivItemVideoBg, @NonNull GifImageView ivLikePost,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llSex,
      @NonNull Space spaceBottomLayout, @NonNull Space spaceBottomLayoutDetail,
      @NonNull Space spaceBottomLayoutHot, @NonNull TextView spaceReplayText,
      @NonNull TextView tvItemUserAge, @NonNull TextView tvItemVideoDuration,
      @NonNull TextView tvLikePost, @NonNull RoundTextView tvPostStatus,
      @NonNull TextView tvReplayPost, @NonNull TextView tvUserState, @NonNull View viewBorder,
      @NonNull ConstraintLayout viewPostListHotReplay) {
    this.rootView = rootView;
    this.clTopHeader = clTopHeader;
    this.clUserOnLine = clUserOnLine;
    this.cvItemVideo = cvItemVideo;
    this.flLikePost = flLikePost;
    this.flReplayPost = flReplayPost;
    this.flSharedPost = flSharedPost;
    this.hotReplayLikeIcon = hotReplayLikeIcon;
    this.hotReplayLikeLayout = hotReplayLikeLayout;
    this.hotReplayLikeNum = hotReplayLikeNum;
    this.hotReplayMore = hotReplayMore;
    this.hotReplayText = hotReplayText;
    this.hotReplayUserAvatar = hotReplayUserAvatar;
    this.hotReplayUserName = hotReplayUserName;
    this.ijkItemVideo = ijkItemVideo;
    this.itemCardHot = itemCardHot;
    this.itemLabelFlow = itemLabelFlow;
    this.itemPicHot = itemPicHot;
    this.itemPostDesc = itemPostDesc;
    this.itemPostFollow = itemPostFollow;
    this.itemPostTime = itemPostTime;
    this.itemUserAvatar = itemUserAvatar;
    this.itemUserName = itemUserName;
    this.itemVideoIconHot = itemVideoIconHot;
    this.ivGifSing = ivGifSing;
    this.ivItemUserSex = ivItemUserSex;
    this.ivItemVideoBg = ivItemVideoBg;
    this.ivLikePost = ivLikePost;
    this.llBottom = llBottom;
    this.llSex = llSex;
    this.spaceBottomLayout = spaceBottomLayout;
    this.spaceBottomLayoutDetail = spaceBottomLayoutDetail;
    this.spaceBottomLayoutHot = spaceBottomLayoutHot;
    this.spaceReplayText = spaceReplayText;
    this.tvItemUserAge = tvItemUserAge;
    this.tvItemVideoDuration = tvItemVideoDuration;
    this.tvLikePost = tvLikePost;
    this.tvPostStatus = tvPostStatus;
    this.tvReplayPost = tvReplayPost;
    this.tvUserState = tvUserState;
    this.viewBorder = viewBorder;
    this.viewPostListHotReplay = viewPostListHotReplay;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get layout-specific
   * methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no ViewGroup to build layout params for the root. The root's
   * layout_ attributes are therefore not applied until it is attached with params supplied
   * elsewhere.
   */
  @NonNull
  public static ItemJavaPostVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With a null parent and true,
   * parent.addView throws NullPointerException.
   */
  @NonNull
  public static ItemJavaPostVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching. Given a parent, the inflater
    // still builds LayoutParams from the root's layout_ attributes. With false it returns the item
    // root itself rather than parent, and bind needs that root.
    View root = inflater.inflate(R.layout.item_java_post_video, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent, using the params built during inflation.
      parent.addView(root);
    }
    // Binding runs after any attach, so if a view is missing, the exception comes after the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Works on a root inflated anywhere, as long as its children carry these ids. Whether the root
   * is a ConstraintLayout is checked only by the cast, after all lookups have succeeded.
   */
  @NonNull
  public static ItemJavaPostVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the failing id.
    // The block finishes normally only through its return, so the code after it runs only on
    // failure.
    missingId: {
      // id is set before each lookup so that, on a break, it names the view just tried. Example:
      // if the layout has clTopHeader through flReplayPost but no flSharedPost, the sixth check
      // breaks with id equal to R.id.flSharedPost and the message names that id, even if later
      // views are also missing.
      id = R.id.clTopHeader;
      // The variable's declared type fixes the generic type of findChildViewById. A view of
      // another class under this id therefore makes the assignment throw ClassCastException
      // instead of returning null; the same applies to every lookup below.
      ConstraintLayout clTopHeader = ViewBindings.findChildViewById(rootView, id);
      if (clTopHeader == null) {
        break missingId;
      }

      id = R.id.clUserOnLine;
      ConstraintLayout clUserOnLine = ViewBindings.findChildViewById(rootView, id);
      if (clUserOnLine == null) {
        break missingId;
      }

      id = R.id.cvItemVideo;
      CardView cvItemVideo = ViewBindings.findChildViewById(rootView, id);
      if (cvItemVideo == null) {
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

      id = R.id.hotReplayLikeIcon;
      ImageView hotReplayLikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (hotReplayLikeIcon == null) {
        break missingId;
      }

      id = R.id.hotReplayLikeLayout;
      FrameLayout hotReplayLikeLayout = ViewBindings.findChildViewById(rootView, id);
      if (hotReplayLikeLayout == null) {
        break missingId;
      }

      id = R.id.hotReplayLikeNum;
      TextView hotReplayLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (hotReplayLikeNum == null) {
        break missingId;
      }

      id = R.id.hotReplayMore;
      TextView hotReplayMore = ViewBindings.findChildViewById(rootView, id);
      if (hotReplayMore == null) {
        break missingId;
      }

      id = R.id.hotReplayText;
      TextView hotReplayText = ViewBindings.findChildViewById(rootView, id);
      if (hotReplayText == null) {
        break missingId;
      }

      id = R.id.hotReplayUserAvatar;
      RoundImageView hotReplayUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (hotReplayUserAvatar == null) {
        break missingId;
      }

      id = R.id.hotReplayUserName;
      TextView hotReplayUserName = ViewBindings.findChildViewById(rootView, id);
      if (hotReplayUserName == null) {
        break missingId;
      }

      id = R.id.ijkItemVideo;
      IjkVideoView ijkItemVideo = ViewBindings.findChildViewById(rootView, id);
      if (ijkItemVideo == null) {
        break missingId;
      }

      id = R.id.itemCardHot;
      CardView itemCardHot = ViewBindings.findChildViewById(rootView, id);
      if (itemCardHot == null) {
        break missingId;
      }

      id = R.id.itemLabelFlow;
      TextView itemLabelFlow = ViewBindings.findChildViewById(rootView, id);
      if (itemLabelFlow == null) {
        break missingId;
      }

      id = R.id.itemPicHot;
      ImageView itemPicHot = ViewBindings.findChildViewById(rootView, id);
      if (itemPicHot == null) {
        break missingId;
      }

      id = R.id.itemPostDesc;
      SpannableFoldTextView itemPostDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemPostDesc == null) {
        break missingId;
      }

      id = R.id.itemPostFollow;
      Button itemPostFollow = ViewBindings.findChildViewById(rootView, id);
      if (itemPostFollow == null) {
        break missingId;
      }

      id = R.id.itemPostTime;
      TextView itemPostTime = ViewBindings.findChildViewById(rootView, id);
      if (itemPostTime == null) {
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

      id = R.id.itemVideoIconHot;
      ImageView itemVideoIconHot = ViewBindings.findChildViewById(rootView, id);
      if (itemVideoIconHot == null) {
        break missingId;
      }

      id = R.id.ivGifSing;
      GifImageView ivGifSing = ViewBindings.findChildViewById(rootView, id);
      if (ivGifSing == null) {
        break missingId;
      }

      // The field name is camel case while the layout id is iv_item_user_sex, so searching the
      // layout for the field name will not find this view. The same holds for ll_sex and
      // tv_item_user_age below.
      id = R.id.iv_item_user_sex;
      ImageView ivItemUserSex = ViewBindings.findChildViewById(rootView, id);
      if (ivItemUserSex == null) {
        break missingId;
      }

      id = R.id.ivItemVideoBg;
      ImageView ivItemVideoBg = ViewBindings.findChildViewById(rootView, id);
      if (ivItemVideoBg == null) {
        break missingId;
      }

      id = R.id.ivLikePost;
      GifImageView ivLikePost = ViewBindings.findChildViewById(rootView, id);
      if (ivLikePost == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_sex;
      LinearLayout llSex = ViewBindings.findChildViewById(rootView, id);
      if (llSex == null) {
        break missingId;
      }

      id = R.id.spaceBottomLayout;
      Space spaceBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottomLayout == null) {
        break missingId;
      }

      id = R.id.spaceBottomLayoutDetail;
      Space spaceBottomLayoutDetail = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottomLayoutDetail == null) {
        break missingId;
      }

      id = R.id.spaceBottomLayoutHot;
      Space spaceBottomLayoutHot = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottomLayoutHot == null) {
        break missingId;
      }

      id = R.id.spaceReplayText;
      TextView spaceReplayText = ViewBindings.findChildViewById(rootView, id);
      if (spaceReplayText == null) {
        break missingId;
      }

      id = R.id.tv_item_user_age;
      TextView tvItemUserAge = ViewBindings.findChildViewById(rootView, id);
      if (tvItemUserAge == null) {
        break missingId;
      }

      id = R.id.tvItemVideoDuration;
      TextView tvItemVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvItemVideoDuration == null) {
        break missingId;
      }

      id = R.id.tvLikePost;
      TextView tvLikePost = ViewBindings.findChildViewById(rootView, id);
      if (tvLikePost == null) {
        break missingId;
      }

      id = R.id.tvPostStatus;
      RoundTextView tvPostStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPostStatus == null) {
        break missingId;
      }

      id = R.id.tvReplayPost;
      TextView tvReplayPost = ViewBindings.findChildViewById(rootView, id);
      if (tvReplayPost == null) {
        break missingId;
      }

      id = R.id.tvUserState;
      TextView tvUserState = ViewBindings.findChildViewById(rootView, id);
      if (tvUserState == null) {
        break missingId;
      }

      id = R.id.viewBorder;
      View viewBorder = ViewBindings.findChildViewById(rootView, id);
      if (viewBorder == null) {
        break missingId;
      }

      id = R.id.viewPostListHotReplay;
      ConstraintLayout viewPostListHotReplay = ViewBindings.findChildViewById(rootView, id);
      if (viewPostListHotReplay == null) {
        break missingId;
      }

      // Reached only when all 41 lookups returned non-null. The cast to ConstraintLayout happens
      // here, last, so a root of another type passes every lookup and then fails with
      // ClassCastException.
      return new ItemJavaPostVideoBinding((ConstraintLayout) rootView, clTopHeader, clUserOnLine,
          cvItemVideo, flLikePost, flReplayPost, flSharedPost, hotReplayLikeIcon,
          hotReplayLikeLayout, hotReplayLikeNum, hotReplayMore, hotReplayText, hotReplayUserAvatar,
          hotReplayUserName, ijkItemVideo, itemCardHot, itemLabelFlow, itemPicHot, itemPostDesc,
          itemPostFollow, itemPostTime, itemUserAvatar, itemUserName, itemVideoIconHot, ivGifSing,
          ivItemUserSex, ivItemVideoBg, ivLikePost, llBottom, llSex, spaceBottomLayout,
          spaceBottomLayoutDetail, spaceBottomLayoutHot, spaceReplayText, tvItemUserAge,
          tvItemVideoDuration, tvLikePost, tvPostStatus, tvReplayPost, tvUserState, viewBorder,
          viewPostListHotReplay);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // a readable name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as this NullPointerException rather than a null return, which keeps
    // the @NonNull contract on bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
