/*
 * Wraps one inflated row layout and exposes its nine required child views as final fields, so
 * callers use them without their own lookups. Either inflate overload inflates
 * group_layout_txc_chat_room_item and passes the root to bind. bind can also be called directly on
 * a view already inflated from that layout. bind resolves every child by id in a fixed order and
 * either builds the instance or throws, so an instance never holds a null view.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundFrameLayout;
import com.brarofen.group.R;

import pl.droidsonroids.gif.GifImageView;

public final class GroupLayoutTxcChatRoomItemBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout and handed out only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundFrameLayout bottomMask;

  @NonNull
  public final CardView cdItemHeader;

  @NonNull
  public final CardView cdItemUserHeader;

  @NonNull
  public final GifImageView ivGifRoom;

  @NonNull
  public final ImageView ivItemUserHeader;

  @NonNull
  public final ImageView rivItemHeader;

  @NonNull
  public final TextView tvNumPersons;

  @NonNull
  public final TextView tvRoomHostName;

  @NonNull
  public final TextView tvRoomName;

  private GroupLayoutTxcChatRoomItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundFrameLayout bottomMask, @NonNull CardView cdItemHeader,
      @NonNull CardView cdItemUserHeader, @NonNull GifImageView ivGifRoom,
      @NonNull ImageView ivItemUserHeader, @NonNull ImageView rivItemHeader,
      @NonNull TextView tvNumPersons, @NonNull TextView tvRoomHostName,
      @NonNull TextView tvRoomName) {
    this.rootView = rootView;
    this.bottomMask = bottomMask;
    this.cdItemHeader = cdItemHeader;
    this.cdItemUserHeader = cdItemUserHeader;
    this.ivGifRoom = ivGifRoom;
    this.ivItemUserHeader = ivItemUserHeader;
    this.rivItemHeader = rivItemHeader;
    this.tvNumPersons = tvNumPersons;
    this.tvRoomHostName = tvRoomHostName;
    this.tvRoomName = tvRoomName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupLayoutTxcChatRoomItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes produce no layout params, and the row stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupLayoutTxcChatRoomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params. Attaching is left to
    // addView below, so the row root itself is bound instead of the parent that LayoutInflater
    // would return. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.group_layout_txc_chat_room_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupLayoutTxcChatRoomItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The block ends in the return once all nine views are found, or a break jumps to the throw
    // with id still naming the failed lookup.
    missingId: {
      id = R.id.bottomMask;
      RoundFrameLayout bottomMask = ViewBindings.findChildViewById(rootView, id);
      if (bottomMask == null) {
        break missingId;
      }

      id = R.id.cdItemHeader;
      CardView cdItemHeader = ViewBindings.findChildViewById(rootView, id);
      if (cdItemHeader == null) {
        break missingId;
      }

      id = R.id.cdItemUserHeader;
      CardView cdItemUserHeader = ViewBindings.findChildViewById(rootView, id);
      if (cdItemUserHeader == null) {
        break missingId;
      }

      id = R.id.iv_gif_room;
      GifImageView ivGifRoom = ViewBindings.findChildViewById(rootView, id);
      if (ivGifRoom == null) {
        break missingId;
      }

      id = R.id.ivItemUserHeader;
      ImageView ivItemUserHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivItemUserHeader == null) {
        break missingId;
      }

      id = R.id.riv_item_header;
      ImageView rivItemHeader = ViewBindings.findChildViewById(rootView, id);
      if (rivItemHeader == null) {
        break missingId;
      }

      id = R.id.tv_num_persons;
      TextView tvNumPersons = ViewBindings.findChildViewById(rootView, id);
      if (tvNumPersons == null) {
        break missingId;
      }

      id = R.id.tv_room_host_name;
      TextView tvRoomHostName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomHostName == null) {
        break missingId;
      }

      id = R.id.tv_room_name;
      TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view is not a ConstraintLayout, even when every
      // child was found.
      return new GroupLayoutTxcChatRoomItemBinding((ConstraintLayout) rootView, bottomMask,
          cdItemHeader, cdItemUserHeader, ivGifRoom, ivItemUserHeader, rivItemHeader, tvNumPersons,
          tvRoomHostName, tvRoomName);
    }
    // For example, with bottomMask found and cdItemHeader absent, the message ends in
    // package:id/cdItemHeader; if several are absent, only the first in this order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
