/*
 * Wraps the pop_txc_comp_share_to_hall layout: a RoundConstraintLayout root with a close image, a
 * RecyclerView and a title text. inflate creates the views and delegates to bind, which checks
 * ivClose, rvHall and tvTitle in turn. bind returns a binding whose fields are all non-null, or
 * throws on the first absent child.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundConstraintLayout;
import com.brarofen.group.R;

public final class PopTxcCompShareToHallBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvHall;

  @NonNull
  public final TextView tvTitle;

  private PopTxcCompShareToHallBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull RecyclerView rvHall, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvHall = rvHall;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopTxcCompShareToHallBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopTxcCompShareToHallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding to it happens explicitly when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_txc_comp_share_to_hall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopTxcCompShareToHallBinding bind(@NonNull View rootView) {
    int id;
    // The break target lets any failed lookup skip construction while id still holds the ID that
    // was missing.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rvHall;
      RecyclerView rvHall = ViewBindings.findChildViewById(rootView, id);
      if (rvHall == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root of any type other than RoundConstraintLayout throws ClassCastException at this
      // cast.
      return new PopTxcCompShareToHallBinding((RoundConstraintLayout) rootView, ivClose, rvHall,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
