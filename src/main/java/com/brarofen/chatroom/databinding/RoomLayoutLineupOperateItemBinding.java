/*
 * Binds the views of one inflated lineup-operate item layout to typed fields so callers can reach
 * them without repeated id lookups. Both inflate overloads build the view tree from the layout
 * resource and pass its root to bind. Bind looks up each required child by id, casts the root to
 * ConstraintLayout and hands everything to the private constructor. If any required child is
 * absent, bind throws instead of returning a partial object, so every public field of a returned
 * instance is non-null. The object holds no other state, and getRoot returns the same root that
 * itemOperateItemParent also references.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundFrameLayout;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.views.lineup.LabelHeroFlowLayout;

public final class RoomLayoutLineupOperateItemBinding implements ViewBinding {
  /**
   * Root of the bound tree; it is the same object as itemOperateItemParent, kept separately so
   * getRoot can return it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLocation;

  @NonNull
  public final FrameLayout flLocationContent;

  @NonNull
  public final LabelHeroFlowLayout flowLayout;

  /**
   * Not found by an id lookup: bind assigns the root view itself here, so this field and getRoot
   * refer to one object.
   */
  @NonNull
  public final ConstraintLayout itemOperateItemParent;

  @NonNull
  public final ImageView ivReviewLocation;

  @NonNull
  public final LinearLayout llReviewLocation;

  @NonNull
  public final RecyclerView rvOtherHero;

  @NonNull
  public final TextView tvLineupDesc;

  @NonNull
  public final TextView tvLineupDescStub;

  @NonNull
  public final TextView tvLineupDescSubTitle;

  @NonNull
  public final TextView tvReviewLocation;

  @NonNull
  public final RoundFrameLayout viewLine;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null.
   */
  private RoomLayoutLineupOperateItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLocation, @NonNull FrameLayout flLocationContent,
      @NonNull LabelHeroFlowLayout flowLayout,
      @NonNull ConstraintLayout itemOperateItemParent, @NonNull ImageView ivReviewLocation,
      @NonNull LinearLayout llReviewLocation, @NonNull RecyclerView rvOtherHero,
      @NonNull TextView tvLineupDesc, @NonNull TextView tvLineupDescStub,
      @NonNull TextView tvLineupDescSubTitle, @NonNull TextView tvReviewLocation,
      @NonNull RoundFrameLayout viewLine) {
    this.rootView = rootView;
    this.clLocation = clLocation;
    this.flLocationContent = flLocationContent;
    this.flowLayout = flowLayout;
    this.itemOperateItemParent = itemOperateItemParent;
    this.ivReviewLocation = ivReviewLocation;
    this.llReviewLocation = llReviewLocation;
    this.rvOtherHero = rvOtherHero;
    this.tvLineupDesc = tvLineupDesc;
    this.tvLineupDescStub = tvLineupDescStub;
    this.tvLineupDescSubTitle = tvLineupDescSubTitle;
    this.tvReviewLocation = tvReviewLocation;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater cannot create LayoutParams for the root, so its layout attributes
   * from XML take effect only once it is added to a container.
   */
  @NonNull
  public static RoomLayoutLineupOperateItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomLayoutLineupOperateItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater build matching LayoutParams while the
    // add stays in the explicit step below; with true here the inflater would return the parent
    // instead of the item root.
    View root = inflater.inflate(R.layout.room_layout_lineup_operate_item, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise addView is called on null
    // and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws a NullPointerException naming the first missing id, or a ClassCastException if rootView
   * is not a ConstraintLayout.
   */
  @NonNull
  public static RoomLayoutLineupOperateItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block, which skips the return and reaches the
    // throw below while id still holds the id that failed.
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

      // The root is not searched by id; it is cast and reused, so a root of another type fails
      // here with ClassCastException rather than the missing-view message.
      ConstraintLayout itemOperateItemParent = (ConstraintLayout) rootView;

      id = R.id.ivReviewLocation;
      ImageView ivReviewLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivReviewLocation == null) {
        break missingId;
      }

      id = R.id.llReviewLocation;
      LinearLayout llReviewLocation = ViewBindings.findChildViewById(rootView, id);
      if (llReviewLocation == null) {
        break missingId;
      }

      id = R.id.rvOtherHero;
      RecyclerView rvOtherHero = ViewBindings.findChildViewById(rootView, id);
      if (rvOtherHero == null) {
        break missingId;
      }

      id = R.id.tvLineupDesc;
      TextView tvLineupDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLineupDesc == null) {
        break missingId;
      }

      id = R.id.tvLineupDescStub;
      TextView tvLineupDescStub = ViewBindings.findChildViewById(rootView, id);
      if (tvLineupDescStub == null) {
        break missingId;
      }

      id = R.id.tvLineupDescSubTitle;
      TextView tvLineupDescSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLineupDescSubTitle == null) {
        break missingId;
      }

      id = R.id.tvReviewLocation;
      TextView tvReviewLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewLocation == null) {
        break missingId;
      }

      id = R.id.viewLine;
      RoundFrameLayout viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all eleven child lookups succeeded.
      return new RoomLayoutLineupOperateItemBinding((ConstraintLayout) rootView, clLocation,
          flLocationContent, flowLayout, itemOperateItemParent, ivReviewLocation,
          llReviewLocation, rvOtherHero, tvLineupDesc, tvLineupDescStub, tvLineupDescSubTitle,
          tvReviewLocation, viewLine);
    }
    // Converts the numeric id into its full resource name for the message; for example, if
    // viewLine was absent, id still holds that id and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
