/*
 * Wraps the view tree of the competition review layout so callers get typed references to its
 * sixteen named views instead of repeated id lookups. A caller either inflates the layout through
 * one of the two inflate methods or passes an already inflated root to bind, and both paths end in
 * bind. bind finds every required view in a fixed order and passes them to the private
 * constructor. A binding object exists only after all sixteen lookups succeed, so every public
 * field is non-null and stays fixed for the object's life; a missing view makes bind throw before
 * anything is returned.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Placeholder;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.roundview.RoundTextView;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.brarofen.android.uitl.shadow.ShadowLayout;
import com.brarofen.android.widget.StatusBarView;
import com.brarofen.group.R;

public final class ActivityCompetitionReviewBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot; its ConstraintLayout type comes from
   * the cast in bind, not from any check.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ShapeableImageView ivCompCover;

  @NonNull
  public final RelativeLayout rlBtnImTeam;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final ShadowLayout shadowLayoutBottom;

  @NonNull
  public final ShadowLayout shadowLayoutTop;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final RoundTextView tvAuditReason;

  @NonNull
  public final RoundTextView tvBtnModify;

  @NonNull
  public final TextView tvCompName;

  @NonNull
  public final TextView tvCompTime;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final RoundTextView tvReviewState;

  @NonNull
  public final Placeholder vLine;

  @NonNull
  public final ViewPager vpContent;

  /**
   * Only bind calls this constructor, and only after every argument has been checked for null; it
   * stores the references and does no other work.
   */
  private ActivityCompetitionReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ShapeableImageView ivCompCover,
      @NonNull RelativeLayout rlBtnImTeam, @NonNull RelativeLayout rlToolbar,
      @NonNull ShadowLayout shadowLayoutBottom, @NonNull ShadowLayout shadowLayoutTop,
      @NonNull StatusBarView statusBar, @NonNull SlidingTabLayout tabLayout,
      @NonNull RoundTextView tvAuditReason, @NonNull RoundTextView tvBtnModify,
      @NonNull TextView tvCompName, @NonNull TextView tvCompTime, @NonNull TextView tvFeedback,
      @NonNull RoundTextView tvReviewState, @NonNull Placeholder vLine,
      @NonNull ViewPager vpContent) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCompCover = ivCompCover;
    this.rlBtnImTeam = rlBtnImTeam;
    this.rlToolbar = rlToolbar;
    this.shadowLayoutBottom = shadowLayoutBottom;
    this.shadowLayoutTop = shadowLayoutTop;
    this.statusBar = statusBar;
    this.tabLayout = tabLayout;
    this.tvAuditReason = tvAuditReason;
    this.tvBtnModify = tvBtnModify;
    this.tvCompName = tvCompName;
    this.tvCompTime = tvCompTime;
    this.tvFeedback = tvFeedback;
    this.tvReviewState = tvReviewState;
    this.vLine = vLine;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompetitionReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout attributes from the XML are not applied; use the three-argument form when the view
    // will sit in a known ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompetitionReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without attaching, so the returned root is always the layout's own root and never the
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_competition_review, parent, false);
    // attachToParent true requires a non-null parent even though parent is marked nullable; with
    // null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompetitionReviewBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so when the block is left early it still
    // names the view that was not found.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below, and only a run where every
    // lookup succeeds reaches the return inside. The checks stop at the first miss, so if both
    // tvCompName and vpContent are absent, only tvCompName is reported.
    missingId: {
      id = R.id.iv_back;
      // The generic result is assigned straight to the declared type, so a view that has this id
      // but is of another class throws ClassCastException here instead of yielding null.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCompCover;
      ShapeableImageView ivCompCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCompCover == null) {
        break missingId;
      }

      id = R.id.rlBtnImTeam;
      RelativeLayout rlBtnImTeam = ViewBindings.findChildViewById(rootView, id);
      if (rlBtnImTeam == null) {
        break missingId;
      }

      id = R.id.rlToolbar;
      RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.shadow_layout_bottom;
      ShadowLayout shadowLayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayoutBottom == null) {
        break missingId;
      }

      id = R.id.shadowLayoutTop;
      ShadowLayout shadowLayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayoutTop == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvAuditReason;
      RoundTextView tvAuditReason = ViewBindings.findChildViewById(rootView, id);
      if (tvAuditReason == null) {
        break missingId;
      }

      id = R.id.tvBtnModify;
      RoundTextView tvBtnModify = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnModify == null) {
        break missingId;
      }

      id = R.id.tvCompName;
      TextView tvCompName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompName == null) {
        break missingId;
      }

      id = R.id.tvCompTime;
      TextView tvCompTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCompTime == null) {
        break missingId;
      }

      id = R.id.tvFeedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tvReviewState;
      RoundTextView tvReviewState = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewState == null) {
        break missingId;
      }

      id = R.id.vLine;
      Placeholder vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vpContent;
      ViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // Reached only when all sixteen views were found; a layout root that is not a
      // ConstraintLayout still fails here with ClassCastException.
      return new ActivityCompetitionReviewBinding((ConstraintLayout) rootView, ivBack, ivCompCover,
          rlBtnImTeam, rlToolbar, shadowLayoutBottom, shadowLayoutTop, statusBar, tabLayout,
          tvAuditReason, tvBtnModify, tvCompName, tvCompTime, tvFeedback, tvReviewState, vLine,
          vpContent);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so a missing tvFeedback is reported by that name rather than by an
    // integer, and any views already found in this call are dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
