/*
 * Binds item_room_msg_buff, a ConstraintLayout root with a card ConstraintLayout, background and
 * icon images, three star ImageViews, a LinearLayout, a RoundTextView, a TextView, a
 * RoundFrameLayout and a plain View. bind looks up eleven children in declaration order and all
 * are required. The first one missing aborts with a NullPointerException naming its id, so a
 * returned binding has every field set. Both inflate overloads funnel into bind, and getRoot
 * returns the private rootView.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundFrameLayout;
import com.flyco.roundview.RoundTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.brarofen.chatroom.R;

public final class ItemRoomMsgBuffBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBuffCard;

  @NonNull
  public final ImageView ivBuffBg;

  @NonNull
  public final ShapeableImageView ivBuffIcon;

  @NonNull
  public final ImageView ivItemBufStar1;

  @NonNull
  public final ImageView ivItemBufStar2;

  @NonNull
  public final ImageView ivItemBufStar3;

  @NonNull
  public final LinearLayout llStars;

  @NonNull
  public final RoundTextView tvBuffName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final RoundFrameLayout viewDot;

  @NonNull
  public final View viewTimeline;

  /**
   * Only stores views that bind has already resolved. Being private, it can be reached only
   * through bind or the inflate methods.
   */
  private ItemRoomMsgBuffBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBuffCard, @NonNull ImageView ivBuffBg,
      @NonNull ShapeableImageView ivBuffIcon, @NonNull ImageView ivItemBufStar1,
      @NonNull ImageView ivItemBufStar2, @NonNull ImageView ivItemBufStar3,
      @NonNull LinearLayout llStars, @NonNull RoundTextView tvBuffName, @NonNull TextView tvTime,
      @NonNull RoundFrameLayout viewDot, @NonNull View viewTimeline) {
    this.rootView = rootView;
    this.clBuffCard = clBuffCard;
    this.ivBuffBg = ivBuffBg;
    this.ivBuffIcon = ivBuffIcon;
    this.ivItemBufStar1 = ivItemBufStar1;
    this.ivItemBufStar2 = ivItemBufStar2;
    this.ivItemBufStar3 = ivItemBufStar3;
    this.llStars = llStars;
    this.tvBuffName = tvBuffName;
    this.tvTime = tvTime;
    this.viewDot = viewDot;
    this.viewTimeline = viewTimeline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomMsgBuffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomMsgBuffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. Attachment is done by addView below, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_room_msg_buff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomMsgBuffBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup reassigns id before searching, so after a break id holds the failed lookup. For
    // example, if ivItemBufStar2 is absent, the ivItemBufStar1 lookup has already passed and the
    // message names ivItemBufStar2. The six later ids are then never checked.
    missingId: {
      id = R.id.clBuffCard;
      ConstraintLayout clBuffCard = ViewBindings.findChildViewById(rootView, id);
      if (clBuffCard == null) {
        break missingId;
      }

      id = R.id.ivBuffBg;
      ImageView ivBuffBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBuffBg == null) {
        break missingId;
      }

      id = R.id.ivBuffIcon;
      // The assignment casts the found view to ShapeableImageView, as the later lookups do for
      // RoundTextView and RoundFrameLayout. A view with the right id but the wrong class throws a
      // ClassCastException instead of the missing-view error.
      ShapeableImageView ivBuffIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBuffIcon == null) {
        break missingId;
      }

      // Each of the three star views is required separately. None is optional, so a layout with
      // fewer than three of these ids fails to bind.
      id = R.id.ivItemBufStar1;
      ImageView ivItemBufStar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivItemBufStar1 == null) {
        break missingId;
      }

      id = R.id.ivItemBufStar2;
      ImageView ivItemBufStar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivItemBufStar2 == null) {
        break missingId;
      }

      id = R.id.ivItemBufStar3;
      ImageView ivItemBufStar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivItemBufStar3 == null) {
        break missingId;
      }

      id = R.id.llStars;
      LinearLayout llStars = ViewBindings.findChildViewById(rootView, id);
      if (llStars == null) {
        break missingId;
      }

      id = R.id.tvBuffName;
      RoundTextView tvBuffName = ViewBindings.findChildViewById(rootView, id);
      if (tvBuffName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.viewDot;
      RoundFrameLayout viewDot = ViewBindings.findChildViewById(rootView, id);
      if (viewDot == null) {
        break missingId;
      }

      id = R.id.viewTimeline;
      View viewTimeline = ViewBindings.findChildViewById(rootView, id);
      if (viewTimeline == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all eleven children are found. A
      // root of another type throws a ClassCastException at this point.
      return new ItemRoomMsgBuffBinding((ConstraintLayout) rootView, clBuffCard, ivBuffBg,
          ivBuffIcon, ivItemBufStar1, ivItemBufStar2, ivItemBufStar3, llStars, tvBuffName, tvTime,
          viewDot, viewTimeline);
    }
    // getResourceName turns the int id into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
