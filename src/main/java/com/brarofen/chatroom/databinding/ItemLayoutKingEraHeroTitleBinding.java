/*
 * Binds item_layout_king_era_hero_title, whose ConstraintLayout root holds a single TextView,
 * tvKingEraItemTitle. Callers can inflate through either overload or bind an existing view. Every
 * path ends in bind, which either returns the binding with its one field set or throws an
 * exception naming the missing id.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.R;

public final class ItemLayoutKingEraHeroTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvKingEraItemTitle;

  private ItemLayoutKingEraHeroTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvKingEraItemTitle) {
    this.rootView = rootView;
    this.tvKingEraItemTitle = tvKingEraItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutKingEraHeroTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutKingEraHeroTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The root is attached by addView below when requested,
    // which requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.item_layout_king_era_hero_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutKingEraHeroTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, tvKingEraItemTitle is the only id that can reach the exception below.
    missingId: {
      id = R.id.tvKingEraItemTitle;
      TextView tvKingEraItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvKingEraItemTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws a ClassCastException if the bound root has another
      // type.
      return new ItemLayoutKingEraHeroTitleBinding((ConstraintLayout) rootView, tvKingEraItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
