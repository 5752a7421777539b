/*
 * Binds the views of the layout_txc_lineup_item_new_for_dd layout to typed final fields. This
 * layout has a wider set of children than the plain lineup item: the loading and empty views, two
 * JavaLineupSubView children, and three RecyclerViews. The inflate overloads inflate the layout,
 * attach it to a parent if asked, and hand the root to bind. bind checks every required child by
 * id in declaration order, and the first one it cannot find makes it throw an exception naming
 * that id, so an instance it returns has every field set. The root must be a ShadowLayout, and it
 * also fills the shadowLayout field.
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

import com.flyco.roundview.RoundConstraintLayout;
import com.flyco.roundview.RoundLinearLayout;
import com.brarofen.android.uitl.shadow.ShadowLayout;
import com.brarofen.group.R;
import com.brarofen.post.view.JavaLineupSubView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Holds one reference per required child of the item. No setters exist and every field is final,
 * so a binding always points at the tree it was built from.
 */
public final class LayoutTxcLineupItemNewForDdBinding implements ViewBinding {
  /**
   * Same object as shadowLayout: bind passes the cast root view to the constructor for both
   * fields.
   */
  @NonNull
  private final ShadowLayout rootView;

  /**
   * RoundConstraintLayout from the roundview library; the lookup requires that exact class or a
   * subclass, not a plain ConstraintLayout.
   */
  @NonNull
  public final RoundConstraintLayout clItemContent;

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
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivHeroLevel;

  /**
   * A GifImageView rather than a plain ImageView, so the view in the layout with this id must be
   * that class or a subclass for the cast in bind to succeed.
   */
  @NonNull
  public final GifImageView ivLoading;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final RoundLinearLayout llCopyCode;

  @NonNull
  public final LinearLayout llCoreComponent;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llHot;

  @NonNull
  public final RoundLinearLayout llOnePic;

  @NonNull
  public final RoundLinearLayout llResumeVideo;

  /**
   * A JavaLineupSubView from the post view package. As with every field, the layout must declare
   * this id with that class, or bind fails with ClassCastException.
   */
  @NonNull
  public final JavaLineupSubView mainCHero;

  @NonNull
  public final JavaLineupSubView mainTHero;

  @NonNull
  public final RecyclerView rvCoreComponent;

  @NonNull
  public final RecyclerView rvLineupTabs;

  @NonNull
  public final RecyclerView rvOtherHero;

  /**
   * Filled from the root itself, not from an id lookup, so it can never be reported as missing.
   */
  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final TextView tvCollectNum;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvLineupTitle;

  /**
   * Declared as plain View, so any view class carrying this id binds without a cast error.
   */
  @NonNull
  public final View viewLine;

  /**
   * Only bind calls this, and only after it has checked all thirty children for null, which keeps
   * the non-null promise of the annotations.
   */
  private LayoutTxcLineupItemNewForDdBinding(@NonNull ShadowLayout rootView,
      @NonNull RoundConstraintLayout clItemContent, @NonNull ConstraintLayout clLineupContent,
      @NonNull LinearLayout flBottom, @NonNull FrameLayout flCollect,
      @NonNull FrameLayout flComment, @NonNull GifImageView giftCollect,
      @NonNull ImageView ivCollect, @NonNull ImageView ivComment, @NonNull ImageView ivEmpty,
      @NonNull ImageView ivHeroLevel, @NonNull GifImageView ivLoading, @NonNull ImageView ivShare,
      @NonNull RoundLinearLayout llCopyCode, @NonNull LinearLayout llCoreComponent,
      @NonNull LinearLayout llEmpty, @NonNull LinearLayout llHot,
      @NonNull RoundLinearLayout llOnePic, @NonNull RoundLinearLayout llResumeVideo,
      @NonNull JavaLineupSubView mainCHero, @NonNull JavaLineupSubView mainTHero,
      @NonNull RecyclerView rvCoreComponent, @NonNull RecyclerView rvLineupTabs,
      @NonNull RecyclerView rvOtherHero, @NonNull ShadowLayout shadowLayout,
      @NonNull TextView tvCollectNum, @NonNull TextView tvCommentNum, @NonNull TextView tvEmpty,
      @NonNull TextView tvHot, @NonNull TextView tvLineupTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.clItemContent = clItemContent;
    this.clLineupContent = clLineupContent;
    this.flBottom = flBottom;
    this.flCollect = flCollect;
    this.flComment = flComment;
    this.giftCollect = giftCollect;
    this.ivCollect = ivCollect;
    this.ivComment = ivComment;
    this.ivEmpty = ivEmpty;
    this.ivHeroLevel = ivHeroLevel;
    this.ivLoading = ivLoading;
    this.ivShare = ivShare;
    this.llCopyCode = llCopyCode;
    this.llCoreComponent = llCoreComponent;
    this.llEmpty = llEmpty;
    this.llHot = llHot;
    this.llOnePic = llOnePic;
    this.llResumeVideo = llResumeVideo;
    this.mainCHero = mainCHero;
    this.mainTHero = mainTHero;
    this.rvCoreComponent = rvCoreComponent;
    this.rvLineupTabs = rvLineupTabs;
    this.rvOtherHero = rvOtherHero;
    this.shadowLayout = shadowLayout;
    this.tvCollectNum = tvCollectNum;
    this.tvCommentNum = tvCommentNum;
    this.tvEmpty = tvEmpty;
    this.tvHot = tvHot;
    this.tvLineupTitle = tvLineupTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    // Returns the ShadowLayout at the top of the item. Callers attach or measure this view, and
    // every public field lies inside it.
    return rootView;
  }

  @NonNull
  public static LayoutTxcLineupItemNewForDdBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no LayoutParams are derived from one and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTxcLineupItemNewForDdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the item root itself. With true,
    // LayoutInflater would return the parent, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.layout_txc_lineup_item_new_for_dd, parent, false);
    if (attachToParent) {
      // Attaching comes before binding, so a failure in bind leaves the new view already inside
      // parent.
      parent.addView(root);
    }
    // Any view in the layout missing a required id makes this call throw instead of returning.
    return bind(root);
  }

  @NonNull
  public static LayoutTxcLineupItemNewForDdBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Every lookup below ends in a null check that breaks out of this block. Only the return at
    // its end leaves normally, so code after the block runs only when a view was missing, and id
    // then holds that view's resource id.
    missingId: {
      id = R.id.clItemContent;
      // findChildViewById looks among the root's children and returns null when no view has the
      // id. The generic result is cast to the variable's type, so a wrong view class throws
      // ClassCastException here, before the null check.
      RoundConstraintLayout clItemContent = ViewBindings.findChildViewById(rootView, id);
      if (clItemContent == null) {
        break missingId;
      }

      id = R.id.clLineupContent;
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

      id = R.id.ivEmpty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ivHeroLevel;
      ImageView ivHeroLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivHeroLevel == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      GifImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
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

      id = R.id.llCoreComponent;
      LinearLayout llCoreComponent = ViewBindings.findChildViewById(rootView, id);
      if (llCoreComponent == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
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

      id = R.id.mainCHero;
      // Same lookup as the rest, with the custom JavaLineupSubView type. Its order in the sequence
      // decides which id is reported when several views are absent: with both mainCHero and
      // mainTHero gone, only mainCHero is named.
      JavaLineupSubView mainCHero = ViewBindings.findChildViewById(rootView, id);
      if (mainCHero == null) {
        break missingId;
      }

      id = R.id.mainTHero;
      JavaLineupSubView mainTHero = ViewBindings.findChildViewById(rootView, id);
      if (mainTHero == null) {
        break missingId;
      }

      id = R.id.rvCoreComponent;
      RecyclerView rvCoreComponent = ViewBindings.findChildViewById(rootView, id);
      if (rvCoreComponent == null) {
        break missingId;
      }

      id = R.id.rvLineupTabs;
      RecyclerView rvLineupTabs = ViewBindings.findChildViewById(rootView, id);
      if (rvLineupTabs == null) {
        break missingId;
      }

      id = R.id.rvOtherHero;
      RecyclerView rvOtherHero = ViewBindings.findChildViewById(rootView, id);
      if (rvOtherHero == null) {
        break missingId;
      }

      // The root is cast without setting id and without a null check. A root that is not a
      // ShadowLayout throws ClassCastException here, partway through the lookups.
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

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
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

      id = R.id.viewLine;
      // Last check in the sequence. Passing it means all thirty child lookups succeeded, and
      // control reaches the return.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The cast root appears twice, as
      // rootView and as shadowLayout.
      return new LayoutTxcLineupItemNewForDdBinding((ShadowLayout) rootView, clItemContent,
          clLineupContent, flBottom, flCollect, flComment, giftCollect, ivCollect, ivComment,
          ivEmpty, ivHeroLevel, ivLoading, ivShare, llCopyCode, llCoreComponent, llEmpty, llHot,
          llOnePic, llResumeVideo, mainCHero, mainTHero, rvCoreComponent, rvLineupTabs, rvOtherHero,
          shadowLayout, tvCollectNum, tvCommentNum, tvEmpty, tvHot, tvLineupTitle, viewLine);
    }
    // Resolves the id left by the failed lookup to its full resource name, so the message shows
    // the exact layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than null returned, so no caller can receive a
    // binding with some fields unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
