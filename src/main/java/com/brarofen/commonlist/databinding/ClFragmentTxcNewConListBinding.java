/*
 * Exposes the cl_fragment_txc_new_con_list layout as typed fields: its ConstraintLayout root plus
 * eight required children, among them a ClHomeRoomsSlidingTabLayoutOne, a ClViewPagerFixed and an
 * EmptyStatusView. Both inflate methods funnel into bind, which can also wrap a root inflated
 * elsewhere. bind resolves the children by ID in a fixed order and throws on the first one it
 * cannot find, so no partly bound instance is ever created.
 */
package com.brarofen.commonlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.commonlist.R;
import com.brarofen.commonlist.wiget.ClHomeRoomsSlidingTabLayoutOne;
import com.brarofen.commonlist.wiget.ClViewPagerFixed;

public final class ClFragmentTxcNewConListBinding implements ViewBinding {
  /**
   * No public field aliases the root here, unlike the list-fragment binding; use getRoot to reach
   * the ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final RelativeLayout flLoading;

  @NonNull
  public final ImageView ivCup;

  @NonNull
  public final ImageView ivSearch;

  /**
   * The field is declared as the custom ClHomeRoomsSlidingTabLayoutOne, so the layout element with
   * this ID must be that class or a subclass. Otherwise the implicit cast in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final ClHomeRoomsSlidingTabLayoutOne magicIndicator;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final ImageView viewTopSpace;

  @NonNull
  public final ClViewPagerFixed vpRoomlist;

  private ClFragmentTxcNewConListBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyStatusView emptyStatusView, @NonNull RelativeLayout flLoading,
      @NonNull ImageView ivCup, @NonNull ImageView ivSearch,
      @NonNull ClHomeRoomsSlidingTabLayoutOne magicIndicator, @NonNull RelativeLayout rlTop,
      @NonNull ImageView viewTopSpace, @NonNull ClViewPagerFixed vpRoomlist) {
    this.rootView = rootView;
    this.emptyStatusView = emptyStatusView;
    this.flLoading = flLoading;
    this.ivCup = ivCup;
    this.ivSearch = ivSearch;
    this.magicIndicator = magicIndicator;
    this.rlTop = rlTop;
    this.viewTopSpace = viewTopSpace;
    this.vpRoomlist = vpRoomlist;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClFragmentTxcNewConListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes from XML are not applied; use the
    // three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClFragmentTxcNewConListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here even when asked; attaching happens below, and passing the
    // parent still yields LayoutParams of its type.
    View root = inflater.inflate(R.layout.cl_fragment_txc_new_con_list, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClFragmentTxcNewConListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // IDs mix snake_case and camelCase and the fields use camelCase forms of them, so search the
      // layout by the ID written here, not by the field name.
      id = R.id.empty_status_view;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.flLoading;
      RelativeLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.iv_cup;
      ImageView ivCup = ViewBindings.findChildViewById(rootView, id);
      if (ivCup == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      ClHomeRoomsSlidingTabLayoutOne magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.view_top_space;
      ImageView viewTopSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewTopSpace == null) {
        break missingId;
      }

      id = R.id.vp_roomlist;
      ClViewPagerFixed vpRoomlist = ViewBindings.findChildViewById(rootView, id);
      if (vpRoomlist == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a ConstraintLayout
      // fails here with a ClassCastException, not with the missing-ID message.
      return new ClFragmentTxcNewConListBinding((ConstraintLayout) rootView, emptyStatusView,
          flLoading, ivCup, ivSearch, magicIndicator, rlTop, viewTopSpace, vpRoomlist);
    }
    // id still holds the ID set just before the failed lookup; for example, if vp_roomlist is
    // absent while the other seven are present, the message names vp_roomlist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
