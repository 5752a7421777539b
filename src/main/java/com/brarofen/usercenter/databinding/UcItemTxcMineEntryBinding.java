/*
 * Gives typed access to the two image views of the uc_item_txc_mine_entry layout, one of them a
 * GifImageView. Either inflate overload builds the view tree and passes it to bind. bind finds
 * both children, throws if one is absent, and otherwise wraps them together with the FrameLayout
 * root.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.usercenter.R;

import pl.droidsonroids.gif.GifImageView;

public final class UcItemTxcMineEntryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GifImageView ivHotDogOne;

  @NonNull
  public final ImageView ivNormalOne;

  /**
   * Private, so an instance exists only after bind has found both children.
   */
  private UcItemTxcMineEntryBinding(@NonNull FrameLayout rootView, @NonNull GifImageView ivHotDogOne,
      @NonNull ImageView ivNormalOne) {
    this.rootView = rootView;
    this.ivHotDogOne = ivHotDogOne;
    this.ivNormalOne = ivNormalOne;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcItemTxcMineEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcItemTxcMineEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for its layout params, and attaching is done below; attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.uc_item_txc_mine_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcItemTxcMineEntryBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.ivHotDogOne;
      GifImageView ivHotDogOne = ViewBindings.findChildViewById(rootView, id);
      if (ivHotDogOne == null) {
        break missingId;
      }

      id = R.id.ivNormalOne;
      ImageView ivNormalOne = ViewBindings.findChildViewById(rootView, id);
      if (ivNormalOne == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a FrameLayout.
      return new UcItemTxcMineEntryBinding((FrameLayout) rootView, ivHotDogOne, ivNormalOne);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
