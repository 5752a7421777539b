/*
 * Binds a header layout holding a single RecyclerView under a FrameLayout root. Both inflate
 * methods inflate the layout unattached and then call bind. bind either returns a binding with the
 * RecyclerView set or throws NullPointerException naming the missing id.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.R;

public final class ItemGameListTopHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Final and non-null once bind returns, so callers can configure the RecyclerView directly.
   */
  @NonNull
  public final RecyclerView rvHorizontal;

  private ItemGameListTopHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvHorizontal) {
    this.rootView = rootView;
    this.rvHorizontal = rvHorizontal;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameListTopHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the root without LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameListTopHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_game_list_top_header, parent, false);
    if (attachToParent) {
      // Attaching here, instead of through inflate, keeps root pointing at the inflated view.
      // parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameListTopHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvHorizontal;
      // A view of another class under this id throws ClassCastException instead of taking the
      // break.
      RecyclerView rvHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (rvHorizontal == null) {
        break missingId;
      }

      return new ItemGameListTopHeaderBinding((FrameLayout) rootView, rvHorizontal);
    }
    // Always names rvHorizontal, the only view this binding looks up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
