/*
 * Binds the views of the layout_java_other_hero_item_for_dd layout to typed final fields, so
 * callers reach each one without their own id lookups. Both inflate overloads inflate the layout
 * and end in bind, and bind can also take a view tree inflated elsewhere. bind resolves every
 * required child id in a fixed order and passes the results to the private constructor. The first
 * id it cannot find stops it with a NullPointerException naming that resource, so no instance ever
 * holds a null field.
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

/**
 * Instances cannot be changed after creation: every field is final and set once by the private
 * constructor, and bind is the only code that calls it.
 */
public final class LayoutJavaOtherHeroItemForDdBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes this same object as cdHeroContent, so the two fields always
   * refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cdHero;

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

  private LayoutJavaOtherHeroItemForDdBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutJavaOtherHeroItemForDdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so it can build layout params that match it.
   * Attaching is always left to the explicit addView below, so when attachToParent is true, parent
   * must not be null.
   */
  @NonNull
  public static LayoutJavaOtherHeroItemForDdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_java_other_hero_item_for_dd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJavaOtherHeroItemForDdBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    // A break out of this labeled block skips the return and falls through to the error code after
    // it. At that point id still holds the lookup that failed.
    missingId: {
      id = R.id.cdHero;
      // findChildViewById is generic, so the cast to CardView happens at this assignment. A view
      // of another class under this id throws ClassCastException instead of returning null.
      CardView cdHero = ViewBindings.findChildViewById(rootView, id);
      if (cdHero == null) {
        break missingId;
      }

      // The root itself serves as cdHeroContent, with no lookup. This cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout, before any later child
      // is checked.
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

      return new LayoutJavaOtherHeroItemForDdBinding((ConstraintLayout) rootView, cdHero,
          cdHeroContent, clEquems, clStartLevel, flHeroCover, ivHeroEquemsOne, ivHeroEquemsThree,
          ivHeroEquemsTwo, ivHeroItem, ivHeroStarOne, ivHeroStarThree, ivHeroStarTwo, tvHeroType);
    }
    // Example: if cdHero and clEquems are found but clStartLevel is absent, id still equals
    // R.id.clStartLevel here. The message then ends with that id's full name from getResourceName,
    // and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
