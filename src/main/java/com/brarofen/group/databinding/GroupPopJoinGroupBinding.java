/*
 * Ties the views of the group_pop_join_group layout to typed, final fields. inflate builds the
 * view tree and passes its root to bind. bind finds the join button, the avatar and three text
 * views by ID and stores them with the ConstraintLayout root. bind can also be called on its own
 * for a tree inflated elsewhere. Because the constructor is private and only bind calls it, a
 * binding either holds all five child views or is never created.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.brarofen.group.R;

public final class GroupPopJoinGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView btnJoin;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvGroupOwner;

  private GroupPopJoinGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView btnJoin, @NonNull ShapeableImageView ivAvatar,
      @NonNull TextView tvDesc, @NonNull TextView tvGroupName, @NonNull TextView tvGroupOwner) {
    this.rootView = rootView;
    this.btnJoin = btnJoin;
    this.ivAvatar = ivAvatar;
    this.tvDesc = tvDesc;
    this.tvGroupName = tvGroupName;
    this.tvGroupOwner = tvGroupOwner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupPopJoinGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupPopJoinGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. The parent here only supplies layout params, and
    // attaching is done below so that the inflated root, not the parent, goes to bind. Passing
    // attachToParent as true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.group_pop_join_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupPopJoinGroupBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    // id keeps the ID of the latest lookup. After a break it therefore names the first view that
    // was not found, and the views after it are not checked.
    missingId: {
      id = R.id.btnJoin;
      RoundTextView btnJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvGroupName;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tvGroupOwner;
      TextView tvGroupOwner = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupOwner == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the tree is not a ConstraintLayout.
      return new GroupPopJoinGroupBinding((ConstraintLayout) rootView, btnJoin, ivAvatar, tvDesc,
          tvGroupName, tvGroupOwner);
    }
    // getResourceName gives the full package:type/name form of the ID, so the message names the
    // missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
