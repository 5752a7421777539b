/*
 * Wraps a panel layout whose RoundConstraintLayout root holds frame, image, text, a nested
 * ConstraintLayout and a RecyclerView. inflate creates the view tree and always hands its root to
 * bind, which resolves eleven required descendants in a fixed order. The first absent one stops
 * the lookup and raises a NullPointerException carrying its resource name. Otherwise the caller
 * receives an object whose fields point at each view. Nothing here gives the RecyclerView an
 * adapter or a layout manager, so the caller must supply both before it shows items.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundConstraintLayout;
import com.flyco.roundview.RoundTextView;
import com.brarofen.chatroom.R;

public final class LayoutType30TeamSeatRecycleNewBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final FrameLayout flCompInvite;

  @NonNull
  public final FrameLayout flInvate;

  @NonNull
  public final ImageView ivTeamVoiceIcon;

  /**
   * Typed as ConstraintLayout, so the view declared under this id must be a ConstraintLayout or a
   * subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llMuteHostsInFleet;

  @NonNull
  public final RelativeLayout rlTabGame;

  @NonNull
  public final RecyclerView rvRecycleview;

  @NonNull
  public final RoundTextView tvCompInvite;

  @NonNull
  public final RoundTextView tvInvate;

  @NonNull
  public final TextView tvMuteHostsInFleet;

  @NonNull
  public final TextView tvTabGame;

  @NonNull
  public final TextView tvWelcomeFlag;

  /**
   * Private, so only bind constructs this, and it does so only after every lookup returned
   * non-null.
   */
  private LayoutType30TeamSeatRecycleNewBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull FrameLayout flCompInvite, @NonNull FrameLayout flInvate,
      @NonNull ImageView ivTeamVoiceIcon, @NonNull ConstraintLayout llMuteHostsInFleet,
      @NonNull RelativeLayout rlTabGame, @NonNull RecyclerView rvRecycleview,
      @NonNull RoundTextView tvCompInvite, @NonNull RoundTextView tvInvate,
      @NonNull TextView tvMuteHostsInFleet, @NonNull TextView tvTabGame,
      @NonNull TextView tvWelcomeFlag) {
    this.rootView = rootView;
    this.flCompInvite = flCompInvite;
    this.flInvate = flInvate;
    this.ivTeamVoiceIcon = ivTeamVoiceIcon;
    this.llMuteHostsInFleet = llMuteHostsInFleet;
    this.rlTabGame = rlTabGame;
    this.rvRecycleview = rvRecycleview;
    this.tvCompInvite = tvCompInvite;
    this.tvInvate = tvInvate;
    this.tvMuteHostsInFleet = tvMuteHostsInFleet;
    this.tvTabGame = tvTabGame;
    this.tvWelcomeFlag = tvWelcomeFlag;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutType30TeamSeatRecycleNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutType30TeamSeatRecycleNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root itself, which bind needs. The parent
    // only supplies layout params, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_type_30_team_seat_recycle_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutType30TeamSeatRecycleNewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view is the one reported.
    int id;
    missingId: {
      id = R.id.flCompInvite;
      FrameLayout flCompInvite = ViewBindings.findChildViewById(rootView, id);
      if (flCompInvite == null) {
        break missingId;
      }

      id = R.id.fl_invate;
      FrameLayout flInvate = ViewBindings.findChildViewById(rootView, id);
      if (flInvate == null) {
        break missingId;
      }

      // ivTeamVoiceIcon is looked up before llMuteHostsInFleet, so if both are missing the error
      // names ivTeamVoiceIcon.
      id = R.id.ivTeamVoiceIcon;
      ImageView ivTeamVoiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTeamVoiceIcon == null) {
        break missingId;
      }

      id = R.id.llMuteHostsInFleet;
      ConstraintLayout llMuteHostsInFleet = ViewBindings.findChildViewById(rootView, id);
      if (llMuteHostsInFleet == null) {
        break missingId;
      }

      id = R.id.rl_tab_game;
      RelativeLayout rlTabGame = ViewBindings.findChildViewById(rootView, id);
      if (rlTabGame == null) {
        break missingId;
      }

      // The resource id is snake case while the field is rvRecycleview. Renaming the id in XML
      // means changing this R.id reference too.
      id = R.id.rv_recycleview;
      RecyclerView rvRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (rvRecycleview == null) {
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

      id = R.id.tvMuteHostsInFleet;
      TextView tvMuteHostsInFleet = ViewBindings.findChildViewById(rootView, id);
      if (tvMuteHostsInFleet == null) {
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

      // Reached only after eleven non-null lookups. The root cast throws ClassCastException if the
      // layout's top element is not a RoundConstraintLayout.
      return new LayoutType30TeamSeatRecycleNewBinding((RoundConstraintLayout) rootView,
          flCompInvite, flInvate, ivTeamVoiceIcon, llMuteHostsInFleet, rlTabGame, rvRecycleview,
          tvCompInvite, tvInvate, tvMuteHostsInFleet, tvTabGame, tvWelcomeFlag);
    }
    // Uses the id left in id at the break. For example, R.id.tvWelcomeFlag remains there if only
    // that label is absent, giving a name such as package:id/tvWelcomeFlag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
