/*
 * Ties the views of the cl_activity_search_txc layout to typed final fields so callers reach them
 * without their own lookups. Both inflate overloads build the view tree from that layout and hand
 * it to bind, which finds each required child by id and passes them all to the private
 * constructor. bind can also be used alone on a view tree inflated elsewhere. A binding is only
 * ever returned with every field filled, since any absent view makes bind throw instead.
 */
package com.brarofen.commonlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.brarofen.android.widget.CommonClearEditText;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.commonlist.R;
import com.brarofen.commonlist.wiget.FlowLayoutNewTxcSearch;

public final class ClActivitySearchTxcBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the same object as the public rootView field, because bind passes
   * the one cast root view into both constructor slots.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final CommonClearEditText etSearch;

  @NonNull
  public final FlowLayoutNewTxcSearch flTags;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivDeleteHistory;

  @NonNull
  public final ImageView ivTopBack;

  @NonNull
  public final LinearLayout llSearchResult;

  @NonNull
  public final LinearLayout llTop;

  /**
   * Same root ConstraintLayout as rootView_; bind fills it from the root itself rather than from
   * an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SlidingTabLayout tlSearchType;

  @NonNull
  public final View topSpace;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final ViewPager vpSearchType;

  private ClActivitySearchTxcBinding(@NonNull ConstraintLayout rootView_,
      @NonNull EmptyStatusView emptyStatusView, @NonNull CommonClearEditText etSearch,
      @NonNull FlowLayoutNewTxcSearch flTags, @NonNull FrameLayout fragmentContainer,
      @NonNull ImageView ivDeleteHistory, @NonNull ImageView ivTopBack,
      @NonNull LinearLayout llSearchResult, @NonNull LinearLayout llTop,
      @NonNull ConstraintLayout rootView, @NonNull SlidingTabLayout tlSearchType,
      @NonNull View topSpace, @NonNull TextView tvHistory, @NonNull TextView tvSearch,
      @NonNull ViewPager vpSearchType) {
    this.rootView_ = rootView_;
    this.emptyStatusView = emptyStatusView;
    this.etSearch = etSearch;
    this.flTags = flTags;
    this.fragmentContainer = fragmentContainer;
    this.ivDeleteHistory = ivDeleteHistory;
    this.ivTopBack = ivTopBack;
    this.llSearchResult = llSearchResult;
    this.llTop = llTop;
    this.rootView = rootView;
    this.tlSearchType = tlSearchType;
    this.topSpace = topSpace;
    this.tvHistory = tvHistory;
    this.tvSearch = tvSearch;
    this.vpSearchType = vpSearchType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ClActivitySearchTxcBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClActivitySearchTxcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets parent supply layout params while
    // still returning the layout root rather than parent, which is what bind must receive;
    // attaching, if asked for, is done separately below.
    View root = inflater.inflate(R.layout.cl_activity_search_txc, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClActivitySearchTxcBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each check stores its id in id before searching, so when a view is missing the break leaves
    // id naming exactly that view for the error after this block; lookups go in a fixed order and
    // only the first missing view is reported.
    missingId: {
      id = R.id.emptyStatusView;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.etSearch;
      CommonClearEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.flTags;
      FlowLayoutNewTxcSearch flTags = ViewBindings.findChildViewById(rootView, id);
      if (flTags == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ivDeleteHistory;
      ImageView ivDeleteHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteHistory == null) {
        break missingId;
      }

      id = R.id.ivTopBack;
      ImageView ivTopBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBack == null) {
        break missingId;
      }

      id = R.id.llSearchResult;
      LinearLayout llSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (llSearchResult == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      // The root is cast here, after the first eight lookups, so a root that is not a
      // ConstraintLayout fails with ClassCastException only once those views have been found.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.tlSearchType;
      SlidingTabLayout tlSearchType = ViewBindings.findChildViewById(rootView, id);
      if (tlSearchType == null) {
        break missingId;
      }

      id = R.id.topSpace;
      View topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.tvHistory;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.vpSearchType;
      ViewPager vpSearchType = ViewBindings.findChildViewById(rootView, id);
      if (vpSearchType == null) {
        break missingId;
      }

      // The first and the tenth constructor arguments are the same root object, filling rootView_
      // and rootView respectively.
      return new ClActivitySearchTxcBinding((ConstraintLayout) rootView, emptyStatusView, etSearch,
          flTags, fragmentContainer, ivDeleteHistory, ivTopBack, llSearchResult, llTop, rootView_,
          tlSearchType, topSpace, tvHistory, tvSearch, vpSearchType);
    }
    // For example, if etSearch is absent, emptyStatusView is found, id is set to R.id.etSearch,
    // the break skips the return, and the message carries that id's full resource name in
    // package:type/entry form, ending in id/etSearch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
