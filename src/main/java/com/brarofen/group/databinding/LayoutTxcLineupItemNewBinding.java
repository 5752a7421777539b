/*
 * Binds the views of the layout_txc_lineup_item_new layout to typed final fields, so callers reach
 * each child without doing their own id lookups. Either inflate overload inflates the layout, adds
 * it to a parent if asked, and passes the root to bind. bind can also be called on a view inflated
 * elsewhere. It looks up every required child by id in a fixed order and throws on the first one
 * it cannot find, so a returned object never holds a null field. The root of the layout must be a
 * ShadowLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundLinearLayout;
import com.brarofen.android.uitl.shadow.ShadowLayout;
import com.brarofen.group.R;

import pl.droidsonroids.gif.GifImageView;

public final class LayoutTxcLineupItemNewBinding implements ViewBinding {
  /**
   * Root of the bound item. bind stores this same object in shadowLayout as well, so getRoot() and
   * shadowLayout are one view.
   */
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ConstraintLayout clLineupContent;

  @NonNull
  public final LinearLayout flBottom;

  @NonNull
  public final FrameLayout flCollect;

  @NonNull
  public final FrameLayout flComment;

  @NonNull
  public final GifImageView giftCollect;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivHeroLevel;

  @NonNull
  public final ImageView ivRecTag;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final RoundLinearLayout llCopyCode;

  @NonNull
  public final LinearLayout llHot;

  @NonNull
  public final RoundLinearLayout llOnePic;

  @NonNull
  public final RoundLinearLayout llResumeVideo;

  @NonNull
  public final RecyclerView rvOtherHero;

  /**
   * Not found by id: bind casts the root view itself into this field, so it is always the same
   * object as getRoot().
   */
  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final TextView tvCollectNum;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvLineupTitle;

  /**
   * Private, so bind is the only way to build an instance, and bind calls this only after every
   * lookup has returned a non-null view.
   */
  private LayoutTxcLineupItemNewBinding(@NonNull ShadowLayout rootView,
      @NonNull ConstraintLayout clLineupContent, @NonNull LinearLayout flBottom,
      @NonNull FrameLayout flCollect, @NonNull FrameLayout flComment,
      @NonNull GifImageView giftCollect, @NonNull ImageView ivCollect, @NonNull ImageView ivComment,
      @NonNull ImageView ivHeroLevel, @NonNull ImageView ivRecTag, @NonNull ImageView ivShare,
      @NonNull RoundLinearLayout llCopyCode, @NonNull LinearLayout llHot,
      @NonNull RoundLinearLayout llOnePic, @NonNull RoundLinearLayout llResumeVideo,
      @NonNull RecyclerView rvOtherHero, @NonNull ShadowLayout shadowLayout,
      @NonNull TextView tvCollectNum, @NonNull TextView tvCommentNum, @NonNull TextView tvHot,
      @NonNull TextView tvLineupTitle) {
    this.rootView = rootView;
    this.clLineupContent = clLineupContent;
    this.flBottom = flBottom;
    this.flCollect = flCollect;
    this.flComment = flComment;
    this.giftCollect = giftCollect;
    this.ivCollect = ivCollect;
    this.ivComment = ivComment;
    this.ivHeroLevel = ivHeroLevel;
    this.ivRecTag = ivRecTag;
    this.ivShare = ivShare;
    this.llCopyCode = llCopyCode;
    this.llHot = llHot;
    this.llOnePic = llOnePic;
    this.llResumeVideo = llResumeVideo;
    this.rvOtherHero = rvOtherHero;
    this.shadowLayout = shadowLayout;
    this.tvCollectNum = tvCollectNum;
    this.tvCommentNum = tvCommentNum;
    this.tvHot = tvHot;
    this.tvLineupTitle = tvLineupTitle;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    // Returns the outermost view of the item, which is the view a caller adds to the screen; the
    // public fields all sit inside it.
    return rootView;
  }

  @NonNull
  public static LayoutTxcLineupItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build LayoutParams from, so the root keeps only
    // what the layout itself declares and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTxcLineupItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given. The parent only lets the inflater
    // create fitting LayoutParams, and the call then returns the item root rather than the parent,
    // which is the view bind needs.
    View root = inflater.inflate(R.layout.layout_txc_lineup_item_new, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if a lookup then fails and bind throws, the view
      // stays added to parent.
      parent.addView(root);
    }
    // bind also checks the tree, so a layout without one of the required ids throws here instead
    // of returning a binding.
    return bind(root);
  }

  @NonNull
  public static LayoutTxcLineupItemNewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Labeled block: any failed lookup breaks out past the return and falls through to the throw,
    // so reaching the end of the block means every view was found. For example, if clLineupContent
    // is found but flBottom is not, id holds R.id.flBottom when the break happens.
    missingId: {
      id = R.id.clLineupContent;
      // findChildViewById searches the root's children for the id and returns null when none
      // matches. The result is cast to the declared type without a check, so a view of another
      // class carrying this id fails here with ClassCastException rather than with the exception
      // below.
      ConstraintLayout clLineupContent = ViewBindings.findChildViewById(rootView, id);
      if (clLineupContent == null) {
        break missingId;
      }

      id = R.id.flBottom;
      LinearLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.flCollect;
      FrameLayout flCollect = ViewBindings.findChildViewById(rootView, id);
      if (flCollect == null) {
        break missingId;
      }

      id = R.id.flComment;
      FrameLayout flComment = ViewBindings.findChildViewById(rootView, id);
      if (flComment == null) {
        break missingId;
      }

      id = R.id.giftCollect;
      GifImageView giftCollect = ViewBindings.findChildViewById(rootView, id);
      if (giftCollect == null) {
        break missingId;
      }

      id = R.id.ivCollect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.ivComment;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.ivHeroLevel;
      ImageView ivHeroLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivHeroLevel == null) {
        break missingId;
      }

      id = R.id.ivRecTag;
      ImageView ivRecTag = ViewBindings.findChildViewById(rootView, id);
      if (ivRecTag == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.llCopyCode;
      RoundLinearLayout llCopyCode = ViewBindings.findChildViewById(rootView, id);
      if (llCopyCode == null) {
        break missingId;
      }

      id = R.id.llHot;
      LinearLayout llHot = ViewBindings.findChildViewById(rootView, id);
      if (llHot == null) {
        break missingId;
      }

      id = R.id.llOnePic;
      RoundLinearLayout llOnePic = ViewBindings.findChildViewById(rootView, id);
      if (llOnePic == null) {
        break missingId;
      }

      id = R.id.llResumeVideo;
      RoundLinearLayout llResumeVideo = ViewBindings.findChildViewById(rootView, id);
      if (llResumeVideo == null) {
        break missingId;
      }

      id = R.id.rvOtherHero;
      RecyclerView rvOtherHero = ViewBindings.findChildViewById(rootView, id);
      if (rvOtherHero == null) {
        break missingId;
      }

      // Casting the root cannot return null, so no id is recorded and there is no null check. A
      // root of another class throws ClassCastException at this point.
      ShadowLayout shadowLayout = (ShadowLayout) rootView;

      id = R.id.tvCollectNum;
      TextView tvCollectNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectNum == null) {
        break missingId;
      }

      id = R.id.tvCommentNum;
      TextView tvCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNum == null) {
        break missingId;
      }

      id = R.id.tvHot;
      TextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tvLineupTitle;
      TextView tvLineupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLineupTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as shadowLayout, which is why the two
      // fields are identical.
      return new LayoutTxcLineupItemNewBinding((ShadowLayout) rootView, clLineupContent, flBottom,
          flCollect, flComment, giftCollect, ivCollect, ivComment, ivHeroLevel, ivRecTag, ivShare,
          llCopyCode, llHot, llOnePic, llResumeVideo, rvOtherHero, shadowLayout, tvCollectNum,
          tvCommentNum, tvHot, tvLineupTitle);
    }
    // Turns the id of the first missing view into its full resource name, in the
    // "package:type/entry" form that Resources uses, so the message names the exact entry, such as
    // the one for tvHot when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
