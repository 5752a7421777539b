/*
 * Binds the room_layout_lineup_buff layout, whose root is a RoundConstraintLayout, to two
 * RecyclerViews (rvCiHeaders and rvYouHeaders) and the TextView tvBuffTital. Both inflate
 * overloads end in bind, which searches beneath the root for each id. bind builds the binding only
 * when all three views exist and otherwise throws an exception that names the first missing id.
 * Callers can therefore use the public fields without null checks.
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
import com.brarofen.chatroom.R;

public final class RoomLayoutLineupBuffBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvCiHeaders;

  @NonNull
  public final RecyclerView rvYouHeaders;

  @NonNull
  public final TextView tvBuffTital;

  /**
   * Private; bind is the only caller and supplies views that have already been checked for null.
   */
  private RoomLayoutLineupBuffBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull RecyclerView rvCiHeaders, @NonNull RecyclerView rvYouHeaders,
      @NonNull TextView tvBuffTital) {
    this.rootView = rootView;
    this.rvCiHeaders = rvCiHeaders;
    this.rvYouHeaders = rvYouHeaders;
    this.tvBuffTital = tvBuffTital;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomLayoutLineupBuffBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so layout params from the root element's layout_ attributes are not
    // created at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomLayoutLineupBuffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; parent only helps produce layout params, and
    // addView below attaches when asked. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.room_layout_lineup_buff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomLayoutLineupBuffBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id reported in the exception.
    int id;
    // Lookups run in the order rvCiHeaders, rvYouHeaders, tvBuffTital. For example, if rvCiHeaders
    // is absent, the block is left at once with id equal to R.id.rvCiHeaders, and the later views
    // are never searched.
    missingId: {
      id = R.id.rvCiHeaders;
      RecyclerView rvCiHeaders = ViewBindings.findChildViewById(rootView, id);
      if (rvCiHeaders == null) {
        break missingId;
      }

      id = R.id.rvYouHeaders;
      RecyclerView rvYouHeaders = ViewBindings.findChildViewById(rootView, id);
      if (rvYouHeaders == null) {
        break missingId;
      }

      id = R.id.tvBuffTital;
      TextView tvBuffTital = ViewBindings.findChildViewById(rootView, id);
      if (tvBuffTital == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the inflated root is not a RoundConstraintLayout.
      return new RoomLayoutLineupBuffBinding((RoundConstraintLayout) rootView, rvCiHeaders,
          rvYouHeaders, tvBuffTital);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
