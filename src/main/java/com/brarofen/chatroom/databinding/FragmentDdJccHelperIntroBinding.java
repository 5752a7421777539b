/*
 * Binds a fragment layout rooted in a ConstraintLayout with fourteen required children: a
 * CardView, a nested ConstraintLayout, an EmptyStatusView, a RoundFrameLayout, two image views, a
 * RecyclerView, a SmartRefreshLayout, three RoundTextViews and three plain TextViews. Both inflate
 * paths inflate the layout without attaching it to a parent. Each then calls bind, which checks
 * the fourteen ids in declaration order and throws on the first missing one. An instance is
 * therefore only ever made with all fourteen views present and correctly typed.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundFrameLayout;
import com.flyco.roundview.RoundTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.chatroom.R;

/**
 * All fields are final and set once in the private constructor. bind is the only way in, so
 * holding a binding guarantees that every listed view was found.
 */
public final class FragmentDdJccHelperIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cdRecVideo;

  @NonNull
  public final ConstraintLayout clContentView;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final RoundFrameLayout flExchangeMatch;

  @NonNull
  public final ImageView ivHelperIcon;

  @NonNull
  public final ImageView ivRecVideo;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refreshLoadMore;

  @NonNull
  public final RoundTextView tvClickOpenOrClose;

  @NonNull
  public final RoundTextView tvExchangeMatch;

  @NonNull
  public final TextView tvHelperRec;

  @NonNull
  public final TextView tvHelperTutorial;

  @NonNull
  public final RoundTextView tvPermissionLan;

  @NonNull
  public final TextView tvPermissionState;

  private FragmentDdJccHelperIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cdRecVideo, @NonNull ConstraintLayout clContentView,
      @NonNull EmptyStatusView emptyStatusView, @NonNull RoundFrameLayout flExchangeMatch,
      @NonNull ImageView ivHelperIcon, @NonNull ImageView ivRecVideo,
      @NonNull RecyclerView recycler, @NonNull SmartRefreshLayout refreshLoadMore,
      @NonNull RoundTextView tvClickOpenOrClose, @NonNull RoundTextView tvExchangeMatch,
      @NonNull TextView tvHelperRec, @NonNull TextView tvHelperTutorial,
      @NonNull RoundTextView tvPermissionLan, @NonNull TextView tvPermissionState) {
    this.rootView = rootView;
    this.cdRecVideo = cdRecVideo;
    this.clContentView = clContentView;
    this.emptyStatusView = emptyStatusView;
    this.flExchangeMatch = flExchangeMatch;
    this.ivHelperIcon = ivHelperIcon;
    this.ivRecVideo = ivRecVideo;
    this.recycler = recycler;
    this.refreshLoadMore = refreshLoadMore;
    this.tvClickOpenOrClose = tvClickOpenOrClose;
    this.tvExchangeMatch = tvExchangeMatch;
    this.tvHelperRec = tvHelperRec;
    this.tvHelperTutorial = tvHelperTutorial;
    this.tvPermissionLan = tvPermissionLan;
    this.tvPermissionState = tvPermissionState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the outer ConstraintLayout, not clContentView, which is a separate nested layout
    // found by id.
    return rootView;
  }

  @NonNull
  public static FragmentDdJccHelperIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment. The root's layout_* attributes then
    // produce no LayoutParams until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDdJccHelperIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, so inflate returns the new root
    // rather than the parent. This is the tree bind must search.
    View root = inflater.inflate(R.layout.fragment_dd_jcc_helper_intro, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDdJccHelperIntroBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id on the view that failed. For
    // example, if the first six are found and recycler is not, the message names recycler and the
    // seven lookups after it are skipped.
    missingId: {
      id = R.id.cdRecVideo;
      // findChildViewById is generic, and the cast to CardView happens at this assignment, so a
      // differently typed view under this id throws ClassCastException rather than breaking out.
      CardView cdRecVideo = ViewBindings.findChildViewById(rootView, id);
      if (cdRecVideo == null) {
        break missingId;
      }

      id = R.id.clContentView;
      // A nested ConstraintLayout distinct from the root, found like any other child. The root
      // passed to the constructor comes from casting rootView instead.
      ConstraintLayout clContentView = ViewBindings.findChildViewById(rootView, id);
      if (clContentView == null) {
        break missingId;
      }

      id = R.id.emptyStatusView;
      // This lookup requires the view under this id to be an EmptyStatusView or a subclass of it.
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.flExchangeMatch;
      // The Round* types, RoundFrameLayout here and RoundTextView below, come from the flyco
      // roundview library, so the layout must use those classes for these ids.
      RoundFrameLayout flExchangeMatch = ViewBindings.findChildViewById(rootView, id);
      if (flExchangeMatch == null) {
        break missingId;
      }

      id = R.id.ivHelperIcon;
      ImageView ivHelperIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHelperIcon == null) {
        break missingId;
      }

      id = R.id.ivRecVideo;
      ImageView ivRecVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivRecVideo == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refreshLoadMore;
      // The SmartRefreshLayout here is a child found by id, not the root. Code that needs the
      // refresh container must use this field.
      SmartRefreshLayout refreshLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (refreshLoadMore == null) {
        break missingId;
      }

      id = R.id.tvClickOpenOrClose;
      // One of three RoundTextView lookups, along with tvExchangeMatch and tvPermissionLan. The
      // other text fields are plain TextView.
      RoundTextView tvClickOpenOrClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClickOpenOrClose == null) {
        break missingId;
      }

      id = R.id.tvExchangeMatch;
      RoundTextView tvExchangeMatch = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeMatch == null) {
        break missingId;
      }

      id = R.id.tvHelperRec;
      TextView tvHelperRec = ViewBindings.findChildViewById(rootView, id);
      if (tvHelperRec == null) {
        break missingId;
      }

      id = R.id.tvHelperTutorial;
      TextView tvHelperTutorial = ViewBindings.findChildViewById(rootView, id);
      if (tvHelperTutorial == null) {
        break missingId;
      }

      id = R.id.tvPermissionLan;
      RoundTextView tvPermissionLan = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionLan == null) {
        break missingId;
      }

      id = R.id.tvPermissionState;
      // The fourteenth and last check. Passing it means every required view is present.
      TextView tvPermissionState = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionState == null) {
        break missingId;
      }

      // The fifteen arguments follow the constructor's order. Swapping two of the same type, such
      // as two RoundTextViews, would compile and silently cross the fields.
      return new FragmentDdJccHelperIntroBinding((ConstraintLayout) rootView, cdRecVideo,
          clContentView, emptyStatusView, flExchangeMatch, ivHelperIcon, ivRecVideo, recycler,
          refreshLoadMore, tvClickOpenOrClose, tvExchangeMatch, tvHelperRec, tvHelperTutorial,
          tvPermissionLan, tvPermissionState);
    }
    // Converts the id of the first missing view to its package:type/entry name. The
    // NullPointerException then reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
