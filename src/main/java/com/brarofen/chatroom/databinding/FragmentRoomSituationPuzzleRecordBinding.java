/*
 * Binds a record list layout with a FrameLayout root and four required children: a
 * RoundFrameLayout, a RecyclerView, a SmartRefreshLayout and a TextView. bind checks them in that
 * order. Both inflate methods hand the freshly inflated, unattached root to bind, adding it to the
 * parent afterwards only when asked.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundFrameLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.chatroom.R;

/**
 * Only bind creates instances, and all four child fields are final and non-null afterwards.
 */
public final class FragmentRoomSituationPuzzleRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundFrameLayout emptyStatusView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final TextView tvNoDataDes;

  private FragmentRoomSituationPuzzleRecordBinding(@NonNull FrameLayout rootView,
      @NonNull RoundFrameLayout emptyStatusView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout smartRefresh, @NonNull TextView tvNoDataDes) {
    this.rootView = rootView;
    this.emptyStatusView = emptyStatusView;
    this.recyclerView = recyclerView;
    this.smartRefresh = smartRefresh;
    this.tvNoDataDes = tvNoDataDes;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomSituationPuzzleRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root carries no LayoutParams until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomSituationPuzzleRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the new root and not the parent. The parent
    // argument only shapes the LayoutParams.
    View root = inflater.inflate(R.layout.fragment_room_situation_puzzle_record, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomSituationPuzzleRecordBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break reports the first missing view. For example, with
    // emptyStatusView and recyclerView present and smartRefresh missing, the message names
    // smartRefresh and tvNoDataDes is never searched.
    missingId: {
      id = R.id.emptyStatusView;
      // The field named emptyStatusView is typed RoundFrameLayout here, so the layout must use
      // that class for this id, or the assignment throws ClassCastException.
      RoundFrameLayout emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smartRefresh;
      // The SmartRefreshLayout is a child found by id under the FrameLayout root, not the root
      // itself.
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.tvNoDataDes;
      TextView tvNoDataDes = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataDes == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The root is cast to FrameLayout at this point.
      return new FragmentRoomSituationPuzzleRecordBinding((FrameLayout) rootView, emptyStatusView,
          recyclerView, smartRefresh, tvNoDataDes);
    }
    // Converts the failing id to its readable resource name before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
