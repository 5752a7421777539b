/*
 * Gives typed access to one cl_layout_txc_fleet_item view: a RelativeLayout root with thirteen
 * required children. They include a CardView cover, rounded layouts from the flyco roundview
 * library and an AutoMoveItemRecycler2View. Inflate through either inflate method, or wrap an
 * existing view with bind. bind checks the thirteen IDs in a fixed order and throws on any miss
 * before a binding exists, so every public field of a constructed instance is non-null.
 */
package com.brarofen.commonlist.databinding;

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
import com.brarofen.commonlist.R;
import com.brarofen.commonlist.wiget.AutoMoveItemRecycler2View;

public final class ClLayoutTxcFleetItemBinding implements ViewBinding {
  /**
   * The item root returned by getRoot; bind fills it by casting the given view to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvCover;

  @NonNull
  public final FrameLayout flLiveContainer;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivGameIcon;

  @NonNull
  public final ImageView ivRoomUserCount;

  @NonNull
  public final ImageView ivTopTag;

  /**
   * RoundLinearLayout and RoundRelativeLayout fields require the layout to use those exact classes
   * or subclasses at these IDs, or bind fails with a ClassCastException on assignment.
   */
  @NonNull
  public final RoundLinearLayout llRightTopTag;

  @NonNull
  public final LinearLayout llRoomDesc;

  @NonNull
  public final RoundRelativeLayout rrlLayoutLive;

  /**
   * The same type rule holds for this custom AutoMoveItemRecycler2View at rv_auto_move.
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
   * Private, so instances come only from bind, after every argument has been found.
   */
  private ClLayoutTxcFleetItemBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvCover,
      @NonNull FrameLayout flLiveContainer, @NonNull ImageView ivCover,
      @NonNull ImageView ivGameIcon, @NonNull ImageView ivRoomUserCount,
      @NonNull ImageView ivTopTag, @NonNull RoundLinearLayout llRightTopTag,
      @NonNull LinearLayout llRoomDesc, @NonNull RoundRelativeLayout rrlLayoutLive,
      @NonNull AutoMoveItemRecycler2View rvAutoMove, @NonNull TextView tvRoomName,
      @NonNull TextView tvRoomUserCount, @NonNull TextView tvTopTag) {
    this.rootView = rootView;
    this.cvCover = cvCover;
    this.flLiveContainer = flLiveContainer;
    this.ivCover = ivCover;
    this.ivGameIcon = ivGameIcon;
    this.ivRoomUserCount = ivRoomUserCount;
    this.ivTopTag = ivTopTag;
    this.llRightTopTag = llRightTopTag;
    this.llRoomDesc = llRoomDesc;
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
  public static ClLayoutTxcFleetItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_width, layout_height and margins from XML are dropped.
    return inflate(inflater, null, false);
  }

  /**
   * When the parent is a RecyclerView, attachToParent must be false, since RecyclerView adds item
   * views itself.
   */
  @NonNull
  public static ClLayoutTxcFleetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the root gets LayoutParams of the parent's type;
    // any attaching happens in the next step.
    View root = inflater.inflate(R.layout.cl_layout_txc_fleet_item, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClLayoutTxcFleetItemBinding bind(@NonNull View rootView) {
    int id;
    // Thirteen lookups run in this order; id is overwritten before each, and the block is left on
    // the first null, so later IDs are never searched.
    missingId: {
      // findChildViewById searches only the descendants of rootView, so a matching ID on the root
      // itself does not count.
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

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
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

      // These camelCase IDs match their field names exactly, while snake_case IDs such as cv_cover
      // map to camelCase fields; search the layout by the ID.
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

      id = R.id.rrl_layout_live;
      RoundRelativeLayout rrlLayoutLive = ViewBindings.findChildViewById(rootView, id);
      if (rrlLayoutLive == null) {
        break missingId;
      }

      id = R.id.rv_auto_move;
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

      // The root is cast only after all thirteen children are found, so a root that is not a
      // RelativeLayout fails here with a ClassCastException.
      return new ClLayoutTxcFleetItemBinding((RelativeLayout) rootView, cvCover, flLiveContainer,
          ivCover, ivGameIcon, ivRoomUserCount, ivTopTag, llRightTopTag, llRoomDesc, rrlLayoutLive,
          rvAutoMove, tvRoomName, tvRoomUserCount, tvTopTag);
    }
    // Example: if both tv_room_name and tvTopTag are missing, only tv_room_name is reported,
    // because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
