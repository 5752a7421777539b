/*
 * Binds the views of the fragment_group_txc_new_line_up_filter layout to typed final fields, so
 * callers reach them without repeated lookups. Callers get an instance from inflate, which
 * inflates the layout and passes the root to bind, or they call bind directly on a view that is
 * already inflated. bind looks up seven child views by id and throws if any one is absent, and
 * getRoot returns the ConstraintLayout that holds them.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.android.widget.refresh.NewClassicsHeader;
import com.brarofen.group.R;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentGroupTxcNewLineUpFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final LinearLayout flLoading;

  @NonNull
  public final GifImageView gifLoading;

  @NonNull
  public final NewClassicsHeader refreshHeader;

  @NonNull
  public final SmartRefreshLayout refreshLoadMore;

  @NonNull
  public final RecyclerView rvLineUpList;

  @NonNull
  public final TextView tvLoading;

  /**
   * Private so that instances come only from bind, which checks every argument for null before
   * calling it.
   */
  private FragmentGroupTxcNewLineUpFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyStatusView emptyStatusView, @NonNull LinearLayout flLoading,
      @NonNull GifImageView gifLoading, @NonNull NewClassicsHeader refreshHeader,
      @NonNull SmartRefreshLayout refreshLoadMore, @NonNull RecyclerView rvLineUpList,
      @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.emptyStatusView = emptyStatusView;
    this.flLoading = flLoading;
    this.gifLoading = gifLoading;
    this.refreshHeader = refreshHeader;
    this.refreshLoadMore = refreshLoadMore;
    this.rvLineUpList = rvLineUpList;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupTxcNewLineUpFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root element's layout parameters are not resolved against any
    // container, and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupTxcNewLineUpFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, and the view is added by hand below instead; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_group_txc_new_line_up_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so the lookup and the missing-view check are the same either
    // way.
    return bind(root);
  }

  @NonNull
  public static FragmentGroupTxcNewLineUpFilterBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.emptyStatusView;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.flLoading;
      LinearLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.gifLoading;
      GifImageView gifLoading = ViewBindings.findChildViewById(rootView, id);
      if (gifLoading == null) {
        break missingId;
      }

      id = R.id.refreshHeader;
      NewClassicsHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.refreshLoadMore;
      SmartRefreshLayout refreshLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (refreshLoadMore == null) {
        break missingId;
      }

      id = R.id.rvLineUpList;
      RecyclerView rvLineUpList = ViewBindings.findChildViewById(rootView, id);
      if (rvLineUpList == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // raises ClassCastException.
      return new FragmentGroupTxcNewLineUpFilterBinding((ConstraintLayout) rootView, emptyStatusView,
          flLoading, gifLoading, refreshHeader, refreshLoadMore, rvLineUpList, tvLoading);
    }
    // Here id still holds the last id tried, which is the one not found; for example, if flLoading
    // is absent, id is R.id.flLoading, and getResourceName turns it into a readable
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
