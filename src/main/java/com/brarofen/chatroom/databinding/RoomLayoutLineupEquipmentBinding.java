/*
 * Gives typed, non-null access to the root and 26 child views of the room_layout_lineup_equipment
 * layout. Both inflate overloads end in bind, and bind can also be called directly on a tree that
 * was inflated elsewhere. bind resolves every id once, in a fixed order, and calls the private
 * constructor only when all of them are found. Otherwise it throws a NullPointerException naming
 * the first absent id, so a binding that is returned never holds a null field.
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

public final class RoomLayoutLineupEquipmentBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  /**
   * Each public view field below is final and assigned exactly once by the constructor. Because
   * bind checks every lookup before constructing, none of them can be null on a returned instance.
   */
  @NonNull
  public final RoundConstraintLayout clEquipmentParent;

  @NonNull
  public final ConstraintLayout clStartLevel;

  @NonNull
  public final CardView cvBeiXuan1;

  @NonNull
  public final CardView cvBeiXuan2;

  @NonNull
  public final CardView cvBeiXuan3;

  @NonNull
  public final CardView cvEquipmentHeroPic;

  @NonNull
  public final CardView cvHeXin1;

  @NonNull
  public final CardView cvHeXin2;

  @NonNull
  public final ImageView ivBeiXuan1;

  @NonNull
  public final ImageView ivBeiXuan2;

  @NonNull
  public final ImageView ivBeiXuan3;

  @NonNull
  public final ImageView ivEquipmentHeroPic;

  @NonNull
  public final ImageView ivHeXin1;

  @NonNull
  public final ImageView ivHeXin2;

  /**
   * The three star views are declared in the order One, Three, Two. The constructor parameters and
   * the arguments in bind follow that same order, so reordering any one of the three lists alone
   * would swap ImageViews without a compile error.
   */
  @NonNull
  public final ImageView ivHeroStarOne;

  @NonNull
  public final ImageView ivHeroStarThree;

  @NonNull
  public final ImageView ivHeroStarTwo;

  @NonNull
  public final ImageView ivLineupNextIconTxc1;

  @NonNull
  public final ImageView ivLineupNextIconTxc2;

  @NonNull
  public final RoundConstraintLayout rclEquipmentHeroBg;

  @NonNull
  public final RoundFrameLayout rfEquipmentHeroPic;

  @NonNull
  public final TextView tvBeiXuanTital;

  @NonNull
  public final TextView tvEquipmentHeroName;

  @NonNull
  public final RoundTextView tvEquipmentHeroTag;

  @NonNull
  public final TextView tvEquipmentTital;

  @NonNull
  public final TextView tvHeXinTital;

  /**
   * Private, so instances come only from bind after every lookup has passed. The arguments are
   * positional and many share a type, so the parameter order here must match the argument order in
   * bind exactly.
   */
  private RoomLayoutLineupEquipmentBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull RoundConstraintLayout clEquipmentParent, @NonNull ConstraintLayout clStartLevel,
      @NonNull CardView cvBeiXuan1, @NonNull CardView cvBeiXuan2, @NonNull CardView cvBeiXuan3,
      @NonNull CardView cvEquipmentHeroPic, @NonNull CardView cvHeXin1, @NonNull CardView cvHeXin2,
      @NonNull ImageView ivBeiXuan1, @NonNull ImageView ivBeiXuan2, @NonNull ImageView ivBeiXuan3,
      @NonNull ImageView ivEquipmentHeroPic, @NonNull ImageView ivHeXin1,
      @NonNull ImageView ivHeXin2, @NonNull ImageView ivHeroStarOne,
      @NonNull ImageView ivHeroStarThree, @NonNull ImageView ivHeroStarTwo,
      @NonNull ImageView ivLineupNextIconTxc1, @NonNull ImageView ivLineupNextIconTxc2,
      @NonNull RoundConstraintLayout rclEquipmentHeroBg,
      @NonNull RoundFrameLayout rfEquipmentHeroPic, @NonNull TextView tvBeiXuanTital,
      @NonNull TextView tvEquipmentHeroName, @NonNull RoundTextView tvEquipmentHeroTag,
      @NonNull TextView tvEquipmentTital, @NonNull TextView tvHeXinTital) {
    this.rootView = rootView;
    this.clEquipmentParent = clEquipmentParent;
    this.clStartLevel = clStartLevel;
    this.cvBeiXuan1 = cvBeiXuan1;
    this.cvBeiXuan2 = cvBeiXuan2;
    this.cvBeiXuan3 = cvBeiXuan3;
    this.cvEquipmentHeroPic = cvEquipmentHeroPic;
    this.cvHeXin1 = cvHeXin1;
    this.cvHeXin2 = cvHeXin2;
    this.ivBeiXuan1 = ivBeiXuan1;
    this.ivBeiXuan2 = ivBeiXuan2;
    this.ivBeiXuan3 = ivBeiXuan3;
    this.ivEquipmentHeroPic = ivEquipmentHeroPic;
    this.ivHeXin1 = ivHeXin1;
    this.ivHeXin2 = ivHeXin2;
    this.ivHeroStarOne = ivHeroStarOne;
    this.ivHeroStarThree = ivHeroStarThree;
    this.ivHeroStarTwo = ivHeroStarTwo;
    this.ivLineupNextIconTxc1 = ivLineupNextIconTxc1;
    this.ivLineupNextIconTxc2 = ivLineupNextIconTxc2;
    this.rclEquipmentHeroBg = rclEquipmentHeroBg;
    this.rfEquipmentHeroPic = rfEquipmentHeroPic;
    this.tvBeiXuanTital = tvBeiXuanTital;
    this.tvEquipmentHeroName = tvEquipmentHeroName;
    this.tvEquipmentHeroTag = tvEquipmentHeroTag;
    this.tvEquipmentTital = tvEquipmentTital;
    this.tvHeXinTital = tvHeXinTital;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    // Returns the very view that was passed to bind. The return type is narrowed from View, so
    // callers can use RoundConstraintLayout methods without a cast.
    return rootView;
  }

  @NonNull
  public static RoomLayoutLineupEquipmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's XML layout params are not
    // resolved against any container. The caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomLayoutLineupEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false so the tree stays detached while bind checks it. The parent is
    // still passed so the inflater can build layout params for it, and the addView below does the
    // actual attaching.
    View root = inflater.inflate(R.layout.room_layout_lineup_equipment, parent, false);
    // A true flag with a null parent reaches addView on null and throws a NullPointerException, so
    // attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomLayoutLineupEquipmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id in "id".
    int id;
    // Any break in this labeled block skips the return and lands on the exception code after the
    // block. Reaching the return therefore means all 26 lookups succeeded.
    missingId: {
      id = R.id.clEquipmentParent;
      RoundConstraintLayout clEquipmentParent =
          ViewBindings.findChildViewById(rootView, id);
      // Checks stop at the first miss. For example, if both clStartLevel and tvHeXinTital are
      // absent, the break after the clStartLevel lookup fires and only that id appears in the
      // message.
      if (clEquipmentParent == null) {
        break missingId;
      }

      id = R.id.clStartLevel;
      ConstraintLayout clStartLevel = ViewBindings.findChildViewById(rootView, id);
      if (clStartLevel == null) {
        break missingId;
      }

      id = R.id.cvBeiXuan1;
      CardView cvBeiXuan1 = ViewBindings.findChildViewById(rootView, id);
      if (cvBeiXuan1 == null) {
        break missingId;
      }

      id = R.id.cvBeiXuan2;
      CardView cvBeiXuan2 = ViewBindings.findChildViewById(rootView, id);
      if (cvBeiXuan2 == null) {
        break missingId;
      }

      id = R.id.cvBeiXuan3;
      CardView cvBeiXuan3 = ViewBindings.findChildViewById(rootView, id);
      if (cvBeiXuan3 == null) {
        break missingId;
      }

      id = R.id.cvEquipmentHeroPic;
      CardView cvEquipmentHeroPic = ViewBindings.findChildViewById(rootView, id);
      if (cvEquipmentHeroPic == null) {
        break missingId;
      }

      id = R.id.cvHeXin1;
      CardView cvHeXin1 = ViewBindings.findChildViewById(rootView, id);
      if (cvHeXin1 == null) {
        break missingId;
      }

      id = R.id.cvHeXin2;
      CardView cvHeXin2 = ViewBindings.findChildViewById(rootView, id);
      if (cvHeXin2 == null) {
        break missingId;
      }

      id = R.id.ivBeiXuan1;
      ImageView ivBeiXuan1 = ViewBindings.findChildViewById(rootView, id);
      if (ivBeiXuan1 == null) {
        break missingId;
      }

      id = R.id.ivBeiXuan2;
      ImageView ivBeiXuan2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBeiXuan2 == null) {
        break missingId;
      }

      id = R.id.ivBeiXuan3;
      ImageView ivBeiXuan3 = ViewBindings.findChildViewById(rootView, id);
      if (ivBeiXuan3 == null) {
        break missingId;
      }

      id = R.id.ivEquipmentHeroPic;
      ImageView ivEquipmentHeroPic = ViewBindings.findChildViewById(rootView, id);
      if (ivEquipmentHeroPic == null) {
        break missingId;
      }

      id = R.id.ivHeXin1;
      ImageView ivHeXin1 = ViewBindings.findChildViewById(rootView, id);
      if (ivHeXin1 == null) {
        break missingId;
      }

      id = R.id.ivHeXin2;
      ImageView ivHeXin2 = ViewBindings.findChildViewById(rootView, id);
      if (ivHeXin2 == null) {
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

      id = R.id.ivLineupNextIconTxc1;
      ImageView ivLineupNextIconTxc1 = ViewBindings.findChildViewById(rootView, id);
      if (ivLineupNextIconTxc1 == null) {
        break missingId;
      }

      id = R.id.ivLineupNextIconTxc2;
      ImageView ivLineupNextIconTxc2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLineupNextIconTxc2 == null) {
        break missingId;
      }

      id = R.id.rclEquipmentHeroBg;
      RoundConstraintLayout rclEquipmentHeroBg = ViewBindings.findChildViewById(rootView, id);
      if (rclEquipmentHeroBg == null) {
        break missingId;
      }

      id = R.id.rfEquipmentHeroPic;
      RoundFrameLayout rfEquipmentHeroPic = ViewBindings.findChildViewById(rootView, id);
      if (rfEquipmentHeroPic == null) {
        break missingId;
      }

      id = R.id.tvBeiXuanTital;
      TextView tvBeiXuanTital = ViewBindings.findChildViewById(rootView, id);
      if (tvBeiXuanTital == null) {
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

      id = R.id.tvEquipmentTital;
      TextView tvEquipmentTital = ViewBindings.findChildViewById(rootView, id);
      if (tvEquipmentTital == null) {
        break missingId;
      }

      id = R.id.tvHeXinTital;
      TextView tvHeXinTital = ViewBindings.findChildViewById(rootView, id);
      if (tvHeXinTital == null) {
        break missingId;
      }

      // The cast is evaluated only after all child lookups pass. A root of any other type then
      // throws ClassCastException instead of the missing-view error.
      return new RoomLayoutLineupEquipmentBinding((RoundConstraintLayout) rootView,
          clEquipmentParent, clStartLevel, cvBeiXuan1, cvBeiXuan2, cvBeiXuan3, cvEquipmentHeroPic,
          cvHeXin1, cvHeXin2, ivBeiXuan1, ivBeiXuan2, ivBeiXuan3, ivEquipmentHeroPic, ivHeXin1,
          ivHeXin2, ivHeroStarOne, ivHeroStarThree, ivHeroStarTwo, ivLineupNextIconTxc1,
          ivLineupNextIconTxc2, rclEquipmentHeroBg, rfEquipmentHeroPic, tvBeiXuanTital,
          tvEquipmentHeroName, tvEquipmentHeroTag, tvEquipmentTital, tvHeXinTital);
    }
    // Converts the integer id back to its full resource name for the message. This uses the root's
    // own Resources, which throw Resources.NotFoundException if the id is unknown to them.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception rather than returning null means callers of bind and inflate never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
