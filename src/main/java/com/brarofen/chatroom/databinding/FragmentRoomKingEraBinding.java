/*
 * Binds a layout made of a FrameLayout root and one required RecyclerView. Either inflate method
 * passes the new root to bind. bind returns an instance only if the RecyclerView is found, and
 * otherwise throws with its resource name.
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

public final class FragmentRoomKingEraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Final and non-null after bind, so callers can set an adapter without a null check.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private FragmentRoomKingEraBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomKingEraBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is neither attached nor given LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomKingEraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_room_king_era, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomKingEraBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      // A matching view of another class throws ClassCastException at this assignment instead of
      // taking the missing-id path.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast to FrameLayout runs only after the lookup succeeds, so a wrong root class is
      // reported only when the RecyclerView exists.
      return new FragmentRoomKingEraBinding((FrameLayout) rootView, recyclerView);
    }
    // The id always names recyclerView here, since it is the only lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
