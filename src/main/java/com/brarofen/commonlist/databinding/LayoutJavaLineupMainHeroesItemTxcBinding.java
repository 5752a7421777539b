/*
 * Binds the views of the layout_java_lineup_main_heroes_item_txc layout to typed fields so callers
 * can reach them directly. The inflate overloads build the tree and pass it to bind. bind looks up
 * each required child by id and stops at the first one missing with a NullPointerException naming
 * it. The root is a ConstraintLayout that serves both as getRoot and as the cdHeroContent field,
 * so these two are one view. The other twelve fields come from id lookups under that root.
 */
package com.brarofen.commonlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundFrameLayout;
import com.flyco.roundview.RoundTextView;
import com.brarofen.commonlist.R;

public final class LayoutJavaLineupMainHeroesItemTxcBinding implements ViewBinding {
  /**
   * Whatever view bind receives is cast to ConstraintLayout for this field, so a root of another
   * type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cdHero;

  /**
   * Holds the root itself, not a child found by id, so it is the same view getRoot returns.
   */
  @NonNull
  public final ConstraintLayout cdHeroContent;

  @NonNull
  public final ConstraintLayout clEquems;

  @NonNull
  public final ConstraintLayout clStartLevel;

  @NonNull
  public final RoundFrameLayout flHeroCover;

  @NonNull
  public final ImageView ivHeroEquemsOne;

  @NonNull
  public final ImageView ivHeroEquemsThree;

  @NonNull
  public final ImageView ivHeroEquemsTwo;

  @NonNull
  public final ImageView ivHeroItem;

  @NonNull
  public final ImageView ivHeroStarOne;

  @NonNull
  public final ImageView ivHeroStarThree;

  @NonNull
  public final ImageView ivHeroStarTwo;

  @NonNull
  public final RoundTextView tvHeroType;

  /**
   * Only bind calls this, after confirming each child exists.
   */
  private LayoutJavaLineupMainHeroesItemTxcBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cdHero, @NonNull ConstraintLayout cdHeroContent,
      @NonNull ConstraintLayout clEquems, @NonNull ConstraintLayout clStartLevel,
      @NonNull RoundFrameLayout flHeroCover, @NonNull ImageView ivHeroEquemsOne,
      @NonNull ImageView ivHeroEquemsThree, @NonNull ImageView ivHeroEquemsTwo,
      @NonNull ImageView ivHeroItem, @NonNull ImageView ivHeroStarOne,
      @NonNull ImageView ivHeroStarThree, @NonNull ImageView ivHeroStarTwo,
      @NonNull RoundTextView tvHeroType) {
    this.rootView = rootView;
    this.cdHero = cdHero;
    this.cdHeroContent = cdHeroContent;
    this.clEquems = clEquems;
    this.clStartLevel = clStartLevel;
    this.flHeroCover = flHeroCover;
    this.ivHeroEquemsOne = ivHeroEquemsOne;
    this.ivHeroEquemsThree = ivHeroEquemsThree;
    this.ivHeroEquemsTwo = ivHeroEquemsTwo;
    this.ivHeroItem = ivHeroItem;
    this.ivHeroStarOne = ivHeroStarOne;
    this.ivHeroStarThree = ivHeroStarThree;
    this.ivHeroStarTwo = ivHeroStarTwo;
    this.tvHeroType = tvHeroType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the root gets no layout params derived
   * from a parent ViewGroup.
   */
  @NonNull
  public static LayoutJavaLineupMainHeroesItemTxcBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutJavaLineupMainHeroesItemTxcBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach; parent is passed only to build layout params. The
    // optional attach happens below, so bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.layout_java_lineup_main_heroes_item_txc, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJavaLineupMainHeroesItemTxcBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup stores its id in id first, so a break leaves id holding the view that was
    // missing. If clEquems is absent, id is R.id.clEquems and the remaining lookups never run.
    missingId: {
      id = R.id.cdHero;
      CardView cdHero = ViewBindings.findChildViewById(rootView, id);
      if (cdHero == null) {
        break missingId;
      }

      // cdHeroContent is the root itself, taken without a lookup. id keeps R.id.cdHero at this
      // point, but no break can follow from this step.
      ConstraintLayout cdHeroContent = (ConstraintLayout) rootView;

      id = R.id.clEquems;
      ConstraintLayout clEquems = ViewBindings.findChildViewById(rootView, id);
      if (clEquems == null) {
        break missingId;
      }

      id = R.id.clStartLevel;
      ConstraintLayout clStartLevel = ViewBindings.findChildViewById(rootView, id);
      if (clStartLevel == null) {
        break missingId;
      }

      id = R.id.flHeroCover;
      RoundFrameLayout flHeroCover = ViewBindings.findChildViewById(rootView, id);
      if (flHeroCover == null) {
        break missingId;
      }

      id = R.id.ivHeroEquemsOne;
      ImageView ivHeroEquemsOne = ViewBindings.findChildViewById(rootView, id);
      if (ivHeroEquemsOne == null) {
        break missingId;
      }

      id = R.id.ivHeroEquemsThree;
      ImageView ivHeroEquemsThree = ViewBindings.findChildViewById(rootView, id);
      if (ivHeroEquemsThree == null) {
        break missingId;
      }

      id = R.id.ivHeroEquemsTwo;
      ImageView ivHeroEquemsTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivHeroEquemsTwo == null) {
        break missingId;
      }

      id = R.id.ivHeroItem;
      ImageView ivHeroItem = ViewBindings.findChildViewById(rootView, id);
      if (ivHeroItem == null) {
        break missingId;
      }

      id = R.id.ivHeroStarOne;
      ImageView ivHeroStarOne = ViewBindings.findChildViewById(rootView, id);
      if (ivHeroStarOne == null) {
        break missingId;
      }

      id = R.id.ivHeroStarThree;
      ImageView ivHeroStarThree = ViewBindings.findChildViewById(rootView, id);
      if (ivHeroStarThree == null) {
        break missingId;
      }

      id = R.id.ivHeroStarTwo;
      ImageView ivHeroStarTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivHeroStarTwo == null) {
        break missingId;
      }

      id = R.id.tvHeroType;
      RoundTextView tvHeroType = ViewBindings.findChildViewById(rootView, id);
      if (tvHeroType == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found their views; the root is cast once more for the
      // rootView argument.
      return new LayoutJavaLineupMainHeroesItemTxcBinding((ConstraintLayout) rootView, cdHero,
          cdHeroContent, clEquems, clStartLevel, flHeroCover, ivHeroEquemsOne, ivHeroEquemsThree,
          ivHeroEquemsTwo, ivHeroItem, ivHeroStarOne, ivHeroStarThree, ivHeroStarTwo, tvHeroType);
    }
    // Turns the integer id into its resource name, ending in id/ plus the view name, so the error
    // points at the exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
