/*
 * Inflates the lineup-recommend layout and resolves its fifteen required child views, among them
 * two RecyclerViews, a ViewPager, a NestedScrollView and a ConstraintLayout Group, into final
 * fields next to the ConstraintLayout root. The inflate overloads hand the new root to bind. bind
 * alone calls the private constructor, so each instance exists only after every lookup succeeded.
 * A lookup returning null makes bind throw a NullPointerException naming that id.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.roundview.RoundFrameLayout;
import com.flyco.roundview.RoundTextView;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.group.R;

/**
 * Holds one reference per required view plus the root; the fields are final and set only in the
 * constructor.
 */
public final class ActivityGroupTxcLineupRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView emptyScroll;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final RecyclerView heroNormalRecycle;

  @NonNull
  public final ImageView ivTopBack;

  @NonNull
  public final ImageView ivTopSearch;

  /**
   * Typed as plain View, so any view carrying this id satisfies the lookup regardless of its
   * concrete class; the same holds for view and viewMask.
   */
  @NonNull
  public final View ivTopTag;

  /**
   * A ConstraintLayout Group is itself a View, so it is found by id like any other child.
   */
  @NonNull
  public final Group normalHeroGroup;

  @NonNull
  public final RoundFrameLayout seasonRedDot;

  @NonNull
  public final RecyclerView tagRecycle;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final RoundTextView tvFilterNum;

  @NonNull
  public final TextView tvTopSeason;

  @NonNull
  public final View view;

  @NonNull
  public final View viewMask;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so only bind creates instances, and it does so only after checking all fifteen
   * lookups for null.
   */
  private ActivityGroupTxcLineupRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView emptyScroll, @NonNull EmptyStatusView emptyStatusView,
      @NonNull RecyclerView heroNormalRecycle, @NonNull ImageView ivTopBack,
      @NonNull ImageView ivTopSearch, @NonNull View ivTopTag, @NonNull Group normalHeroGroup,
      @NonNull RoundFrameLayout seasonRedDot, @NonNull RecyclerView tagRecycle,
      @NonNull TextView tvFilter, @NonNull RoundTextView tvFilterNum,
      @NonNull TextView tvTopSeason, @NonNull View view, @NonNull View viewMask,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.emptyScroll = emptyScroll;
    this.emptyStatusView = emptyStatusView;
    this.heroNormalRecycle = heroNormalRecycle;
    this.ivTopBack = ivTopBack;
    this.ivTopSearch = ivTopSearch;
    this.ivTopTag = ivTopTag;
    this.normalHeroGroup = normalHeroGroup;
    this.seasonRedDot = seasonRedDot;
    this.tagRecycle = tagRecycle;
    this.tvFilter = tvFilter;
    this.tvFilterNum = tvFilterNum;
    this.tvTopSeason = tvTopSeason;
    this.view = view;
    this.viewMask = viewMask;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root given to bind; if inflation did not attach it, the caller must add it to a
    // container.
    return rootView;
  }

  @NonNull
  public static ActivityGroupTxcLineupRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params for the root, so its layout_ size attributes are ignored
    // until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupTxcLineupRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root, while a non-null parent
    // still shapes its layout params.
    View root = inflater.inflate(R.layout.activity_group_txc_lineup_recommend, parent, false);
    // A true attachToParent needs a non-null parent because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree in which all fifteen ids resolve under rootView and whose root is a
   * ConstraintLayout.
   */
  @NonNull
  public static ActivityGroupTxcLineupRecommendBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each lookup and left unchanged on a break, so the code after the block
    // always knows which view failed.
    missingId: {
      id = R.id.emptyScroll;
      // The generic findChildViewById result is assigned to the declared type, so a view of an
      // incompatible class under this id throws ClassCastException rather than breaking out.
      NestedScrollView emptyScroll = ViewBindings.findChildViewById(rootView, id);
      if (emptyScroll == null) {
        break missingId;
      }

      id = R.id.emptyStatusView;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.heroNormalRecycle;
      RecyclerView heroNormalRecycle = ViewBindings.findChildViewById(rootView, id);
      if (heroNormalRecycle == null) {
        break missingId;
      }

      id = R.id.ivTopBack;
      ImageView ivTopBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBack == null) {
        break missingId;
      }

      id = R.id.ivTopSearch;
      ImageView ivTopSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivTopSearch == null) {
        break missingId;
      }

      id = R.id.ivTopTag;
      View ivTopTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTopTag == null) {
        break missingId;
      }

      id = R.id.normalHeroGroup;
      // Example: if emptyScroll through normalHeroGroup's predecessors resolve but this returns
      // null, id is R.id.normalHeroGroup and the message ends in id/normalHeroGroup.
      Group normalHeroGroup = ViewBindings.findChildViewById(rootView, id);
      if (normalHeroGroup == null) {
        break missingId;
      }

      id = R.id.seasonRedDot;
      RoundFrameLayout seasonRedDot = ViewBindings.findChildViewById(rootView, id);
      if (seasonRedDot == null) {
        break missingId;
      }

      id = R.id.tagRecycle;
      RecyclerView tagRecycle = ViewBindings.findChildViewById(rootView, id);
      if (tagRecycle == null) {
        break missingId;
      }

      id = R.id.tvFilter;
      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tvFilterNum;
      RoundTextView tvFilterNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterNum == null) {
        break missingId;
      }

      id = R.id.tvTopSeason;
      TextView tvTopSeason = ViewBindings.findChildViewById(rootView, id);
      if (tvTopSeason == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewMask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      // Last of the fifteen checks; when several views are absent, only the first in this order is
      // reported.
      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here; any other root type throws ClassCastException
      // at this point.
      return new ActivityGroupTxcLineupRecommendBinding((ConstraintLayout) rootView, emptyScroll,
          emptyStatusView, heroNormalRecycle, ivTopBack, ivTopSearch, ivTopTag, normalHeroGroup,
          seasonRedDot, tagRecycle, tvFilter, tvFilterNum, tvTopSeason, view, viewMask, viewPager);
    }
    // getResourceName maps the failing id to its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it leaves bind and inflate without a throws clause; the message is the fixed
    // prefix plus that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
