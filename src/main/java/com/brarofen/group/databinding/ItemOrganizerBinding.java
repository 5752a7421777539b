/*
 * Binds the item_organizer layout, a RelativeLayout row holding a check image and a name text.
 * Inflation and binding follow one path: the tree is inflated detached, optionally added to a
 * parent, then bound. bind throws a NullPointerException naming the first of the two ids it cannot
 * find.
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

public final class ItemOrganizerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivOrganizerCheck;

  @NonNull
  public final TextView tvOrganizerName;

  /**
   * Only bind calls this, after both children have been found.
   */
  private ItemOrganizerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivOrganizerCheck, @NonNull TextView tvOrganizerName) {
    this.rootView = rootView;
    this.ivOrganizerCheck = ivOrganizerCheck;
    this.tvOrganizerName = tvOrganizerName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrganizerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrganizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the addView below, so bind always gets the row root.
    View root = inflater.inflate(R.layout.item_organizer, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrganizerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      // The check image is looked up before the name text, so it is the id reported when both are
      // missing.
      id = R.id.iv_organizer_check;
      ImageView ivOrganizerCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivOrganizerCheck == null) {
        break missingId;
      }

      id = R.id.tv_organizer_name;
      TextView tvOrganizerName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrganizerName == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, which fails if the layout root is another type.
      return new ItemOrganizerBinding((RelativeLayout) rootView, ivOrganizerCheck, tvOrganizerName);
    }
    // Only reached after a break, with id holding the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
