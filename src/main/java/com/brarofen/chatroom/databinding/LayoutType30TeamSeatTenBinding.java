/*
 * Binds the views of layout_type_30_team_seat_ten to typed final fields so callers can reach them
 * without repeated lookups. Both inflate overloads inflate the layout and pass the new view to
 * bind. bind can also be called directly on a view that was already inflated from the same layout.
 * bind resolves each required child by id in a fixed order and builds the instance only when every
 * child is found; otherwise it throws an exception that names the first missing id. An instance
 * holds only view references and has no state that changes.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.brarofen.chatroom.R;

public final class LayoutType30TeamSeatTenBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot. bind casts the passed view to CardView, so a root of any
   * other type fails before any child lookup runs.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same object as rootView, because bind assigns the cast root to it instead of
   * looking it up by id.
   */
  @NonNull
  public final CardView clContent;

  @NonNull
  public final FrameLayout flCompInvite;

  @NonNull
  public final FrameLayout flInvate;

  @NonNull
  public final FrameLayout flTeamSeatContent;

  @NonNull
  public final ImageView ivTeamVoiceIcon;

  @NonNull
  public final ConstraintLayout llMuteHostsInFleet;

  @NonNull
  public final FrameLayout rlTabGame;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final TextView tvCompInvite;

  @NonNull
  public final TextView tvInvate;

  @NonNull
  public final TextView tvMuteHostsInFleet;

  @NonNull
  public final TextView tvTabGame;

  @NonNull
  public final RoundTextView tvWelcomeFlag;

  /**
   * Held as a plain View, so bind applies no cast and accepts any view type that has this id.
   */
  @NonNull
  public final View viewSpace;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private LayoutType30TeamSeatTenBinding(@NonNull CardView rootView, @NonNull CardView clContent,
      @NonNull FrameLayout flCompInvite, @NonNull FrameLayout flInvate,
      @NonNull FrameLayout flTeamSeatContent, @NonNull ImageView ivTeamVoiceIcon,
      @NonNull ConstraintLayout llMuteHostsInFleet, @NonNull FrameLayout rlTabGame,
      @NonNull HorizontalScrollView scrollView, @NonNull TextView tvCompInvite,
      @NonNull TextView tvInvate, @NonNull TextView tvMuteHostsInFleet, @NonNull TextView tvTabGame,
      @NonNull RoundTextView tvWelcomeFlag, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.flCompInvite = flCompInvite;
    this.flInvate = flInvate;
    this.flTeamSeatContent = flTeamSeatContent;
    this.ivTeamVoiceIcon = ivTeamVoiceIcon;
    this.llMuteHostsInFleet = llMuteHostsInFleet;
    this.rlTabGame = rlTabGame;
    this.scrollView = scrollView;
    this.tvCompInvite = tvCompInvite;
    this.tvInvate = tvInvate;
    this.tvMuteHostsInFleet = tvMuteHostsInFleet;
    this.tvTabGame = tvTabGame;
    this.tvWelcomeFlag = tvWelcomeFlag;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached to anything; the caller must add getRoot() to a hierarchy.
   */
  @NonNull
  public static LayoutType30TeamSeatTenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutType30TeamSeatTenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false stops the
    // inflater from attaching it so the addView below can do that instead. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_type_30_team_seat_ten, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a required child is missing, the root is still
    // attached to parent when the exception propagates.
    return bind(root);
  }

  @NonNull
  public static LayoutType30TeamSeatTenBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When a lookup returns null, the break leaves id at
    // that value, so the message after the block names exactly the first missing view.
    int id;
    // Each break jumps past the return to the throw below. Reaching the return means all thirteen
    // lookups found a view.
    missingId: {
      CardView clContent = (CardView) rootView;

      id = R.id.flCompInvite;
      // findChildViewById searches the root's descendants. A view that is found but has the wrong
      // class fails this cast with ClassCastException rather than producing the missing-id error.
      FrameLayout flCompInvite = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flCompInvite == null) {
        break missingId;
      }

      id = R.id.fl_invate;
      FrameLayout flInvate = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flInvate == null) {
        break missingId;
      }

      id = R.id.flTeamSeatContent;
      FrameLayout flTeamSeatContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flTeamSeatContent == null) {
        break missingId;
      }

      id = R.id.ivTeamVoiceIcon;
      ImageView ivTeamVoiceIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTeamVoiceIcon == null) {
        break missingId;
      }

      id = R.id.llMuteHostsInFleet;
      ConstraintLayout llMuteHostsInFleet = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMuteHostsInFleet == null) {
        break missingId;
      }

      id = R.id.rl_tab_game;
      FrameLayout rlTabGame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTabGame == null) {
        break missingId;
      }

      id = R.id.scrollView;
      HorizontalScrollView scrollView = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvCompInvite;
      TextView tvCompInvite = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCompInvite == null) {
        break missingId;
      }

      id = R.id.tv_invate;
      TextView tvInvate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInvate == null) {
        break missingId;
      }

      id = R.id.tvMuteHostsInFleet;
      TextView tvMuteHostsInFleet = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMuteHostsInFleet == null) {
        break missingId;
      }

      id = R.id.tv_tab_game;
      TextView tvTabGame = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTabGame == null) {
        break missingId;
      }

      id = R.id.tvWelcomeFlag;
      RoundTextView tvWelcomeFlag = (RoundTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeFlag == null) {
        break missingId;
      }

      id = R.id.viewSpace;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      return new LayoutType30TeamSeatTenBinding((CardView) rootView, clContent, flCompInvite,
          flInvate, flTeamSeatContent, ivTeamVoiceIcon, llMuteHostsInFleet, rlTabGame, scrollView,
          tvCompInvite, tvInvate, tvMuteHostsInFleet, tvTabGame, tvWelcomeFlag, viewSpace);
    }
    // getResourceName gives the full package:type/entry form. For example, a missing fl_invate
    // produces "Missing required view with ID: com.brarofen.chatroom:id/fl_invate".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
