/*
 * Gives typed access to the views of the uc_activity_user_home_page layout, whose root is a
 * RelativeLayout. Either inflate overload inflates the layout and hands its root to bind. bind
 * looks up each required child by id in a fixed order, wraps the two included sub-layouts in their
 * own binding classes, and stores everything in final fields. If any lookup comes back null, bind
 * stops at that view and throws a NullPointerException naming its resource id, so a binding object
 * exists only when every field is filled.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.roundview.RoundFrameLayout;
import com.flyco.roundview.RoundTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.widget.UcRedAnimSlidingTabLayout;

/**
 * Holds one final reference per id'd view plus the root. Instances are built only through bind,
 * since the constructor is private.
 */
public final class UcActivityUserHomePageBinding implements ViewBinding {
  /**
   * The inflated layout root, kept private and exposed as the ViewBinding root through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final RoundFrameLayout flPhotoAdd;

  /**
   * Binding for the sub-layout included under R.id.includeDynamicUpload, created by calling that
   * class's own bind on the included view.
   */
  @NonNull
  public final UcLayoutUploadDynamicBinding includeDynamicUpload;

  /**
   * Binding for the sub-layout included under R.id.includeUserInfo; its inner views are reached
   * through this object rather than through fields here.
   */
  @NonNull
  public final UcUserHomeInfoNewBinding includeUserInfo;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llBottomBtn;

  /**
   * Found under the id ll_svga. The view under the separate id llSvga is a different view, stored
   * in llSvga1.
   */
  @NonNull
  public final RelativeLayout llSvga;

  @NonNull
  public final RelativeLayout llSvga1;

  @NonNull
  public final MaterialHeader materialHeader;

  @NonNull
  public final NestedScrollView nestScrollView;

  @NonNull
  public final RelativeLayout rlToolbarInner;

  @NonNull
  public final SmartRefreshLayout swipeRefresh;

  @NonNull
  public final UcRedAnimSlidingTabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarUserName;

  @NonNull
  public final RoundTextView tvBtnChat;

  @NonNull
  public final RoundTextView tvBtnFollow;

  @NonNull
  public final RoundTextView tvJustWatched;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ViewPagerIndicator vpIndicator;

  @NonNull
  public final ViewPager vpUserPreview;

  /**
   * Called only from bind after every lookup has succeeded; it stores the references without
   * checking them again.
   */
  private UcActivityUserHomePageBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull View fakeStatusBar, @NonNull RoundFrameLayout flPhotoAdd,
      @NonNull UcLayoutUploadDynamicBinding includeDynamicUpload,
      @NonNull UcUserHomeInfoNewBinding includeUserInfo, @NonNull ImageView ivBack,
      @NonNull ImageView ivMore, @NonNull LinearLayout llBottomBtn, @NonNull RelativeLayout llSvga,
      @NonNull RelativeLayout llSvga1, @NonNull MaterialHeader materialHeader,
      @NonNull NestedScrollView nestScrollView, @NonNull RelativeLayout rlToolbarInner,
      @NonNull SmartRefreshLayout swipeRefresh, @NonNull UcRedAnimSlidingTabLayout tabLayout,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarUserName,
      @NonNull RoundTextView tvBtnChat, @NonNull RoundTextView tvBtnFollow,
      @NonNull RoundTextView tvJustWatched, @NonNull ViewPager viewPager,
      @NonNull ViewPagerIndicator vpIndicator, @NonNull ViewPager vpUserPreview) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.fakeStatusBar = fakeStatusBar;
    this.flPhotoAdd = flPhotoAdd;
    this.includeDynamicUpload = includeDynamicUpload;
    this.includeUserInfo = includeUserInfo;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.llBottomBtn = llBottomBtn;
    this.llSvga = llSvga;
    this.llSvga1 = llSvga1;
    this.materialHeader = materialHeader;
    this.nestScrollView = nestScrollView;
    this.rlToolbarInner = rlToolbarInner;
    this.swipeRefresh = swipeRefresh;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.toolbarUserName = toolbarUserName;
    this.tvBtnChat = tvBtnChat;
    this.tvBtnFollow = tvBtnFollow;
    this.tvJustWatched = tvJustWatched;
    this.viewPager = viewPager;
    this.vpIndicator = vpIndicator;
    this.vpUserPreview = vpUserPreview;
  }

  /**
   * Returns the RelativeLayout that was passed to bind, the top of the bound hierarchy.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a parent
   * and the caller must add it somewhere itself.
   */
  @NonNull
  public static UcActivityUserHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so the root receives layout params generated by that parent, and
   * attaches it only when attachToParent is true.
   */
  @NonNull
  public static UcActivityUserHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because with true the inflater would return the parent
    // instead of the layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.uc_activity_user_home_page, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true; parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each required id in field order; the first missing one decides the error, and later
   * views are not looked up. For example, if appBarLayout is found but collapsingToolbarLayout is
   * not, id holds R.id.collapsingToolbarLayout at the break and the message names that id.
   */
  @NonNull
  public static UcActivityUserHomePageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.fakeStatusBar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.flPhotoAdd;
      RoundFrameLayout flPhotoAdd = ViewBindings.findChildViewById(rootView, id);
      if (flPhotoAdd == null) {
        break missingId;
      }

      // An include is located by the id set on the include itself. The found view is then passed
      // to the included layout's own bind, which can throw its own missing-view error for views
      // inside it.
      id = R.id.includeDynamicUpload;
      View includeDynamicUpload = ViewBindings.findChildViewById(rootView, id);
      if (includeDynamicUpload == null) {
        break missingId;
      }
      UcLayoutUploadDynamicBinding binding_includeDynamicUpload = UcLayoutUploadDynamicBinding.bind(includeDynamicUpload);

      id = R.id.includeUserInfo;
      View includeUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (includeUserInfo == null) {
        break missingId;
      }
      UcUserHomeInfoNewBinding binding_includeUserInfo = UcUserHomeInfoNewBinding.bind(includeUserInfo);

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.llBottomBtn;
      LinearLayout llBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBtn == null) {
        break missingId;
      }

      id = R.id.ll_svga;
      RelativeLayout llSvga = ViewBindings.findChildViewById(rootView, id);
      if (llSvga == null) {
        break missingId;
      }

      // This camel-case id is a separate resource from ll_svga above and is checked on its own.
      id = R.id.llSvga;
      RelativeLayout llSvga1 = ViewBindings.findChildViewById(rootView, id);
      if (llSvga1 == null) {
        break missingId;
      }

      id = R.id.materialHeader;
      MaterialHeader materialHeader = ViewBindings.findChildViewById(rootView, id);
      if (materialHeader == null) {
        break missingId;
      }

      id = R.id.nestScrollView;
      NestedScrollView nestScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestScrollView == null) {
        break missingId;
      }

      id = R.id.rlToolbarInner;
      RelativeLayout rlToolbarInner = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbarInner == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SmartRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      UcRedAnimSlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarUserName;
      TextView toolbarUserName = ViewBindings.findChildViewById(rootView, id);
      if (toolbarUserName == null) {
        break missingId;
      }

      id = R.id.tvBtnChat;
      RoundTextView tvBtnChat = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnChat == null) {
        break missingId;
      }

      id = R.id.tvBtnFollow;
      RoundTextView tvBtnFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnFollow == null) {
        break missingId;
      }

      id = R.id.tvJustWatched;
      RoundTextView tvJustWatched = ViewBindings.findChildViewById(rootView, id);
      if (tvJustWatched == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.vpIndicator;
      ViewPagerIndicator vpIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vpIndicator == null) {
        break missingId;
      }

      id = R.id.vpUserPreview;
      ViewPager vpUserPreview = ViewBindings.findChildViewById(rootView, id);
      if (vpUserPreview == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so bind must receive the root of this layout; a root
      // of any other view type throws ClassCastException here.
      return new UcActivityUserHomePageBinding((RelativeLayout) rootView, appBarLayout,
          collapsingToolbarLayout, fakeStatusBar, flPhotoAdd, binding_includeDynamicUpload,
          binding_includeUserInfo, ivBack, ivMore, llBottomBtn, llSvga, llSvga1, materialHeader,
          nestScrollView, rlToolbarInner, swipeRefresh, tabLayout, toolbar, toolbarUserName,
          tvBtnChat, tvBtnFollow, tvJustWatched, viewPager, vpIndicator, vpUserPreview);
    }
    // Reached only through a break, so id still holds the id whose lookup failed; getResourceName
    // turns it into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
