/*
 * Ties the views of the item_game_select layout to typed, final fields. It holds a RelativeLayout
 * root, two image views and a text view. inflate creates the tree and hands its root to bind,
 * which finds the three children by ID and builds the binding only if all of them exist. The IDs
 * are snake_case, such as iv_game_check, while the fields are camelCase, such as ivGameCheck.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.group.R;

public final class ItemGameSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivGameCheck;

  @NonNull
  public final ImageView ivGameIcon;

  @NonNull
  public final TextView tvGameName;

  private ItemGameSelectBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivGameCheck,
      @NonNull ImageView ivGameIcon, @NonNull TextView tvGameName) {
    this.rootView = rootView;
    this.ivGameCheck = ivGameCheck;
    this.ivGameIcon = ivGameIcon;
    this.tvGameName = tvGameName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so bind receives the inflated root; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_game_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameSelectBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    // id holds the most recent lookup's ID. The first miss breaks out with that ID, and no further
    // views are checked.
    missingId: {
      id = R.id.iv_game_check;
      ImageView ivGameCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivGameCheck == null) {
        break missingId;
      }

      id = R.id.iv_game_icon;
      ImageView ivGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGameIcon == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the tree is not a RelativeLayout.
      return new ItemGameSelectBinding((RelativeLayout) rootView, ivGameCheck, ivGameIcon,
          tvGameName);
    }
    // The numeric ID is turned into its resource name, such as one ending in id/tv_game_name, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
