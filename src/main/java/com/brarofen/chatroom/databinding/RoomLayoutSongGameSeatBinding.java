/*
 * Holds typed references to the views of the room_layout_song_game_seat layout, so callers can
 * reach them without their own findViewById calls. Callers get an instance from one of the inflate
 * overloads, which build the view tree and pass its root to bind, or by calling bind directly on a
 * tree already inflated from that layout. bind looks up each referenced id under the root, stops
 * at the first one that is absent and throws, so a binding only exists when every field points to
 * a real view. The references are final and set once in the private constructor, so a binding
 * keeps pointing at the same views for its whole life, and a freshly inflated tree needs its own
 * bind call.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.seatview.BaseSeatItemView;
import com.brarofen.chatroom.views.GlowingTextView;
import com.brarofen.chatroom.views.room.newmusicroom.NewYsdKrcControlView;

/**
 * Implements ViewBinding so code written against any binding can call getRoot; once construction
 * finishes, every public field is final and non-null, so callers need no null checks before using
 * them.
 */
public final class RoomLayoutSongGameSeatBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts its argument to ConstraintLayout
   * when building the binding, so a root of any other class fails with ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgSongGameSeat;

  @NonNull
  public final ImageView bgSongGameStartTimer;

  @NonNull
  public final FrameLayout flGameStatus1;

  @NonNull
  public final FrameLayout flSongGameSeat;

  /**
   * The three BaseSeatItemView fields are found under separate ids, so each refers to its own
   * view, and updating one seat through its field leaves the other two as they are.
   */
  @NonNull
  public final BaseSeatItemView gamePlayerOne;

  @NonNull
  public final BaseSeatItemView gamePlayerTwo;

  @NonNull
  public final BaseSeatItemView gamePlayerWinner;

  /**
   * Group is a ConstraintLayout helper: setting its visibility applies to every view it references
   * in the layout, so one call can show or hide a whole set of views together.
   */
  @NonNull
  public final Group groupGameStatus0;

  @NonNull
  public final Group groupGameStatus2;

  @NonNull
  public final Group groupGameTimer;

  /**
   * A Guideline draws nothing and only serves as an anchor that other constraints in the layout
   * position themselves against.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivPerfect;

  @NonNull
  public final ImageView ivPkEqual;

  /**
   * SVGAImageView comes from the svgaplayer library, which plays SVGA animations; holding the
   * typed reference gives callers that library's playback methods without a cast.
   */
  @NonNull
  public final SVGAImageView ivReliving;

  @NonNull
  public final ImageView ivSongGameControll;

  @NonNull
  public final ImageView ivSongGameExit;

  @NonNull
  public final ImageView ivSongGameExplain;

  @NonNull
  public final ImageView ivSongGameInvite;

  @NonNull
  public final ImageView ivSongGameRank;

  @NonNull
  public final ImageView ivSongGameStart;

  @NonNull
  public final ImageView ivSongGameStartTimer;

  @NonNull
  public final ImageView ivSongLoading;

  @NonNull
  public final SVGAImageView ivWinner1;

  @NonNull
  public final SVGAImageView ivWinner2;

  @NonNull
  public final LinearLayout llRelivingCharge;

  @NonNull
  public final LinearLayout llSongGameUser;

  /**
   * Typed as NewYsdKrcControlView, so callers reach its own members directly; a view of another
   * class under this id would fail the type check made when bind assigns it.
   */
  @NonNull
  public final NewYsdKrcControlView songKrcView;

  @NonNull
  public final SVGAImageView svgaGamePk;

  @NonNull
  public final SVGAImageView svgaLeftSuccess;

  @NonNull
  public final SVGAImageView svgaLeftWin;

  @NonNull
  public final SVGAImageView svgaRightSuccess;

  @NonNull
  public final SVGAImageView svgaRightWin;

  @NonNull
  public final TextView tvGetReward;

  /**
   * GlowingTextView fields are declared with that type, so callers use its members without
   * casting; findChildViewById returns a generic type, so the check happens at the assignment
   * inside bind and a mismatched view class fails there with ClassCastException.
   */
  @NonNull
  public final GlowingTextView tvHp1;

  @NonNull
  public final GlowingTextView tvHp2;

  @NonNull
  public final TextView tvRelivingCharge1;

  @NonNull
  public final TextView tvRelivingCharge2;

  @NonNull
  public final GlowingTextView tvScore1;

  @NonNull
  public final GlowingTextView tvScore2;

  @NonNull
  public final TextView tvSongGamePlaingTimer;

  @NonNull
  public final TextView tvSongGameStartTips;

  @NonNull
  public final TextView tvSongGameStatus;

  @NonNull
  public final TextView tvSongName;

  @NonNull
  public final TextView tvSongPlayStatus;

  @NonNull
  public final TextView tvUserRank;

  /**
   * Declared as plain View, so only the base View API is available on these three fields unless a
   * caller casts them.
   */
  @NonNull
  public final View viewPlayerOneCover;

  @NonNull
  public final View viewPlayerTwoCover;

  @NonNull
  public final View viewRightSpace;

  /**
   * Private so instances come only from bind, which supplies each argument only after checking it
   * is non-null; the constructor itself checks nothing and just stores the references.
   */
  private RoomLayoutSongGameSeatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgSongGameSeat, @NonNull ImageView bgSongGameStartTimer,
      @NonNull FrameLayout flGameStatus1, @NonNull FrameLayout flSongGameSeat,
      @NonNull BaseSeatItemView gamePlayerOne, @NonNull BaseSeatItemView gamePlayerTwo,
      @NonNull BaseSeatItemView gamePlayerWinner, @NonNull Group groupGameStatus0,
      @NonNull Group groupGameStatus2, @NonNull Group groupGameTimer, @NonNull Guideline guideline,
      @NonNull ImageView ivPerfect, @NonNull ImageView ivPkEqual, @NonNull SVGAImageView ivReliving,
      @NonNull ImageView ivSongGameControll, @NonNull ImageView ivSongGameExit,
      @NonNull ImageView ivSongGameExplain, @NonNull ImageView ivSongGameInvite,
      @NonNull ImageView ivSongGameRank, @NonNull ImageView ivSongGameStart,
      @NonNull ImageView ivSongGameStartTimer, @NonNull ImageView ivSongLoading,
      @NonNull SVGAImageView ivWinner1, @NonNull SVGAImageView ivWinner2,
      @NonNull LinearLayout llRelivingCharge, @NonNull LinearLayout llSongGameUser,
      @NonNull NewYsdKrcControlView songKrcView, @NonNull SVGAImageView svgaGamePk,
      @NonNull SVGAImageView svgaLeftSuccess, @NonNull SVGAImageView svgaLeftWin,
      @NonNull SVGAImageView svgaRightSuccess, @NonNull SVGAImageView svgaRightWin,
      @NonNull TextView tvGetReward, @NonNull GlowingTextView tvHp1,
      @NonNull GlowingTextView tvHp2, @NonNull TextView tvRelivingCharge1,
      @NonNull TextView tvRelivingCharge2, @NonNull GlowingTextView tvScore1,
      @NonNull GlowingTextView tvScore2, @NonNull TextView tvSongGamePlaingTimer,
      @NonNull TextView tvSongGameStartTips, @NonNull TextView tvSongGameStatus,
      @NonNull TextView tvSongName, @NonNull TextView tvSongPlayStatus,
      @NonNull TextView tvUserRank, @NonNull View viewPlayerOneCover,
      @NonNull View viewPlayerTwoCover, @NonNull View viewRightSpace) {
    this.rootView = rootView;
    this.bgSongGameSeat = bgSongGameSeat;
    this.bgSongGameStartTimer = bgSongGameStartTimer;
    this.flGameStatus1 = flGameStatus1;
    this.flSongGameSeat = flSongGameSeat;
    this.gamePlayerOne = gamePlayerOne;
    this.gamePlayerTwo = gamePlayerTwo;
    this.gamePlayerWinner = gamePlayerWinner;
    this.groupGameStatus0 = groupGameStatus0;
    this.groupGameStatus2 = groupGameStatus2;
    this.groupGameTimer = groupGameTimer;
    this.guideline = guideline;
    this.ivPerfect = ivPerfect;
    this.ivPkEqual = ivPkEqual;
    this.ivReliving = ivReliving;
    this.ivSongGameControll = ivSongGameControll;
    this.ivSongGameExit = ivSongGameExit;
    this.ivSongGameExplain = ivSongGameExplain;
    this.ivSongGameInvite = ivSongGameInvite;
    this.ivSongGameRank = ivSongGameRank;
    this.ivSongGameStart = ivSongGameStart;
    this.ivSongGameStartTimer = ivSongGameStartTimer;
    this.ivSongLoading = ivSongLoading;
    this.ivWinner1 = ivWinner1;
    this.ivWinner2 = ivWinner2;
    this.llRelivingCharge = llRelivingCharge;
    this.llSongGameUser = llSongGameUser;
    this.songKrcView = songKrcView;
    this.svgaGamePk = svgaGamePk;
    this.svgaLeftSuccess = svgaLeftSuccess;
    this.svgaLeftWin = svgaLeftWin;
    this.svgaRightSuccess = svgaRightSuccess;
    this.svgaRightWin = svgaRightWin;
    this.tvGetReward = tvGetReward;
    this.tvHp1 = tvHp1;
    this.tvHp2 = tvHp2;
    this.tvRelivingCharge1 = tvRelivingCharge1;
    this.tvRelivingCharge2 = tvRelivingCharge2;
    this.tvScore1 = tvScore1;
    this.tvScore2 = tvScore2;
    this.tvSongGamePlaingTimer = tvSongGamePlaingTimer;
    this.tvSongGameStartTips = tvSongGameStartTips;
    this.tvSongGameStatus = tvSongGameStatus;
    this.tvSongName = tvSongName;
    this.tvSongPlayStatus = tvSongPlayStatus;
    this.tvUserRank = tvUserRank;
    this.viewPlayerOneCover = viewPlayerOneCover;
    this.viewPlayerTwoCover = viewPlayerTwoCover;
    this.viewRightSpace = viewRightSpace;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, so callers can use
   * layout-specific methods on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; with a null parent, the layout_* attributes on the
   * layout's root element have no parent to build LayoutParams from, so a caller adding the root
   * somewhere later must supply its own params.
   */
  @NonNull
  public static RoomLayoutSongGameSeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a fresh view tree on every call and binds to it, so two calls give two bindings over
   * two separate trees.
   */
  @NonNull
  public static RoomLayoutSongGameSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because with true LayoutInflater returns the parent
    // instead of the new layout root, and bind must receive the layout root; parent is still
    // passed so the root's LayoutParams are built from it.
    View root = inflater.inflate(R.layout.room_layout_song_game_seat, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it; the new root
    // is appended as the last child of that parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any required view absent from the inflated tree makes bind throw, even after the root has
    // already been added to parent above.
    return bind(root);
  }

  /**
   * Works only on an existing tree and inflates nothing. Lookups run in field order, so when
   * several ids are absent the one reported is the earliest; for example, with both ivPerfect and
   * tvUserRank absent the message names ivPerfect.
   */
  @NonNull
  public static RoomLayoutSongGameSeatBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing leaves the block
    // with its id, which is then reported in the exception.
    int id;
    // The labeled block lets a single break jump to the shared error path below, while the found
    // locals stay in scope for the constructor call that is reached only when every lookup
    // succeeds.
    missingId: {
      id = R.id.bgSongGameSeat;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when none has this id; the result is cast to ImageView by this assignment.
      ImageView bgSongGameSeat = ViewBindings.findChildViewById(rootView, id);
      if (bgSongGameSeat == null) {
        // id was set before the lookup, so breaking here leaves it equal to R.id.bgSongGameSeat,
        // and that is the name the exception below reports.
        break missingId;
      }

      id = R.id.bgSongGameStartTimer;
      ImageView bgSongGameStartTimer = ViewBindings.findChildViewById(rootView, id);
      if (bgSongGameStartTimer == null) {
        break missingId;
      }

      id = R.id.flGameStatus1;
      FrameLayout flGameStatus1 = ViewBindings.findChildViewById(rootView, id);
      if (flGameStatus1 == null) {
        break missingId;
      }

      id = R.id.flSongGameSeat;
      FrameLayout flSongGameSeat = ViewBindings.findChildViewById(rootView, id);
      if (flSongGameSeat == null) {
        break missingId;
      }

      id = R.id.gamePlayerOne;
      BaseSeatItemView gamePlayerOne = ViewBindings.findChildViewById(rootView, id);
      if (gamePlayerOne == null) {
        break missingId;
      }

      id = R.id.gamePlayerTwo;
      BaseSeatItemView gamePlayerTwo = ViewBindings.findChildViewById(rootView, id);
      if (gamePlayerTwo == null) {
        break missingId;
      }

      id = R.id.gamePlayerWinner;
      BaseSeatItemView gamePlayerWinner = ViewBindings.findChildViewById(rootView, id);
      if (gamePlayerWinner == null) {
        break missingId;
      }

      id = R.id.groupGameStatus0;
      // A Group is looked up like any other view, so a layout without this helper fails bind
      // exactly as a missing visible view would.
      Group groupGameStatus0 = ViewBindings.findChildViewById(rootView, id);
      if (groupGameStatus0 == null) {
        break missingId;
      }

      id = R.id.groupGameStatus2;
      Group groupGameStatus2 = ViewBindings.findChildViewById(rootView, id);
      if (groupGameStatus2 == null) {
        break missingId;
      }

      id = R.id.groupGameTimer;
      Group groupGameTimer = ViewBindings.findChildViewById(rootView, id);
      if (groupGameTimer == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivPerfect;
      ImageView ivPerfect = ViewBindings.findChildViewById(rootView, id);
      if (ivPerfect == null) {
        break missingId;
      }

      id = R.id.ivPkEqual;
      ImageView ivPkEqual = ViewBindings.findChildViewById(rootView, id);
      if (ivPkEqual == null) {
        break missingId;
      }

      id = R.id.ivReliving;
      SVGAImageView ivReliving = ViewBindings.findChildViewById(rootView, id);
      if (ivReliving == null) {
        break missingId;
      }

      id = R.id.ivSongGameControll;
      ImageView ivSongGameControll = ViewBindings.findChildViewById(rootView, id);
      if (ivSongGameControll == null) {
        break missingId;
      }

      id = R.id.ivSongGameExit;
      ImageView ivSongGameExit = ViewBindings.findChildViewById(rootView, id);
      if (ivSongGameExit == null) {
        break missingId;
      }

      id = R.id.ivSongGameExplain;
      ImageView ivSongGameExplain = ViewBindings.findChildViewById(rootView, id);
      if (ivSongGameExplain == null) {
        break missingId;
      }

      id = R.id.ivSongGameInvite;
      ImageView ivSongGameInvite = ViewBindings.findChildViewById(rootView, id);
      if (ivSongGameInvite == null) {
        break missingId;
      }

      id = R.id.ivSongGameRank;
      ImageView ivSongGameRank = ViewBindings.findChildViewById(rootView, id);
      if (ivSongGameRank == null) {
        break missingId;
      }

      id = R.id.ivSongGameStart;
      ImageView ivSongGameStart = ViewBindings.findChildViewById(rootView, id);
      if (ivSongGameStart == null) {
        break missingId;
      }

      id = R.id.ivSongGameStartTimer;
      ImageView ivSongGameStartTimer = ViewBindings.findChildViewById(rootView, id);
      if (ivSongGameStartTimer == null) {
        break missingId;
      }

      id = R.id.ivSongLoading;
      ImageView ivSongLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivSongLoading == null) {
        break missingId;
      }

      id = R.id.ivWinner1;
      SVGAImageView ivWinner1 = ViewBindings.findChildViewById(rootView, id);
      if (ivWinner1 == null) {
        break missingId;
      }

      id = R.id.ivWinner2;
      SVGAImageView ivWinner2 = ViewBindings.findChildViewById(rootView, id);
      if (ivWinner2 == null) {
        break missingId;
      }

      id = R.id.llRelivingCharge;
      LinearLayout llRelivingCharge = ViewBindings.findChildViewById(rootView, id);
      if (llRelivingCharge == null) {
        break missingId;
      }

      id = R.id.llSongGameUser;
      LinearLayout llSongGameUser = ViewBindings.findChildViewById(rootView, id);
      if (llSongGameUser == null) {
        break missingId;
      }

      // Lookup order follows the field order, not the layout's tree order, so where a view sits in
      // the XML has no effect on which missing id is reported first.
      id = R.id.songKrcView;
      NewYsdKrcControlView songKrcView = ViewBindings.findChildViewById(rootView, id);
      if (songKrcView == null) {
        break missingId;
      }

      id = R.id.svgaGamePk;
      SVGAImageView svgaGamePk = ViewBindings.findChildViewById(rootView, id);
      if (svgaGamePk == null) {
        break missingId;
      }

      id = R.id.svgaLeftSuccess;
      SVGAImageView svgaLeftSuccess = ViewBindings.findChildViewById(rootView, id);
      if (svgaLeftSuccess == null) {
        break missingId;
      }

      id = R.id.svgaLeftWin;
      SVGAImageView svgaLeftWin = ViewBindings.findChildViewById(rootView, id);
      if (svgaLeftWin == null) {
        break missingId;
      }

      id = R.id.svgaRightSuccess;
      SVGAImageView svgaRightSuccess = ViewBindings.findChildViewById(rootView, id);
      if (svgaRightSuccess == null) {
        break missingId;
      }

      id = R.id.svgaRightWin;
      SVGAImageView svgaRightWin = ViewBindings.findChildViewById(rootView, id);
      if (svgaRightWin == null) {
        break missingId;
      }

      id = R.id.tvGetReward;
      TextView tvGetReward = ViewBindings.findChildViewById(rootView, id);
      if (tvGetReward == null) {
        break missingId;
      }

      id = R.id.tvHp1;
      GlowingTextView tvHp1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHp1 == null) {
        break missingId;
      }

      id = R.id.tvHp2;
      GlowingTextView tvHp2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHp2 == null) {
        break missingId;
      }

      id = R.id.tvRelivingCharge1;
      TextView tvRelivingCharge1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRelivingCharge1 == null) {
        break missingId;
      }

      id = R.id.tvRelivingCharge2;
      TextView tvRelivingCharge2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRelivingCharge2 == null) {
        break missingId;
      }

      id = R.id.tvScore1;
      GlowingTextView tvScore1 = ViewBindings.findChildViewById(rootView, id);
      if (tvScore1 == null) {
        break missingId;
      }

      id = R.id.tvScore2;
      GlowingTextView tvScore2 = ViewBindings.findChildViewById(rootView, id);
      if (tvScore2 == null) {
        break missingId;
      }

      id = R.id.tvSongGamePlaingTimer;
      TextView tvSongGamePlaingTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvSongGamePlaingTimer == null) {
        break missingId;
      }

      id = R.id.tvSongGameStartTips;
      TextView tvSongGameStartTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSongGameStartTips == null) {
        break missingId;
      }

      id = R.id.tvSongGameStatus;
      TextView tvSongGameStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSongGameStatus == null) {
        break missingId;
      }

      id = R.id.tvSongName;
      TextView tvSongName = ViewBindings.findChildViewById(rootView, id);
      if (tvSongName == null) {
        break missingId;
      }

      id = R.id.tvSongPlayStatus;
      TextView tvSongPlayStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSongPlayStatus == null) {
        break missingId;
      }

      id = R.id.tvUserRank;
      TextView tvUserRank = ViewBindings.findChildViewById(rootView, id);
      if (tvUserRank == null) {
        break missingId;
      }

      id = R.id.viewPlayerOneCover;
      View viewPlayerOneCover = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayerOneCover == null) {
        break missingId;
      }

      id = R.id.viewPlayerTwoCover;
      View viewPlayerTwoCover = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayerTwoCover == null) {
        break missingId;
      }

      // The last lookup; once it passes, every required view has been found and the only way out
      // of the block is the return below.
      id = R.id.viewRightSpace;
      View viewRightSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewRightSpace == null) {
        break missingId;
      }

      // The cast is the only check made on the root itself; it comes after all the lookups, so a
      // root of the wrong class with every id present fails here rather than with the missing-view
      // message.
      return new RoomLayoutSongGameSeatBinding((ConstraintLayout) rootView, bgSongGameSeat,
          bgSongGameStartTimer, flGameStatus1, flSongGameSeat, gamePlayerOne, gamePlayerTwo,
          gamePlayerWinner, groupGameStatus0, groupGameStatus2, groupGameTimer, guideline, ivPerfect,
          ivPkEqual, ivReliving, ivSongGameControll, ivSongGameExit, ivSongGameExplain,
          ivSongGameInvite, ivSongGameRank, ivSongGameStart, ivSongGameStartTimer, ivSongLoading,
          ivWinner1, ivWinner2, llRelivingCharge, llSongGameUser, songKrcView, svgaGamePk,
          svgaLeftSuccess, svgaLeftWin, svgaRightSuccess, svgaRightWin, tvGetReward, tvHp1, tvHp2,
          tvRelivingCharge1, tvRelivingCharge2, tvScore1, tvScore2, tvSongGamePlaingTimer,
          tvSongGameStartTips, tvSongGameStatus, tvSongName, tvSongPlayStatus, tvUserRank,
          viewPlayerOneCover, viewPlayerTwoCover, viewRightSpace);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, for example one
    // ending in id/viewRightSpace when the last lookup fails; if the id is unknown to these
    // resources it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers catching that type see a missing view as a null
    // reference; the message carries the readable resource name rather than the raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
