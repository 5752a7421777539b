/*
 * Binds a hero list item layout rooted at a ConstraintLayout and exposes its thirteen views as
 * final fields. inflate builds the view tree and hands it to bind. bind resolves each child by ID
 * and either returns a binding or throws an exception naming the first missing ID. The root plays
 * two roles: it is the value of getRoot() and also the cdHeroContent field, so changes made
 * through either affect the same view. The equipment and star image views are looked up one by one
 * in One, Three, Two order, matching the order of the field declarations.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundConstraintLayout;
import com.flyco.roundview.RoundTextView;
import com.brarofen.group.R;

public final class LayoutJavaLineupMainHeroesItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind assigns it by casting the root, not by searching the children.
   */
  @NonNull
  public final ConstraintLayout cdHeroContent;

  @NonNull
  public final ConstraintLayout clEquems;

  @NonNull
  public final ConstraintLayout clStartLevel;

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
   * RoundConstraintLayout and RoundTextView come from the flyco roundview library. The generic
   * lookup takes its type from the local variable, so a view with the matching ID but another
   * class fails with ClassCastException at the assignment.
   */
  @NonNull
  public final RoundConstraintLayout rclHeroBg;

  @NonNull
  public final TextView tvHeroName;

  @NonNull
  public final RoundTextView tvHeroTag;

  /**
   * Private constructor; only bind calls it, and only after every child lookup has succeeded.
   */
  private LayoutJavaLineupMainHeroesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cdHeroContent, @NonNull ConstraintLayout clEquems,
      @NonNull ConstraintLayout clStartLevel, @NonNull ImageView ivHeroEquemsOne,
      @NonNull ImageView ivHeroEquemsThree, @NonNull ImageView ivHeroEquemsTwo,
      @NonNull ImageView ivHeroItem, @NonNull ImageView ivHeroStarOne,
      @NonNull ImageView ivHeroStarThree, @NonNull ImageView ivHeroStarTwo,
      @NonNull RoundConstraintLayout rclHeroBg, @NonNull TextView tvHeroName,
      @NonNull RoundTextView tvHeroTag) {
    this.rootView = rootView;
    this.cdHeroContent = cdHeroContent;
    this.clEquems = clEquems;
    this.clStartLevel = clStartLevel;
    this.ivHeroEquemsOne = ivHeroEquemsOne;
    this.ivHeroEquemsThree = ivHeroEquemsThree;
    this.ivHeroEquemsTwo = ivHeroEquemsTwo;
    this.ivHeroItem = ivHeroItem;
    this.ivHeroStarOne = ivHeroStarOne;
    this.ivHeroStarThree = ivHeroStarThree;
    this.ivHeroStarTwo = ivHeroStarTwo;
    this.rclHeroBg = rclHeroBg;
    this.tvHeroName = tvHeroName;
    this.tvHeroTag = tvHeroTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutJavaLineupMainHeroesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutJavaLineupMainHeroesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the item root, attaches it afterwards if
    // requested, then binds.
    View root = inflater.inflate(R.layout.layout_java_lineup_main_heroes_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJavaLineupMainHeroesItemBinding bind(@NonNull View rootView) {
    // This cast runs before the labelled block, so a root that is not a ConstraintLayout throws
    // ClassCastException before any child lookup, rather than reaching the missing-ID path below.
    ConstraintLayout cdHeroContent = (ConstraintLayout) rootView;

    // Tracks the current lookup so the failure path can report which view came back null.
    int id;
    missingId: {
      // Each null result breaks to the error path. For example, if clStartLevel is absent, id is
      // R.id.clStartLevel at the break, the message names it, and the later views are never
      // searched.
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

      id = R.id.rclHeroBg;
      RoundConstraintLayout rclHeroBg = ViewBindings.findChildViewById(rootView, id);
      if (rclHeroBg == null) {
        break missingId;
      }

      id = R.id.tvHeroName;
      TextView tvHeroName = ViewBindings.findChildViewById(rootView, id);
      if (tvHeroName == null) {
        break missingId;
      }

      id = R.id.tvHeroTag;
      RoundTextView tvHeroTag = ViewBindings.findChildViewById(rootView, id);
      if (tvHeroTag == null) {
        break missingId;
      }

      // rootView is cast again here and passed alongside cdHeroContent, which yields two fields
      // referring to one view.
      return new LayoutJavaLineupMainHeroesItemBinding((ConstraintLayout) rootView, cdHeroContent,
          clEquems, clStartLevel, ivHeroEquemsOne, ivHeroEquemsThree, ivHeroEquemsTwo, ivHeroItem,
          ivHeroStarOne, ivHeroStarThree, ivHeroStarTwo, rclHeroBg, tvHeroName, tvHeroTag);
    }
    // Converts the stored ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
