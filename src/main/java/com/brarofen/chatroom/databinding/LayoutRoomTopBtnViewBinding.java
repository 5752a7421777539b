/*
 * Wraps an inflated top-button layout for a room screen and exposes its nine child views as typed
 * fields. Either inflate method creates the view tree with its parent used only for layout
 * parameters, optionally adds it to that parent, then passes the root to bind. bind looks up each
 * child by ID in a fixed order and builds the binding only when every lookup succeeds. The first
 * absent view ends the search and raises NullPointerException carrying that view's resource name.
 * The binding keeps no other state.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundFrameLayout;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.brarofen.chatroom.R;

public final class LayoutRoomTopBtnViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundFrameLayout flAttention;

  @NonNull
  public final FrameLayout flRoomGroup;

  @NonNull
  public final ImageView ivGroupUnread;

  @NonNull
  public final ImageView ivRoomBgm;

  @NonNull
  public final ImageView ivRoomSet;

  @NonNull
  public final ImageView ivRoomSquad;

  @NonNull
  public final ImageView ivRoomVoice;

  @NonNull
  public final ImageView ivRoomWheatEmoji;

  @NonNull
  public final RoundLinearLayout llFleetSetting;

  @NonNull
  public final RoundTextView tvSignIn;

  private LayoutRoomTopBtnViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundFrameLayout flAttention, @NonNull FrameLayout flRoomGroup,
      @NonNull ImageView ivGroupUnread, @NonNull ImageView ivRoomBgm, @NonNull ImageView ivRoomSet,
      @NonNull ImageView ivRoomSquad, @NonNull ImageView ivRoomVoice,
      @NonNull ImageView ivRoomWheatEmoji, @NonNull RoundLinearLayout llFleetSetting,
      @NonNull RoundTextView tvSignIn) {
    this.rootView = rootView;
    this.flAttention = flAttention;
    this.flRoomGroup = flRoomGroup;
    this.ivGroupUnread = ivGroupUnread;
    this.ivRoomBgm = ivRoomBgm;
    this.ivRoomSet = ivRoomSet;
    this.ivRoomSquad = ivRoomSquad;
    this.ivRoomVoice = ivRoomVoice;
    this.ivRoomWheatEmoji = ivRoomWheatEmoji;
    this.llFleetSetting = llFleetSetting;
    this.tvSignIn = tvSignIn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomTopBtnViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no parent from which to build layout parameters
    // for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoomTopBtnViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; doing it below keeps root pointing at the
    // layout's top view, which bind needs, instead of the parent that inflate would return when
    // attaching.
    View root = inflater.inflate(R.layout.layout_room_top_btn_view, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, in which case parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomTopBtnViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error path below, leaving
    // id set to the view that was not found, so one throw site serves all nine checks.
    missingId: {
      // Lookups run in field declaration order; if both flAttention and tvSignIn were missing,
      // only flAttention would be reported.
      id = R.id.flAttention;
      RoundFrameLayout flAttention = ViewBindings.findChildViewById(rootView, id);
      if (flAttention == null) {
        break missingId;
      }

      id = R.id.flRoomGroup;
      FrameLayout flRoomGroup = ViewBindings.findChildViewById(rootView, id);
      if (flRoomGroup == null) {
        break missingId;
      }

      id = R.id.ivGroupUnread;
      ImageView ivGroupUnread = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupUnread == null) {
        break missingId;
      }

      id = R.id.ivRoomBgm;
      ImageView ivRoomBgm = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomBgm == null) {
        break missingId;
      }

      id = R.id.ivRoomSet;
      ImageView ivRoomSet = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomSet == null) {
        break missingId;
      }

      id = R.id.ivRoomSquad;
      ImageView ivRoomSquad = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomSquad == null) {
        break missingId;
      }

      id = R.id.ivRoomVoice;
      ImageView ivRoomVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomVoice == null) {
        break missingId;
      }

      id = R.id.ivRoomWheatEmoji;
      ImageView ivRoomWheatEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomWheatEmoji == null) {
        break missingId;
      }

      id = R.id.llFleetSetting;
      RoundLinearLayout llFleetSetting = ViewBindings.findChildViewById(rootView, id);
      if (llFleetSetting == null) {
        break missingId;
      }

      id = R.id.tvSignIn;
      RoundTextView tvSignIn = ViewBindings.findChildViewById(rootView, id);
      if (tvSignIn == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null, matching the constructor's @NonNull
      // fields; the cast fails with ClassCastException if the layout's root is not a
      // RelativeLayout.
      return new LayoutRoomTopBtnViewBinding((RelativeLayout) rootView, flAttention, flRoomGroup,
          ivGroupUnread, ivRoomBgm, ivRoomSet, ivRoomSquad, ivRoomVoice, ivRoomWheatEmoji,
          llFleetSetting, tvSignIn);
    }
    // Resolves the integer ID held in id to its resource name so the exception message identifies
    // which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
