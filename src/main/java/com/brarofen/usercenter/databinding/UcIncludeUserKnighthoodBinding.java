/*
 * Gives typed access to the nobility block by inflating its layout and looking up all fifteen
 * child views by id. The two inflate overloads feed into bind, so an instance is built only after
 * every lookup has succeeded. At the first missing id, bind throws a NullPointerException with
 * that id's resource name instead of returning a partly filled object. Fields are final and set
 * once in the private constructor, so a binding always refers to the views of the one root it was
 * built from.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brarofen.usercenter.R;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Binding for uc_include_user_knighthood, the info tab's nobility block: contribution level badges and bar, the rewards of the next level (three fixed slots or a list) and the two links.
 */
public final class UcIncludeUserKnighthoodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final ImageView ivTeacherInfoDevoteLevel;

  @NonNull
  public final ImageView ivTeacherInfoNextDevoteLevel;

  @NonNull
  public final ProgressBar progressBarDevoteLevel;

  @NonNull
  public final TextView tvRemainWealth;

  @NonNull
  public final TextView tvRemainWealthClick;

  @NonNull
  public final TextView tvPromoteLevelClick;

  /**
   * Typed only as View, as is promoteLevelRoot, so callers can toggle visibility or listeners but
   * must cast to use anything layout-specific.
   */
  @NonNull
  public final View awardGroup;

  @NonNull
  public final View promoteLevelRoot;

  @NonNull
  public final RecyclerView promoteLevelRecycle;

  /**
   * Typed as SVGAImageView from the svgaplayer library. A view of another class under this id
   * would fail with ClassCastException in bind, where the generic lookup result is assigned.
   */
  @NonNull
  public final SVGAImageView ivPromoteLevelOne;

  @NonNull
  public final SVGAImageView ivPromoteLevelTwo;

  @NonNull
  public final SVGAImageView ivPromoteLevelThree;

  @NonNull
  public final TextView tvPromoteLevelOne;

  @NonNull
  public final TextView tvPromoteLevelTwo;

  @NonNull
  public final TextView tvPromoteLevelThree;

  /**
   * Private: instances come only from bind, which passes only views it has already checked for
   * null.
   */
  private UcIncludeUserKnighthoodBinding(@NonNull LinearLayout rootView_, @NonNull ImageView ivTeacherInfoDevoteLevel, @NonNull ImageView ivTeacherInfoNextDevoteLevel, @NonNull ProgressBar progressBarDevoteLevel, @NonNull TextView tvRemainWealth, @NonNull TextView tvRemainWealthClick, @NonNull TextView tvPromoteLevelClick, @NonNull View awardGroup, @NonNull View promoteLevelRoot, @NonNull RecyclerView promoteLevelRecycle, @NonNull SVGAImageView ivPromoteLevelOne, @NonNull SVGAImageView ivPromoteLevelTwo, @NonNull SVGAImageView ivPromoteLevelThree, @NonNull TextView tvPromoteLevelOne, @NonNull TextView tvPromoteLevelTwo, @NonNull TextView tvPromoteLevelThree) {
    this.rootView_ = rootView_;
    this.ivTeacherInfoDevoteLevel = ivTeacherInfoDevoteLevel;
    this.ivTeacherInfoNextDevoteLevel = ivTeacherInfoNextDevoteLevel;
    this.progressBarDevoteLevel = progressBarDevoteLevel;
    this.tvRemainWealth = tvRemainWealth;
    this.tvRemainWealthClick = tvRemainWealthClick;
    this.tvPromoteLevelClick = tvPromoteLevelClick;
    this.awardGroup = awardGroup;
    this.promoteLevelRoot = promoteLevelRoot;
    this.promoteLevelRecycle = promoteLevelRecycle;
    this.ivPromoteLevelOne = ivPromoteLevelOne;
    this.ivPromoteLevelTwo = ivPromoteLevelTwo;
    this.ivPromoteLevelThree = ivPromoteLevelThree;
    this.tvPromoteLevelOne = tvPromoteLevelOne;
    this.tvPromoteLevelTwo = tvPromoteLevelTwo;
    this.tvPromoteLevelThree = tvPromoteLevelThree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static UcIncludeUserKnighthoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation. The root is attached by addView
   * afterwards and only if attachToParent is true, in which case a null parent would fail on that
   * call.
   */
  @NonNull
  public static UcIncludeUserKnighthoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.uc_include_user_knighthood, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcIncludeUserKnighthoodBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every step sets id and then searches, and a null result breaks out with id
    // still naming the missing view, skipping the constructor. Lookups run in field order, so when
    // several views are missing only the earliest one here is reported.
    missingId: {
      id = R.id.ivTeacherInfoDevoteLevel;
      ImageView ivTeacherInfoDevoteLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivTeacherInfoDevoteLevel == null) {
        break missingId;
      }

      id = R.id.ivTeacherInfoNextDevoteLevel;
      ImageView ivTeacherInfoNextDevoteLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivTeacherInfoNextDevoteLevel == null) {
        break missingId;
      }

      id = R.id.progressBarDevoteLevel;
      ProgressBar progressBarDevoteLevel = ViewBindings.findChildViewById(rootView, id);
      if (progressBarDevoteLevel == null) {
        break missingId;
      }

      id = R.id.tvRemainWealth;
      TextView tvRemainWealth = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainWealth == null) {
        break missingId;
      }

      id = R.id.tvRemainWealthClick;
      TextView tvRemainWealthClick = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainWealthClick == null) {
        break missingId;
      }

      id = R.id.tvPromoteLevelClick;
      TextView tvPromoteLevelClick = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoteLevelClick == null) {
        break missingId;
      }

      // Looked up as a plain View, as is promoteLevelRoot below, so any view class under these ids
      // is accepted.
      id = R.id.awardGroup;
      View awardGroup = ViewBindings.findChildViewById(rootView, id);
      if (awardGroup == null) {
        break missingId;
      }

      id = R.id.promoteLevelRoot;
      View promoteLevelRoot = ViewBindings.findChildViewById(rootView, id);
      if (promoteLevelRoot == null) {
        break missingId;
      }

      id = R.id.promoteLevelRecycle;
      RecyclerView promoteLevelRecycle = ViewBindings.findChildViewById(rootView, id);
      if (promoteLevelRecycle == null) {
        break missingId;
      }

      id = R.id.ivPromoteLevelOne;
      SVGAImageView ivPromoteLevelOne = ViewBindings.findChildViewById(rootView, id);
      if (ivPromoteLevelOne == null) {
        break missingId;
      }

      id = R.id.ivPromoteLevelTwo;
      SVGAImageView ivPromoteLevelTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivPromoteLevelTwo == null) {
        break missingId;
      }

      id = R.id.ivPromoteLevelThree;
      SVGAImageView ivPromoteLevelThree = ViewBindings.findChildViewById(rootView, id);
      if (ivPromoteLevelThree == null) {
        break missingId;
      }

      id = R.id.tvPromoteLevelOne;
      TextView tvPromoteLevelOne = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoteLevelOne == null) {
        break missingId;
      }

      id = R.id.tvPromoteLevelTwo;
      TextView tvPromoteLevelTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoteLevelTwo == null) {
        break missingId;
      }

      id = R.id.tvPromoteLevelThree;
      TextView tvPromoteLevelThree = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoteLevelThree == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the root must be a LinearLayout or this
      // cast throws.
      return new UcIncludeUserKnighthoodBinding((LinearLayout) rootView, ivTeacherInfoDevoteLevel, ivTeacherInfoNextDevoteLevel, progressBarDevoteLevel, tvRemainWealth, tvRemainWealthClick, tvPromoteLevelClick, awardGroup, promoteLevelRoot, promoteLevelRecycle, ivPromoteLevelOne, ivPromoteLevelTwo, ivPromoteLevelThree, tvPromoteLevelOne, tvPromoteLevelTwo, tvPromoteLevelThree);
    }
    // Example: if tvPromoteLevelTwo is absent, id still equals R.id.tvPromoteLevelTwo here, and
    // the message ends with that id's full resource name, of the form
    // package:id/tvPromoteLevelTwo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
