/*
 * Gives typed access to every required view of the item_java_post_text layout, so callers read
 * fields instead of repeating ID lookups. A call runs from either inflate overload to bind(View),
 * which looks up each view by ID under the given root and passes them all to the private
 * constructor. The first ID that finds nothing aborts the lookup with a NullPointerException
 * naming that resource. Every field is final and set once, so an instance is a fixed snapshot of
 * one inflated view tree and keeps no other state. getRoot hands back the same root view that bind
 * received.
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

import pl.droidsonroids.gif.GifImageView;

/**
 * Instances come only from bind, so every public field below is non-null once an object exists.
 * The fields point into the live view tree; changing them changes what is on screen.
 */
public final class ItemJavaPostTextBinding implements ViewBinding {
  /**
   * Stays private and is reachable through getRoot; it is the exact object passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTopHeader;

  @NonNull
  public final ConstraintLayout clUserOnLine;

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

  /**
   * GifImageView, from the android-gif-drawable library, is an ImageView subclass that can also
   * play GIF drawables.
   */
  @NonNull
  public final GifImageView ivGifSing;

  @NonNull
  public final ImageView ivItemUserSex;

  /**
   * Like ivGifSing, typed as GifImageView rather than a plain ImageView, so GIF content can be set
   * on it directly.
   */
  @NonNull
  public final GifImageView ivLikePost;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llSex;

  @NonNull
  public final Space spaceBottomLayout;

  @NonNull
  public final Space spaceBottomLayoutDetail;

  @NonNull
  public final Space spaceBottomLayoutHot;

  /**
   * Declared as a TextView, not a Space, although its name matches the three Space fields above;
   * code using it gets TextView methods.
   */
  @NonNull
  public final TextView spaceReplayText;

  @NonNull
  public final TextView tvItemUserAge;

  @NonNull
  public final TextView tvLikePost;

  @NonNull
  public final RoundTextView tvPostStatus;

  @NonNull
  public final TextView tvReplayPost;

  @NonNull
  public final TextView tvUserState;

  /**
   * Typed as a plain View, so only View-level calls such as visibility or background are available
   * without a cast.
   */
  @NonNull
  public final View viewBorder;

  @NonNull
  public final ConstraintLayout viewPostListHotReplay;

  /**
   * Private, so bind is the only way to build an instance. Many parameters share a type (over a
   * dozen TextViews), so swapping two arguments in the call from bind would still compile but
   * would point fields at the wrong views; the argument order there must match this list.
   */
  private ItemJavaPostTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopHeader, @NonNull ConstraintLayout clUserOnLine,
      @NonNull FrameLayout flLikePost, @NonNull FrameLayout flReplayPost,
      @NonNull FrameLayout flSharedPost, @NonNull ImageView hotReplayLikeIcon,
      @NonNull FrameLayout hotReplayLikeLayout, @NonNull TextView hotReplayLikeNum,
      @NonNull TextView hotReplayMore, @NonNull TextView hotReplayText,
      @NonNull RoundImageView hotReplayUserAvatar, @NonNull TextView hotReplayUserName,
      @NonNull CardView itemCardHot, @NonNull TextView itemLabelFlow, @NonNull ImageView itemPicHot,
      @NonNull SpannableFoldTextView itemPostDesc, @NonNull Button itemPostFollow,
      @NonNull TextView itemPostTime, @NonNull RoundImageView itemUserAvatar,
      @NonNull TextView itemUserName, @NonNull ImageView itemVideoIconHot,
      @NonNull GifImageView ivGifSing, @NonNull ImageView ivItemUserSex,
      @NonNull GifImageView ivLikePost, @NonNull LinearLayout llBottom, @NonNull LinearLayout llSex,
      @NonNull Space spaceBottomLayout, @NonNull Space spaceBottomLayoutDetail,
      @NonNull Space spaceBottomLayoutHot, @NonNull TextView spaceReplayText,
      @NonNull TextView tvItemUserAge, @NonNull TextView tvLikePost,
      @NonNull RoundTextView tvPostStatus, @NonNull TextView tvReplayPost,
      @NonNull TextView tvUserState, @NonNull View viewBorder,
      @NonNull ConstraintLayout viewPostListHotReplay) {
    // No null checks happen here; the non-null guarantee rests entirely on the checks in bind.
    this.rootView = rootView;
    this.clTopHeader = clTopHeader;
    this.clUserOnLine = clUserOnLine;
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
    this.ivLikePost = ivLikePost;
    this.llBottom = llBottom;
    this.llSex = llSex;
    this.spaceBottomLayout = spaceBottomLayout;
    this.spaceBottomLayoutDetail = spaceBottomLayoutDetail;
    this.spaceBottomLayoutHot = spaceBottomLayoutHot;
    this.spaceReplayText = spaceReplayText;
    this.tvItemUserAge = tvItemUserAge;
    this.tvLikePost = tvLikePost;
    this.tvPostStatus = tvPostStatus;
    this.tvReplayPost = tvReplayPost;
    this.tvUserState = tvUserState;
    this.viewBorder = viewBorder;
    this.viewPostListHotReplay = viewPostListHotReplay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same instance on every call, the view that was inflated or passed to bind.
    return rootView;
  }

  @NonNull
  public static ItemJavaPostTextBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the view is not attached and no parent-based layout params
    // are generated for its root; whoever adds the view later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJavaPostTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater so it returns the item's own root rather than the
    // parent. Attaching, when asked, happens separately on the next lines. The parent is still
    // passed so the root's layout params are generated for it.
    View root = inflater.inflate(R.layout.item_java_post_text, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      // The view is added before bind runs, so if bind throws for a missing ID, the half-built
      // view stays attached to parent.
      parent.addView(root);
    }
    // Binding the returned root, not the parent, keeps the lookups scoped to this item's subtree.
    return bind(root);
  }

  @NonNull
  public static ItemJavaPostTextBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets every failed lookup jump straight past the constructor call to the
    // throw below, with id still holding the ID that failed. Example: if clTopHeader and
    // clUserOnLine are found but flLikePost is not, id equals R.id.flLikePost at the break, and
    // that resource's name ends up in the message.
    missingId: {
      id = R.id.clTopHeader;
      // findChildViewById searches the root's descendants and returns null when nothing matches.
      // Its generic return is cast to the declared type, so a view with the right ID but the wrong
      // class throws ClassCastException here rather than taking the null path.
      ConstraintLayout clTopHeader = ViewBindings.findChildViewById(rootView, id);
      if (clTopHeader == null) {
        break missingId;
      }

      id = R.id.clUserOnLine;
      ConstraintLayout clUserOnLine = ViewBindings.findChildViewById(rootView, id);
      if (clUserOnLine == null) {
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
      // SpannableFoldTextView must be the class declared for this ID in the layout; a plain
      // TextView there would fail the cast described above.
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

      // Resource IDs keep their XML spelling with underscores while the field is camel-cased;
      // search for iv_item_user_sex, not ivItemUserSex, when editing the layout.
      id = R.id.iv_item_user_sex;
      ImageView ivItemUserSex = ViewBindings.findChildViewById(rootView, id);
      if (ivItemUserSex == null) {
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

      // Same spelling split as above: the XML ID is ll_sex and the field is llSex.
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

      // The XML ID tv_item_user_age maps to the field tvItemUserAge.
      id = R.id.tv_item_user_age;
      TextView tvItemUserAge = ViewBindings.findChildViewById(rootView, id);
      if (tvItemUserAge == null) {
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

      // Reached only when every lookup succeeded, so all arguments are non-null. The cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout; that check comes only
      // after all the child lookups.
      return new ItemJavaPostTextBinding((ConstraintLayout) rootView, clTopHeader, clUserOnLine,
          flLikePost, flReplayPost, flSharedPost, hotReplayLikeIcon, hotReplayLikeLayout,
          hotReplayLikeNum, hotReplayMore, hotReplayText, hotReplayUserAvatar, hotReplayUserName,
          itemCardHot, itemLabelFlow, itemPicHot, itemPostDesc, itemPostFollow, itemPostTime,
          itemUserAvatar, itemUserName, itemVideoIconHot, ivGifSing, ivItemUserSex, ivLikePost,
          llBottom, llSex, spaceBottomLayout, spaceBottomLayoutDetail, spaceBottomLayoutHot,
          spaceReplayText, tvItemUserAge, tvLikePost, tvPostStatus, tvReplayPost, tvUserState,
          viewBorder, viewPostListHotReplay);
    }
    // Only reached through a break, so id is the last ID tried. getResourceName gives the full
    // "package:id/name" form, which makes the message point at a specific layout ID rather than a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception is used, so callers of bind and inflate are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
