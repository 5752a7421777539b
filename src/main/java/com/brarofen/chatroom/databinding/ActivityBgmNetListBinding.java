/*
 * Wraps the view tree of the activity_bgm_net_list layout and exposes its fifteen required child
 * views as public final fields, so callers get typed references instead of repeated lookups. Both
 * inflate overloads build the tree from the layout resource and pass it to bind. bind looks up
 * each child by id in a fixed order and stops at the first one that is absent; otherwise it hands
 * every view to the private constructor. The references never change after construction, and
 * getRoot returns the outer RelativeLayout that holds them all.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.SlidingTabLayout;
import com.brarofen.android.widget.NoScrollViewPager;
import com.brarofen.android.widget.StatusBarView;
import com.brarofen.chatroom.R;

public final class ActivityBgmNetListBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, whose override narrows the ViewBinding return
   * type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final StatusBarView fakeStatusBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHeaderBgm;

  @NonNull
  public final ImageView ivStartOrPause;

  @NonNull
  public final RelativeLayout rlBgmPannel;

  @NonNull
  public final RelativeLayout rlPlayList;

  @NonNull
  public final RelativeLayout rlStartOrPause;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RelativeLayout rlVoice;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final TextView tvAuthorSong;

  @NonNull
  public final TextView tvNameSong;

  @NonNull
  public final TextView tvTOLocal;

  @NonNull
  public final View viewVoice;

  @NonNull
  public final NoScrollViewPager vpViewpager;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found in the tree; the body only stores references.
   */
  private ActivityBgmNetListBinding(@NonNull RelativeLayout rootView,
      @NonNull StatusBarView fakeStatusBar, @NonNull ImageView ivBack,
      @NonNull ImageView ivHeaderBgm, @NonNull ImageView ivStartOrPause,
      @NonNull RelativeLayout rlBgmPannel, @NonNull RelativeLayout rlPlayList,
      @NonNull RelativeLayout rlStartOrPause, @NonNull RelativeLayout rlTop,
      @NonNull RelativeLayout rlVoice, @NonNull SlidingTabLayout tabLayout,
      @NonNull TextView tvAuthorSong, @NonNull TextView tvNameSong, @NonNull TextView tvTOLocal,
      @NonNull View viewVoice, @NonNull NoScrollViewPager vpViewpager) {
    this.rootView = rootView;
    this.fakeStatusBar = fakeStatusBar;
    this.ivBack = ivBack;
    this.ivHeaderBgm = ivHeaderBgm;
    this.ivStartOrPause = ivStartOrPause;
    this.rlBgmPannel = rlBgmPannel;
    this.rlPlayList = rlPlayList;
    this.rlStartOrPause = rlStartOrPause;
    this.rlTop = rlTop;
    this.rlVoice = rlVoice;
    this.tabLayout = tabLayout;
    this.tvAuthorSong = tvAuthorSong;
    this.tvNameSong = tvNameSong;
    this.tvTOLocal = tvTOLocal;
    this.viewVoice = viewVoice;
    this.vpViewpager = vpViewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBgmNetListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not resolved against any container, and
    // the returned tree is left detached for the caller to attach or set as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBgmNetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach even when a parent is given: the parent still supplies layout
    // parameters, and an unattached inflate returns the layout's own root instead of the parent,
    // which is the view bind expects.
    View root = inflater.inflate(R.layout.activity_bgm_net_list, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBgmNetListBinding bind(@NonNull View rootView) {
    // Records the id being looked up, so after a break it still names the view that was absent.
    int id;
    // Labeled block used as a single failure exit: any null lookup breaks out, skips the
    // constructor call and falls through to the exception below. Checks run in this order, so if
    // both ivBack and tvTOLocal are absent, the message names ivBack.
    missingId: {
      id = R.id.fake_status_bar;
      // The result type is inferred from the variable, so a view with this id but of another class
      // raises ClassCastException here rather than the missing-view error.
      StatusBarView fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_header_bgm;
      ImageView ivHeaderBgm = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderBgm == null) {
        break missingId;
      }

      id = R.id.iv_start_or_pause;
      ImageView ivStartOrPause = ViewBindings.findChildViewById(rootView, id);
      if (ivStartOrPause == null) {
        break missingId;
      }

      id = R.id.rlBgmPannel;
      RelativeLayout rlBgmPannel = ViewBindings.findChildViewById(rootView, id);
      if (rlBgmPannel == null) {
        break missingId;
      }

      id = R.id.rl_play_list;
      RelativeLayout rlPlayList = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayList == null) {
        break missingId;
      }

      id = R.id.rl_start_or_pause;
      RelativeLayout rlStartOrPause = ViewBindings.findChildViewById(rootView, id);
      if (rlStartOrPause == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rl_voice;
      RelativeLayout rlVoice = ViewBindings.findChildViewById(rootView, id);
      if (rlVoice == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_author_song;
      TextView tvAuthorSong = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorSong == null) {
        break missingId;
      }

      id = R.id.tv_name_song;
      TextView tvNameSong = ViewBindings.findChildViewById(rootView, id);
      if (tvNameSong == null) {
        break missingId;
      }

      id = R.id.tvTOLocal;
      TextView tvTOLocal = ViewBindings.findChildViewById(rootView, id);
      if (tvTOLocal == null) {
        break missingId;
      }

      id = R.id.view_voice;
      View viewVoice = ViewBindings.findChildViewById(rootView, id);
      if (viewVoice == null) {
        break missingId;
      }

      id = R.id.vp_viewpager;
      NoScrollViewPager vpViewpager = ViewBindings.findChildViewById(rootView, id);
      if (vpViewpager == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the cast assumes the inflated root is a
      // RelativeLayout and throws ClassCastException otherwise.
      return new ActivityBgmNetListBinding((RelativeLayout) rootView, fakeStatusBar, ivBack,
          ivHeaderBgm, ivStartOrPause, rlBgmPannel, rlPlayList, rlStartOrPause, rlTop, rlVoice,
          tabLayout, tvAuthorSong, tvNameSong, tvTOLocal, viewVoice, vpViewpager);
    }
    // Turns the numeric id into its full resource name, such as package:id/rl_top, so the message
    // identifies the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
