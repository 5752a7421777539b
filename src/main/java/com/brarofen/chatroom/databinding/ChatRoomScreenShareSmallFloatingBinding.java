/*
 * Gives typed, non-null access to the views of the small floating screen-share layout: a CardView,
 * four image views, a text view and the rounded root frame. Both inflate methods end in bind, and
 * a root that was inflated elsewhere can also be passed straight to bind. bind looks up every
 * child before it builds the object and throws on the first one that is absent, so an instance
 * never holds a null field. The root is exposed twice, through getRoot and through
 * clScreenContentView, and both refer to the same object.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundFrameLayout;
import com.brarofen.chatroom.R;

/**
 * Instances are made only by bind, through the private constructor, and every field is final. A
 * binding therefore stays tied to the one view tree it was built from.
 */
public final class ChatRoomScreenShareSmallFloatingBinding implements ViewBinding {
  @NonNull
  private final RoundFrameLayout rootView;

  @NonNull
  public final RoundFrameLayout clScreenContentView;

  @NonNull
  public final CardView flVideoLive;

  @NonNull
  public final ImageView ivExtendLeft;

  @NonNull
  public final ImageView ivExtendRight;

  @NonNull
  public final ImageView ivShowBig;

  @NonNull
  public final ImageView ivVideoClose;

  @NonNull
  public final TextView tvScreenShareName;

  private ChatRoomScreenShareSmallFloatingBinding(@NonNull RoundFrameLayout rootView,
      @NonNull RoundFrameLayout clScreenContentView, @NonNull CardView flVideoLive,
      @NonNull ImageView ivExtendLeft, @NonNull ImageView ivExtendRight,
      @NonNull ImageView ivShowBig, @NonNull ImageView ivVideoClose,
      @NonNull TextView tvScreenShareName) {
    this.rootView = rootView;
    this.clScreenContentView = clScreenContentView;
    this.flVideoLive = flVideoLive;
    this.ivExtendLeft = ivExtendLeft;
    this.ivExtendRight = ivExtendRight;
    this.ivShowBig = ivShowBig;
    this.ivVideoClose = ivVideoClose;
    this.tvScreenShareName = tvScreenShareName;
  }

  @Override
  @NonNull
  public RoundFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRoomScreenShareSmallFloatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_* attributes have no parent to produce
    // LayoutParams from, and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomScreenShareSmallFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, inflate would return the parent rather than
    // the new view, and bind would then search the wrong tree. The parent is still passed so that
    // it can supply LayoutParams.
    View root = inflater.inflate(R.layout.chat_room_screen_share_small_floating, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomScreenShareSmallFloatingBinding bind(@NonNull View rootView) {
    // The root itself serves as the content view. This cast runs before any lookup, so a root of
    // another class fails with ClassCastException, not with the missing-view message.
    RoundFrameLayout clScreenContentView = (RoundFrameLayout) rootView;

    int id;
    // Each lookup first stores its id and then leaves the block on null. After a break, id
    // therefore names the view that was missing. For example, if flVideoLive is found and
    // ivExtendLeft is not, id holds R.id.ivExtendLeft and the remaining four lookups never run.
    missingId: {
      id = R.id.flVideoLive;
      // The generic return type is cast at this assignment, so a view with this id but another
      // class throws ClassCastException.
      CardView flVideoLive = ViewBindings.findChildViewById(rootView, id);
      if (flVideoLive == null) {
        break missingId;
      }

      id = R.id.ivExtendLeft;
      ImageView ivExtendLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivExtendLeft == null) {
        break missingId;
      }

      id = R.id.ivExtendRight;
      ImageView ivExtendRight = ViewBindings.findChildViewById(rootView, id);
      if (ivExtendRight == null) {
        break missingId;
      }

      id = R.id.ivShowBig;
      ImageView ivShowBig = ViewBindings.findChildViewById(rootView, id);
      if (ivShowBig == null) {
        break missingId;
      }

      id = R.id.ivVideoClose;
      ImageView ivVideoClose = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoClose == null) {
        break missingId;
      }

      id = R.id.tvScreenShareName;
      TextView tvScreenShareName = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenShareName == null) {
        break missingId;
      }

      // Reached only when all six lookups are non-null. rootView fills both the root slot and
      // clScreenContentView.
      return new ChatRoomScreenShareSmallFloatingBinding((RoundFrameLayout) rootView,
          clScreenContentView, flVideoLive, ivExtendLeft, ivExtendRight, ivShowBig, ivVideoClose,
          tvScreenShareName);
    }
    // Turns the numeric id into its full package:type/entry name for the message. An id unknown to
    // these Resources would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
