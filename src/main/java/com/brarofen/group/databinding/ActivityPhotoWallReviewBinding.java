/*
 * Holds typed references to the views of the activity_photo_wall_review layout, so callers skip
 * repeated ID lookups and casts. The static inflate methods turn the layout resource into a view
 * tree and hand it to bind. bind looks up twenty-five child views by ID in a fixed order and fails
 * at once, naming the first one it cannot find. Only when all are found does it call the private
 * constructor. Callers then read the public final fields, and getRoot() gives the top view to
 * display.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.roundview.RoundTextView;
import com.brarofen.android.widget.StatusBarView;
import com.brarofen.group.R;

/**
 * Every field is final and set once by the constructor. The class attaches no listeners, text or
 * adapters, so all behaviour comes from code that reads these fields.
 */
public final class ActivityPhotoWallReviewBinding implements ViewBinding {
  /**
   * Top of the inflated tree, and the value getRoot returns. bind requires it to be a
   * ConstraintLayout, because the cast there throws ClassCastException for any other root type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by ID: bind assigns the root view itself here. clContent and getRoot() are
   * therefore the same object, and a change made through one shows on the other.
   */
  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Found under the resource ID fake_status_bar, whose spelling differs from this field's name. It
   * is a StatusBarView from the app's own widget package.
   */
  @NonNull
  public final StatusBarView fakeStatusBar;

  @NonNull
  public final FrameLayout flErrorView;

  @NonNull
  public final LinearLayout flPhotoWallDownLoad;

  @NonNull
  public final LinearLayout flPhotoWallGift;

  @NonNull
  public final LinearLayout flPhotoWallLiked;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackWhite;

  @NonNull
  public final ImageView ivEditor;

  @NonNull
  public final ImageView ivPhotoWallLikedNum;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llContentDeclare;

  @NonNull
  public final RelativeLayout rlMineHome;

  @NonNull
  public final RelativeLayout rlSvga;

  @NonNull
  public final TextView tvContentDeclare;

  @NonNull
  public final RoundTextView tvMineHome;

  @NonNull
  public final RoundTextView tvP2pIm;

  @NonNull
  public final TextView tvPhotoTitle;

  @NonNull
  public final TextView tvPhotoWallDownLoadNum;

  @NonNull
  public final TextView tvPhotoWallGiftNum;

  @NonNull
  public final TextView tvPhotoWallLikedNum;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View viewCover;

  /**
   * ViewPager2 found by the ID viewPager. This class sets no adapter or callback on it and only
   * holds the reference.
   */
  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final View viewTitleEdit;

  /**
   * Private so that instances come only from bind, which has already checked that no argument is
   * null. The constructor just stores each reference.
   */
  private ActivityPhotoWallReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull StatusBarView fakeStatusBar,
      @NonNull FrameLayout flErrorView, @NonNull LinearLayout flPhotoWallDownLoad,
      @NonNull LinearLayout flPhotoWallGift, @NonNull LinearLayout flPhotoWallLiked,
      @NonNull ImageView ivBack, @NonNull ImageView ivBackWhite, @NonNull ImageView ivEditor,
      @NonNull ImageView ivPhotoWallLikedNum, @NonNull ImageView ivShare,
      @NonNull LinearLayout llContentDeclare, @NonNull RelativeLayout rlMineHome,
      @NonNull RelativeLayout rlSvga, @NonNull TextView tvContentDeclare,
      @NonNull RoundTextView tvMineHome, @NonNull RoundTextView tvP2pIm,
      @NonNull TextView tvPhotoTitle, @NonNull TextView tvPhotoWallDownLoadNum,
      @NonNull TextView tvPhotoWallGiftNum, @NonNull TextView tvPhotoWallLikedNum,
      @NonNull TextView tvPosition, @NonNull TextView tvTime, @NonNull View viewCover,
      @NonNull ViewPager2 viewPager, @NonNull View viewTitleEdit) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.fakeStatusBar = fakeStatusBar;
    this.flErrorView = flErrorView;
    this.flPhotoWallDownLoad = flPhotoWallDownLoad;
    this.flPhotoWallGift = flPhotoWallGift;
    this.flPhotoWallLiked = flPhotoWallLiked;
    this.ivBack = ivBack;
    this.ivBackWhite = ivBackWhite;
    this.ivEditor = ivEditor;
    this.ivPhotoWallLikedNum = ivPhotoWallLikedNum;
    this.ivShare = ivShare;
    this.llContentDeclare = llContentDeclare;
    this.rlMineHome = rlMineHome;
    this.rlSvga = rlSvga;
    this.tvContentDeclare = tvContentDeclare;
    this.tvMineHome = tvMineHome;
    this.tvP2pIm = tvP2pIm;
    this.tvPhotoTitle = tvPhotoTitle;
    this.tvPhotoWallDownLoadNum = tvPhotoWallDownLoadNum;
    this.tvPhotoWallGiftNum = tvPhotoWallGiftNum;
    this.tvPhotoWallLikedNum = tvPhotoWallLikedNum;
    this.tvPosition = tvPosition;
    this.tvTime = tvTime;
    this.viewCover = viewCover;
    this.viewPager = viewPager;
    this.viewTitleEdit = viewTitleEdit;
  }

  /**
   * Returns the same root that inflate or bind received, typed as ConstraintLayout rather than
   * plain View so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root gets no layout parameters from a parent and is attached
   * nowhere.
   */
  @NonNull
  public static ActivityPhotoWallReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because parent.addView is
   * called on it directly.
   */
  @NonNull
  public static ActivityPhotoWallReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so the parent only supplies layout
    // parameters for the root. Attaching is done by hand just below, after inflation has finished.
    View root = inflater.inflate(R.layout.activity_photo_wall_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws while the root is already inside the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoWallReviewBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. After a break it still names the view that was not
    // found, which the code after the block turns into the message.
    int id;
    // Labeled block: each failed lookup breaks out of it to the shared error path. Its only normal
    // exit is the return at its end, so reaching the code after the block always means a view is
    // missing.
    missingId: {
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      // Lookups run in this fixed order, so when several views are absent only the first one here
      // is reported.
      id = R.id.fake_status_bar;
      // findChildViewById searches the views under rootView and returns null when none has the ID.
      // Its return type is inferred from the variable, so a layout view of the wrong widget type
      // shows up as a ClassCastException here, not as null.
      StatusBarView fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.flErrorView;
      FrameLayout flErrorView = ViewBindings.findChildViewById(rootView, id);
      if (flErrorView == null) {
        break missingId;
      }

      id = R.id.flPhotoWallDownLoad;
      LinearLayout flPhotoWallDownLoad = ViewBindings.findChildViewById(rootView, id);
      if (flPhotoWallDownLoad == null) {
        break missingId;
      }

      id = R.id.flPhotoWallGift;
      LinearLayout flPhotoWallGift = ViewBindings.findChildViewById(rootView, id);
      if (flPhotoWallGift == null) {
        break missingId;
      }

      id = R.id.flPhotoWallLiked;
      LinearLayout flPhotoWallLiked = ViewBindings.findChildViewById(rootView, id);
      if (flPhotoWallLiked == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBackWhite;
      ImageView ivBackWhite = ViewBindings.findChildViewById(rootView, id);
      if (ivBackWhite == null) {
        break missingId;
      }

      id = R.id.ivEditor;
      ImageView ivEditor = ViewBindings.findChildViewById(rootView, id);
      if (ivEditor == null) {
        break missingId;
      }

      id = R.id.ivPhotoWallLikedNum;
      ImageView ivPhotoWallLikedNum = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoWallLikedNum == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.llContentDeclare;
      LinearLayout llContentDeclare = ViewBindings.findChildViewById(rootView, id);
      if (llContentDeclare == null) {
        break missingId;
      }

      id = R.id.rlMineHome;
      RelativeLayout rlMineHome = ViewBindings.findChildViewById(rootView, id);
      if (rlMineHome == null) {
        break missingId;
      }

      id = R.id.rlSvga;
      RelativeLayout rlSvga = ViewBindings.findChildViewById(rootView, id);
      if (rlSvga == null) {
        break missingId;
      }

      id = R.id.tvContentDeclare;
      TextView tvContentDeclare = ViewBindings.findChildViewById(rootView, id);
      if (tvContentDeclare == null) {
        break missingId;
      }

      id = R.id.tvMineHome;
      RoundTextView tvMineHome = ViewBindings.findChildViewById(rootView, id);
      if (tvMineHome == null) {
        break missingId;
      }

      id = R.id.tvP2pIm;
      RoundTextView tvP2pIm = ViewBindings.findChildViewById(rootView, id);
      if (tvP2pIm == null) {
        break missingId;
      }

      id = R.id.tvPhotoTitle;
      TextView tvPhotoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoTitle == null) {
        break missingId;
      }

      id = R.id.tvPhotoWallDownLoadNum;
      TextView tvPhotoWallDownLoadNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoWallDownLoadNum == null) {
        break missingId;
      }

      id = R.id.tvPhotoWallGiftNum;
      TextView tvPhotoWallGiftNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoWallGiftNum == null) {
        break missingId;
      }

      id = R.id.tvPhotoWallLikedNum;
      TextView tvPhotoWallLikedNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoWallLikedNum == null) {
        break missingId;
      }

      id = R.id.tvPosition;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.viewCover;
      View viewCover = ViewBindings.findChildViewById(rootView, id);
      if (viewCover == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewTitleEdit;
      View viewTitleEdit = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleEdit == null) {
        break missingId;
      }

      // Reached only if all twenty-five lookups succeeded. Arguments must follow the constructor's
      // parameter order; many neighbours share a type, such as TextView, so a swap would still
      // compile and bind the wrong view.
      return new ActivityPhotoWallReviewBinding((ConstraintLayout) rootView, clContent,
          fakeStatusBar, flErrorView, flPhotoWallDownLoad, flPhotoWallGift, flPhotoWallLiked,
          ivBack, ivBackWhite, ivEditor, ivPhotoWallLikedNum, ivShare, llContentDeclare,
          rlMineHome, rlSvga, tvContentDeclare, tvMineHome, tvP2pIm, tvPhotoTitle,
          tvPhotoWallDownLoadNum, tvPhotoWallGiftNum, tvPhotoWallLikedNum, tvPosition, tvTime,
          viewCover, viewPager, viewTitleEdit);
    }
    // Turns the numeric ID into its "package:id/name" form, e.g. "com.brarofen.group:id/tvTime", so
    // the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a caller never gets a binding with an absent view.
    // getResourceName itself throws Resources.NotFoundException if the resources do not know the
    // ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
