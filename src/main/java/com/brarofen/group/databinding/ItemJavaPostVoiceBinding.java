/*
 * Holds typed references to the views of the item_java_post_voice layout so callers can reach each
 * child without repeated lookups. Callers get an instance from one of the inflate methods, which
 * inflate the layout and hand its root to bind, or by calling bind directly on a view tree already
 * inflated from that layout. bind looks up every required child by id in a fixed order and passes
 * them all to the private constructor, which stores them in final fields. The instance keeps no
 * other state. If any child is absent, no binding is built and a NullPointerException naming the
 * first missing id is thrown instead.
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

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.brarofen.android.uitl.shadow.ShadowLayout;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.android.widget.SpannableFoldTextView;
import com.brarofen.group.R;
import com.brarofen.post.view.LabelPostTopicFlowLayout;

import pl.droidsonroids.gif.GifImageView;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot. The root is a
 * ConstraintLayout because bind casts the given view to that type.
 */
public final class ItemJavaPostVoiceBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type narrows ViewBinding's View to
   * ConstraintLayout. It is the view handed to bind, not one found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and set exactly once by the constructor from a successful lookup
   * in bind, so none is ever null on a built instance. All of them point into the same tree as
   * rootView.
   */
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
  public final FrameLayout flSetTopping;

  @NonNull
  public final FrameLayout flSharedPost;

  /**
   * Filled from the id fl_topping. Field names are camel-case forms of the ids, so an underscore
   * id still ends up in a camel-case field.
   */
  @NonNull
  public final FrameLayout flTopping;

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
  public final CardView itemCardHot;

  @NonNull
  public final LabelPostTopicFlowLayout itemLabelFlow;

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
  public final GifImageView ivGiftLikePost;

  @NonNull
  public final ImageView ivItemUserSex;

  @NonNull
  public final ImageView ivItemVideoBg;

  @NonNull
  public final ImageView ivLikePost;

  @NonNull
  public final ImageView ivSingleVoice;

  @NonNull
  public final ImageView ivTopping;

  @NonNull
  public final ImageView ivUserHi;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RoundLinearLayout llGroupName;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final Space spaceBottomLayout;

  @NonNull
  public final Space spaceBottomLayoutDetail;

  @NonNull
  public final Space spaceBottomLayoutHot;

  @NonNull
  public final TextView spaceReplayText;

  @NonNull
  public final TextView tvGroupName;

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
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewBorder;

  @NonNull
  public final ConstraintLayout viewPostListHotReplay;

  /**
   * Private, so the only way to get an instance is bind, either directly or through inflate. It
   * does no checks and relies on bind having found every view. The argument order must match the
   * call at the end of bind: many neighbouring parameters share a type, so a swap would still
   * compile but put views in the wrong fields.
   */
  private ItemJavaPostVoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopHeader, @NonNull ConstraintLayout clUserOnLine,
      @NonNull CardView cvItemVideo, @NonNull FrameLayout flLikePost,
      @NonNull FrameLayout flReplayPost, @NonNull FrameLayout flSetTopping,
      @NonNull FrameLayout flSharedPost, @NonNull FrameLayout flTopping,
      @NonNull ImageView hotReplayLikeIcon, @NonNull FrameLayout hotReplayLikeLayout,
      @NonNull TextView hotReplayLikeNum, @NonNull TextView hotReplayMore,
      @NonNull TextView hotReplayText, @NonNull RoundImageView hotReplayUserAvatar,
      @NonNull TextView hotReplayUserName, @NonNull CardView itemCardHot,
      @NonNull LabelPostTopicFlowLayout itemLabelFlow, @NonNull ImageView itemPicHot,
      @NonNull SpannableFoldTextView itemPostDesc, @NonNull Button itemPostFollow,
      @NonNull TextView itemPostTime, @NonNull RoundImageView itemUserAvatar,
      @NonNull TextView itemUserName, @NonNull ImageView itemVideoIconHot,
      @NonNull GifImageView ivGifSing, @NonNull GifImageView ivGiftLikePost,
      @NonNull ImageView ivItemUserSex, @NonNull ImageView ivItemVideoBg,
      @NonNull ImageView ivLikePost, @NonNull ImageView ivSingleVoice,
      @NonNull ImageView ivTopping, @NonNull ImageView ivUserHi, @NonNull LinearLayout llBottom,
      @NonNull RoundLinearLayout llGroupName, @NonNull ShadowLayout shadowLayout,
      @NonNull Space spaceBottomLayout, @NonNull Space spaceBottomLayoutDetail,
      @NonNull Space spaceBottomLayoutHot, @NonNull TextView spaceReplayText,
      @NonNull TextView tvGroupName, @NonNull TextView tvItemVideoDuration,
      @NonNull TextView tvLikePost, @NonNull RoundTextView tvPostStatus,
      @NonNull TextView tvReplayPost, @NonNull TextView tvUserState, @NonNull View viewBorder,
      @NonNull ConstraintLayout viewPostListHotReplay) {
    this.rootView = rootView;
    this.clTopHeader = clTopHeader;
    this.clUserOnLine = clUserOnLine;
    this.cvItemVideo = cvItemVideo;
    this.flLikePost = flLikePost;
    this.flReplayPost = flReplayPost;
    this.flSetTopping = flSetTopping;
    this.flSharedPost = flSharedPost;
    this.flTopping = flTopping;
    this.hotReplayLikeIcon = hotReplayLikeIcon;
    this.hotReplayLikeLayout = hotReplayLikeLayout;
    this.hotReplayLikeNum = hotReplayLikeNum;
    this.hotReplayMore = hotReplayMore;
    this.hotReplayText = hotReplayText;
    this.hotReplayUserAvatar = hotReplayUserAvatar;
    this.hotReplayUserName = hotReplayUserName;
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
    this.ivGiftLikePost = ivGiftLikePost;
    this.ivItemUserSex = ivItemUserSex;
    this.ivItemVideoBg = ivItemVideoBg;
    this.ivLikePost = ivLikePost;
    this.ivSingleVoice = ivSingleVoice;
    this.ivTopping = ivTopping;
    this.ivUserHi = ivUserHi;
    this.llBottom = llBottom;
    this.llGroupName = llGroupName;
    this.shadowLayout = shadowLayout;
    this.spaceBottomLayout = spaceBottomLayout;
    this.spaceBottomLayoutDetail = spaceBottomLayoutDetail;
    this.spaceBottomLayoutHot = spaceBottomLayoutHot;
    this.spaceReplayText = spaceReplayText;
    this.tvGroupName = tvGroupName;
    this.tvItemVideoDuration = tvItemVideoDuration;
    this.tvLikePost = tvLikePost;
    this.tvPostStatus = tvPostStatus;
    this.tvReplayPost = tvReplayPost;
    this.tvUserState = tvUserState;
    this.viewBorder = viewBorder;
    this.viewPostListHotReplay = viewPostListHotReplay;
  }

  /**
   * Returns the same root object every time. For an instance made by inflate this is the freshly
   * inflated view, which is also what was added to the parent when attachToParent was true.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached. The caller must add it somewhere itself.
   */
  @NonNull
  public static ItemJavaPostVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent,
   * parent.addView throws NullPointerException.
   */
  @NonNull
  public static ItemJavaPostVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for the root from it, but
    // attachToRoot is always false. That makes the inflater return the layout's own root rather
    // than the parent, so bind always receives the right view. Attaching, when asked, is done by
    // hand below.
    View root = inflater.inflate(R.layout.item_java_post_voice, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent, carrying the layout params produced from parent
      // during inflation.
      parent.addView(root);
    }
    // Runs the same lookups as a direct bind call. If a required id is absent, the exception comes
    // from here, after the root may already have been added to parent.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout with every id listed below somewhere beneath it, as a tree
   * inflated from item_java_post_voice is.
   */
  @NonNull
  public static ItemJavaPostVoiceBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id whose lookup
    // failed. The code after the block turns it into the error message.
    int id;
    // Each step assigns id before searching, and any null result breaks out at once. Lookups
    // therefore run in the order written, and only the first missing id is reported. For example,
    // if both clUserOnLine and viewBorder are absent, the search stops at clUserOnLine and
    // viewBorder is never looked for.
    missingId: {
      id = R.id.clTopHeader;
      // findChildViewById searches the views below rootView. Its result is assigned to the
      // declared type with no check in this code, so a view with this id but another class fails
      // with ClassCastException instead of the missing-id error.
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

      id = R.id.flSetTopping;
      FrameLayout flSetTopping = ViewBindings.findChildViewById(rootView, id);
      if (flSetTopping == null) {
        break missingId;
      }

      id = R.id.flSharedPost;
      FrameLayout flSharedPost = ViewBindings.findChildViewById(rootView, id);
      if (flSharedPost == null) {
        break missingId;
      }

      // The id is fl_topping while the field is flTopping. The same mapping holds for
      // iv_item_user_sex, iv_single_voice, iv_topping, ll_group_name, shadow_layout and
      // tv_group_name. Renaming one of these ids in the layout means changing the constant used
      // here as well.
      id = R.id.fl_topping;
      FrameLayout flTopping = ViewBindings.findChildViewById(rootView, id);
      if (flTopping == null) {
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

      id = R.id.itemCardHot;
      CardView itemCardHot = ViewBindings.findChildViewById(rootView, id);
      if (itemCardHot == null) {
        break missingId;
      }

      id = R.id.itemLabelFlow;
      LabelPostTopicFlowLayout itemLabelFlow = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.ivGiftLikePost;
      GifImageView ivGiftLikePost = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftLikePost == null) {
        break missingId;
      }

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
      ImageView ivLikePost = ViewBindings.findChildViewById(rootView, id);
      if (ivLikePost == null) {
        break missingId;
      }

      // ItemJavaPostVoiceYwBinding looks up this same id constant. Each binding searches only the
      // tree it was given, so the two never share a view.
      id = R.id.iv_single_voice;
      ImageView ivSingleVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivSingleVoice == null) {
        break missingId;
      }

      id = R.id.iv_topping;
      ImageView ivTopping = ViewBindings.findChildViewById(rootView, id);
      if (ivTopping == null) {
        break missingId;
      }

      id = R.id.ivUserHi;
      ImageView ivUserHi = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHi == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_group_name;
      RoundLinearLayout llGroupName = ViewBindings.findChildViewById(rootView, id);
      if (llGroupName == null) {
        break missingId;
      }

      id = R.id.shadow_layout;
      ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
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

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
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

      // Read as a plain View, so a view of any class with this id is accepted.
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

      // Reached only when every lookup succeeded. The cast of rootView to ConstraintLayout happens
      // only now, so a root of another type that still contains all the children throws
      // ClassCastException rather than the missing-id error.
      return new ItemJavaPostVoiceBinding((ConstraintLayout) rootView, clTopHeader, clUserOnLine,
          cvItemVideo, flLikePost, flReplayPost, flSetTopping, flSharedPost, flTopping,
          hotReplayLikeIcon, hotReplayLikeLayout, hotReplayLikeNum, hotReplayMore, hotReplayText,
          hotReplayUserAvatar, hotReplayUserName, itemCardHot, itemLabelFlow, itemPicHot, itemPostDesc,
          itemPostFollow, itemPostTime, itemUserAvatar, itemUserName, itemVideoIconHot, ivGifSing,
          ivGiftLikePost, ivItemUserSex, ivItemVideoBg, ivLikePost, ivSingleVoice, ivTopping,
          ivUserHi, llBottom, llGroupName, shadowLayout, spaceBottomLayout, spaceBottomLayoutDetail,
          spaceBottomLayoutHot, spaceReplayText, tvGroupName, tvItemVideoDuration, tvLikePost,
          tvPostStatus, tvReplayPost, tvUserState, viewBorder, viewPostListHotReplay);
    }
    // id still holds the failed lookup. getResourceName turns it into the full package:type/entry
    // name, so a missing clTopHeader gives a message ending in id/clTopHeader.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned as null, so callers of bind and inflate never
    // need to check the result for null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
