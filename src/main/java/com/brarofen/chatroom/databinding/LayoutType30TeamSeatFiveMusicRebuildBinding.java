/*
 * Wraps a panel layout with five BaseSeatItemView seats plus frame, relative and text views, all
 * under a RoundConstraintLayout root. inflate builds the tree and passes its root to bind. bind
 * resolves twelve required descendants one after another and stops at the first missing one with a
 * NullPointerException naming it. On success it returns an object whose public fields reference
 * those views, so callers reach each seat and label without lookups of their own. The object
 * shares its views with the hierarchy and keeps no other state.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundConstraintLayout;
import com.flyco.roundview.RoundTextView;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.seatview.BaseSeatItemView;

public final class LayoutType30TeamSeatFiveMusicRebuildBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  /**
   * Field names are camel-cased from the layout ids, and the ids mix styles. This one uses
   * R.id.flCompInvite, while flInvate below uses R.id.fl_invate. A renamed XML id must be matched
   * by the R.id reference in bind.
   */
  @NonNull
  public final FrameLayout flCompInvite;

  @NonNull
  public final FrameLayout flInvate;

  @NonNull
  public final RelativeLayout rlTabGame;

  /**
   * The seats are held in five separate fields, not an array, so code that handles every seat must
   * name each field.
   */
  @NonNull
  public final BaseSeatItemView rlTeamPeopleFive;

  @NonNull
  public final BaseSeatItemView rlTeamPeopleFour;

  @NonNull
  public final BaseSeatItemView rlTeamPeopleOne;

  @NonNull
  public final BaseSeatItemView rlTeamPeopleThree;

  @NonNull
  public final BaseSeatItemView rlTeamPeopleTwo;

  @NonNull
  public final RoundTextView tvCompInvite;

  @NonNull
  public final RoundTextView tvInvate;

  @NonNull
  public final TextView tvTabGame;

  @NonNull
  public final TextView tvWelcomeFlag;

  /**
   * Private, so instances exist only through bind, after each of the twelve views has been found.
   */
  private LayoutType30TeamSeatFiveMusicRebuildBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull FrameLayout flCompInvite, @NonNull FrameLayout flInvate,
      @NonNull RelativeLayout rlTabGame, @NonNull BaseSeatItemView rlTeamPeopleFive,
      @NonNull BaseSeatItemView rlTeamPeopleFour, @NonNull BaseSeatItemView rlTeamPeopleOne,
      @NonNull BaseSeatItemView rlTeamPeopleThree, @NonNull BaseSeatItemView rlTeamPeopleTwo,
      @NonNull RoundTextView tvCompInvite, @NonNull RoundTextView tvInvate,
      @NonNull TextView tvTabGame, @NonNull TextView tvWelcomeFlag) {
    this.rootView = rootView;
    this.flCompInvite = flCompInvite;
    this.flInvate = flInvate;
    this.rlTabGame = rlTabGame;
    this.rlTeamPeopleFive = rlTeamPeopleFive;
    this.rlTeamPeopleFour = rlTeamPeopleFour;
    this.rlTeamPeopleOne = rlTeamPeopleOne;
    this.rlTeamPeopleThree = rlTeamPeopleThree;
    this.rlTeamPeopleTwo = rlTeamPeopleTwo;
    this.tvCompInvite = tvCompInvite;
    this.tvInvate = tvInvate;
    this.tvTabGame = tvTabGame;
    this.tvWelcomeFlag = tvWelcomeFlag;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    // Typed as RoundConstraintLayout rather than View, so callers can use its rounded-view methods
    // without a cast.
    return rootView;
  }

  @NonNull
  public static LayoutType30TeamSeatFiveMusicRebuildBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutType30TeamSeatFiveMusicRebuildBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A false attach flag keeps root as the layout's own top view for bind. The parent only
    // supplies layout params. Attaching is done by addView below, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_type_30_team_seat_five_music_rebuild, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutType30TeamSeatFiveMusicRebuildBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view is the one reported.
    int id;
    missingId: {
      id = R.id.flCompInvite;
      FrameLayout flCompInvite = ViewBindings.findChildViewById(rootView, id);
      if (flCompInvite == null) {
        break missingId;
      }

      // The resource id is snake case, while the field is flInvate; both spellings are used as
      // they stand in the layout.
      id = R.id.fl_invate;
      FrameLayout flInvate = ViewBindings.findChildViewById(rootView, id);
      if (flInvate == null) {
        break missingId;
      }

      id = R.id.rl_tab_game;
      RelativeLayout rlTabGame = ViewBindings.findChildViewById(rootView, id);
      if (rlTabGame == null) {
        break missingId;
      }

      // Seat lookups run in the order five, four, one, three, two. If seats one and five are both
      // missing, the message names rl_team_people_five.
      id = R.id.rl_team_people_five;
      BaseSeatItemView rlTeamPeopleFive = ViewBindings.findChildViewById(rootView, id);
      if (rlTeamPeopleFive == null) {
        break missingId;
      }

      id = R.id.rl_team_people_four;
      BaseSeatItemView rlTeamPeopleFour = ViewBindings.findChildViewById(rootView, id);
      if (rlTeamPeopleFour == null) {
        break missingId;
      }

      id = R.id.rl_team_people_one;
      BaseSeatItemView rlTeamPeopleOne = ViewBindings.findChildViewById(rootView, id);
      if (rlTeamPeopleOne == null) {
        break missingId;
      }

      id = R.id.rl_team_people_three;
      BaseSeatItemView rlTeamPeopleThree = ViewBindings.findChildViewById(rootView, id);
      if (rlTeamPeopleThree == null) {
        break missingId;
      }

      id = R.id.rl_team_people_two;
      BaseSeatItemView rlTeamPeopleTwo = ViewBindings.findChildViewById(rootView, id);
      if (rlTeamPeopleTwo == null) {
        break missingId;
      }

      id = R.id.tvCompInvite;
      RoundTextView tvCompInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvCompInvite == null) {
        break missingId;
      }

      id = R.id.tv_invate;
      RoundTextView tvInvate = ViewBindings.findChildViewById(rootView, id);
      if (tvInvate == null) {
        break missingId;
      }

      id = R.id.tv_tab_game;
      TextView tvTabGame = ViewBindings.findChildViewById(rootView, id);
      if (tvTabGame == null) {
        break missingId;
      }

      id = R.id.tvWelcomeFlag;
      TextView tvWelcomeFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeFlag == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast requires the layout's top element
      // to be a RoundConstraintLayout; otherwise it throws ClassCastException.
      return new LayoutType30TeamSeatFiveMusicRebuildBinding((RoundConstraintLayout) rootView,
          flCompInvite, flInvate, rlTabGame, rlTeamPeopleFive, rlTeamPeopleFour, rlTeamPeopleOne,
          rlTeamPeopleThree, rlTeamPeopleTwo, tvCompInvite, tvInvate, tvTabGame, tvWelcomeFlag);
    }
    // Entered only by a break. Here id holds the last id assigned, which is the missing one, and
    // getResourceName turns it into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
