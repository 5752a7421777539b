/*
 * Inflates or binds the group_fragment_photo_wall_item_video layout and exposes its single
 * required IjkVideoView on a FrameLayout root. Both inflate overloads produce the tree and pass it
 * to bind, which either finds the video view or throws.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.group.R;
import com.brarofen.mediaplayer.player.IjkVideoView;

public final class GroupFragmentPhotoWallItemVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IjkVideoView videoView;

  private GroupFragmentPhotoWallItemVideoBinding(@NonNull FrameLayout rootView,
      @NonNull IjkVideoView videoView) {
    this.rootView = rootView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupFragmentPhotoWallItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupFragmentPhotoWallItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below rather than by the inflater, so the returned root
    // is never the parent.
    View root = inflater.inflate(R.layout.group_fragment_photo_wall_item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupFragmentPhotoWallItemVideoBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup the labeled block has a single break, so the error path always reports
    // videoView's id.
    missingId: {
      id = R.id.videoView;
      IjkVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new GroupFragmentPhotoWallItemVideoBinding((FrameLayout) rootView, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
