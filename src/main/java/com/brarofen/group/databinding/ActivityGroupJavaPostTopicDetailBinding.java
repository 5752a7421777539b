/*
 * Inflates the post-topic detail layout, finds its twenty required child views by id, and keeps
 * them with the ConstraintLayout root in final fields so callers reach each view without further
 * lookups. Both inflate overloads end in bind. bind is the only caller of the private constructor,
 * so every instance holds non-null references. bind stops at the first id it cannot resolve and
 * throws a NullPointerException naming it, and the root must be a ConstraintLayout for the final
 * cast to succeed.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.roundview.RoundConstraintLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.android.widget.SpannableFoldTextView;
import com.brarofen.group.R;

/**
 * Every field is assigned once in the constructor and never reassigned, so an instance stays tied
 * to the one view tree it was bound from.
 */
public final class ActivityGroupJavaPostTopicDetailBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it typed as ConstraintLayout rather
   * than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final CardView cardviewHeaderTop;

  @NonNull
  public final ConstraintLayout clEmptyParent;

  @NonNull
  public final CardView cvBanner;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivHeaderTop;

  @NonNull
  public final ImageView ivHeaderTopBg;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivRelease;

  @NonNull
  public final ImageView ivTopBack;

  @NonNull
  public final EmptyStatusView pageStatusView;

  @NonNull
  public final RoundConstraintLayout rclTopicHeader;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final SpannableFoldTextView tvDesc;

  @NonNull
  public final TextView tvListCount;

  @NonNull
  public final TextView tvTopTital;

  @NonNull
  public final TextView tvTopicHot;

  @NonNull
  public final TextView tvTopicTitle;

  @NonNull
  public final ViewPager vpContent;

  private ActivityGroupJavaPostTopicDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CardView cardview,
      @NonNull CardView cardviewHeaderTop, @NonNull ConstraintLayout clEmptyParent,
      @NonNull CardView cvBanner, @NonNull ImageView ivBanner, @NonNull ImageView ivHeaderTop,
      @NonNull ImageView ivHeaderTopBg, @NonNull ImageView ivImage, @NonNull ImageView ivRelease,
      @NonNull ImageView ivTopBack, @NonNull EmptyStatusView pageStatusView,
      @NonNull RoundConstraintLayout rclTopicHeader, @NonNull SlidingTabLayout tabLayout,
      @NonNull SpannableFoldTextView tvDesc, @NonNull TextView tvListCount,
      @NonNull TextView tvTopTital, @NonNull TextView tvTopicHot, @NonNull TextView tvTopicTitle,
      @NonNull ViewPager vpContent) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.cardview = cardview;
    this.cardviewHeaderTop = cardviewHeaderTop;
    this.clEmptyParent = clEmptyParent;
    this.cvBanner = cvBanner;
    this.ivBanner = ivBanner;
    this.ivHeaderTop = ivHeaderTop;
    this.ivHeaderTopBg = ivHeaderTopBg;
    this.ivImage = ivImage;
    this.ivRelease = ivRelease;
    this.ivTopBack = ivTopBack;
    this.pageStatusView = pageStatusView;
    this.rclTopicHeader = rclTopicHeader;
    this.tabLayout = tabLayout;
    this.tvDesc = tvDesc;
    this.tvListCount = tvListCount;
    this.tvTopTital = tvTopTital;
    this.tvTopicHot = tvTopicHot;
    this.tvTopicTitle = tvTopicTitle;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view bind received, so a caller that did not attach during inflation must
    // add this view to a container itself.
    return rootView;
  }

  @NonNull
  public static ActivityGroupJavaPostTopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to derive layout params from, so the root's
    // layout_ size attributes are dropped until the view is added somewhere; nothing is attached
    // here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupJavaPostTopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent with attachToRoot false, so parent supplies layout params while the
    // inflater still returns the new root instead of parent; attaching happens explicitly below.
    View root = inflater.inflate(R.layout.activity_group_java_post_topic_detail, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a lookup failure throws with the new view already added to
    // parent.
    return bind(root);
  }

  /**
   * Also accepts a tree inflated elsewhere; it only requires that each id below resolve under
   * rootView and that rootView itself be a ConstraintLayout.
   */
  @NonNull
  public static ActivityGroupJavaPostTopicDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null and control leaves
    // the labeled block, id still names that view; the block ends in a return, so reaching the
    // code after it always means a lookup failed.
    missingId: {
      id = R.id.appbar;
      // ViewBindings.findChildViewById searches under rootView for the id and returns null when
      // nothing matches, which is what each check below tests.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // Trace: if appbar resolved but this lookup returns null, id already equals R.id.cardview
      // when the break runs, so the exception names cardview rather than appbar.
      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.cardviewHeaderTop;
      CardView cardviewHeaderTop = ViewBindings.findChildViewById(rootView, id);
      if (cardviewHeaderTop == null) {
        break missingId;
      }

      id = R.id.clEmptyParent;
      ConstraintLayout clEmptyParent = ViewBindings.findChildViewById(rootView, id);
      if (clEmptyParent == null) {
        break missingId;
      }

      id = R.id.cvBanner;
      CardView cvBanner = ViewBindings.findChildViewById(rootView, id);
      if (cvBanner == null) {
        break missingId;
      }

      id = R.id.ivBanner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      // The resource id is snake_case while the field is camelCase; renaming the id in the layout
      // means changing this lookup, not the field name.
      id = R.id.iv_header_top;
      ImageView ivHeaderTop = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderTop == null) {
        break missingId;
      }

      id = R.id.iv_header_top_bg;
      ImageView ivHeaderTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderTopBg == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_release;
      ImageView ivRelease = ViewBindings.findChildViewById(rootView, id);
      if (ivRelease == null) {
        break missingId;
      }

      id = R.id.ivTopBack;
      ImageView ivTopBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBack == null) {
        break missingId;
      }

      id = R.id.pageStatusView;
      EmptyStatusView pageStatusView = ViewBindings.findChildViewById(rootView, id);
      if (pageStatusView == null) {
        break missingId;
      }

      id = R.id.rclTopicHeader;
      RoundConstraintLayout rclTopicHeader = ViewBindings.findChildViewById(rootView, id);
      if (rclTopicHeader == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      SpannableFoldTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvListCount;
      TextView tvListCount = ViewBindings.findChildViewById(rootView, id);
      if (tvListCount == null) {
        break missingId;
      }

      id = R.id.tvTopTital;
      TextView tvTopTital = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTital == null) {
        break missingId;
      }

      id = R.id.tvTopicHot;
      TextView tvTopicHot = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicHot == null) {
        break missingId;
      }

      id = R.id.tvTopicTitle;
      TextView tvTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicTitle == null) {
        break missingId;
      }

      // Reached only after all nineteen earlier views were found, so this order decides which id
      // the error names when several are absent.
      id = R.id.vpContent;
      ViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // If rootView is not a ConstraintLayout this cast throws ClassCastException instead of the
      // NullPointerException used for absent ids.
      return new ActivityGroupJavaPostTopicDetailBinding((ConstraintLayout) rootView, appbar,
          cardview, cardviewHeaderTop, clEmptyParent, cvBanner, ivBanner, ivHeaderTop, ivHeaderTopBg,
          ivImage, ivRelease, ivTopBack, pageStatusView, rclTopicHeader, tabLayout, tvDesc,
          tvListCount, tvTopTital, tvTopicHot, tvTopicTitle, vpContent);
    }
    // getResourceName turns the int id into its package:type/entry text, so an absent cardview
    // yields a name ending in id/cardview.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it passes out of bind and inflate without any throws clause; the message is
    // the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
