/*
 * Binds the room_layout_lineup_forming_one_pic layout, whose root is a ConstraintLayout, to four
 * required child views. Both inflate overloads route through bind, which checks the ids in order
 * and throws with the first missing id's name instead of building an incomplete binding.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.R;

public final class RoomLayoutLineupFormingOnePicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flCopyLineupCode;

  @NonNull
  public final LinearLayout llOperate;

  @NonNull
  public final TextView tvCopyLineupCode;

  /**
   * The same id is also looked up by the equipment binding. Each binding searches only under its
   * own root, so the two lookups never see each other's views.
   */
  @NonNull
  public final TextView tvEquipmentTital;

  private RoomLayoutLineupFormingOnePicBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flCopyLineupCode, @NonNull LinearLayout llOperate,
      @NonNull TextView tvCopyLineupCode, @NonNull TextView tvEquipmentTital) {
    this.rootView = rootView;
    this.flCopyLineupCode = flCopyLineupCode;
    this.llOperate = llOperate;
    this.tvCopyLineupCode = tvCopyLineupCode;
    this.tvEquipmentTital = tvEquipmentTital;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomLayoutLineupFormingOnePicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomLayoutLineupFormingOnePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is kept detached here, and it is attached only when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.room_layout_lineup_forming_one_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomLayoutLineupFormingOnePicBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id in "id".
    int id;
    // Every break jumps to the exception code below this block. The return is reached only when
    // all four views are present.
    missingId: {
      id = R.id.flCopyLineupCode;
      FrameLayout flCopyLineupCode = ViewBindings.findChildViewById(rootView, id);
      if (flCopyLineupCode == null) {
        break missingId;
      }

      id = R.id.llOperate;
      LinearLayout llOperate = ViewBindings.findChildViewById(rootView, id);
      if (llOperate == null) {
        break missingId;
      }

      id = R.id.tvCopyLineupCode;
      TextView tvCopyLineupCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyLineupCode == null) {
        break missingId;
      }

      id = R.id.tvEquipmentTital;
      TextView tvEquipmentTital = ViewBindings.findChildViewById(rootView, id);
      if (tvEquipmentTital == null) {
        break missingId;
      }

      // The cast happens after the child checks. A non-ConstraintLayout root with all children
      // present fails with ClassCastException.
      return new RoomLayoutLineupFormingOnePicBinding((ConstraintLayout) rootView,
          flCopyLineupCode, llOperate, tvCopyLineupCode, tvEquipmentTital);
    }
    // The integer id is turned into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
