/*
 * Binds the root of group_layout_txc_team_play_item_ver to thirteen typed child views, held in
 * final fields for an item that shows a cover, a live container, tags, a room name and a user
 * count. Both inflate overloads end in bind, which looks up each child in a fixed order and builds
 * the instance only when all are present. Otherwise it throws naming the first missing id. The
 * root must be a RelativeLayout because bind casts it, and getRoot returns that same object.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundRelativeLayout;
import com.brarofen.group.R;
import com.brarofen.commonlist.wiget.AutoMoveItemRecycler2View;

/**
 * Holds references only: nothing here sets text, images or listeners, so callers fill the views
 * after binding.
 */
public final class GroupLayoutTxcTeamPlayItemVerBinding implements ViewBinding {
  /**
   * The bound root, typed RelativeLayout to match the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvCover;

  @NonNull
  public final FrameLayout flLiveContainer;

  @NonNull
  public final ImageView ivGameIcon;

  @NonNull
  public final ImageView ivRoomUserCount;

  @NonNull
  public final ImageView ivTopTag;

  @NonNull
  public final RoundLinearLayout llRightTopTag;

  @NonNull
  public final LinearLayout llRoomDesc;

  @NonNull
  public final ImageView rivItemHeader;

  @NonNull
  public final RoundRelativeLayout rrlLayoutLive;

  /**
   * A custom view class, resolved like the others. A view with this id but a different class would
   * fail with ClassCastException when assigned in bind.
   */
  @NonNull
  public final AutoMoveItemRecycler2View rvAutoMove;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final TextView tvRoomUserCount;

  @NonNull
  public final TextView tvTopTag;

  /**
   * Reached only from bind once all thirteen lookups have succeeded, so every field is non-null.
   */
  private GroupLayoutTxcTeamPlayItemVerBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvCover, @NonNull FrameLayout flLiveContainer,
      @NonNull ImageView ivGameIcon, @NonNull ImageView ivRoomUserCount,
      @NonNull ImageView ivTopTag, @NonNull RoundLinearLayout llRightTopTag,
      @NonNull LinearLayout llRoomDesc, @NonNull ImageView rivItemHeader,
      @NonNull RoundRelativeLayout rrlLayoutLive, @NonNull AutoMoveItemRecycler2View rvAutoMove,
      @NonNull TextView tvRoomName, @NonNull TextView tvRoomUserCount, @NonNull TextView tvTopTag) {
    this.rootView = rootView;
    this.cvCover = cvCover;
    this.flLiveContainer = flLiveContainer;
    this.ivGameIcon = ivGameIcon;
    this.ivRoomUserCount = ivRoomUserCount;
    this.ivTopTag = ivTopTag;
    this.llRightTopTag = llRightTopTag;
    this.llRoomDesc = llRoomDesc;
    this.rivItemHeader = rivItemHeader;
    this.rrlLayoutLive = rrlLayoutLive;
    this.rvAutoMove = rvAutoMove;
    this.tvRoomName = tvRoomName;
    this.tvRoomUserCount = tvRoomUserCount;
    this.tvTopTag = tvTopTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupLayoutTxcTeamPlayItemVerBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that never attaches. The row is created without a parent and so without
    // layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupLayoutTxcTeamPlayItemVerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but not attaching keeps the returned view equal to the layout's
    // root, which bind needs. attachToParent then adds it explicitly, and in that case parent must
    // not be null.
    View root = inflater.inflate(R.layout.group_layout_txc_team_play_item_ver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupLayoutTxcTeamPlayItemVerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each assignment to id happens before its lookup, so when a lookup returns null and breaks
    // out, id holds exactly that view's id.
    missingId: {
      id = R.id.cv_cover;
      CardView cvCover = ViewBindings.findChildViewById(rootView, id);
      if (cvCover == null) {
        break missingId;
      }

      id = R.id.fl_live_container;
      FrameLayout flLiveContainer = ViewBindings.findChildViewById(rootView, id);
      if (flLiveContainer == null) {
        break missingId;
      }

      id = R.id.iv_game_icon;
      ImageView ivGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGameIcon == null) {
        break missingId;
      }

      id = R.id.iv_room_user_count;
      ImageView ivRoomUserCount = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomUserCount == null) {
        break missingId;
      }

      id = R.id.ivTopTag;
      ImageView ivTopTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTopTag == null) {
        break missingId;
      }

      id = R.id.llRightTopTag;
      RoundLinearLayout llRightTopTag = ViewBindings.findChildViewById(rootView, id);
      if (llRightTopTag == null) {
        break missingId;
      }

      id = R.id.ll_room_desc;
      LinearLayout llRoomDesc = ViewBindings.findChildViewById(rootView, id);
      if (llRoomDesc == null) {
        break missingId;
      }

      id = R.id.riv_item_header;
      ImageView rivItemHeader = ViewBindings.findChildViewById(rootView, id);
      if (rivItemHeader == null) {
        break missingId;
      }

      id = R.id.rrl_layout_live;
      RoundRelativeLayout rrlLayoutLive = ViewBindings.findChildViewById(rootView, id);
      if (rrlLayoutLive == null) {
        break missingId;
      }

      id = R.id.rv_auto_move;
      // findChildViewById is generic, so the element type comes from this declaration and is
      // checked at assignment rather than by the lookup.
      AutoMoveItemRecycler2View rvAutoMove = ViewBindings.findChildViewById(rootView, id);
      if (rvAutoMove == null) {
        break missingId;
      }

      id = R.id.tv_room_name;
      TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      id = R.id.tv_room_user_count;
      TextView tvRoomUserCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomUserCount == null) {
        break missingId;
      }

      id = R.id.tvTopTag;
      TextView tvTopTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTag == null) {
        break missingId;
      }

      // All children were found, but the cast can still fail if bind was given a root that is not
      // a RelativeLayout.
      return new GroupLayoutTxcTeamPlayItemVerBinding((RelativeLayout) rootView, cvCover,
          flLiveContainer, ivGameIcon, ivRoomUserCount, ivTopTag, llRightTopTag, llRoomDesc,
          rivItemHeader, rrlLayoutLive, rvAutoMove, tvRoomName, tvRoomUserCount, tvTopTag);
    }
    // For example, if every lookup through tvRoomUserCount succeeds and tvTopTag is missing, the
    // name resolved here ends in id/tvTopTag. getResourceName throws if the id has no resource
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
