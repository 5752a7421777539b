/*
 * Binds the room_layout_java_lineup_fruits_item layout: a ConstraintLayout root that also serves
 * as cdHeroContent, rounded containers, a card holding a picture, three star images, and text
 * fields for name, tag, fruit description and fruit type. Both inflate overloads send the new view
 * to bind. bind first casts the root and then looks up thirteen children in a fixed order,
 * stopping at the first one that is absent. The private constructor runs only after all thirteen
 * are found, so every public field is non-null.
 */
package com.brarofen.chatroom.databinding;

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

import com.flyco.roundview.RoundConstraintLayout;
import com.flyco.roundview.RoundFrameLayout;
import com.flyco.roundview.RoundTextView;
import com.brarofen.chatroom.R;

public final class RoomLayoutJavaLineupFruitsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * cdHeroContent is the root itself, taken by cast rather than searched for, so it and getRoot
   * return the same object.
   */
  @NonNull
  public final ConstraintLayout cdHeroContent;

  @NonNull
  public final RoundConstraintLayout clEquipmentParent;

  @NonNull
  public final ConstraintLayout clStartLevel;

  @NonNull
  public final CardView cvEquipmentHeroPic;

  @NonNull
  public final ImageView ivEquipmentHeroPic;

  /**
   * The three stars are separate ImageView fields rather than a list, so code that shows a level
   * has to set each one on its own.
   */
  @NonNull
  public final ImageView ivHeroStarOne;

  @NonNull
  public final ImageView ivHeroStarThree;

  @NonNull
  public final ImageView ivHeroStarTwo;

  @NonNull
  public final RoundConstraintLayout rclFruitsHeroBg;

  @NonNull
  public final RoundFrameLayout rflFruitsHeroBg;

  @NonNull
  public final TextView tvEquipmentHeroName;

  @NonNull
  public final RoundTextView tvEquipmentHeroTag;

  @NonNull
  public final TextView tvFruitDes;

  @NonNull
  public final TextView tvFruitType;

  /**
   * Only bind calls this. Most parameters share a type with a neighbour (ImageView, TextView,
   * RoundConstraintLayout), so the argument order in bind must match this list exactly or views
   * will be silently swapped.
   */
  private RoomLayoutJavaLineupFruitsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cdHeroContent, @NonNull RoundConstraintLayout clEquipmentParent,
      @NonNull ConstraintLayout clStartLevel, @NonNull CardView cvEquipmentHeroPic,
      @NonNull ImageView ivEquipmentHeroPic, @NonNull ImageView ivHeroStarOne,
      @NonNull ImageView ivHeroStarThree, @NonNull ImageView ivHeroStarTwo,
      @NonNull RoundConstraintLayout rclFruitsHeroBg, @NonNull RoundFrameLayout rflFruitsHeroBg,
      @NonNull TextView tvEquipmentHeroName, @NonNull RoundTextView tvEquipmentHeroTag,
      @NonNull TextView tvFruitDes, @NonNull TextView tvFruitType) {
    this.rootView = rootView;
    this.cdHeroContent = cdHeroContent;
    this.clEquipmentParent = clEquipmentParent;
    this.clStartLevel = clStartLevel;
    this.cvEquipmentHeroPic = cvEquipmentHeroPic;
    this.ivEquipmentHeroPic = ivEquipmentHeroPic;
    this.ivHeroStarOne = ivHeroStarOne;
    this.ivHeroStarThree = ivHeroStarThree;
    this.ivHeroStarTwo = ivHeroStarTwo;
    this.rclFruitsHeroBg = rclFruitsHeroBg;
    this.rflFruitsHeroBg = rflFruitsHeroBg;
    this.tvEquipmentHeroName = tvEquipmentHeroName;
    this.tvEquipmentHeroTag = tvEquipmentHeroTag;
    this.tvFruitDes = tvFruitDes;
    this.tvFruitType = tvFruitType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomLayoutJavaLineupFruitsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomLayoutJavaLineupFruitsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attachToRoot false makes the call return the layout
    // root that bind expects. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.room_layout_java_lineup_fruits_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomLayoutJavaLineupFruitsItemBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its ID so the error can name it.
    int id;
    missingId: {
      // This cast comes before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before a missing child could be reported.
      ConstraintLayout cdHeroContent = (ConstraintLayout) rootView;

      id = R.id.clEquipmentParent;
      // findChildViewById returns the view already typed as RoundConstraintLayout; if the view
      // under this id is of another class, the assignment fails with ClassCastException rather
      // than taking the missing-view path.
      RoundConstraintLayout clEquipmentParent = ViewBindings.findChildViewById(rootView, id);
      if (clEquipmentParent == null) {
        break missingId;
      }

      id = R.id.clStartLevel;
      ConstraintLayout clStartLevel = ViewBindings.findChildViewById(rootView, id);
      if (clStartLevel == null) {
        break missingId;
      }

      id = R.id.cvEquipmentHeroPic;
      CardView cvEquipmentHeroPic = ViewBindings.findChildViewById(rootView, id);
      if (cvEquipmentHeroPic == null) {
        break missingId;
      }

      id = R.id.ivEquipmentHeroPic;
      ImageView ivEquipmentHeroPic = ViewBindings.findChildViewById(rootView, id);
      if (ivEquipmentHeroPic == null) {
        break missingId;
      }

      id = R.id.ivHeroStarOne;
      ImageView ivHeroStarOne = ViewBindings.findChildViewById(rootView, id);
      if (ivHeroStarOne == null) {
        break missingId;
      }

      // The third star is checked before the second. This order matters only for the error: if
      // both are missing, ivHeroStarThree is the one named.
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

      id = R.id.rclFruitsHeroBg;
      RoundConstraintLayout rclFruitsHeroBg = ViewBindings.findChildViewById(rootView, id);
      if (rclFruitsHeroBg == null) {
        break missingId;
      }

      id = R.id.rflFruitsHeroBg;
      RoundFrameLayout rflFruitsHeroBg = ViewBindings.findChildViewById(rootView, id);
      if (rflFruitsHeroBg == null) {
        break missingId;
      }

      id = R.id.tvEquipmentHeroName;
      TextView tvEquipmentHeroName = ViewBindings.findChildViewById(rootView, id);
      if (tvEquipmentHeroName == null) {
        break missingId;
      }

      id = R.id.tvEquipmentHeroTag;
      RoundTextView tvEquipmentHeroTag = ViewBindings.findChildViewById(rootView, id);
      if (tvEquipmentHeroTag == null) {
        break missingId;
      }

      id = R.id.tvFruitDes;
      TextView tvFruitDes = ViewBindings.findChildViewById(rootView, id);
      if (tvFruitDes == null) {
        break missingId;
      }

      // tvFruitType is the thirteenth and last lookup; passing it means the binding can be built.
      id = R.id.tvFruitType;
      TextView tvFruitType = ViewBindings.findChildViewById(rootView, id);
      if (tvFruitType == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as cdHeroContent. Both refer to one
      // view.
      return new RoomLayoutJavaLineupFruitsItemBinding((ConstraintLayout) rootView, cdHeroContent,
          clEquipmentParent, clStartLevel, cvEquipmentHeroPic, ivEquipmentHeroPic, ivHeroStarOne,
          ivHeroStarThree, ivHeroStarTwo, rclFruitsHeroBg, rflFruitsHeroBg, tvEquipmentHeroName,
          tvEquipmentHeroTag, tvFruitDes, tvFruitType);
    }
    // id holds the id of the view that broke out of the block, so the message names exactly the
    // first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
