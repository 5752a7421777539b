/*
 * Binds item_share_to_hall, whose top view is a ConstraintLayout, to a RoundTextView, a
 * ShapeableImageView and a TextView. inflate produces the tree and passes it to bind. bind finds
 * the three children by id in that order and returns a binding only when all three exist;
 * otherwise it throws naming the first missing id.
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

public final class ItemShareToHallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView btnSend;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final TextView tvName;

  private ItemShareToHallBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView btnSend, @NonNull ShapeableImageView ivAvatar,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareToHallBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root stays detached and its layout params are not built from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareToHallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attaching, when requested, happens through addView; that call
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_share_to_hall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareToHallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null result breaks to the shared error path with id set to the id that failed. Example:
    // a missing ivAvatar leaves id at R.id.ivAvatar, and tvName is never searched.
    missingId: {
      id = R.id.btnSend;
      RoundTextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the top view to be a ConstraintLayout; any other type throws
      // ClassCastException, not the missing-view exception.
      return new ItemShareToHallBinding((ConstraintLayout) rootView, btnSend, ivAvatar, tvName);
    }
    // Looks up the full resource name of the failed id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
