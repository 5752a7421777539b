/*
 * Wraps the room_layout_search_lineup_hero_item layout, a FrameLayout root containing a
 * RoundFrameLayout, an ImageView and a RoundTextView, in a holder of final references. The inflate
 * overloads create the tree and call bind. bind casts the root first and then looks up the three
 * children, throwing NullPointerException with the name of the first one absent. cdHeroContent and
 * getRoot() are the same view.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundFrameLayout;
import com.flyco.roundview.RoundTextView;
import com.brarofen.chatroom.R;

public final class RoomLayoutSearchLineupHeroItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the root itself, not a child: bind assigns it by casting rootView, so it is identical
   * to what getRoot() returns.
   */
  @NonNull
  public final FrameLayout cdHeroContent;

  @NonNull
  public final RoundFrameLayout flHeroCover;

  @NonNull
  public final ImageView ivHeroItem;

  @NonNull
  public final RoundTextView tvHeroType;

  private RoomLayoutSearchLineupHeroItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout cdHeroContent, @NonNull RoundFrameLayout flHeroCover,
      @NonNull ImageView ivHeroItem, @NonNull RoundTextView tvHeroType) {
    this.rootView = rootView;
    this.cdHeroContent = cdHeroContent;
    this.flHeroCover = flHeroCover;
    this.ivHeroItem = ivHeroItem;
    this.tvHeroType = tvHeroType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomLayoutSearchLineupHeroItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root receives no container layout parameters and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomLayoutSearchLineupHeroItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. attachToParent true requires a non-null parent,
    // because the addView call below is the only place the view gets attached.
    View root = inflater.inflate(R.layout.room_layout_search_lineup_hero_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomLayoutSearchLineupHeroItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      // This cast runs before the lookups, so a root that is not a FrameLayout throws
      // ClassCastException even when every child is present.
      FrameLayout cdHeroContent = (FrameLayout) rootView;

      // The lookups run in the order cover, image, type label, and the first null one decides the
      // ID in the message.
      id = R.id.flHeroCover;
      RoundFrameLayout flHeroCover = ViewBindings.findChildViewById(rootView, id);
      if (flHeroCover == null) {
        break missingId;
      }

      id = R.id.ivHeroItem;
      ImageView ivHeroItem = ViewBindings.findChildViewById(rootView, id);
      if (ivHeroItem == null) {
        break missingId;
      }

      id = R.id.tvHeroType;
      RoundTextView tvHeroType = ViewBindings.findChildViewById(rootView, id);
      if (tvHeroType == null) {
        break missingId;
      }

      return new RoomLayoutSearchLineupHeroItemBinding((FrameLayout) rootView, cdHeroContent,
          flHeroCover, ivHeroItem, tvHeroType);
    }
    // id still holds the ID of the lookup that broke out, and getResourceName turns it into a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
