/*
 * Binds the activity_game_hot_panel layout, whose root is a ConstraintLayout, and exposes eight
 * required child views, including an animated GIF image view, a tab strip and a ViewPager. The
 * inflate overloads inflate the layout resource and delegate to bind, which resolves each id in a
 * fixed order. If any view is absent, bind throws with that view's resource name; otherwise it
 * returns a binding whose fields are fixed for its lifetime.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.LinearLayoutTabLayout;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.chatroom.R;

import pl.droidsonroids.gif.GifImageView;

public final class ActivityGameHotPanelBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as ConstraintLayout to match the layout's outermost
   * element.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBgToolbar;

  @NonNull
  public final GifImageView ivIconRecommend;

  @NonNull
  public final RelativeLayout loadingView;

  @NonNull
  public final LinearLayoutTabLayout tabLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Reachable only from bind, after every view lookup has returned non-null.
   */
  private ActivityGameHotPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyStatusView emptyStatusView, @NonNull ImageView ivBack,
      @NonNull ImageView ivBgToolbar, @NonNull GifImageView ivIconRecommend,
      @NonNull RelativeLayout loadingView, @NonNull LinearLayoutTabLayout tabLayout,
      @NonNull TextView tvTitle, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.emptyStatusView = emptyStatusView;
    this.ivBack = ivBack;
    this.ivBgToolbar = ivBgToolbar;
    this.ivIconRecommend = ivIconRecommend;
    this.loadingView = loadingView;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameHotPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no container resolves the root's layout parameters and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameHotPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is this layout's root; when
    // attachToParent is true the parent must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_game_hot_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameHotPanelBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup control leaves this block, bypasses the constructor and reaches the
    // throw, with id naming that view; for example, if only viewPager is absent, the seven earlier
    // lookups succeed and the error names viewPager.
    missingId: {
      id = R.id.emptyStatusView;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBgToolbar;
      ImageView ivBgToolbar = ViewBindings.findChildViewById(rootView, id);
      if (ivBgToolbar == null) {
        break missingId;
      }

      id = R.id.iv_icon_recommend;
      // GifImageView comes from the android-gif-drawable library; a plain ImageView under this id
      // would fail the inferred cast with ClassCastException.
      GifImageView ivIconRecommend = ViewBindings.findChildViewById(rootView, id);
      if (ivIconRecommend == null) {
        break missingId;
      }

      id = R.id.loadingView;
      RelativeLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      LinearLayoutTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast requires the layout's outer element to be a ConstraintLayout.
      return new ActivityGameHotPanelBinding((ConstraintLayout) rootView, emptyStatusView, ivBack,
          ivBgToolbar, ivIconRecommend, loadingView, tabLayout, tvTitle, viewPager);
    }
    // Converts the recorded id to its package-qualified resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
