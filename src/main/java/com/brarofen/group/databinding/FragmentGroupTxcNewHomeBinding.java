/*
 * Binds the fragment_group_txc_new_home layout to typed fields, so callers reach its views without
 * repeated lookups. The inflate overloads inflate the layout, optionally add it to a parent, and
 * hand the root to bind. bind resolves every required view by id in a fixed order, then either
 * builds one immutable holder or throws naming the first id it could not find. All view fields are
 * final and set once in the private constructor, so a returned binding never holds a null view.
 * The root must be a ConstraintLayout, since bind casts it to that type.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.roundview.RoundTextView;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.group.R;
import com.youth.banner.Banner;

import pl.droidsonroids.gif.GifImageView;

/**
 * Each instance is tied to the single view tree it was built from, and its fields are final, so a
 * freshly inflated tree needs a fresh bind call.
 */
public final class FragmentGroupTxcNewHomeBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; kept private so only the ViewBinding accessor
   * exposes it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public view fields are written only by the constructor, and bind supplies each one from a
   * successful lookup, so none is null once a binding exists.
   */
  @NonNull
  public final RecyclerView RecHallRecycle;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout clRecHall;

  @NonNull
  public final ConstraintLayout clTeamPlay;

  @NonNull
  public final ConstraintLayout clTopBanner;

  @NonNull
  public final CardView cvTopBannerFive;

  @NonNull
  public final CardView cvTopBannerFour;

  @NonNull
  public final CardView cvTopBannerThree;

  @NonNull
  public final CardView cvTopBannerTwo;

  /**
   * Typed as the app's own EmptyStatusView, so the element under this id must be that class or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final RelativeLayout flLoading;

  @NonNull
  public final GifImageView ivIcon;

  @NonNull
  public final ImageView ivRecHallMore;

  @NonNull
  public final ImageView ivTeamPlayMore;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ImageView ivTopBannerFive;

  @NonNull
  public final ImageView ivTopBannerFour;

  @NonNull
  public final ImageView ivTopBannerThree;

  @NonNull
  public final ImageView ivTopBannerTwo;

  @NonNull
  public final SmartRefreshLayout refreshFlush;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final RecyclerView teamPlayRecycle;

  @NonNull
  public final Banner topBanner;

  @NonNull
  public final TextView tvRecHallMore;

  @NonNull
  public final TextView tvRecHallTitle;

  @NonNull
  public final RoundTextView tvSearch;

  @NonNull
  public final RoundTextView tvSeasonChange;

  @NonNull
  public final TextView tvTeamPlayMore;

  @NonNull
  public final TextView tvTeamPlayTitle;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Held as a plain View, so the lookup accepts any view type under the viewTopSpace id.
   */
  @NonNull
  public final View viewTopSpace;

  /**
   * Private so that bind is the only route to an instance, which is what guarantees every argument
   * came from a non-null lookup; the parameter order must match the argument list at the end of
   * bind.
   */
  private FragmentGroupTxcNewHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView RecHallRecycle, @NonNull AppBarLayout appBarLayout,
      @NonNull ConstraintLayout clRecHall, @NonNull ConstraintLayout clTeamPlay,
      @NonNull ConstraintLayout clTopBanner, @NonNull CardView cvTopBannerFive,
      @NonNull CardView cvTopBannerFour, @NonNull CardView cvTopBannerThree,
      @NonNull CardView cvTopBannerTwo, @NonNull EmptyStatusView emptyStatusView,
      @NonNull RelativeLayout flLoading, @NonNull GifImageView ivIcon,
      @NonNull ImageView ivRecHallMore, @NonNull ImageView ivTeamPlayMore, @NonNull ImageView ivTitle,
      @NonNull ImageView ivTopBannerFive, @NonNull ImageView ivTopBannerFour,
      @NonNull ImageView ivTopBannerThree, @NonNull ImageView ivTopBannerTwo,
      @NonNull SmartRefreshLayout refreshFlush, @NonNull SlidingTabLayout tabLayout,
      @NonNull RecyclerView teamPlayRecycle, @NonNull Banner topBanner,
      @NonNull TextView tvRecHallMore, @NonNull TextView tvRecHallTitle,
      @NonNull RoundTextView tvSearch, @NonNull RoundTextView tvSeasonChange,
      @NonNull TextView tvTeamPlayMore, @NonNull TextView tvTeamPlayTitle,
      @NonNull ViewPager viewPager, @NonNull View viewTopSpace) {
    this.rootView = rootView;
    this.RecHallRecycle = RecHallRecycle;
    this.appBarLayout = appBarLayout;
    this.clRecHall = clRecHall;
    this.clTeamPlay = clTeamPlay;
    this.clTopBanner = clTopBanner;
    this.cvTopBannerFive = cvTopBannerFive;
    this.cvTopBannerFour = cvTopBannerFour;
    this.cvTopBannerThree = cvTopBannerThree;
    this.cvTopBannerTwo = cvTopBannerTwo;
    this.emptyStatusView = emptyStatusView;
    this.flLoading = flLoading;
    this.ivIcon = ivIcon;
    this.ivRecHallMore = ivRecHallMore;
    this.ivTeamPlayMore = ivTeamPlayMore;
    this.ivTitle = ivTitle;
    this.ivTopBannerFive = ivTopBannerFive;
    this.ivTopBannerFour = ivTopBannerFour;
    this.ivTopBannerThree = ivTopBannerThree;
    this.ivTopBannerTwo = ivTopBannerTwo;
    this.refreshFlush = refreshFlush;
    this.tabLayout = tabLayout;
    this.teamPlayRecycle = teamPlayRecycle;
    this.topBanner = topBanner;
    this.tvRecHallMore = tvRecHallMore;
    this.tvRecHallTitle = tvRecHallTitle;
    this.tvSearch = tvSearch;
    this.tvSeasonChange = tvSeasonChange;
    this.tvTeamPlayMore = tvTeamPlayMore;
    this.tvTeamPlayTitle = tvTeamPlayTitle;
    this.viewPager = viewPager;
    this.viewTopSpace = viewTopSpace;
  }

  /**
   * Returns the same ConstraintLayout that bind received, typed as ConstraintLayout rather than
   * View so callers can use layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout params are not applied from any container;
   * same as calling inflate(inflater, null, false).
   */
  @NonNull
  public static FragmentGroupTxcNewHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, because the method calls
   * parent.addView on it; with false, parent may be null and only supplies layout params during
   * inflation.
   */
  @NonNull
  public static FragmentGroupTxcNewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view itself, so the returned object is
    // the layout's own root rather than the parent, which is the view bind needs to search.
    View root = inflater.inflate(R.layout.fragment_group_txc_new_home, parent, false);
    // Attaching by hand after inflation lets the same root object go to bind whichever way the
    // flag is set.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws NullPointerException here if any required id is absent from the freshly inflated
    // tree.
    return bind(root);
  }

  /**
   * Resolves each required id with ViewBindings.findChildViewById, which searches the children of
   * rootView and their descendants, not rootView itself. A missing view aborts at once, while a
   * view of the wrong class under a known id fails with ClassCastException at its assignment
   * instead. Works on any already-inflated tree, not only one made by inflate.
   */
  @NonNull
  public static FragmentGroupTxcNewHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the exception below can name the first missing view.
    int id;
    // Labeled block: every failed lookup breaks past the return to the exception code, so success
    // leaves by the return inside the block and reaching the code after it always means failure.
    missingId: {
      // Lookup order decides which id gets reported when several are missing; for example, if both
      // appBarLayout and viewPager are absent, the error names appBarLayout because it is checked
      // earlier.
      id = R.id.RecHallRecycle;
      RecyclerView RecHallRecycle = ViewBindings.findChildViewById(rootView, id);
      if (RecHallRecycle == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.clRecHall;
      ConstraintLayout clRecHall = ViewBindings.findChildViewById(rootView, id);
      if (clRecHall == null) {
        break missingId;
      }

      id = R.id.clTeamPlay;
      ConstraintLayout clTeamPlay = ViewBindings.findChildViewById(rootView, id);
      if (clTeamPlay == null) {
        break missingId;
      }

      id = R.id.clTopBanner;
      ConstraintLayout clTopBanner = ViewBindings.findChildViewById(rootView, id);
      if (clTopBanner == null) {
        break missingId;
      }

      id = R.id.cvTopBannerFive;
      CardView cvTopBannerFive = ViewBindings.findChildViewById(rootView, id);
      if (cvTopBannerFive == null) {
        break missingId;
      }

      id = R.id.cvTopBannerFour;
      CardView cvTopBannerFour = ViewBindings.findChildViewById(rootView, id);
      if (cvTopBannerFour == null) {
        break missingId;
      }

      id = R.id.cvTopBannerThree;
      CardView cvTopBannerThree = ViewBindings.findChildViewById(rootView, id);
      if (cvTopBannerThree == null) {
        break missingId;
      }

      id = R.id.cvTopBannerTwo;
      CardView cvTopBannerTwo = ViewBindings.findChildViewById(rootView, id);
      if (cvTopBannerTwo == null) {
        break missingId;
      }

      id = R.id.emptyStatusView;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.flLoading;
      RelativeLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      // The resource id is iv_icon while the field is ivIcon, so renaming the id in the layout
      // means changing this reference, not the field name.
      id = R.id.iv_icon;
      GifImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivRecHallMore;
      ImageView ivRecHallMore = ViewBindings.findChildViewById(rootView, id);
      if (ivRecHallMore == null) {
        break missingId;
      }

      id = R.id.ivTeamPlayMore;
      ImageView ivTeamPlayMore = ViewBindings.findChildViewById(rootView, id);
      if (ivTeamPlayMore == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.ivTopBannerFive;
      ImageView ivTopBannerFive = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBannerFive == null) {
        break missingId;
      }

      id = R.id.ivTopBannerFour;
      ImageView ivTopBannerFour = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBannerFour == null) {
        break missingId;
      }

      id = R.id.ivTopBannerThree;
      ImageView ivTopBannerThree = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBannerThree == null) {
        break missingId;
      }

      id = R.id.ivTopBannerTwo;
      ImageView ivTopBannerTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBannerTwo == null) {
        break missingId;
      }

      id = R.id.refreshFlush;
      SmartRefreshLayout refreshFlush = ViewBindings.findChildViewById(rootView, id);
      if (refreshFlush == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.teamPlayRecycle;
      RecyclerView teamPlayRecycle = ViewBindings.findChildViewById(rootView, id);
      if (teamPlayRecycle == null) {
        break missingId;
      }

      id = R.id.topBanner;
      Banner topBanner = ViewBindings.findChildViewById(rootView, id);
      if (topBanner == null) {
        break missingId;
      }

      id = R.id.tvRecHallMore;
      TextView tvRecHallMore = ViewBindings.findChildViewById(rootView, id);
      if (tvRecHallMore == null) {
        break missingId;
      }

      id = R.id.tvRecHallTitle;
      TextView tvRecHallTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecHallTitle == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      RoundTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tvSeasonChange;
      RoundTextView tvSeasonChange = ViewBindings.findChildViewById(rootView, id);
      if (tvSeasonChange == null) {
        break missingId;
      }

      id = R.id.tvTeamPlayMore;
      TextView tvTeamPlayMore = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamPlayMore == null) {
        break missingId;
      }

      id = R.id.tvTeamPlayTitle;
      TextView tvTeamPlayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamPlayTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewTopSpace;
      View viewTopSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewTopSpace == null) {
        break missingId;
      }

      // Reached only after all 31 lookups succeed; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new FragmentGroupTxcNewHomeBinding((ConstraintLayout) rootView, RecHallRecycle,
          appBarLayout, clRecHall, clTeamPlay, clTopBanner, cvTopBannerFive, cvTopBannerFour,
          cvTopBannerThree, cvTopBannerTwo, emptyStatusView, flLoading, ivIcon, ivRecHallMore,
          ivTeamPlayMore, ivTitle, ivTopBannerFive, ivTopBannerFour, ivTopBannerThree,
          ivTopBannerTwo, refreshFlush, tabLayout, teamPlayRecycle, topBanner, tvRecHallMore,
          tvRecHallTitle, tvSearch, tvSeasonChange, tvTeamPlayMore, tvTeamPlayTitle, viewPager,
          viewTopSpace);
    }
    // id still holds the value set just before the failed lookup; getResourceName turns it into
    // the package:type/entry form, ending in id/appBarLayout when that view was the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException carrying the resolved name, so the failure points at the
    // layout element instead of surfacing later as a null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
