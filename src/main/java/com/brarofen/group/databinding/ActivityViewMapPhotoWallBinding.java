/*
 * Wraps the activity_view_map_photo_wall layout, whose root is a ConstraintLayout and which
 * exposes no child views. Binding only checks the root and keeps it for getRoot().
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brarofen.group.R;

public final class ActivityViewMapPhotoWallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityViewMapPhotoWallBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewMapPhotoWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewMapPhotoWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters here. Passing attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_view_map_photo_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewMapPhotoWallBinding bind(@NonNull View rootView) {
    // Explicit check despite the @NonNull annotation. Nothing else here touches rootView, and
    // casting null succeeds silently, so without this a null would become a binding with a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
    return new ActivityViewMapPhotoWallBinding((ConstraintLayout) rootView);
  }
}
