/*
 * Wraps the group_item_pop_pc_match_avatar layout, a RelativeLayout with one required
 * ShapeableImageView, in a binding that keeps both references. inflate builds the view and
 * delegates to bind, which either finds ivAvatar or throws naming it.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.brarofen.group.R;

public final class GroupItemPopPcMatchAvatarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView ivAvatar;

  private GroupItemPopPcMatchAvatarBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView ivAvatar) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupItemPopPcMatchAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupItemPopPcMatchAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterwards only when attachToParent is true, in which case
    // parent must be non-null.
    View root = inflater.inflate(R.layout.group_item_pop_pc_match_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupItemPopPcMatchAvatarBinding bind(@NonNull View rootView) {
    int id;
    // With a single child, this block has one exit: a null ivAvatar lookup, after which id is
    // R.id.ivAvatar for the error message.
    missingId: {
      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException for a root of any other
      // class.
      return new GroupItemPopPcMatchAvatarBinding((RelativeLayout) rootView, ivAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
