/*
 * Binds a smaller lineup-operate item layout with four required children plus its root to typed
 * fields. Inflate builds the tree and passes its root to bind, which checks each child by id,
 * reuses the root as itemOperateItemParent and throws if anything is absent, so a returned
 * instance never has a null field.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.views.lineup.LabelHeroFlowLayout;

public final class RoomLayoutLineupOperateOnePicItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLocation;

  @NonNull
  public final FrameLayout flLocationContent;

  @NonNull
  public final LabelHeroFlowLayout flowLayout;

  /**
   * Assigned the root view itself in bind, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout itemOperateItemParent;

  @NonNull
  public final RecyclerView rvOtherHero;

  private RoomLayoutLineupOperateOnePicItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLocation, @NonNull FrameLayout flLocationContent,
      @NonNull LabelHeroFlowLayout flowLayout,
      @NonNull ConstraintLayout itemOperateItemParent, @NonNull RecyclerView rvOtherHero) {
    this.rootView = rootView;
    this.clLocation = clLocation;
    this.flLocationContent = flLocationContent;
    this.flowLayout = flowLayout;
    this.itemOperateItemParent = itemOperateItemParent;
    this.rvOtherHero = rvOtherHero;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomLayoutLineupOperateOnePicItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout attributes apply only after a container
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomLayoutLineupOperateOnePicItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the item root, not the parent, is returned and bound; the parent
    // still supplies LayoutParams.
    View root = inflater.inflate(R.layout.room_layout_lineup_operate_one_pic_item, parent, false);
    // A true flag requires a non-null parent, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomLayoutLineupOperateOnePicItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the throw below with id set to the missing view's id.
    missingId: {
      id = R.id.clLocation;
      ConstraintLayout clLocation = ViewBindings.findChildViewById(rootView, id);
      if (clLocation == null) {
        break missingId;
      }

      id = R.id.flLocationContent;
      FrameLayout flLocationContent = ViewBindings.findChildViewById(rootView, id);
      if (flLocationContent == null) {
        break missingId;
      }

      id = R.id.flowLayout;
      LabelHeroFlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root of any other type throws ClassCastException
      // here.
      ConstraintLayout itemOperateItemParent = (ConstraintLayout) rootView;

      id = R.id.rvOtherHero;
      RecyclerView rvOtherHero = ViewBindings.findChildViewById(rootView, id);
      if (rvOtherHero == null) {
        break missingId;
      }

      // Reached only after all four child lookups returned non-null views.
      return new RoomLayoutLineupOperateOnePicItemBinding((ConstraintLayout) rootView, clLocation,
          flLocationContent, flowLayout, itemOperateItemParent, rvOtherHero);
    }
    // Reports the full resource name of the first id in the lookup order that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
