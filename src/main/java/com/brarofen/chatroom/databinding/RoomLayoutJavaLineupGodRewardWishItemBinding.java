/*
 * Binds the room_layout_java_lineup_god_reward_wish_item layout, which has a ConstraintLayout
 * root, to three typed fields: ivIcon, tvDesc and tvName. The inflate overloads create the view
 * hierarchy and hand its root to bind. bind searches beneath that root for each id in turn and
 * only builds the binding when all three are present. A layout edit that removes or renames one of
 * these ids makes bind throw at runtime rather than return a partial binding.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.R;

public final class RoomLayoutJavaLineupGodRewardWishItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  /**
   * Only bind calls this constructor, and it does so only after all three lookups have succeeded.
   */
  private RoomLayoutJavaLineupGodRewardWishItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull TextView tvDesc, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomLayoutJavaLineupGodRewardWishItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params are produced from the root element's layout_
    // attributes here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomLayoutJavaLineupGodRewardWishItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the parent passed here only shapes the layout params.
    // When attachToParent is true, a null parent causes a NullPointerException at addView.
    View root = inflater.inflate(R.layout.room_layout_java_lineup_god_reward_wish_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomLayoutJavaLineupGodRewardWishItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id reported in the exception.
    int id;
    // Lookups run in field order and stop at the first miss. For example, if ivIcon and tvDesc are
    // found but tvName is not, id still equals R.id.tvName when the block is left, so the
    // exception names tvName.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root view is not a ConstraintLayout.
      return new RoomLayoutJavaLineupGodRewardWishItemBinding((ConstraintLayout) rootView, ivIcon,
          tvDesc, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
