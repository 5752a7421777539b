/*
 * Holds the views of R.layout.fragment_gropu_achieve_wall_item: a ConstraintLayout root, an
 * EmptyStatusView, a ProgressBar, a RecyclerView and a SmartRefreshLayout. The inflate overloads
 * inflate the layout, optionally attach it to the parent by hand, and then call bind. bind finds
 * the four children by id and constructs the binding only if none of them is missing. Otherwise it
 * throws a NullPointerException that names the missing id.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.group.R;

public final class FragmentGropuAchieveWallItemBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a ConstraintLayout, matching the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvAchieveCard;

  @NonNull
  public final SmartRefreshLayout srlRefresh;

  /**
   * Private constructor that bind calls with four children that have already been checked to be
   * non-null.
   */
  private FragmentGropuAchieveWallItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyStatusView emptyStatusView, @NonNull ProgressBar pbLoading,
      @NonNull RecyclerView rvAchieveCard, @NonNull SmartRefreshLayout srlRefresh) {
    this.rootView = rootView;
    this.emptyStatusView = emptyStatusView;
    this.pbLoading = pbLoading;
    this.rvAchieveCard = rvAchieveCard;
    this.srlRefresh = srlRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGropuAchieveWallItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGropuAchieveWallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the addView below, so the inflater returns the layout's own root
    // and not the parent.
    View root = inflater.inflate(R.layout.fragment_gropu_achieve_wall_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGropuAchieveWallItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookup order is emptyStatusView, pbLoading, rv_achieve_card, srl_refresh. id always holds
    // the id of the lookup in progress, so a break leaves it on the view that was not found.
    missingId: {
      id = R.id.emptyStatusView;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      // The resource ids here are rv_achieve_card and srl_refresh, while the fields are
      // rvAchieveCard and srlRefresh. Renaming either id in the layout breaks this lookup.
      id = R.id.rv_achieve_card;
      RecyclerView rvAchieveCard = ViewBindings.findChildViewById(rootView, id);
      if (rvAchieveCard == null) {
        break missingId;
      }

      id = R.id.srl_refresh;
      SmartRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new FragmentGropuAchieveWallItemBinding((ConstraintLayout) rootView, emptyStatusView,
          pbLoading, rvAchieveCard, srlRefresh);
    }
    // getResourceName turns the failing id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
