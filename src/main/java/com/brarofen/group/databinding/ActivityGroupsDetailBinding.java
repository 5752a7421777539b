/*
 * Binds the views of the activity_groups_detail layout to typed public fields, so callers reach
 * each child directly instead of looking it up by id. The inflate overloads create the view tree
 * and hand its root to bind, which finds every required child in a fixed order and only then calls
 * the private constructor. If any lookup fails, bind throws at once with the resource name of that
 * id, and no binding is built. The rlUploadStatus entry is not a view but a
 * LayoutPostUploadStatusBinding built from the view found under that id.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.brarofen.android.widget.NoScrollViewPager;
import com.brarofen.android.widget.StatusBarView;
import com.brarofen.android.widget.TwTabLayout;
import com.brarofen.group.R;
import com.brarofen.group.view.PageStatusView;

/**
 * Every public field is final and is set once from bind, so a binding instance always holds the
 * exact views of the one tree it was bound to.
 */
public final class ActivityGroupsDetailBinding implements ViewBinding {
  /**
   * The root stays private and is exposed only through getRoot, which the ViewBinding interface
   * requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final CoordinatorLayout cdLayout;

  @NonNull
  public final ImageView gifLoading;

  @NonNull
  public final Group gpToolbar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ShapeableImageView ivHeadImg;

  @NonNull
  public final ImageView ivHeaderTopBg;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPublishIc;

  @NonNull
  public final ImageView ivPwZoomBg;

  @NonNull
  public final ImageView ivPwZoomIc;

  /**
   * Declared as a TextView, so code using it gets TextView methods despite the prefix of its name.
   */
  @NonNull
  public final TextView ivSwitchPwData;

  @NonNull
  public final ShapeableImageView ivToolbarCover;

  @NonNull
  public final PageStatusView psvPage;

  @NonNull
  public final RelativeLayout rlGroupFollow;

  @NonNull
  public final RelativeLayout rlNotifyOne;

  @NonNull
  public final RelativeLayout rlNotifyTwo;

  @NonNull
  public final RelativeLayout rlNotifys;

  @NonNull
  public final RelativeLayout rlPwGuidePic;

  @NonNull
  public final RelativeLayout rlPwZoom;

  @NonNull
  public final RelativeLayout rlScroll;

  @NonNull
  public final RelativeLayout rlTopbar;

  /**
   * A nested binding: reach the included layout's children through its own fields, and its root
   * view through its getRoot().
   */
  @NonNull
  public final LayoutPostUploadStatusBinding rlUploadStatus;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final SVGAImageView svgaPwGuide;

  @NonNull
  public final TwTabLayout tabLayout;

  @NonNull
  public final RoundTextView tvBtnFollow;

  @NonNull
  public final RoundTextView tvBtnToolbarFollow;

  @NonNull
  public final TextView tvGroupDesc;

  @NonNull
  public final TextView tvGroupInfo;

  @NonNull
  public final TextView tvGroupTitle;

  @NonNull
  public final TextView tvHostInfo;

  @NonNull
  public final TextView tvNotifyOne;

  @NonNull
  public final TextView tvNotifyTwo;

  @NonNull
  public final TextView tvTitalOne;

  @NonNull
  public final TextView tvTitalTwo;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * Typed only as a plain View, so layout-specific methods need a cast by the caller.
   */
  @NonNull
  public final View vToolBar;

  @NonNull
  public final NoScrollViewPager vpContent;

  private ActivityGroupsDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull CoordinatorLayout cdLayout,
      @NonNull ImageView gifLoading, @NonNull Group gpToolbar, @NonNull ImageView ivBack,
      @NonNull ShapeableImageView ivHeadImg, @NonNull ImageView ivHeaderTopBg,
      @NonNull ImageView ivMore, @NonNull ImageView ivPublishIc, @NonNull ImageView ivPwZoomBg,
      @NonNull ImageView ivPwZoomIc, @NonNull TextView ivSwitchPwData,
      @NonNull ShapeableImageView ivToolbarCover, @NonNull PageStatusView psvPage,
      @NonNull RelativeLayout rlGroupFollow, @NonNull RelativeLayout rlNotifyOne,
      @NonNull RelativeLayout rlNotifyTwo, @NonNull RelativeLayout rlNotifys,
      @NonNull RelativeLayout rlPwGuidePic, @NonNull RelativeLayout rlPwZoom,
      @NonNull RelativeLayout rlScroll, @NonNull RelativeLayout rlTopbar,
      @NonNull LayoutPostUploadStatusBinding rlUploadStatus, @NonNull StatusBarView statusBar,
      @NonNull SVGAImageView svgaPwGuide, @NonNull TwTabLayout tabLayout,
      @NonNull RoundTextView tvBtnFollow, @NonNull RoundTextView tvBtnToolbarFollow,
      @NonNull TextView tvGroupDesc, @NonNull TextView tvGroupInfo, @NonNull TextView tvGroupTitle,
      @NonNull TextView tvHostInfo, @NonNull TextView tvNotifyOne, @NonNull TextView tvNotifyTwo,
      @NonNull TextView tvTitalOne, @NonNull TextView tvTitalTwo, @NonNull TextView tvToolbarTitle,
      @NonNull View vToolBar, @NonNull NoScrollViewPager vpContent) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.cdLayout = cdLayout;
    this.gifLoading = gifLoading;
    this.gpToolbar = gpToolbar;
    this.ivBack = ivBack;
    this.ivHeadImg = ivHeadImg;
    this.ivHeaderTopBg = ivHeaderTopBg;
    this.ivMore = ivMore;
    this.ivPublishIc = ivPublishIc;
    this.ivPwZoomBg = ivPwZoomBg;
    this.ivPwZoomIc = ivPwZoomIc;
    this.ivSwitchPwData = ivSwitchPwData;
    this.ivToolbarCover = ivToolbarCover;
    this.psvPage = psvPage;
    this.rlGroupFollow = rlGroupFollow;
    this.rlNotifyOne = rlNotifyOne;
    this.rlNotifyTwo = rlNotifyTwo;
    this.rlNotifys = rlNotifys;
    this.rlPwGuidePic = rlPwGuidePic;
    this.rlPwZoom = rlPwZoom;
    this.rlScroll = rlScroll;
    this.rlTopbar = rlTopbar;
    this.rlUploadStatus = rlUploadStatus;
    this.statusBar = statusBar;
    this.svgaPwGuide = svgaPwGuide;
    this.tabLayout = tabLayout;
    this.tvBtnFollow = tvBtnFollow;
    this.tvBtnToolbarFollow = tvBtnToolbarFollow;
    this.tvGroupDesc = tvGroupDesc;
    this.tvGroupInfo = tvGroupInfo;
    this.tvGroupTitle = tvGroupTitle;
    this.tvHostInfo = tvHostInfo;
    this.tvNotifyOne = tvNotifyOne;
    this.tvNotifyTwo = tvNotifyTwo;
    this.tvTitalOne = tvTitalOne;
    this.tvTitalTwo = tvTitalTwo;
    this.tvToolbarTitle = tvToolbarTitle;
    this.vToolBar = vToolBar;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from any
   * container; use the three-argument form when a parent is known.
   */
  @NonNull
  public static ActivityGroupsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params for the
    // root from the parent without adding it yet; adding happens on the next lines so bind always
    // receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_groups_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of activity_groups_detail and must be a ConstraintLayout, because
   * the return statement casts it; a root of another type would raise ClassCastException after all
   * lookups passed.
   */
  @NonNull
  public static ActivityGroupsDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // The labelled block lets each failed check jump straight past the return, with id still
    // holding the id that was being looked up; lookups run in this order, so if both appbarLayout
    // and vpContent are absent, only appbarLayout is reported.
    missingId: {
      id = R.id.appbarLayout;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
      // returns null when the id is absent.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.cdLayout;
      CoordinatorLayout cdLayout = ViewBindings.findChildViewById(rootView, id);
      if (cdLayout == null) {
        break missingId;
      }

      id = R.id.gifLoading;
      ImageView gifLoading = ViewBindings.findChildViewById(rootView, id);
      if (gifLoading == null) {
        break missingId;
      }

      id = R.id.gpToolbar;
      Group gpToolbar = ViewBindings.findChildViewById(rootView, id);
      if (gpToolbar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivHeadImg;
      ShapeableImageView ivHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadImg == null) {
        break missingId;
      }

      id = R.id.ivHeaderTopBg;
      ImageView ivHeaderTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderTopBg == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivPublishIc;
      ImageView ivPublishIc = ViewBindings.findChildViewById(rootView, id);
      if (ivPublishIc == null) {
        break missingId;
      }

      id = R.id.ivPwZoomBg;
      ImageView ivPwZoomBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPwZoomBg == null) {
        break missingId;
      }

      id = R.id.ivPwZoomIc;
      ImageView ivPwZoomIc = ViewBindings.findChildViewById(rootView, id);
      if (ivPwZoomIc == null) {
        break missingId;
      }

      id = R.id.ivSwitchPwData;
      TextView ivSwitchPwData = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchPwData == null) {
        break missingId;
      }

      id = R.id.ivToolbarCover;
      ShapeableImageView ivToolbarCover = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarCover == null) {
        break missingId;
      }

      id = R.id.psvPage;
      PageStatusView psvPage = ViewBindings.findChildViewById(rootView, id);
      if (psvPage == null) {
        break missingId;
      }

      id = R.id.rlGroupFollow;
      RelativeLayout rlGroupFollow = ViewBindings.findChildViewById(rootView, id);
      if (rlGroupFollow == null) {
        break missingId;
      }

      // Layout ids in snake_case map to camelCase fields, so rl_notify_one becomes rlNotifyOne;
      // renaming an id in the layout changes which field name is generated.
      id = R.id.rl_notify_one;
      RelativeLayout rlNotifyOne = ViewBindings.findChildViewById(rootView, id);
      if (rlNotifyOne == null) {
        break missingId;
      }

      id = R.id.rl_notify_two;
      RelativeLayout rlNotifyTwo = ViewBindings.findChildViewById(rootView, id);
      if (rlNotifyTwo == null) {
        break missingId;
      }

      id = R.id.rl_notifys;
      RelativeLayout rlNotifys = ViewBindings.findChildViewById(rootView, id);
      if (rlNotifys == null) {
        break missingId;
      }

      id = R.id.rlPwGuidePic;
      RelativeLayout rlPwGuidePic = ViewBindings.findChildViewById(rootView, id);
      if (rlPwGuidePic == null) {
        break missingId;
      }

      id = R.id.rlPwZoom;
      RelativeLayout rlPwZoom = ViewBindings.findChildViewById(rootView, id);
      if (rlPwZoom == null) {
        break missingId;
      }

      id = R.id.rlScroll;
      RelativeLayout rlScroll = ViewBindings.findChildViewById(rootView, id);
      if (rlScroll == null) {
        break missingId;
      }

      id = R.id.rlTopbar;
      RelativeLayout rlTopbar = ViewBindings.findChildViewById(rootView, id);
      if (rlTopbar == null) {
        break missingId;
      }

      id = R.id.rlUploadStatus;
      // The included layout's root is fetched as a plain View because its concrete type belongs to
      // the other layout.
      View rlUploadStatus = ViewBindings.findChildViewById(rootView, id);
      if (rlUploadStatus == null) {
        break missingId;
      }
      // This nested bind runs its own required-view checks, so a child missing inside the included
      // layout fails there, not through this method's missingId path.
      LayoutPostUploadStatusBinding binding_rlUploadStatus = LayoutPostUploadStatusBinding.bind(rlUploadStatus);

      id = R.id.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.svgaPwGuide;
      SVGAImageView svgaPwGuide = ViewBindings.findChildViewById(rootView, id);
      if (svgaPwGuide == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TwTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvBtnFollow;
      RoundTextView tvBtnFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnFollow == null) {
        break missingId;
      }

      id = R.id.tvBtnToolbarFollow;
      RoundTextView tvBtnToolbarFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnToolbarFollow == null) {
        break missingId;
      }

      id = R.id.tvGroupDesc;
      TextView tvGroupDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupDesc == null) {
        break missingId;
      }

      id = R.id.tvGroupInfo;
      TextView tvGroupInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupInfo == null) {
        break missingId;
      }

      id = R.id.tvGroupTitle;
      TextView tvGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupTitle == null) {
        break missingId;
      }

      id = R.id.tvHostInfo;
      TextView tvHostInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvHostInfo == null) {
        break missingId;
      }

      id = R.id.tv_notify_one;
      TextView tvNotifyOne = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyOne == null) {
        break missingId;
      }

      id = R.id.tv_notify_two;
      TextView tvNotifyTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyTwo == null) {
        break missingId;
      }

      id = R.id.tv_tital_one;
      TextView tvTitalOne = ViewBindings.findChildViewById(rootView, id);
      if (tvTitalOne == null) {
        break missingId;
      }

      id = R.id.tv_tital_two;
      TextView tvTitalTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitalTwo == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.vToolBar;
      View vToolBar = ViewBindings.findChildViewById(rootView, id);
      if (vToolBar == null) {
        break missingId;
      }

      id = R.id.vpContent;
      NoScrollViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the argument order must match the
      // constructor's parameter order exactly, since several parameters share the same type and a
      // swap would still compile.
      return new ActivityGroupsDetailBinding((ConstraintLayout) rootView, appbarLayout, cdLayout,
          gifLoading, gpToolbar, ivBack, ivHeadImg, ivHeaderTopBg, ivMore, ivPublishIc, ivPwZoomBg,
          ivPwZoomIc, ivSwitchPwData, ivToolbarCover, psvPage, rlGroupFollow, rlNotifyOne,
          rlNotifyTwo, rlNotifys, rlPwGuidePic, rlPwZoom, rlScroll, rlTopbar,
          binding_rlUploadStatus, statusBar, svgaPwGuide, tabLayout, tvBtnFollow, tvBtnToolbarFollow,
          tvGroupDesc, tvGroupInfo, tvGroupTitle, tvHostInfo, tvNotifyOne, tvNotifyTwo, tvTitalOne,
          tvTitalTwo, tvToolbarTitle, vToolBar, vpContent);
    }
    // getResourceName yields the full name in package:type/entry form, for example ending in
    // id/vpContent when that view was the one missing, which makes the message name the absent
    // view and not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
