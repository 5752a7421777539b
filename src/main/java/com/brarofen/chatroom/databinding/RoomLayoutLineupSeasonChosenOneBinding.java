/*
 * Binds the views of a season-chosen lineup layout, a rounded root holding three parallel view
 * groups named Core, BackupOne and BackupTwo, to typed fields. Both inflate overloads build the
 * tree from the layout resource and pass its root to bind. Bind looks up 29 children by id in a
 * fixed order and stops at the first one that is missing, throwing with that id's name. Only after
 * every lookup succeeds is the root cast to RoundConstraintLayout and the constructor called, so a
 * returned instance has every field non-null. The object keeps no other state.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundConstraintLayout;
import com.flyco.roundview.RoundFrameLayout;
import com.brarofen.chatroom.R;

public final class RoomLayoutLineupSeasonChosenOneBinding implements ViewBinding {
  /**
   * Typed as RoundConstraintLayout so getRoot returns that type; bind casts to it only after all
   * lookups succeed.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  /**
   * Looked up by id like the other children; unlike in the item bindings, no field here aliases
   * the root.
   */
  @NonNull
  public final RoundConstraintLayout clBackupParent;

  @NonNull
  public final RoundConstraintLayout clFirstParent;

  /**
   * One of three CardView children; the CardView, hero-pic ImageView, RoundConstraintLayout
   * background and RoundFrameLayout fields each come as a BackupOne, BackupTwo and Core triple.
   */
  @NonNull
  public final CardView cvBackupOneHeroPic;

  @NonNull
  public final CardView cvBackupTwoHeroPic;

  @NonNull
  public final CardView cvCoreHeroPic;

  /**
   * Only the two backup groups have a FrameLayout star container; the Core group's star is the
   * ImageView ivCoreStar with no FrameLayout field.
   */
  @NonNull
  public final FrameLayout flBackupOneStar;

  @NonNull
  public final FrameLayout flBackupTwoStar;

  /**
   * Each of the three groups has four ImageViews, arrow, hero pic, hero tag and star, giving the
   * twelve ImageView fields below.
   */
  @NonNull
  public final ImageView ivBackupOneArrow;

  @NonNull
  public final ImageView ivBackupOneHeroPic;

  @NonNull
  public final ImageView ivBackupOneHeroTag;

  @NonNull
  public final ImageView ivBackupOneStar;

  @NonNull
  public final ImageView ivBackupTwoArrow;

  @NonNull
  public final ImageView ivBackupTwoHeroPic;

  @NonNull
  public final ImageView ivBackupTwoHeroTag;

  @NonNull
  public final ImageView ivBackupTwoStar;

  @NonNull
  public final ImageView ivCoreArrow;

  @NonNull
  public final ImageView ivCoreHeroPic;

  @NonNull
  public final ImageView ivCoreHeroTag;

  @NonNull
  public final ImageView ivCoreStar;

  @NonNull
  public final RoundConstraintLayout rclBackupOneHeroBg;

  @NonNull
  public final RoundConstraintLayout rclBackupTwoHeroBg;

  @NonNull
  public final RoundConstraintLayout rclCoreHeroBg;

  @NonNull
  public final RoundFrameLayout rfBackupOneHeroPic;

  @NonNull
  public final RoundFrameLayout rfBackupTwoHeroPic;

  @NonNull
  public final RoundFrameLayout rfCoreHeroPic;

  @NonNull
  public final TextView tvBackupTitle;

  @NonNull
  public final TextView tvCoreTitle;

  @NonNull
  public final TextView tvDesc;

  /**
   * The id read in bind has this same spelling, so the layout must declare the view under it
   * exactly.
   */
  @NonNull
  public final TextView tvEquipmentTital;

  /**
   * Takes the root plus 29 children in the same order bind passes them; private so only bind,
   * after its null checks, can construct it.
   */
  private RoomLayoutLineupSeasonChosenOneBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull RoundConstraintLayout clBackupParent,
      @NonNull RoundConstraintLayout clFirstParent, @NonNull CardView cvBackupOneHeroPic,
      @NonNull CardView cvBackupTwoHeroPic, @NonNull CardView cvCoreHeroPic,
      @NonNull FrameLayout flBackupOneStar, @NonNull FrameLayout flBackupTwoStar,
      @NonNull ImageView ivBackupOneArrow, @NonNull ImageView ivBackupOneHeroPic,
      @NonNull ImageView ivBackupOneHeroTag, @NonNull ImageView ivBackupOneStar,
      @NonNull ImageView ivBackupTwoArrow, @NonNull ImageView ivBackupTwoHeroPic,
      @NonNull ImageView ivBackupTwoHeroTag, @NonNull ImageView ivBackupTwoStar,
      @NonNull ImageView ivCoreArrow, @NonNull ImageView ivCoreHeroPic,
      @NonNull ImageView ivCoreHeroTag, @NonNull ImageView ivCoreStar,
      @NonNull RoundConstraintLayout rclBackupOneHeroBg,
      @NonNull RoundConstraintLayout rclBackupTwoHeroBg,
      @NonNull RoundConstraintLayout rclCoreHeroBg, @NonNull RoundFrameLayout rfBackupOneHeroPic,
      @NonNull RoundFrameLayout rfBackupTwoHeroPic, @NonNull RoundFrameLayout rfCoreHeroPic,
      @NonNull TextView tvBackupTitle, @NonNull TextView tvCoreTitle, @NonNull TextView tvDesc,
      @NonNull TextView tvEquipmentTital) {
    this.rootView = rootView;
    this.clBackupParent = clBackupParent;
    this.clFirstParent = clFirstParent;
    this.cvBackupOneHeroPic = cvBackupOneHeroPic;
    this.cvBackupTwoHeroPic = cvBackupTwoHeroPic;
    this.cvCoreHeroPic = cvCoreHeroPic;
    this.flBackupOneStar = flBackupOneStar;
    this.flBackupTwoStar = flBackupTwoStar;
    this.ivBackupOneArrow = ivBackupOneArrow;
    this.ivBackupOneHeroPic = ivBackupOneHeroPic;
    this.ivBackupOneHeroTag = ivBackupOneHeroTag;
    this.ivBackupOneStar = ivBackupOneStar;
    this.ivBackupTwoArrow = ivBackupTwoArrow;
    this.ivBackupTwoHeroPic = ivBackupTwoHeroPic;
    this.ivBackupTwoHeroTag = ivBackupTwoHeroTag;
    this.ivBackupTwoStar = ivBackupTwoStar;
    this.ivCoreArrow = ivCoreArrow;
    this.ivCoreHeroPic = ivCoreHeroPic;
    this.ivCoreHeroTag = ivCoreHeroTag;
    this.ivCoreStar = ivCoreStar;
    this.rclBackupOneHeroBg = rclBackupOneHeroBg;
    this.rclBackupTwoHeroBg = rclBackupTwoHeroBg;
    this.rclCoreHeroBg = rclCoreHeroBg;
    this.rfBackupOneHeroPic = rfBackupOneHeroPic;
    this.rfBackupTwoHeroPic = rfBackupTwoHeroPic;
    this.rfCoreHeroPic = rfCoreHeroPic;
    this.tvBackupTitle = tvBackupTitle;
    this.tvCoreTitle = tvCoreTitle;
    this.tvDesc = tvDesc;
    this.tvEquipmentTital = tvEquipmentTital;
  }

  /**
   * Narrows the View return type of ViewBinding to RoundConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomLayoutLineupSeasonChosenOneBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout attributes take effect only once a
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomLayoutLineupSeasonChosenOneBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned and bound view is this layout's root rather than the
    // parent; the parent, when given, still supplies LayoutParams.
    View root = inflater.inflate(R.layout.room_layout_lineup_season_chosen_one, parent, false);
    // A true flag requires a non-null parent, otherwise addView is called on null and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws a NullPointerException naming the first missing child, or a ClassCastException at the
   * constructor call if rootView is not a RoundConstraintLayout.
   */
  @NonNull
  public static RoomLayoutLineupSeasonChosenOneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the return and reaching the
    // throw below while id holds the id that failed.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first in this
      // sequence is reported.
      id = R.id.clBackupParent;
      RoundConstraintLayout clBackupParent = ViewBindings.findChildViewById(rootView, id);
      if (clBackupParent == null) {
        break missingId;
      }

      id = R.id.clFirstParent;
      RoundConstraintLayout clFirstParent = ViewBindings.findChildViewById(rootView, id);
      if (clFirstParent == null) {
        break missingId;
      }

      id = R.id.cvBackupOneHeroPic;
      CardView cvBackupOneHeroPic = ViewBindings.findChildViewById(rootView, id);
      if (cvBackupOneHeroPic == null) {
        break missingId;
      }

      id = R.id.cvBackupTwoHeroPic;
      CardView cvBackupTwoHeroPic = ViewBindings.findChildViewById(rootView, id);
      if (cvBackupTwoHeroPic == null) {
        break missingId;
      }

      id = R.id.cvCoreHeroPic;
      CardView cvCoreHeroPic = ViewBindings.findChildViewById(rootView, id);
      if (cvCoreHeroPic == null) {
        break missingId;
      }

      id = R.id.flBackupOneStar;
      FrameLayout flBackupOneStar = ViewBindings.findChildViewById(rootView, id);
      if (flBackupOneStar == null) {
        break missingId;
      }

      id = R.id.flBackupTwoStar;
      FrameLayout flBackupTwoStar = ViewBindings.findChildViewById(rootView, id);
      if (flBackupTwoStar == null) {
        break missingId;
      }

      // The twelve ImageView lookups run BackupOne, then BackupTwo, then Core, each group in the
      // order arrow, hero pic, hero tag, star.
      id = R.id.ivBackupOneArrow;
      ImageView ivBackupOneArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivBackupOneArrow == null) {
        break missingId;
      }

      id = R.id.ivBackupOneHeroPic;
      ImageView ivBackupOneHeroPic = ViewBindings.findChildViewById(rootView, id);
      if (ivBackupOneHeroPic == null) {
        break missingId;
      }

      id = R.id.ivBackupOneHeroTag;
      ImageView ivBackupOneHeroTag = ViewBindings.findChildViewById(rootView, id);
      if (ivBackupOneHeroTag == null) {
        break missingId;
      }

      id = R.id.ivBackupOneStar;
      ImageView ivBackupOneStar = ViewBindings.findChildViewById(rootView, id);
      if (ivBackupOneStar == null) {
        break missingId;
      }

      id = R.id.ivBackupTwoArrow;
      ImageView ivBackupTwoArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivBackupTwoArrow == null) {
        break missingId;
      }

      id = R.id.ivBackupTwoHeroPic;
      ImageView ivBackupTwoHeroPic = ViewBindings.findChildViewById(rootView, id);
      if (ivBackupTwoHeroPic == null) {
        break missingId;
      }

      id = R.id.ivBackupTwoHeroTag;
      ImageView ivBackupTwoHeroTag = ViewBindings.findChildViewById(rootView, id);
      if (ivBackupTwoHeroTag == null) {
        break missingId;
      }

      id = R.id.ivBackupTwoStar;
      ImageView ivBackupTwoStar = ViewBindings.findChildViewById(rootView, id);
      if (ivBackupTwoStar == null) {
        break missingId;
      }

      id = R.id.ivCoreArrow;
      ImageView ivCoreArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivCoreArrow == null) {
        break missingId;
      }

      id = R.id.ivCoreHeroPic;
      ImageView ivCoreHeroPic = ViewBindings.findChildViewById(rootView, id);
      if (ivCoreHeroPic == null) {
        break missingId;
      }

      id = R.id.ivCoreHeroTag;
      ImageView ivCoreHeroTag = ViewBindings.findChildViewById(rootView, id);
      if (ivCoreHeroTag == null) {
        break missingId;
      }

      id = R.id.ivCoreStar;
      ImageView ivCoreStar = ViewBindings.findChildViewById(rootView, id);
      if (ivCoreStar == null) {
        break missingId;
      }

      // The RoundConstraintLayout backgrounds and, next, the RoundFrameLayout frames are looked up
      // in BackupOne, BackupTwo, Core order.
      id = R.id.rclBackupOneHeroBg;
      RoundConstraintLayout rclBackupOneHeroBg = ViewBindings.findChildViewById(rootView, id);
      if (rclBackupOneHeroBg == null) {
        break missingId;
      }

      id = R.id.rclBackupTwoHeroBg;
      RoundConstraintLayout rclBackupTwoHeroBg = ViewBindings.findChildViewById(rootView, id);
      if (rclBackupTwoHeroBg == null) {
        break missingId;
      }

      id = R.id.rclCoreHeroBg;
      RoundConstraintLayout rclCoreHeroBg = ViewBindings.findChildViewById(rootView, id);
      if (rclCoreHeroBg == null) {
        break missingId;
      }

      id = R.id.rfBackupOneHeroPic;
      RoundFrameLayout rfBackupOneHeroPic = ViewBindings.findChildViewById(rootView, id);
      if (rfBackupOneHeroPic == null) {
        break missingId;
      }

      id = R.id.rfBackupTwoHeroPic;
      RoundFrameLayout rfBackupTwoHeroPic = ViewBindings.findChildViewById(rootView, id);
      if (rfBackupTwoHeroPic == null) {
        break missingId;
      }

      id = R.id.rfCoreHeroPic;
      RoundFrameLayout rfCoreHeroPic = ViewBindings.findChildViewById(rootView, id);
      if (rfCoreHeroPic == null) {
        break missingId;
      }

      // The four TextView lookups are the last checks; any of them missing still discards every
      // view found before it.
      id = R.id.tvBackupTitle;
      TextView tvBackupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBackupTitle == null) {
        break missingId;
      }

      id = R.id.tvCoreTitle;
      TextView tvCoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCoreTitle == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // Passing this final check means all 29 children exist.
      id = R.id.tvEquipmentTital;
      TextView tvEquipmentTital = ViewBindings.findChildViewById(rootView, id);
      if (tvEquipmentTital == null) {
        break missingId;
      }

      // The root cast happens only here, after every lookup, so a missing child is reported before
      // a root of the wrong type can raise ClassCastException.
      return new RoomLayoutLineupSeasonChosenOneBinding((RoundConstraintLayout) rootView,
          clBackupParent, clFirstParent, cvBackupOneHeroPic, cvBackupTwoHeroPic, cvCoreHeroPic,
          flBackupOneStar, flBackupTwoStar, ivBackupOneArrow, ivBackupOneHeroPic, ivBackupOneHeroTag,
          ivBackupOneStar, ivBackupTwoArrow, ivBackupTwoHeroPic, ivBackupTwoHeroTag,
          ivBackupTwoStar, ivCoreArrow, ivCoreHeroPic, ivCoreHeroTag, ivCoreStar,
          rclBackupOneHeroBg, rclBackupTwoHeroBg, rclCoreHeroBg, rfBackupOneHeroPic,
          rfBackupTwoHeroPic, rfCoreHeroPic, tvBackupTitle, tvCoreTitle, tvDesc,
          tvEquipmentTital);
    }
    // Converts the numeric id into its full resource name; for example, if ivCoreStar was absent,
    // the lookup for it set id last and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
