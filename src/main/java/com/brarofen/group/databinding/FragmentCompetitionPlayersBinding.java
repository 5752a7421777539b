/*
 * Holds the views of R.layout.fragment_competition_players: a LinearLayout root and five children,
 * namely a LinearLayout, a ProgressBar, a RecyclerView, a SmartRefreshLayout and a RoundTextView.
 * Either inflate overload inflates the layout and hands the root to bind. bind looks up the five
 * ids in a fixed order and builds the binding only when all of them are present. Otherwise it
 * throws a NullPointerException that carries the full resource name of the first id it could not
 * find.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.group.R;

public final class FragmentCompetitionPlayersBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final RoundTextView tvTopDesc;

  /**
   * Private, so bind is the only way in, and it calls this only after all five lookups have
   * returned non-null.
   */
  private FragmentCompetitionPlayersBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llEmpty, @NonNull ProgressBar pbLoading,
      @NonNull RecyclerView rvList, @NonNull SmartRefreshLayout smartRefresh,
      @NonNull RoundTextView tvTopDesc) {
    this.rootView = rootView;
    this.llEmpty = llEmpty;
    this.pbLoading = pbLoading;
    this.rvList = rvList;
    this.smartRefresh = smartRefresh;
    this.tvTopDesc = tvTopDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompetitionPlayersBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompetitionPlayersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent=false to the inflater keeps root as the layout's top view. Attaching
    // by hand afterwards still lets bind start from that view and not from the parent.
    View root = inflater.inflate(R.layout.fragment_competition_players, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompetitionPlayersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run in the order llEmpty, pbLoading, rvList, smartRefresh, tvTopDesc. If only
    // pbLoading is absent, llEmpty is found, the break happens on pbLoading, and rvList,
    // smartRefresh and tvTopDesc are never searched.
    missingId: {
      id = R.id.llEmpty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.smartRefresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.tvTopDesc;
      RoundTextView tvTopDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTopDesc == null) {
        break missingId;
      }

      return new FragmentCompetitionPlayersBinding((LinearLayout) rootView, llEmpty, pbLoading,
          rvList, smartRefresh, tvTopDesc);
    }
    // Reached only through a break, when id still holds the failing lookup's id. getResourceName
    // turns it into a full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
