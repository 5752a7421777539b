/*
 * Turns the war record header layout into a binding whose fourteen child views are found once by
 * id and held in final fields. The two inflate overloads always end in bind, the only place an
 * instance is built. bind searches for each view in field order and stops at the first miss,
 * throwing a NullPointerException that names the missing id, so a returned binding never holds a
 * null view.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brarofen.usercenter.R;

/**
 * Views of the war record list's header (uc_item_headview_wolf_war): the user, season level and four record columns.
 */
public final class UcItemHeadviewWolfWarBinding implements ViewBinding {
  /**
   * Private, with no public root field beside it: callers reach the root only through getRoot().
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivDoubt;

  @NonNull
  public final ImageView ivNumberFourStart;

  @NonNull
  public final ImageView ivSeasonStar;

  @NonNull
  public final ImageView ivSwitchRecords;

  @NonNull
  public final TextView tvFourStartCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumberFour;

  @NonNull
  public final TextView tvNumberNameFour;

  @NonNull
  public final TextView tvNumberOne;

  @NonNull
  public final TextView tvNumberThree;

  @NonNull
  public final TextView tvNumberTwo;

  @NonNull
  public final TextView tvSeasonRatingCount;

  @NonNull
  public final TextView tvUserLevel;

  /**
   * Private: only bind creates instances, after checking that all fourteen views exist.
   */
  private UcItemHeadviewWolfWarBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar, @NonNull ImageView ivDoubt, @NonNull ImageView ivNumberFourStart, @NonNull ImageView ivSeasonStar, @NonNull ImageView ivSwitchRecords, @NonNull TextView tvFourStartCount, @NonNull TextView tvName, @NonNull TextView tvNumberFour, @NonNull TextView tvNumberNameFour, @NonNull TextView tvNumberOne, @NonNull TextView tvNumberThree, @NonNull TextView tvNumberTwo, @NonNull TextView tvSeasonRatingCount, @NonNull TextView tvUserLevel) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivDoubt = ivDoubt;
    this.ivNumberFourStart = ivNumberFourStart;
    this.ivSeasonStar = ivSeasonStar;
    this.ivSwitchRecords = ivSwitchRecords;
    this.tvFourStartCount = tvFourStartCount;
    this.tvName = tvName;
    this.tvNumberFour = tvNumberFour;
    this.tvNumberNameFour = tvNumberNameFour;
    this.tvNumberOne = tvNumberOne;
    this.tvNumberThree = tvNumberThree;
    this.tvNumberTwo = tvNumberTwo;
    this.tvSeasonRatingCount = tvSeasonRatingCount;
    this.tvUserLevel = tvUserLevel;
  }

  /**
   * Returns the LinearLayout passed to bind, typed narrowly so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcItemHeadviewWolfWarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the parent only supplies layout params, then adds the root to
   * parent when attachToParent is true. In that case a null parent fails on addView.
   */
  @NonNull
  public static UcItemHeadviewWolfWarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.uc_item_headview_wolf_war, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcItemHeadviewWolfWarBinding bind(@NonNull View rootView) {
    int id;
    // Each step records id before searching. A null result breaks to the error path with id
    // unchanged, so the message names exactly the view that was missing.
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivDoubt;
      ImageView ivDoubt = ViewBindings.findChildViewById(rootView, id);
      if (ivDoubt == null) {
        break missingId;
      }

      id = R.id.ivNumberFourStart;
      ImageView ivNumberFourStart = ViewBindings.findChildViewById(rootView, id);
      if (ivNumberFourStart == null) {
        break missingId;
      }

      id = R.id.ivSeasonStar;
      ImageView ivSeasonStar = ViewBindings.findChildViewById(rootView, id);
      if (ivSeasonStar == null) {
        break missingId;
      }

      id = R.id.ivSwitchRecords;
      ImageView ivSwitchRecords = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchRecords == null) {
        break missingId;
      }

      id = R.id.tvFourStartCount;
      TextView tvFourStartCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFourStartCount == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Example: if tvNumberFour is missing, the searches for ivAvatar through tvName have already
      // succeeded. The block breaks here with id equal to R.id.tvNumberFour, and the later views
      // are never searched.
      id = R.id.tvNumberFour;
      TextView tvNumberFour = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberFour == null) {
        break missingId;
      }

      id = R.id.tvNumberNameFour;
      TextView tvNumberNameFour = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberNameFour == null) {
        break missingId;
      }

      id = R.id.tvNumberOne;
      TextView tvNumberOne = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberOne == null) {
        break missingId;
      }

      id = R.id.tvNumberThree;
      TextView tvNumberThree = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberThree == null) {
        break missingId;
      }

      id = R.id.tvNumberTwo;
      TextView tvNumberTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberTwo == null) {
        break missingId;
      }

      id = R.id.tvSeasonRatingCount;
      TextView tvSeasonRatingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSeasonRatingCount == null) {
        break missingId;
      }

      id = R.id.tvUserLevel;
      TextView tvUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLevel == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the root must be a LinearLayout or this
      // cast throws ClassCastException.
      return new UcItemHeadviewWolfWarBinding((LinearLayout) rootView, ivAvatar, ivDoubt, ivNumberFourStart, ivSeasonStar, ivSwitchRecords, tvFourStartCount, tvName, tvNumberFour, tvNumberNameFour, tvNumberOne, tvNumberThree, tvNumberTwo, tvSeasonRatingCount, tvUserLevel);
    }
    // getResourceName gives the full package:id/entry name for the int id; it throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
