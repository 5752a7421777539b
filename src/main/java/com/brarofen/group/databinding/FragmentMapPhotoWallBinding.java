/*
 * Gives typed access to the fragment_map_photo_wall layout, a RelativeLayout root holding an
 * EmptyStatusView and a PhotoWallView. bind resolves both views by ID, and the two inflate methods
 * inflate the layout and then delegate to bind.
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

import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.group.R;
import com.brarofen.group.view.PhotoWallView;

public final class FragmentMapPhotoWallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final PhotoWallView photoWallView;

  /**
   * Private, so bind is the only way to get an instance, and both views are non-null by then.
   */
  private FragmentMapPhotoWallBinding(@NonNull RelativeLayout rootView,
      @NonNull EmptyStatusView emptyStatusView, @NonNull PhotoWallView photoWallView) {
    this.rootView = rootView;
    this.emptyStatusView = emptyStatusView;
    this.photoWallView = photoWallView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapPhotoWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapPhotoWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens on the next step.
    View root = inflater.inflate(R.layout.fragment_map_photo_wall, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapPhotoWallBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. If only photo_wall_view is missing, emptyStatusView is found,
    // the second check breaks, and id equals R.id.photo_wall_view.
    missingId: {
      id = R.id.emptyStatusView;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.photo_wall_view;
      PhotoWallView photoWallView = ViewBindings.findChildViewById(rootView, id);
      if (photoWallView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new FragmentMapPhotoWallBinding((RelativeLayout) rootView, emptyStatusView,
          photoWallView);
    }
    // Uses the ID left in id to build a message with the missing view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
