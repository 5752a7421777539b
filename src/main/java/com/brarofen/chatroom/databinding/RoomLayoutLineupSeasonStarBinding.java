/*
 * Collects final references to 29 child views of the room_layout_lineup_season_star layout under
 * its RoundConstraintLayout root. The views form three parallel sets named Core, BackupOne and
 * BackupTwo. Each set has a CardView, a rounded background, a RoundFrameLayout, and picture, tag,
 * arrow and star images. Only the Backup sets add a FrameLayout for the star. Two parent
 * containers and four text views complete the layout. inflate builds the tree and calls bind,
 * which resolves every child by ID in one straight pass and either returns the holder or throws
 * NullPointerException naming the first ID it could not find.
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

public final class RoomLayoutLineupSeasonStarBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  /**
   * Both parent containers are looked up as children like every other field; only rootView comes
   * from the root itself.
   */
  @NonNull
  public final RoundConstraintLayout clBackupParent;

  @NonNull
  public final RoundConstraintLayout clFirstParent;

  @NonNull
  public final CardView cvBackupOneHeroPic;

  @NonNull
  public final CardView cvBackupTwoHeroPic;

  @NonNull
  public final CardView cvCoreHeroPic;

  /**
   * Only the two Backup sets have a FrameLayout field for their star; the Core set has no matching
   * field, so code that treats the three sets alike must handle this difference.
   */
  @NonNull
  public final FrameLayout flBackupOneStar;

  @NonNull
  public final FrameLayout flBackupTwoStar;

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

  /**
   * There is one rounded background per set, in the order BackupOne, BackupTwo, Core, which is the
   * same order the lookups in bind use.
   */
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
   * The field name matches R.id.tvEquipmentTital used in bind, so renaming the layout ID means
   * changing the lookup and the field together.
   */
  @NonNull
  public final TextView tvEquipmentTital;

  /**
   * The constructor is private, so instances come only from bind. bind passes each view only after
   * checking it is non-null, which keeps every public field non-null.
   */
  private RoomLayoutLineupSeasonStarBinding(@NonNull RoundConstraintLayout rootView,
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
      @NonNull RoundConstraintLayout rclCoreHeroBg,
      @NonNull RoundFrameLayout rfBackupOneHeroPic,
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

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    // This returns the same RoundConstraintLayout that bind cast and stored. It is the view to add
    // to a hierarchy when inflate was called without attaching.
    return rootView;
  }

  @NonNull
  public static RoomLayoutLineupSeasonStarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root without container layout parameters and detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomLayoutLineupSeasonStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters but attachToParent is false here. The manual addView
    // below does the attaching, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.room_layout_lineup_season_star, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a view tree with a missing child may already be in the
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static RoomLayoutLineupSeasonStarBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The lookups run in field declaration order, which decides which ID appears in the message.
      // For example, if both clFirstParent and tvDesc are absent, only clFirstParent is reported,
      // because the block exits at the first null.
      id = R.id.clBackupParent;
      // findChildViewById takes its return type from the variable. A view of another class under
      // this ID therefore fails with ClassCastException at the assignment instead of being
      // reported as missing.
      RoundConstraintLayout clBackupParent = ViewBindings.findChildViewById(rootView, id);
      if (clBackupParent == null) {
        break missingId;
      }

      id = R.id.clFirstParent;
      RoundConstraintLayout clFirstParent = ViewBindings.findChildViewById(rootView, id);
      if (clFirstParent == null) {
        break missingId;
      }

      // Every block repeats three steps: record the ID, look it up, break on null. A new view
      // needs all three with the id assignment first; otherwise a failure would report the
      // previous block's ID.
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

      // The BackupOne images come next, in the order arrow, picture, tag, star; the BackupTwo and
      // Core images follow the same pattern.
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

      // The Core images are checked only after all eight Backup images have been found.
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

      // These rounded backgrounds share the RoundConstraintLayout type with the two parent
      // containers, so each one relies only on its own ID to be told apart.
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

      // The four text views come last, so any missing image or container is reported before a
      // missing text view.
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

      id = R.id.tvEquipmentTital;
      TextView tvEquipmentTital = ViewBindings.findChildViewById(rootView, id);
      if (tvEquipmentTital == null) {
        break missingId;
      }

      // The root is cast only here, after all 29 lookups pass, so a missing child is reported
      // before a root of the wrong type throws ClassCastException. The arguments must follow the
      // constructor's parameter order. Because many neighbouring parameters are ImageViews,
      // swapping two of them would still compile but bind the wrong views.
      return new RoomLayoutLineupSeasonStarBinding((RoundConstraintLayout) rootView, clBackupParent,
          clFirstParent, cvBackupOneHeroPic, cvBackupTwoHeroPic, cvCoreHeroPic, flBackupOneStar,
          flBackupTwoStar, ivBackupOneArrow, ivBackupOneHeroPic, ivBackupOneHeroTag,
          ivBackupOneStar, ivBackupTwoArrow, ivBackupTwoHeroPic, ivBackupTwoHeroTag,
          ivBackupTwoStar, ivCoreArrow, ivCoreHeroPic, ivCoreHeroTag, ivCoreStar,
          rclBackupOneHeroBg, rclBackupTwoHeroBg, rclCoreHeroBg, rfBackupOneHeroPic,
          rfBackupTwoHeroPic, rfCoreHeroPic, tvBackupTitle, tvCoreTitle, tvDesc, tvEquipmentTital);
    }
    // This is reached only through a break, with id holding the ID of the failed lookup.
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
