/*
 * Binds the room_layout_lineup_buff_item layout, whose root is a ConstraintLayout, to typed fields
 * for its views. The inflate overloads create the hierarchy and pass its root to bind. bind finds
 * cardBuff, ivBuff, tvBuff and tvChoice by id beneath the root. clBuffItem is not looked up: it is
 * the root itself, so getRoot() and clBuffItem always return the same object. A missing child
 * makes bind throw an exception naming that id, so a binding is never returned with null fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.brarofen.chatroom.R;

public final class RoomLayoutLineupBuffItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardBuff;

  /**
   * The same object as rootView, because bind assigns the root to both fields.
   */
  @NonNull
  public final ConstraintLayout clBuffItem;

  @NonNull
  public final ImageView ivBuff;

  @NonNull
  public final TextView tvBuff;

  @NonNull
  public final RoundTextView tvChoice;

  private RoomLayoutLineupBuffItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardBuff, @NonNull ConstraintLayout clBuffItem, @NonNull ImageView ivBuff,
      @NonNull TextView tvBuff, @NonNull RoundTextView tvChoice) {
    this.rootView = rootView;
    this.cardBuff = cardBuff;
    this.clBuffItem = clBuffItem;
    this.ivBuff = ivBuff;
    this.tvBuff = tvBuff;
    this.tvChoice = tvChoice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomLayoutLineupBuffItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root element's layout_ attributes do not become layout
    // params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomLayoutLineupBuffItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and addView below does that step instead. Passing
    // true for attachToParent with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.room_layout_lineup_buff_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomLayoutLineupBuffItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id reported in the exception.
    int id;
    missingId: {
      // cardBuff is checked before the root is cast. A missing cardBuff therefore throws the
      // NullPointerException from the end of bind, while a root of the wrong type only throws a
      // ClassCastException once cardBuff has been found.
      id = R.id.cardBuff;
      CardView cardBuff = ViewBindings.findChildViewById(rootView, id);
      if (cardBuff == null) {
        break missingId;
      }

      // No id lookup is done for this field, so it can never be the id that the exception reports.
      ConstraintLayout clBuffItem = (ConstraintLayout) rootView;

      id = R.id.ivBuff;
      ImageView ivBuff = ViewBindings.findChildViewById(rootView, id);
      if (ivBuff == null) {
        break missingId;
      }

      id = R.id.tvBuff;
      TextView tvBuff = ViewBindings.findChildViewById(rootView, id);
      if (tvBuff == null) {
        break missingId;
      }

      // If cardBuff, ivBuff and tvBuff are all found but tvChoice is not, id is left as
      // R.id.tvChoice and the exception names it.
      id = R.id.tvChoice;
      RoundTextView tvChoice = ViewBindings.findChildViewById(rootView, id);
      if (tvChoice == null) {
        break missingId;
      }

      return new RoomLayoutLineupBuffItemBinding((ConstraintLayout) rootView, cardBuff,
          clBuffItem, ivBuff, tvBuff, tvChoice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
