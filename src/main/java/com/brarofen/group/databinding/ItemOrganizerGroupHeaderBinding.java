/*
 * Wraps the item_organizer_group_header layout, whose root is itself a single TextView. There are
 * no children to look up, so bind only checks for null and casts the root.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brarofen.group.R;

public final class ItemOrganizerGroupHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The root is the only view, so it is the binding's only state.
   */
  private ItemOrganizerGroupHeaderBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrganizerGroupHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrganizerGroupHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled below so bind receives the TextView root.
    View root = inflater.inflate(R.layout.item_organizer_group_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrganizerGroupHeaderBinding bind(@NonNull View rootView) {
    // No child lookup fails here, so a null root is the only case reported, with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a TextView.
    return new ItemOrganizerGroupHeaderBinding((TextView) rootView);
  }
}
