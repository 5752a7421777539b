/*
 * Binds the six child views of the score-adding page's layout to typed fields. inflate builds the
 * layout and bind looks up each child by id. The binding is built only when all six are found;
 * otherwise bind throws, naming the first one missing in the order topLayout, ivExplain, ivPic,
 * tvRelease, etContentEdit, etDescEdit.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.group.R;
import com.brarofen.post.view.JavaPostDetailTopLayout;

/**
 * Holds the views of activity_java_release_score, the page that adds a score object.
 */
public final class ActivityJavaReleaseScoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final JavaPostDetailTopLayout topLayout;

  @NonNull
  public final ImageView ivExplain;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final TextView tvRelease;

  @NonNull
  public final EditText etContentEdit;

  @NonNull
  public final EditText etDescEdit;

  /**
   * Private, reached only from bind once every view has been found, so no field is ever null.
   */
  private ActivityJavaReleaseScoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull JavaPostDetailTopLayout topLayout,
      @NonNull ImageView ivExplain,
      @NonNull ImageView ivPic,
      @NonNull TextView tvRelease,
      @NonNull EditText etContentEdit,
      @NonNull EditText etDescEdit) {
    this.rootView = rootView;
    this.topLayout = topLayout;
    this.ivExplain = ivExplain;
    this.ivPic = ivPic;
    this.tvRelease = tvRelease;
    this.etContentEdit = etContentEdit;
    this.etDescEdit = etDescEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJavaReleaseScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; placing the root is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJavaReleaseScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false and the root is added by hand, so bind gets the layout's own root
    // and not the parent.
    View root = inflater.inflate(R.layout.activity_java_release_score, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJavaReleaseScoreBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so a failed lookup leaves it naming the missing view for the
    // message below.
    int id;
    missingId: {
      id = R.id.topLayout;
      JavaPostDetailTopLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.ivExplain;
      ImageView ivExplain = ViewBindings.findChildViewById(rootView, id);
      if (ivExplain == null) {
        break missingId;
      }

      id = R.id.ivPic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tvRelease;
      TextView tvRelease = ViewBindings.findChildViewById(rootView, id);
      if (tvRelease == null) {
        break missingId;
      }

      id = R.id.etContentEdit;
      EditText etContentEdit = ViewBindings.findChildViewById(rootView, id);
      if (etContentEdit == null) {
        break missingId;
      }

      id = R.id.etDescEdit;
      EditText etDescEdit = ViewBindings.findChildViewById(rootView, id);
      if (etDescEdit == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityJavaReleaseScoreBinding((ConstraintLayout) rootView, topLayout, ivExplain, ivPic, tvRelease, etContentEdit, etDescEdit);
    }
    // Turns the id into its package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
