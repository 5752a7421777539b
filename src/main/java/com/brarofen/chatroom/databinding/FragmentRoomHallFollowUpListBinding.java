/*
 * Inflates or binds fragment_room_hall_follow_up_list, whose root is itself the
 * SmartRefreshLayout, and exposes the room-list RecyclerView inside it. bind needs only one
 * lookup. Because the refresh layout is the root, getRoot and smartRefresh return the same object.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Typed handles for fragment_room_hall_follow_up_list: the follow-up room list and its refresh.
 */
public final class FragmentRoomHallFollowUpListBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView rvRoomList;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  private FragmentRoomHallFollowUpListBinding(@NonNull SmartRefreshLayout rootView, @NonNull RecyclerView rvRoomList, @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.rvRoomList = rvRoomList;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomHallFollowUpListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomHallFollowUpListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false limits the parent to supplying layout params. Attaching happens through
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_room_hall_follow_up_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomHallFollowUpListBinding bind(@NonNull View rootView) {
    // The first commit's chatroom R lacks this id; the generated com.brarofen.android.R holds it.
    int id = com.brarofen.android.R.id.rvRoomList;
    RecyclerView rvRoomList = ViewBindings.findChildViewById(rootView, id);
    // The single required child is missing, so this throws at once with its resource name in the
    // message.
    if (rvRoomList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is not looked up but cast: a root that is not a SmartRefreshLayout throws
    // ClassCastException.
    SmartRefreshLayout smartRefresh = (SmartRefreshLayout) rootView;
    // The same reference fills both rootView and smartRefresh, so refresh calls act on the whole
    // layout.
    return new FragmentRoomHallFollowUpListBinding(smartRefresh, rvRoomList, smartRefresh);
  }
}
