/*
 * Inflates or binds the fragment_bgm_net_song_list layout and keeps its RelativeLayout root with
 * three required children: the empty-state view, the rlSongListIcon RelativeLayout and the
 * ViewPager. Every path goes through bind, which searches the children in order and throws
 * NullPointerException naming the first id it misses.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.chatroom.R;

/**
 * Typed handles for fragment_bgm_net_song_list: the user's song lists as pages, the song-list button
 * and the empty state.
 */
public final class FragmentBgmNetSongListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final RelativeLayout rlSongListIcon;

  @NonNull
  public final ViewPager vpContent;

  private FragmentBgmNetSongListBinding(@NonNull RelativeLayout rootView, @NonNull EmptyStatusView emptyStatusView, @NonNull RelativeLayout rlSongListIcon, @NonNull ViewPager vpContent) {
    this.rootView = rootView;
    this.emptyStatusView = emptyStatusView;
    this.rlSongListIcon = rlSongListIcon;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBgmNetSongListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBgmNetSongListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets a non-null parent supply layout params while leaving
    // attachment to the addView step. That step needs the parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_bgm_net_song_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBgmNetSongListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run emptyStatusView, rlSongListIcon, vpContent. At most three searches run before
    // the object is built or the block is left.
    missingId: {
      id = R.id.emptyStatusView;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      // The first commit's chatroom R lacks this id; the app's one resource table (the
      // generated com.brarofen.android.R) holds it.
      id = com.brarofen.android.R.id.rlSongListIcon;
      RelativeLayout rlSongListIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlSongListIcon == null) {
        break missingId;
      }

      id = R.id.vpContent;
      ViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout fails with ClassCastException for any other root type.
      return new FragmentBgmNetSongListBinding((RelativeLayout) rootView, emptyStatusView, rlSongListIcon, vpContent);
    }
    // The id left from the failed lookup becomes a readable resource name in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
