/*
 * Binds a second hero item layout, rooted at a ConstraintLayout, that wraps its content in a
 * CardView and a rounded cover frame. Callers either inflate it or bind an existing tree. bind
 * checks cdHero first, casts the root to fill cdHeroContent, then resolves the remaining children
 * in a fixed order before building the binding. Any missing ID aborts with an exception naming it.
 * getRoot() and cdHeroContent return the same view.
 */
package com.brarofen.group.databinding;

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
import com.brarofen.group.R;

public final class LayoutJavaOtherHeroItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up first; if it is missing, no other child is resolved.
   */
  @NonNull
  public final CardView cdHero;

  /**
   * Not a child: bind sets this from the root cast, so it is the same view as getRoot().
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

  /**
   * A RoundTextView from the flyco roundview library; a view with this ID but of any other class
   * makes bind throw ClassCastException at the assignment.
   */
  @NonNull
  public final RoundTextView tvHeroType;

  /**
   * Private; reached only from bind once every child lookup has returned non-null.
   */
  private LayoutJavaOtherHeroItemBinding(@NonNull ConstraintLayout rootView,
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

  @NonNull
  public static LayoutJavaOtherHeroItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add the returned root to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutJavaOtherHeroItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflater returning the item root, which bind needs; when
    // attachToParent is true, the root is added to the parent afterwards.
    View root = inflater.inflate(R.layout.layout_java_other_hero_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJavaOtherHeroItemBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress so the code after the block knows which view was
    // missing.
    int id;
    missingId: {
      // Checked before the root cast, so a missing cdHero is reported as a missing view even when
      // the root has the wrong type.
      id = R.id.cdHero;
      CardView cdHero = ViewBindings.findChildViewById(rootView, id);
      if (cdHero == null) {
        break missingId;
      }

      // Cast inside the labelled block, after cdHero; a root that is not a ConstraintLayout throws
      // ClassCastException here, not the missing-view exception.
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

      // If flHeroCover is missing, id is R.id.flHeroCover at the break, so the message names it
      // and the image and text lookups below are skipped.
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

      // The root is cast again for rootView, so rootView and cdHeroContent hold the same
      // reference.
      return new LayoutJavaOtherHeroItemBinding((ConstraintLayout) rootView, cdHero, cdHeroContent,
          clEquems, clStartLevel, flHeroCover, ivHeroEquemsOne, ivHeroEquemsThree, ivHeroEquemsTwo,
          ivHeroItem, ivHeroStarOne, ivHeroStarThree, ivHeroStarTwo, tvHeroType);
    }
    // Resource name for the exception message; for example, a missing tvHeroType yields its full
    // package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
