/*
 * Wraps the view tree of R.layout.layout_situation_puzzle_center in one holder whose final fields
 * give typed access to the child views it finds by id. Control runs from either inflate overload,
 * or straight into bind for an already inflated view. bind looks up each child under the root in a
 * fixed order and, only once every lookup succeeds, passes them all to the private constructor. No
 * state is shared or changed after construction, so a binding is only valid for the one view tree
 * it was built from. If any child is absent, no binding is created and the first missing id is
 * reported by name.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundFrameLayout;
import com.flyco.roundview.RoundTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.brarofen.chatroom.R;

import pl.droidsonroids.gif.GifImageView;

public final class LayoutSituationPuzzleCenterBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, so callers reach the root with its concrete
   * ConstraintLayout type rather than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cdGamePic;

  @NonNull
  public final ConstraintLayout clGameContent;

  @NonNull
  public final ConstraintLayout clGameReward;

  @NonNull
  public final EditText etAudioInput;

  @NonNull
  public final FrameLayout flAudioInput;

  @NonNull
  public final RoundFrameLayout flAudioInputContent;

  @NonNull
  public final RoundFrameLayout flBgAsk;

  @NonNull
  public final RoundFrameLayout flGamePic;

  @NonNull
  public final RoundFrameLayout flUserAvatarCover;

  /**
   * ConstraintLayout Group fields change the visibility of every view they reference when their
   * own visibility is set, so one call on a group can show or hide a whole block of this layout.
   */
  @NonNull
  public final Group groupAudioInput;

  @NonNull
  public final Group groupCaseQuestion;

  @NonNull
  public final Group groupGameReady;

  @NonNull
  public final Group groupReward;

  /**
   * SVGAImageView fields play SVGA animations from the svgaplayer library, so their content is set
   * by loading an animation into them rather than by setting a drawable.
   */
  @NonNull
  public final SVGAImageView ivAsk;

  /**
   * GifImageView comes from the droidsonroids gif library and can show animated GIF drawables,
   * unlike a plain ImageView.
   */
  @NonNull
  public final GifImageView ivAudioInputHit;

  @NonNull
  public final ImageView ivDecryptedRewardBg;

  @NonNull
  public final SVGAImageView ivGameBegin;

  @NonNull
  public final ImageView ivGameClue;

  @NonNull
  public final ImageView ivGameClueRed;

  @NonNull
  public final SVGAImageView ivGameIcon;

  @NonNull
  public final ImageView ivGamePic;

  @NonNull
  public final ImageView ivGameQuestionResult;

  @NonNull
  public final ImageView ivGameScore;

  @NonNull
  public final SVGAImageView ivRewardGet;

  @NonNull
  public final ImageView ivUserAvatar;

  /**
   * The RecyclerView shows nothing until code elsewhere gives it an adapter and a layout manager;
   * this binding only hands over the widget.
   */
  @NonNull
  public final RecyclerView rvGameReward;

  /**
   * A ScrollView may hold only one direct child, so whatever scrolls here sits inside a single
   * container in the layout.
   */
  @NonNull
  public final ScrollView slGameCaseQuestion;

  @NonNull
  public final SVGAImageView svgaTimer;

  @NonNull
  public final RoundTextView tvAskCancel;

  @NonNull
  public final RoundTextView tvAskConfirm;

  @NonNull
  public final TextView tvAskTips;

  @NonNull
  public final TextView tvCancelTips;

  @NonNull
  public final TextView tvGameBeginTips;

  @NonNull
  public final TextView tvGameCaseQuestion;

  @NonNull
  public final TextView tvGameCaseTitle;

  @NonNull
  public final TextView tvGameScore;

  @NonNull
  public final TextView tvGameScoreTips;

  @NonNull
  public final TextView tvGameType;

  @NonNull
  public final RoundTextView tvGameTypeChange;

  @NonNull
  public final TextView tvMoveCancel;

  @NonNull
  public final TextView tvRewardTitle;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final ImageView viewGameCaseQuestionCover;

  private LayoutSituationPuzzleCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cdGamePic, @NonNull ConstraintLayout clGameContent,
      @NonNull ConstraintLayout clGameReward, @NonNull EditText etAudioInput,
      @NonNull FrameLayout flAudioInput, @NonNull RoundFrameLayout flAudioInputContent,
      @NonNull RoundFrameLayout flBgAsk, @NonNull RoundFrameLayout flGamePic,
      @NonNull RoundFrameLayout flUserAvatarCover, @NonNull Group groupAudioInput,
      @NonNull Group groupCaseQuestion, @NonNull Group groupGameReady, @NonNull Group groupReward,
      @NonNull SVGAImageView ivAsk, @NonNull GifImageView ivAudioInputHit,
      @NonNull ImageView ivDecryptedRewardBg, @NonNull SVGAImageView ivGameBegin,
      @NonNull ImageView ivGameClue, @NonNull ImageView ivGameClueRed,
      @NonNull SVGAImageView ivGameIcon, @NonNull ImageView ivGamePic,
      @NonNull ImageView ivGameQuestionResult, @NonNull ImageView ivGameScore,
      @NonNull SVGAImageView ivRewardGet, @NonNull ImageView ivUserAvatar,
      @NonNull RecyclerView rvGameReward, @NonNull ScrollView slGameCaseQuestion,
      @NonNull SVGAImageView svgaTimer, @NonNull RoundTextView tvAskCancel,
      @NonNull RoundTextView tvAskConfirm, @NonNull TextView tvAskTips,
      @NonNull TextView tvCancelTips, @NonNull TextView tvGameBeginTips,
      @NonNull TextView tvGameCaseQuestion, @NonNull TextView tvGameCaseTitle,
      @NonNull TextView tvGameScore, @NonNull TextView tvGameScoreTips, @NonNull TextView tvGameType,
      @NonNull RoundTextView tvGameTypeChange, @NonNull TextView tvMoveCancel,
      @NonNull TextView tvRewardTitle, @NonNull TextView tvUserName,
      @NonNull ImageView viewGameCaseQuestionCover) {
    // Each argument is stored once in a final field, so the binding keeps pointing at the same
    // views for its whole life.
    this.rootView = rootView;
    this.cdGamePic = cdGamePic;
    this.clGameContent = clGameContent;
    this.clGameReward = clGameReward;
    this.etAudioInput = etAudioInput;
    this.flAudioInput = flAudioInput;
    this.flAudioInputContent = flAudioInputContent;
    this.flBgAsk = flBgAsk;
    this.flGamePic = flGamePic;
    this.flUserAvatarCover = flUserAvatarCover;
    this.groupAudioInput = groupAudioInput;
    this.groupCaseQuestion = groupCaseQuestion;
    this.groupGameReady = groupGameReady;
    this.groupReward = groupReward;
    this.ivAsk = ivAsk;
    this.ivAudioInputHit = ivAudioInputHit;
    this.ivDecryptedRewardBg = ivDecryptedRewardBg;
    this.ivGameBegin = ivGameBegin;
    this.ivGameClue = ivGameClue;
    this.ivGameClueRed = ivGameClueRed;
    this.ivGameIcon = ivGameIcon;
    this.ivGamePic = ivGamePic;
    this.ivGameQuestionResult = ivGameQuestionResult;
    this.ivGameScore = ivGameScore;
    this.ivRewardGet = ivRewardGet;
    this.ivUserAvatar = ivUserAvatar;
    this.rvGameReward = rvGameReward;
    this.slGameCaseQuestion = slGameCaseQuestion;
    this.svgaTimer = svgaTimer;
    this.tvAskCancel = tvAskCancel;
    this.tvAskConfirm = tvAskConfirm;
    this.tvAskTips = tvAskTips;
    this.tvCancelTips = tvCancelTips;
    this.tvGameBeginTips = tvGameBeginTips;
    this.tvGameCaseQuestion = tvGameCaseQuestion;
    this.tvGameCaseTitle = tvGameCaseTitle;
    this.tvGameScore = tvGameScore;
    this.tvGameScoreTips = tvGameScoreTips;
    this.tvGameType = tvGameType;
    this.tvGameTypeChange = tvGameTypeChange;
    this.tvMoveCancel = tvMoveCancel;
    this.tvRewardTitle = tvRewardTitle;
    this.tvUserName = tvUserName;
    this.viewGameCaseQuestionCover = viewGameCaseQuestionCover;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout, so callers can use
   * constraint layout methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout with no parent, so layout params from the root's XML that need a parent
   * are not applied; use the three-argument form when a container is known.
   */
  @NonNull
  public static LayoutSituationPuzzleCenterBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds in one step; when attachToParent is true, parent must be non-null, because
   * it is used directly to add the inflated root.
   */
  @NonNull
  public static LayoutSituationPuzzleCenterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, because LayoutInflater returns the parent
    // rather than the new root when it attaches; the parent still supplies the layout params for
    // the root.
    View root = inflater.inflate(R.layout.layout_situation_puzzle_center, parent, false);
    // Attaching by hand keeps root pointing at the layout's own top view, which bind needs to cast
    // and search.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a lookup failure throws after the view has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree contains these ids, not only one inflated by this class, but
   * rootView must itself be a ConstraintLayout or the final cast fails with ClassCastException.
   */
  @NonNull
  public static LayoutSituationPuzzleCenterBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is then reported.
    int id;
    // The labelled block lets any failed lookup jump straight to the error code with id still set
    // to the id that failed; the return inside the block is reached only when every lookup
    // succeeds.
    missingId: {
      // id is set before each lookup so that, on a miss, it names that exact view; lookups run in
      // field order, so if several views are absent only the first one in this order is reported.
      id = R.id.cdGamePic;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // id, and the result is cast to the declared type; a view with the right id but another
      // class fails with ClassCastException here, not with the missing-view error.
      CardView cdGamePic = ViewBindings.findChildViewById(rootView, id);
      if (cdGamePic == null) {
        // Breaking out skips every later lookup, so views after a missing one are never searched
        // for.
        break missingId;
      }

      id = R.id.clGameContent;
      ConstraintLayout clGameContent = ViewBindings.findChildViewById(rootView, id);
      if (clGameContent == null) {
        break missingId;
      }

      id = R.id.clGameReward;
      ConstraintLayout clGameReward = ViewBindings.findChildViewById(rootView, id);
      if (clGameReward == null) {
        break missingId;
      }

      id = R.id.etAudioInput;
      EditText etAudioInput = ViewBindings.findChildViewById(rootView, id);
      if (etAudioInput == null) {
        break missingId;
      }

      id = R.id.flAudioInput;
      FrameLayout flAudioInput = ViewBindings.findChildViewById(rootView, id);
      if (flAudioInput == null) {
        break missingId;
      }

      id = R.id.flAudioInputContent;
      RoundFrameLayout flAudioInputContent = ViewBindings.findChildViewById(rootView, id);
      if (flAudioInputContent == null) {
        break missingId;
      }

      id = R.id.flBgAsk;
      RoundFrameLayout flBgAsk = ViewBindings.findChildViewById(rootView, id);
      if (flBgAsk == null) {
        break missingId;
      }

      id = R.id.flGamePic;
      RoundFrameLayout flGamePic = ViewBindings.findChildViewById(rootView, id);
      if (flGamePic == null) {
        break missingId;
      }

      id = R.id.flUserAvatarCover;
      RoundFrameLayout flUserAvatarCover = ViewBindings.findChildViewById(rootView, id);
      if (flUserAvatarCover == null) {
        break missingId;
      }

      id = R.id.groupAudioInput;
      Group groupAudioInput = ViewBindings.findChildViewById(rootView, id);
      if (groupAudioInput == null) {
        break missingId;
      }

      id = R.id.groupCaseQuestion;
      Group groupCaseQuestion = ViewBindings.findChildViewById(rootView, id);
      if (groupCaseQuestion == null) {
        break missingId;
      }

      id = R.id.groupGameReady;
      Group groupGameReady = ViewBindings.findChildViewById(rootView, id);
      if (groupGameReady == null) {
        break missingId;
      }

      id = R.id.groupReward;
      Group groupReward = ViewBindings.findChildViewById(rootView, id);
      if (groupReward == null) {
        break missingId;
      }

      id = R.id.ivAsk;
      SVGAImageView ivAsk = ViewBindings.findChildViewById(rootView, id);
      if (ivAsk == null) {
        break missingId;
      }

      id = R.id.ivAudioInputHit;
      GifImageView ivAudioInputHit = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioInputHit == null) {
        break missingId;
      }

      id = R.id.ivDecryptedRewardBg;
      ImageView ivDecryptedRewardBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDecryptedRewardBg == null) {
        break missingId;
      }

      id = R.id.ivGameBegin;
      SVGAImageView ivGameBegin = ViewBindings.findChildViewById(rootView, id);
      if (ivGameBegin == null) {
        break missingId;
      }

      id = R.id.ivGameClue;
      ImageView ivGameClue = ViewBindings.findChildViewById(rootView, id);
      if (ivGameClue == null) {
        break missingId;
      }

      id = R.id.ivGameClueRed;
      ImageView ivGameClueRed = ViewBindings.findChildViewById(rootView, id);
      if (ivGameClueRed == null) {
        break missingId;
      }

      id = R.id.ivGameIcon;
      SVGAImageView ivGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGameIcon == null) {
        break missingId;
      }

      id = R.id.ivGamePic;
      ImageView ivGamePic = ViewBindings.findChildViewById(rootView, id);
      if (ivGamePic == null) {
        break missingId;
      }

      id = R.id.ivGameQuestionResult;
      ImageView ivGameQuestionResult = ViewBindings.findChildViewById(rootView, id);
      if (ivGameQuestionResult == null) {
        break missingId;
      }

      id = R.id.ivGameScore;
      ImageView ivGameScore = ViewBindings.findChildViewById(rootView, id);
      if (ivGameScore == null) {
        break missingId;
      }

      id = R.id.ivRewardGet;
      SVGAImageView ivRewardGet = ViewBindings.findChildViewById(rootView, id);
      if (ivRewardGet == null) {
        break missingId;
      }

      id = R.id.ivUserAvatar;
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.rvGameReward;
      RecyclerView rvGameReward = ViewBindings.findChildViewById(rootView, id);
      if (rvGameReward == null) {
        break missingId;
      }

      id = R.id.slGameCaseQuestion;
      ScrollView slGameCaseQuestion = ViewBindings.findChildViewById(rootView, id);
      if (slGameCaseQuestion == null) {
        break missingId;
      }

      id = R.id.svgaTimer;
      SVGAImageView svgaTimer = ViewBindings.findChildViewById(rootView, id);
      if (svgaTimer == null) {
        break missingId;
      }

      id = R.id.tvAskCancel;
      RoundTextView tvAskCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvAskCancel == null) {
        break missingId;
      }

      id = R.id.tvAskConfirm;
      RoundTextView tvAskConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvAskConfirm == null) {
        break missingId;
      }

      id = R.id.tvAskTips;
      TextView tvAskTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAskTips == null) {
        break missingId;
      }

      id = R.id.tvCancelTips;
      TextView tvCancelTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelTips == null) {
        break missingId;
      }

      id = R.id.tvGameBeginTips;
      TextView tvGameBeginTips = ViewBindings.findChildViewById(rootView, id);
      if (tvGameBeginTips == null) {
        break missingId;
      }

      id = R.id.tvGameCaseQuestion;
      TextView tvGameCaseQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvGameCaseQuestion == null) {
        break missingId;
      }

      id = R.id.tvGameCaseTitle;
      TextView tvGameCaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGameCaseTitle == null) {
        break missingId;
      }

      id = R.id.tvGameScore;
      TextView tvGameScore = ViewBindings.findChildViewById(rootView, id);
      if (tvGameScore == null) {
        break missingId;
      }

      id = R.id.tvGameScoreTips;
      TextView tvGameScoreTips = ViewBindings.findChildViewById(rootView, id);
      if (tvGameScoreTips == null) {
        break missingId;
      }

      id = R.id.tvGameType;
      TextView tvGameType = ViewBindings.findChildViewById(rootView, id);
      if (tvGameType == null) {
        break missingId;
      }

      id = R.id.tvGameTypeChange;
      RoundTextView tvGameTypeChange = ViewBindings.findChildViewById(rootView, id);
      if (tvGameTypeChange == null) {
        break missingId;
      }

      id = R.id.tvMoveCancel;
      TextView tvMoveCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvMoveCancel == null) {
        break missingId;
      }

      id = R.id.tvRewardTitle;
      TextView tvRewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardTitle == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Last lookup; once it passes, every local is non-null and the constructor call below cannot
      // receive a null.
      id = R.id.viewGameCaseQuestionCover;
      ImageView viewGameCaseQuestionCover = ViewBindings.findChildViewById(rootView, id);
      if (viewGameCaseQuestionCover == null) {
        break missingId;
      }

      // The rootView cast is done here, after all lookups, so a root of the wrong type is found
      // only after every child has been located.
      return new LayoutSituationPuzzleCenterBinding((ConstraintLayout) rootView, cdGamePic,
          clGameContent, clGameReward, etAudioInput, flAudioInput, flAudioInputContent, flBgAsk,
          flGamePic, flUserAvatarCover, groupAudioInput, groupCaseQuestion, groupGameReady,
          groupReward, ivAsk, ivAudioInputHit, ivDecryptedRewardBg, ivGameBegin, ivGameClue,
          ivGameClueRed, ivGameIcon, ivGamePic, ivGameQuestionResult, ivGameScore, ivRewardGet,
          ivUserAvatar, rvGameReward, slGameCaseQuestion, svgaTimer, tvAskCancel, tvAskConfirm,
          tvAskTips, tvCancelTips, tvGameBeginTips, tvGameCaseQuestion, tvGameCaseTitle, tvGameScore,
          tvGameScoreTips, tvGameType, tvGameTypeChange, tvMoveCancel, tvRewardTitle, tvUserName,
          viewGameCaseQuestionCover);
    }
    // getResourceName turns the numeric id into its full name of the form package:id/entry, so the
    // message names the view instead of a bare number; it throws Resources.NotFoundException if
    // the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the resource name, so callers see which view the
    // layout lacks rather than a bare null failure later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
