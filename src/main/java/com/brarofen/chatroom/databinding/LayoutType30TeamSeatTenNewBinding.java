/*
 * Maps layout_type_30_team_seat_ten_new onto final fields: a CardView root plus twelve children
 * located by id. The inflate overloads inflate that layout and finish in bind, the only path to
 * the private constructor. bind checks the children one at a time in declaration order and stops
 * at the first absent one. It then reports that id by resource name in a NullPointerException, so
 * a returned binding always has every field set.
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

public final class LayoutType30TeamSeatTenNewBinding implements ViewBinding {
  /**
   * Backs getRoot. bind casts the incoming view to CardView, so a layout whose root has another
   * class throws ClassCastException immediately.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Not a separate child: bind stores the cast root here as well, so clContent == getRoot() holds
   * for every instance.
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

  /**
   * RoundTextView comes from the flyco roundview library. The cast in bind requires that the view
   * with this id be that class or a subclass.
   */
  @NonNull
  public final RoundTextView tvWelcomeFlag;

  private LayoutType30TeamSeatTenNewBinding(@NonNull CardView rootView,
      @NonNull CardView clContent, @NonNull FrameLayout flCompInvite, @NonNull FrameLayout flInvate,
      @NonNull FrameLayout flTeamSeatContent, @NonNull ImageView ivTeamVoiceIcon,
      @NonNull ConstraintLayout llMuteHostsInFleet, @NonNull FrameLayout rlTabGame,
      @NonNull HorizontalScrollView scrollView, @NonNull TextView tvCompInvite,
      @NonNull TextView tvInvate, @NonNull TextView tvMuteHostsInFleet, @NonNull TextView tvTabGame,
      @NonNull RoundTextView tvWelcomeFlag) {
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
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached root with no parent layout params; the caller decides later where
   * getRoot() is added.
   */
  @NonNull
  public static LayoutType30TeamSeatTenNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutType30TeamSeatTenNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses false for attaching, and the explicit addView takes the place of the
    // inflater's attach. With attachToParent true and a null parent, the addView call throws
    // before bind runs.
    View root = inflater.inflate(R.layout.layout_type_30_team_seat_ten_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutType30TeamSeatTenNewBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the id whose lookup returned
    // null.
    int id;
    // The labeled block gives every failed lookup a single exit to the throw below. Only the final
    // return skips that throw.
    missingId: {
      CardView clContent = (CardView) rootView;

      id = R.id.flCompInvite;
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

      // The root is cast a second time here for the rootView parameter, and the same reference
      // goes into clContent.
      return new LayoutType30TeamSeatTenNewBinding((CardView) rootView, clContent, flCompInvite,
          flInvate, flTeamSeatContent, ivTeamVoiceIcon, llMuteHostsInFleet, rlTabGame, scrollView,
          tvCompInvite, tvInvate, tvMuteHostsInFleet, tvTabGame, tvWelcomeFlag);
    }
    // Resolves the numeric id to a name such as com.brarofen.chatroom:id/tv_tab_game, so the
    // message identifies the view in the layout file instead of printing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
