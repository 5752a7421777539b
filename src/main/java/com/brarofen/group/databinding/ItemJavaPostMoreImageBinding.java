/*
 * Binds the views of the item_java_post_more_image layout to typed, final fields so callers avoid
 * repeated findViewById calls and casts. Both inflate overloads inflate the layout detached,
 * optionally add it to a parent, and pass the root to bind. bind looks up every required child by
 * id in a fixed order. It either builds an immutable binding holding all of them or throws, naming
 * the first id it could not find. getRoot hands back the same root view the binding was built
 * from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.android.widget.SpannableFoldTextView;
import com.brarofen.group.R;

import pl.droidsonroids.gif.GifImageView;

public final class ItemJavaPostMoreImageBinding implements ViewBinding {
  /**
   * Root of the inflated layout, cast to ConstraintLayout in bind and returned by getRoot; unlike
   * the child fields it is private and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is non-null because bind throws before calling the constructor if any
   * lookup returns null, so callers can use these fields without null checks.
   */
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
  public final RecyclerView itemMorePic;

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
   * GifImageView comes from the pl.droidsonroids.gif library, so this view and ivLikePost accept
   * that library's GIF drawables as well as ordinary images.
   */
  @NonNull
  public final GifImageView ivGifSing;

  /**
   * The field name is the camel-case form of the layout id iv_item_user_sex; the same mapping
   * applies to llSex (ll_sex) and tvItemUserAge (tv_item_user_age).
   */
  @NonNull
  public final ImageView ivItemUserSex;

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
   * Typed as plain View because bind only needs a View here, so the layout can use any view class
   * for this id.
   */
  @NonNull
  public final View viewBorder;

  @NonNull
  public final ConstraintLayout viewPostListHotReplay;

  /**
   * Private, so bind is the only way to create an instance; arguments are positional, and swapping
   * two of the same type in the call in bind (for example two TextViews) would still compile but
   * wire the wrong views to the fields.
   */
  private ItemJavaPostMoreImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopHeader, @NonNull ConstraintLayout clUserOnLine,
      @NonNull FrameLayout flLikePost, @NonNull FrameLayout flReplayPost,
      @NonNull FrameLayout flSharedPost, @NonNull ImageView hotReplayLikeIcon,
      @NonNull FrameLayout hotReplayLikeLayout, @NonNull TextView hotReplayLikeNum,
      @NonNull TextView hotReplayMore, @NonNull TextView hotReplayText,
      @NonNull RoundImageView hotReplayUserAvatar, @NonNull TextView hotReplayUserName,
      @NonNull CardView itemCardHot, @NonNull TextView itemLabelFlow,
      @NonNull RecyclerView itemMorePic, @NonNull ImageView itemPicHot,
      @NonNull SpannableFoldTextView itemPostDesc, @NonNull Button itemPostFollow,
      @NonNull TextView itemPostTime, @NonNull RoundImageView itemUserAvatar,
      @NonNull TextView itemUserName, @NonNull ImageView itemVideoIconHot,
      @NonNull GifImageView ivGifSing, @NonNull ImageView ivItemUserSex,
      @NonNull GifImageView ivLikePost, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llSex, @NonNull Space spaceBottomLayout,
      @NonNull Space spaceBottomLayoutDetail, @NonNull Space spaceBottomLayoutHot,
      @NonNull TextView spaceReplayText, @NonNull TextView tvItemUserAge,
      @NonNull TextView tvLikePost, @NonNull RoundTextView tvPostStatus,
      @NonNull TextView tvReplayPost, @NonNull TextView tvUserState, @NonNull View viewBorder,
      @NonNull ConstraintLayout viewPostListHotReplay) {
    // Assignments copy references only; the binding never changes them afterwards, so it stays
    // tied to the view tree it was built from.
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
    this.itemMorePic = itemMorePic;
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
    // Returns the exact view passed to bind, which is the one inflate added to the parent when
    // attachToParent was true.
    return rootView;
  }

  @NonNull
  public static ItemJavaPostMoreImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no LayoutParams from a parent, so the layout_
    // attributes on the XML root are not applied until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJavaPostMoreImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's own root rather than the
    // parent; passing parent still lets it build matching LayoutParams, and bind then searches the
    // correct tree.
    View root = inflater.inflate(R.layout.item_java_post_more_image, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly; attaching happens before bind, so the view stays in the parent even if bind then
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does the lookups, so an inflated layout lacking a required id fails here after
    // inflation has already happened.
    return bind(root);
  }

  @NonNull
  public static ItemJavaPostMoreImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // Labeled block used as a single exit for every failed lookup: each break skips the return and
    // falls through to the error below with id still holding the id that failed.
    missingId: {
      // id is assigned before each lookup so that, at a break, it names exactly the view just
      // searched for; assigning after the lookup would report the previous view instead.
      id = R.id.clTopHeader;
      // findChildViewById searches the tree under rootView by id; a null result means no such view
      // exists there, while a view found with an incompatible class fails with a
      // ClassCastException at this assignment instead of the missing-id error.
      ConstraintLayout clTopHeader = ViewBindings.findChildViewById(rootView, id);
      if (clTopHeader == null) {
        break missingId;
      }

      id = R.id.clUserOnLine;
      ConstraintLayout clUserOnLine = ViewBindings.findChildViewById(rootView, id);
      if (clUserOnLine == null) {
        // Example: if the layout lacks clUserOnLine, clTopHeader is found, this break fires with
        // id equal to R.id.clUserOnLine, the remaining thirty-seven lookups never run, and the
        // error names clUserOnLine.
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

      id = R.id.itemMorePic;
      // The nested RecyclerView is only located here; its adapter and layout manager are left for
      // callers to set.
      RecyclerView itemMorePic = ViewBindings.findChildViewById(rootView, id);
      if (itemMorePic == null) {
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

      // Snake-case id in the layout, unlike most ids here, which are already camel case.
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

      // Found as a plain View, so this lookup cannot fail on the view's class, only on its
      // absence.
      id = R.id.viewBorder;
      View viewBorder = ViewBindings.findChildViewById(rootView, id);
      if (viewBorder == null) {
        break missingId;
      }

      id = R.id.viewPostListHotReplay;
      // Last required lookup; reaching the return below means all thirty-nine child views were
      // found.
      ConstraintLayout viewPostListHotReplay = ViewBindings.findChildViewById(rootView, id);
      if (viewPostListHotReplay == null) {
        break missingId;
      }

      // rootView is cast only after all lookups succeed, so a layout whose root is not a
      // ConstraintLayout passes every lookup and then fails here with a ClassCastException.
      return new ItemJavaPostMoreImageBinding((ConstraintLayout) rootView, clTopHeader,
          clUserOnLine, flLikePost, flReplayPost, flSharedPost, hotReplayLikeIcon,
          hotReplayLikeLayout, hotReplayLikeNum, hotReplayMore, hotReplayText, hotReplayUserAvatar,
          hotReplayUserName, itemCardHot, itemLabelFlow, itemMorePic, itemPicHot, itemPostDesc,
          itemPostFollow, itemPostTime, itemUserAvatar, itemUserName, itemVideoIconHot, ivGifSing,
          ivItemUserSex, ivLikePost, llBottom, llSex, spaceBottomLayout, spaceBottomLayoutDetail,
          spaceBottomLayoutHot, spaceReplayText, tvItemUserAge, tvLikePost, tvPostStatus,
          tvReplayPost, tvUserState, viewBorder, viewPostListHotReplay);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, so after adding it back a later required view may
    // still be reported missing on the next run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
