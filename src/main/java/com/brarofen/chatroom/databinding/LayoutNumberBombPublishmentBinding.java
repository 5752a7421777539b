/*
 * Connects the views of the layout_number_bomb_publishment layout to typed, final fields so
 * callers reach each one without their own lookups. Both inflate methods build the view tree and
 * pass its root to bind. bind searches the root's descendants for each required id in a fixed
 * order. It either calls the private constructor with every view found or throws on the first id
 * that is absent. The root must be a ConstraintLayout because bind casts it. After construction no
 * field changes, and the class holds no other state.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.seatview.BaseSeatItemView;

/**
 * Holds one final reference per view the layout must contain, all resolved up front by bind, so
 * later code reads fields instead of repeating findViewById calls.
 */
public final class LayoutNumberBombPublishmentBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot; typed ConstraintLayout because bind casts the
   * root view to that type before calling the constructor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Stored with the project's own BaseSeatItemView type; gamePlayer1 and gamePlayer2 below are
   * found and stored the same way, each under its own id.
   */
  @NonNull
  public final BaseSeatItemView gamePlayer;

  @NonNull
  public final BaseSeatItemView gamePlayer1;

  @NonNull
  public final BaseSeatItemView gamePlayer2;

  /**
   * Declared as plain View, so the lookup accepts any view type that carries this id.
   */
  @NonNull
  public final View gamePlayerSpace;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so setting
   * visibility on this one field shows or hides that whole set together.
   */
  @NonNull
  public final Group groupBidding;

  /**
   * Works the same way as groupBidding for the views it references; the two Group fields are
   * independent, so each one's visibility has to be set on its own.
   */
  @NonNull
  public final Group groupPublishment;

  /**
   * The numbered fields are separate ids, each checked on its own in bind, so a layout missing
   * only the third view of a series still fails the whole bind.
   */
  @NonNull
  public final ImageView ivAvatarCover1;

  @NonNull
  public final ImageView ivAvatarCover2;

  @NonNull
  public final ImageView ivAvatarCover3;

  @NonNull
  public final ImageView ivAvatarGuess1;

  @NonNull
  public final ImageView ivAvatarGuess2;

  @NonNull
  public final ImageView ivAvatarGuess3;

  @NonNull
  public final ImageView ivAvatarRank1;

  @NonNull
  public final ImageView ivAvatarRank2;

  @NonNull
  public final ImageView ivAvatarRank3;

  @NonNull
  public final ImageView ivBiddingAvatar1;

  @NonNull
  public final ImageView ivBiddingAvatar2;

  @NonNull
  public final ImageView ivBiddingAvatar3;

  @NonNull
  public final ImageView ivBiddingBox;

  @NonNull
  public final ImageView ivPublishment1;

  @NonNull
  public final ImageView ivPublishment2;

  @NonNull
  public final ImageView ivPublishmentBox;

  @NonNull
  public final ImageView ivPublishmentVs;

  /**
   * This binding attaches no adapter, so the list shows nothing until a caller supplies one.
   */
  @NonNull
  public final RecyclerView rvPublishment;

  /**
   * Only the view is stored; bind loads no animation into it.
   */
  @NonNull
  public final SVGAImageView svgBiddingBox;

  @NonNull
  public final SVGAImageView svgPublishmentBox;

  @NonNull
  public final TextView tvBiddingTips;

  @NonNull
  public final TextView tvBiddingTitle;

  @NonNull
  public final TextView tvGameBidding;

  @NonNull
  public final TextView tvGameState;

  @NonNull
  public final TextView tvPublishmentContent;

  /**
   * The lookup result is assigned to a RoundTextView, so a plain TextView under this id would make
   * bind throw ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final RoundTextView tvPublishmentTag;

  @NonNull
  public final RoundTextView tvPublishmentTag1;

  @NonNull
  public final RoundTextView tvPublishmentTag2;

  @NonNull
  public final TextView tvPublishmentTitle;

  @NonNull
  public final TextView tvQuestionDesc;

  @NonNull
  public final TextView tvSatisfied;

  @NonNull
  public final TextView tvScore1;

  @NonNull
  public final TextView tvScore2;

  @NonNull
  public final TextView tvScore3;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvUnSatisfied;

  @NonNull
  public final TextView tvUserName1;

  @NonNull
  public final TextView tvUserName2;

  @NonNull
  public final TextView tvUserName3;

  @NonNull
  public final View viewBgPublishmentContent;

  /**
   * A nested ConstraintLayout resolved like any other child; the root-level lookups also reach
   * views inside containers like this one, because findViewById searches recursively.
   */
  @NonNull
  public final ConstraintLayout viewBiddingCenter;

  @NonNull
  public final ConstraintLayout viewPublishmentContent;

  private LayoutNumberBombPublishmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseSeatItemView gamePlayer, @NonNull BaseSeatItemView gamePlayer1,
      @NonNull BaseSeatItemView gamePlayer2, @NonNull View gamePlayerSpace,
      @NonNull Group groupBidding, @NonNull Group groupPublishment,
      @NonNull ImageView ivAvatarCover1, @NonNull ImageView ivAvatarCover2,
      @NonNull ImageView ivAvatarCover3, @NonNull ImageView ivAvatarGuess1,
      @NonNull ImageView ivAvatarGuess2, @NonNull ImageView ivAvatarGuess3,
      @NonNull ImageView ivAvatarRank1, @NonNull ImageView ivAvatarRank2,
      @NonNull ImageView ivAvatarRank3, @NonNull ImageView ivBiddingAvatar1,
      @NonNull ImageView ivBiddingAvatar2, @NonNull ImageView ivBiddingAvatar3,
      @NonNull ImageView ivBiddingBox, @NonNull ImageView ivPublishment1,
      @NonNull ImageView ivPublishment2, @NonNull ImageView ivPublishmentBox,
      @NonNull ImageView ivPublishmentVs, @NonNull RecyclerView rvPublishment,
      @NonNull SVGAImageView svgBiddingBox, @NonNull SVGAImageView svgPublishmentBox,
      @NonNull TextView tvBiddingTips, @NonNull TextView tvBiddingTitle,
      @NonNull TextView tvGameBidding, @NonNull TextView tvGameState,
      @NonNull TextView tvPublishmentContent, @NonNull RoundTextView tvPublishmentTag,
      @NonNull RoundTextView tvPublishmentTag1, @NonNull RoundTextView tvPublishmentTag2,
      @NonNull TextView tvPublishmentTitle, @NonNull TextView tvQuestionDesc,
      @NonNull TextView tvSatisfied, @NonNull TextView tvScore1, @NonNull TextView tvScore2,
      @NonNull TextView tvScore3, @NonNull TextView tvTips, @NonNull TextView tvUnSatisfied,
      @NonNull TextView tvUserName1, @NonNull TextView tvUserName2, @NonNull TextView tvUserName3,
      @NonNull View viewBgPublishmentContent, @NonNull ConstraintLayout viewBiddingCenter,
      @NonNull ConstraintLayout viewPublishmentContent) {
    // Plain reference copies in parameter order; bind must pass the views in this same order,
    // since swapping two arguments of the same type would still compile but cross the fields.
    this.rootView = rootView;
    this.gamePlayer = gamePlayer;
    this.gamePlayer1 = gamePlayer1;
    this.gamePlayer2 = gamePlayer2;
    this.gamePlayerSpace = gamePlayerSpace;
    this.groupBidding = groupBidding;
    this.groupPublishment = groupPublishment;
    this.ivAvatarCover1 = ivAvatarCover1;
    this.ivAvatarCover2 = ivAvatarCover2;
    this.ivAvatarCover3 = ivAvatarCover3;
    this.ivAvatarGuess1 = ivAvatarGuess1;
    this.ivAvatarGuess2 = ivAvatarGuess2;
    this.ivAvatarGuess3 = ivAvatarGuess3;
    this.ivAvatarRank1 = ivAvatarRank1;
    this.ivAvatarRank2 = ivAvatarRank2;
    this.ivAvatarRank3 = ivAvatarRank3;
    this.ivBiddingAvatar1 = ivBiddingAvatar1;
    this.ivBiddingAvatar2 = ivBiddingAvatar2;
    this.ivBiddingAvatar3 = ivBiddingAvatar3;
    this.ivBiddingBox = ivBiddingBox;
    this.ivPublishment1 = ivPublishment1;
    this.ivPublishment2 = ivPublishment2;
    this.ivPublishmentBox = ivPublishmentBox;
    this.ivPublishmentVs = ivPublishmentVs;
    this.rvPublishment = rvPublishment;
    this.svgBiddingBox = svgBiddingBox;
    this.svgPublishmentBox = svgPublishmentBox;
    this.tvBiddingTips = tvBiddingTips;
    this.tvBiddingTitle = tvBiddingTitle;
    this.tvGameBidding = tvGameBidding;
    this.tvGameState = tvGameState;
    this.tvPublishmentContent = tvPublishmentContent;
    this.tvPublishmentTag = tvPublishmentTag;
    this.tvPublishmentTag1 = tvPublishmentTag1;
    this.tvPublishmentTag2 = tvPublishmentTag2;
    this.tvPublishmentTitle = tvPublishmentTitle;
    this.tvQuestionDesc = tvQuestionDesc;
    this.tvSatisfied = tvSatisfied;
    this.tvScore1 = tvScore1;
    this.tvScore2 = tvScore2;
    this.tvScore3 = tvScore3;
    this.tvTips = tvTips;
    this.tvUnSatisfied = tvUnSatisfied;
    this.tvUserName1 = tvUserName1;
    this.tvUserName2 = tvUserName2;
    this.tvUserName3 = tvUserName3;
    this.viewBgPublishmentContent = viewBgPublishmentContent;
    this.viewBiddingCenter = viewBiddingCenter;
    this.viewPublishmentContent = viewPublishmentContent;
  }

  /**
   * Returns the same ConstraintLayout that bind received, which is the top of the inflated layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument form with no parent and no attaching; with a null parent the
   * inflater ignores the root's XML layout_ attributes, so whoever adds the root later must supply
   * LayoutParams.
   */
  @NonNull
  public static LayoutNumberBombPublishmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNumberBombPublishmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout_ attributes become LayoutParams for that parent, but
    // passes false so the inflater does not attach the root; attaching happens below, and only on
    // request.
    View root = inflater.inflate(R.layout.layout_number_bomb_publishment, parent, false);
    // If attachToParent is true and parent is null, parent.addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated view goes through the same checks as a view inflated elsewhere and
    // handed to bind directly.
    return bind(root);
  }

  /**
   * Calls ViewBindings.findChildViewById for each required id in declaration order and stops at
   * the first null; the binding is built only if every lookup succeeds, and nothing is returned
   * partly filled.
   */
  @NonNull
  public static LayoutNumberBombPublishmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is written before each lookup so that, after a break, it names the view just tried
      // rather than the last view that was found.
      id = R.id.gamePlayer;
      BaseSeatItemView gamePlayer = ViewBindings.findChildViewById(rootView, id);
      if (gamePlayer == null) {
        break missingId;
      }

      // Example: if gamePlayer is found but gamePlayer1 is not, the break here leaves id as
      // R.id.gamePlayer1, and the remaining ids are never searched.
      id = R.id.gamePlayer1;
      BaseSeatItemView gamePlayer1 = ViewBindings.findChildViewById(rootView, id);
      if (gamePlayer1 == null) {
        break missingId;
      }

      id = R.id.gamePlayer2;
      BaseSeatItemView gamePlayer2 = ViewBindings.findChildViewById(rootView, id);
      if (gamePlayer2 == null) {
        break missingId;
      }

      id = R.id.gamePlayerSpace;
      View gamePlayerSpace = ViewBindings.findChildViewById(rootView, id);
      if (gamePlayerSpace == null) {
        break missingId;
      }

      id = R.id.groupBidding;
      // A Group is found by its own id like any view; bind does not check the ids that the Group
      // references.
      Group groupBidding = ViewBindings.findChildViewById(rootView, id);
      if (groupBidding == null) {
        break missingId;
      }

      id = R.id.groupPublishment;
      Group groupPublishment = ViewBindings.findChildViewById(rootView, id);
      if (groupPublishment == null) {
        break missingId;
      }

      id = R.id.ivAvatarCover1;
      ImageView ivAvatarCover1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarCover1 == null) {
        break missingId;
      }

      id = R.id.ivAvatarCover2;
      ImageView ivAvatarCover2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarCover2 == null) {
        break missingId;
      }

      id = R.id.ivAvatarCover3;
      ImageView ivAvatarCover3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarCover3 == null) {
        break missingId;
      }

      id = R.id.ivAvatarGuess1;
      ImageView ivAvatarGuess1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarGuess1 == null) {
        break missingId;
      }

      id = R.id.ivAvatarGuess2;
      ImageView ivAvatarGuess2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarGuess2 == null) {
        break missingId;
      }

      id = R.id.ivAvatarGuess3;
      ImageView ivAvatarGuess3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarGuess3 == null) {
        break missingId;
      }

      id = R.id.ivAvatarRank1;
      ImageView ivAvatarRank1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarRank1 == null) {
        break missingId;
      }

      id = R.id.ivAvatarRank2;
      ImageView ivAvatarRank2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarRank2 == null) {
        break missingId;
      }

      id = R.id.ivAvatarRank3;
      ImageView ivAvatarRank3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarRank3 == null) {
        break missingId;
      }

      id = R.id.ivBiddingAvatar1;
      ImageView ivBiddingAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivBiddingAvatar1 == null) {
        break missingId;
      }

      id = R.id.ivBiddingAvatar2;
      ImageView ivBiddingAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBiddingAvatar2 == null) {
        break missingId;
      }

      id = R.id.ivBiddingAvatar3;
      ImageView ivBiddingAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivBiddingAvatar3 == null) {
        break missingId;
      }

      id = R.id.ivBiddingBox;
      ImageView ivBiddingBox = ViewBindings.findChildViewById(rootView, id);
      if (ivBiddingBox == null) {
        break missingId;
      }

      id = R.id.ivPublishment1;
      ImageView ivPublishment1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPublishment1 == null) {
        break missingId;
      }

      id = R.id.ivPublishment2;
      ImageView ivPublishment2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPublishment2 == null) {
        break missingId;
      }

      id = R.id.ivPublishmentBox;
      ImageView ivPublishmentBox = ViewBindings.findChildViewById(rootView, id);
      if (ivPublishmentBox == null) {
        break missingId;
      }

      id = R.id.ivPublishmentVs;
      ImageView ivPublishmentVs = ViewBindings.findChildViewById(rootView, id);
      if (ivPublishmentVs == null) {
        break missingId;
      }

      id = R.id.rvPublishment;
      RecyclerView rvPublishment = ViewBindings.findChildViewById(rootView, id);
      if (rvPublishment == null) {
        break missingId;
      }

      id = R.id.svgBiddingBox;
      SVGAImageView svgBiddingBox = ViewBindings.findChildViewById(rootView, id);
      if (svgBiddingBox == null) {
        break missingId;
      }

      id = R.id.svgPublishmentBox;
      SVGAImageView svgPublishmentBox = ViewBindings.findChildViewById(rootView, id);
      if (svgPublishmentBox == null) {
        break missingId;
      }

      id = R.id.tvBiddingTips;
      TextView tvBiddingTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBiddingTips == null) {
        break missingId;
      }

      id = R.id.tvBiddingTitle;
      TextView tvBiddingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBiddingTitle == null) {
        break missingId;
      }

      id = R.id.tvGameBidding;
      TextView tvGameBidding = ViewBindings.findChildViewById(rootView, id);
      if (tvGameBidding == null) {
        break missingId;
      }

      id = R.id.tvGameState;
      TextView tvGameState = ViewBindings.findChildViewById(rootView, id);
      if (tvGameState == null) {
        break missingId;
      }

      id = R.id.tvPublishmentContent;
      TextView tvPublishmentContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishmentContent == null) {
        break missingId;
      }

      id = R.id.tvPublishmentTag;
      RoundTextView tvPublishmentTag = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishmentTag == null) {
        break missingId;
      }

      id = R.id.tvPublishmentTag1;
      RoundTextView tvPublishmentTag1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishmentTag1 == null) {
        break missingId;
      }

      id = R.id.tvPublishmentTag2;
      RoundTextView tvPublishmentTag2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishmentTag2 == null) {
        break missingId;
      }

      id = R.id.tvPublishmentTitle;
      TextView tvPublishmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishmentTitle == null) {
        break missingId;
      }

      id = R.id.tvQuestionDesc;
      TextView tvQuestionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionDesc == null) {
        break missingId;
      }

      id = R.id.tvSatisfied;
      TextView tvSatisfied = ViewBindings.findChildViewById(rootView, id);
      if (tvSatisfied == null) {
        break missingId;
      }

      id = R.id.tvScore1;
      TextView tvScore1 = ViewBindings.findChildViewById(rootView, id);
      if (tvScore1 == null) {
        break missingId;
      }

      id = R.id.tvScore2;
      TextView tvScore2 = ViewBindings.findChildViewById(rootView, id);
      if (tvScore2 == null) {
        break missingId;
      }

      id = R.id.tvScore3;
      TextView tvScore3 = ViewBindings.findChildViewById(rootView, id);
      if (tvScore3 == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvUnSatisfied;
      TextView tvUnSatisfied = ViewBindings.findChildViewById(rootView, id);
      if (tvUnSatisfied == null) {
        break missingId;
      }

      id = R.id.tvUserName1;
      TextView tvUserName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName1 == null) {
        break missingId;
      }

      id = R.id.tvUserName2;
      TextView tvUserName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName2 == null) {
        break missingId;
      }

      id = R.id.tvUserName3;
      TextView tvUserName3 = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName3 == null) {
        break missingId;
      }

      id = R.id.viewBgPublishmentContent;
      View viewBgPublishmentContent = ViewBindings.findChildViewById(rootView, id);
      if (viewBgPublishmentContent == null) {
        break missingId;
      }

      id = R.id.viewBiddingCenter;
      ConstraintLayout viewBiddingCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewBiddingCenter == null) {
        break missingId;
      }

      // Last lookup: the constructor runs only after this one succeeds.
      id = R.id.viewPublishmentContent;
      ConstraintLayout viewPublishmentContent = ViewBindings.findChildViewById(rootView, id);
      if (viewPublishmentContent == null) {
        break missingId;
      }

      // The root itself is cast, not looked up; a root of another type throws ClassCastException
      // here instead of the missing-view error below.
      return new LayoutNumberBombPublishmentBinding((ConstraintLayout) rootView, gamePlayer,
          gamePlayer1, gamePlayer2, gamePlayerSpace, groupBidding, groupPublishment, ivAvatarCover1,
          ivAvatarCover2, ivAvatarCover3, ivAvatarGuess1, ivAvatarGuess2, ivAvatarGuess3,
          ivAvatarRank1, ivAvatarRank2, ivAvatarRank3, ivBiddingAvatar1, ivBiddingAvatar2,
          ivBiddingAvatar3, ivBiddingBox, ivPublishment1, ivPublishment2, ivPublishmentBox,
          ivPublishmentVs, rvPublishment, svgBiddingBox, svgPublishmentBox, tvBiddingTips,
          tvBiddingTitle, tvGameBidding, tvGameState, tvPublishmentContent, tvPublishmentTag,
          tvPublishmentTag1, tvPublishmentTag2, tvPublishmentTitle, tvQuestionDesc, tvSatisfied,
          tvScore1, tvScore2, tvScore3, tvTips, tvUnSatisfied, tvUserName1, tvUserName2, tvUserName3,
          viewBgPublishmentContent, viewBiddingCenter, viewPublishmentContent);
    }
    // Reached only through a break, so id holds the first id that was not found. getResourceName
    // yields the package:type/entry form, for example com.brarofen.chatroom:id/tvTips, which names
    // the failing view directly.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so code that guards bind must catch
    // that type; the message is the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
