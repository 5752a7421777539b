/*
 * Gives typed access to the pop_txc_comp_share_im_team layout, whose rounded constraint root
 * contains an EmptyStatusView, a RecyclerView and a TextView. inflate creates the views, bind
 * checks that all three ids resolve and then builds the holder with final fields, and getRoot
 * returns the root to attach or show.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundConstraintLayout;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.chatroom.R;

public final class PopTxcCompShareImTeamBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final RecyclerView rvHall;

  @NonNull
  public final TextView tvTitle;

  private PopTxcCompShareImTeamBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull EmptyStatusView emptyStatusView, @NonNull RecyclerView rvHall,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.emptyStatusView = emptyStatusView;
    this.rvHall = rvHall;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopTxcCompShareImTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is detached and lacks container layout params until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopTxcCompShareImTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes inflate return the layout root itself; attaching afterwards with
    // addView needs parent to be non-null.
    View root = inflater.inflate(R.layout.pop_txc_comp_share_im_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopTxcCompShareImTeamBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.emptyStatusView;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.rvHall;
      RecyclerView rvHall = ViewBindings.findChildViewById(rootView, id);
      if (rvHall == null) {
        break missingId;
      }

      // tvTitle is the last check, so it is reported as missing only when emptyStatusView and
      // rvHall were both found.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PopTxcCompShareImTeamBinding((RoundConstraintLayout) rootView, emptyStatusView,
          rvHall, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
