/*
 * Binds the uc_item_user_gift_wall_details layout, whose root is an ExpandableLayout, to typed
 * fields. The inflate overloads build the view tree and pass it to bind. bind checks the four
 * required children in a fixed order and either returns a populated instance or throws with the
 * first absent id. The expandableLayout field is the root itself, not a child that was looked up.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.usercenter.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class UcItemUserGiftWallDetailsBinding implements ViewBinding {
  @NonNull
  private final ExpandableLayout rootView;

  @NonNull
  public final ConstraintLayout clDetail;

  /**
   * Refers to the same ExpandableLayout as rootView; it is set from the cast in bind.
   */
  @NonNull
  public final ExpandableLayout expandableLayout;

  @NonNull
  public final LinearLayout ivGiftBg;

  @NonNull
  public final LinearLayout llRecyclerView;

  @NonNull
  public final RecyclerView recyclerView;

  private UcItemUserGiftWallDetailsBinding(@NonNull ExpandableLayout rootView,
      @NonNull ConstraintLayout clDetail, @NonNull ExpandableLayout expandableLayout,
      @NonNull LinearLayout ivGiftBg, @NonNull LinearLayout llRecyclerView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.clDetail = clDetail;
    this.expandableLayout = expandableLayout;
    this.ivGiftBg = ivGiftBg;
    this.llRecyclerView = llRecyclerView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ExpandableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcItemUserGiftWallDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcItemUserGiftWallDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the optional parent only supplies layout params;
    // attachToParent then decides whether addView runs, and addView needs a non-null parent.
    View root = inflater.inflate(R.layout.uc_item_user_gift_wall_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcItemUserGiftWallDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clDetail;
      ConstraintLayout clDetail = ViewBindings.findChildViewById(rootView, id);
      if (clDetail == null) {
        break missingId;
      }

      // Taken by casting the root rather than by a child lookup, so no missing-id check applies to
      // it; a root of another type throws ClassCastException here, after clDetail has already been
      // found.
      ExpandableLayout expandableLayout = (ExpandableLayout) rootView;

      id = R.id.ivGiftBg;
      LinearLayout ivGiftBg = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftBg == null) {
        break missingId;
      }

      id = R.id.llRecyclerView;
      LinearLayout llRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (llRecyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new UcItemUserGiftWallDetailsBinding((ExpandableLayout) rootView, clDetail,
          expandableLayout, ivGiftBg, llRecyclerView, recyclerView);
    }
    // For example, if llRecyclerView is absent, id still holds R.id.llRecyclerView, recyclerView
    // is never searched, and the message ends with a resource name of the form
    // package:id/llRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
