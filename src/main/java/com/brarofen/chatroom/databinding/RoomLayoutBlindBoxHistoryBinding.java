/*
 * Inflates the room_layout_blind_box_history layout and binds its ConstraintLayout root to two
 * images, a RecyclerView, the SmartRefreshLayout around the list and two text views. Both inflate
 * overloads end in bind, which looks up the six children in order. bind throws on the first one it
 * cannot find and builds the binding only when all six are present.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.chatroom.R;

public final class RoomLayoutBlindBoxHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBgOpenHistory;

  @NonNull
  public final ImageView ivHideHistory;

  @NonNull
  public final RecyclerView rvHistoryList;

  /**
   * The refresh layout and the list it serves are bound separately, so callers can reach the
   * RecyclerView directly without going through srlHistoryList.
   */
  @NonNull
  public final SmartRefreshLayout srlHistoryList;

  @NonNull
  public final TextView tvEmptyDesc;

  @NonNull
  public final TextView tvHideHistory;

  private RoomLayoutBlindBoxHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBgOpenHistory, @NonNull ImageView ivHideHistory,
      @NonNull RecyclerView rvHistoryList, @NonNull SmartRefreshLayout srlHistoryList,
      @NonNull TextView tvEmptyDesc, @NonNull TextView tvHideHistory) {
    this.rootView = rootView;
    this.ivBgOpenHistory = ivBgOpenHistory;
    this.ivHideHistory = ivHideHistory;
    this.rvHistoryList = rvHistoryList;
    this.srlHistoryList = srlHistoryList;
    this.tvEmptyDesc = tvEmptyDesc;
    this.tvHideHistory = tvHideHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomLayoutBlindBoxHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomLayoutBlindBoxHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root instead of the parent, which bind requires. The
    // manual addView means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.room_layout_blind_box_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomLayoutBlindBoxHistoryBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its ID so the error can name it.
    int id;
    // Every lookup assigns id before it searches, so a break always leaves id set to the view that
    // was missing.
    missingId: {
      id = R.id.ivBgOpenHistory;
      ImageView ivBgOpenHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivBgOpenHistory == null) {
        break missingId;
      }

      id = R.id.ivHideHistory;
      ImageView ivHideHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivHideHistory == null) {
        break missingId;
      }

      id = R.id.rvHistoryList;
      RecyclerView rvHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (rvHistoryList == null) {
        break missingId;
      }

      // The lookup searches the whole subtree under the root, so a view nested inside another
      // bound view, such as inside the refresh layout, is still found.
      id = R.id.srlHistoryList;
      SmartRefreshLayout srlHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (srlHistoryList == null) {
        break missingId;
      }

      id = R.id.tvEmptyDesc;
      TextView tvEmptyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDesc == null) {
        break missingId;
      }

      id = R.id.tvHideHistory;
      TextView tvHideHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHideHistory == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only here, after all six children were found, so a wrong
      // root type fails with ClassCastException only at this point.
      return new RoomLayoutBlindBoxHistoryBinding((ConstraintLayout) rootView, ivBgOpenHistory,
          ivHideHistory, rvHistoryList, srlHistoryList, tvEmptyDesc, tvHideHistory);
    }
    // For example, if only tvEmptyDesc is absent, the first four checks pass, id is tvEmptyDesc's
    // id, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
