/*
 * Binds the cl_fragment_chatroom_new_one layout, rooted in a LinearLayout, to twenty-three typed
 * child fields. These are an AppBarLayout, two Banner views with their ConstraintLayout holders,
 * four ImageViews and a GifImageView, a ClHomeRoomsSlidingTabLayoutOne, a ClViewPagerFixed,
 * RelativeLayout, round-layout, text and plain View fields. Every creation path funnels into bind,
 * which resolves each child by id in a fixed sequence and passes all of them with the root to the
 * private constructor. The fields are final and set once, so a binding holds the views found at
 * bind time. bind never yields a partly filled object, because any absent child raises an
 * exception instead.
 */
package com.brarofen.commonlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundFrameLayout;
import com.flyco.roundview.RoundLinearLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.commonlist.R;
import com.brarofen.commonlist.wiget.ClHomeRoomsSlidingTabLayoutOne;
import com.brarofen.commonlist.wiget.ClViewPagerFixed;
import com.youth.banner.Banner;

import pl.droidsonroids.gif.GifImageView;

public final class ClFragmentChatroomNewOneBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and reached through getRoot; it comes from casting
   * the view passed to bind, not from an id lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final Banner bannerLeft;

  @NonNull
  public final Banner bannerRight;

  @NonNull
  public final ConstraintLayout clBannerLeft;

  @NonNull
  public final ConstraintLayout clBannerRight;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  /**
   * A bare View, so the only check bind makes on it is that some view with this id exists.
   */
  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final ImageView ivBgHomeChatroom;

  @NonNull
  public final ImageView ivCup;

  @NonNull
  public final GifImageView ivIcon;

  @NonNull
  public final ImageView ivPwEntry;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llAllBanners;

  /**
   * Filled from the id magic_indicator; snake-case ids become camel-case field names, as
   * appbar_layout becomes appbarLayout, while camel-case ids such as bannerLeft are kept as they
   * are.
   */
  @NonNull
  public final ClHomeRoomsSlidingTabLayoutOne magicIndicator;

  @NonNull
  public final RoundFrameLayout redPwEntryDot;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final RelativeLayout rlPwEntry;

  @NonNull
  public final RoundLinearLayout rlSearch;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final View viewSpace;

  @NonNull
  public final ClViewPagerFixed vpRoomlist;

  private ClFragmentChatroomNewOneBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull Banner bannerLeft, @NonNull Banner bannerRight,
      @NonNull ConstraintLayout clBannerLeft, @NonNull ConstraintLayout clBannerRight,
      @NonNull EmptyStatusView emptyStatusView, @NonNull View fakeStatusBar,
      @NonNull ImageView ivBgHomeChatroom, @NonNull ImageView ivCup, @NonNull GifImageView ivIcon,
      @NonNull ImageView ivPwEntry, @NonNull ImageView ivSearch,
      @NonNull LinearLayout llAllBanners, @NonNull ClHomeRoomsSlidingTabLayoutOne magicIndicator,
      @NonNull RoundFrameLayout redPwEntryDot, @NonNull RelativeLayout rlHeader,
      @NonNull RelativeLayout rlLoading, @NonNull RelativeLayout rlMain,
      @NonNull RelativeLayout rlPwEntry, @NonNull RoundLinearLayout rlSearch,
      @NonNull TextView tvLoading, @NonNull View viewSpace, @NonNull ClViewPagerFixed vpRoomlist) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.bannerLeft = bannerLeft;
    this.bannerRight = bannerRight;
    this.clBannerLeft = clBannerLeft;
    this.clBannerRight = clBannerRight;
    this.emptyStatusView = emptyStatusView;
    this.fakeStatusBar = fakeStatusBar;
    this.ivBgHomeChatroom = ivBgHomeChatroom;
    this.ivCup = ivCup;
    this.ivIcon = ivIcon;
    this.ivPwEntry = ivPwEntry;
    this.ivSearch = ivSearch;
    this.llAllBanners = llAllBanners;
    this.magicIndicator = magicIndicator;
    this.redPwEntryDot = redPwEntryDot;
    this.rlHeader = rlHeader;
    this.rlLoading = rlLoading;
    this.rlMain = rlMain;
    this.rlPwEntry = rlPwEntry;
    this.rlSearch = rlSearch;
    this.tvLoading = tvLoading;
    this.viewSpace = viewSpace;
    this.vpRoomlist = vpRoomlist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClFragmentChatroomNewOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is detached and
    // carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClFragmentChatroomNewOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent yet returns
    // the layout root, not parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.cl_fragment_chatroom_new_one, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClFragmentChatroomNewOneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block is a single exit for all twenty-three failures: each check assigns id
    // first, so breaking out leaves id set to the view that was not found, and the shared code
    // after the block turns it into the error.
    missingId: {
      id = R.id.appbar_layout;
      // The variable's declared type decides the check: the generic result is cast on assignment,
      // so a view with this id of the wrong class throws ClassCastException instead of reaching
      // the missing-id path.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.bannerLeft;
      Banner bannerLeft = ViewBindings.findChildViewById(rootView, id);
      if (bannerLeft == null) {
        break missingId;
      }

      id = R.id.bannerRight;
      Banner bannerRight = ViewBindings.findChildViewById(rootView, id);
      if (bannerRight == null) {
        break missingId;
      }

      id = R.id.clBannerLeft;
      ConstraintLayout clBannerLeft = ViewBindings.findChildViewById(rootView, id);
      if (clBannerLeft == null) {
        break missingId;
      }

      id = R.id.clBannerRight;
      ConstraintLayout clBannerRight = ViewBindings.findChildViewById(rootView, id);
      if (clBannerRight == null) {
        break missingId;
      }

      id = R.id.empty_status_view;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.fake_status_bar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.ivBgHomeChatroom;
      ImageView ivBgHomeChatroom = ViewBindings.findChildViewById(rootView, id);
      if (ivBgHomeChatroom == null) {
        break missingId;
      }

      id = R.id.iv_cup;
      ImageView ivCup = ViewBindings.findChildViewById(rootView, id);
      if (ivCup == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      GifImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_pw_entry;
      ImageView ivPwEntry = ViewBindings.findChildViewById(rootView, id);
      if (ivPwEntry == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.llAllBanners;
      LinearLayout llAllBanners = ViewBindings.findChildViewById(rootView, id);
      if (llAllBanners == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      ClHomeRoomsSlidingTabLayoutOne magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.redPwEntryDot;
      RoundFrameLayout redPwEntryDot = ViewBindings.findChildViewById(rootView, id);
      if (redPwEntryDot == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rl_loading;
      RelativeLayout rlLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlLoading == null) {
        break missingId;
      }

      id = R.id.rl_main;
      RelativeLayout rlMain = ViewBindings.findChildViewById(rootView, id);
      if (rlMain == null) {
        break missingId;
      }

      id = R.id.rlPwEntry;
      RelativeLayout rlPwEntry = ViewBindings.findChildViewById(rootView, id);
      if (rlPwEntry == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RoundLinearLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.viewSpace;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      id = R.id.vp_roomlist;
      // Last lookup; reaching the return below means all twenty-three ids resolved under the root.
      ClViewPagerFixed vpRoomlist = ViewBindings.findChildViewById(rootView, id);
      if (vpRoomlist == null) {
        break missingId;
      }

      // The root cast happens only now, so a root that is not a LinearLayout throws
      // ClassCastException after every child lookup has succeeded.
      return new ClFragmentChatroomNewOneBinding((LinearLayout) rootView, appbarLayout, bannerLeft,
          bannerRight, clBannerLeft, clBannerRight, emptyStatusView, fakeStatusBar,
          ivBgHomeChatroom, ivCup, ivIcon, ivPwEntry, ivSearch, llAllBanners, magicIndicator,
          redPwEntryDot, rlHeader, rlLoading, rlMain, rlPwEntry, rlSearch, tvLoading, viewSpace,
          vpRoomlist);
    }
    // Example: if the layout has every view up to iv_pw_entry but lacks iv_search, the first
    // eleven lookups pass, id is left at R.id.iv_search, and the thrown message is the prefix
    // followed by that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported; any later ones that are also absent are never
    // checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
