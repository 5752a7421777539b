/*
 * Binds the cl_fragment_sub_wolf_room layout to an object that holds its root ConstraintLayout and
 * fifteen required descendant views, including a list, a refresh layout, filter rows and six
 * filter tag texts. inflate builds the view tree and passes its root to bind, and bind can also be
 * called directly on an existing tree. bind finds each view by id in a fixed order, then either
 * returns a fully populated binding or throws naming the first id it could not find. All fields
 * are final and are set once by the private constructor, which only bind calls.
 */
package com.brarofen.commonlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.commonlist.R;

public final class ClFragmentSubWolfRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  /**
   * Held as a ConstraintLayout Group, a helper that refers to other views by id rather than
   * containing them as children.
   */
  @NonNull
  public final Group gpSimpleFilter;

  @NonNull
  public final LinearLayout llMoreFilter;

  @NonNull
  public final LinearLayout llTag1;

  @NonNull
  public final LinearLayout llTag2;

  @NonNull
  public final RecyclerView rvCommonList;

  /**
   * Bound from the id srl_refresh, whose spelling differs from this field's name.
   */
  @NonNull
  public final SmartRefreshLayout srlRefresh;

  @NonNull
  public final TextView tvFilterTag1;

  @NonNull
  public final TextView tvFilterTag2;

  @NonNull
  public final TextView tvFilterTag3;

  @NonNull
  public final TextView tvFilterTag4;

  @NonNull
  public final TextView tvFilterTag5;

  @NonNull
  public final TextView tvFilterTag6;

  @NonNull
  public final TextView tvMOre;

  @NonNull
  public final View vFilterLine;

  /**
   * Arguments are positional and eight of them are TextViews, so bind must pass them in exactly
   * this order. Swapping two of them would still compile but would put views in the wrong fields.
   */
  private ClFragmentSubWolfRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyStatusView emptyStatusView, @NonNull Group gpSimpleFilter,
      @NonNull LinearLayout llMoreFilter, @NonNull LinearLayout llTag1,
      @NonNull LinearLayout llTag2, @NonNull RecyclerView rvCommonList,
      @NonNull SmartRefreshLayout srlRefresh, @NonNull TextView tvFilterTag1,
      @NonNull TextView tvFilterTag2, @NonNull TextView tvFilterTag3, @NonNull TextView tvFilterTag4,
      @NonNull TextView tvFilterTag5, @NonNull TextView tvFilterTag6, @NonNull TextView tvMOre,
      @NonNull View vFilterLine) {
    this.rootView = rootView;
    this.emptyStatusView = emptyStatusView;
    this.gpSimpleFilter = gpSimpleFilter;
    this.llMoreFilter = llMoreFilter;
    this.llTag1 = llTag1;
    this.llTag2 = llTag2;
    this.rvCommonList = rvCommonList;
    this.srlRefresh = srlRefresh;
    this.tvFilterTag1 = tvFilterTag1;
    this.tvFilterTag2 = tvFilterTag2;
    this.tvFilterTag3 = tvFilterTag3;
    this.tvFilterTag4 = tvFilterTag4;
    this.tvFilterTag5 = tvFilterTag5;
    this.tvFilterTag6 = tvFilterTag6;
    this.tvMOre = tvMOre;
    this.vFilterLine = vFilterLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClFragmentSubWolfRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClFragmentSubWolfRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take layout params for that
    // parent. When attachToParent is true, the root is added by addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.cl_fragment_sub_wolf_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClFragmentSubWolfRoomBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names the view in the error.
    int id;
    // Each of the fifteen lookups either keeps its view or leaves the block with id unchanged. If
    // every view through tvFilterTag5 is found but tvFilterTag6 is not, the exception names
    // tvFilterTag6 and no binding is built.
    missingId: {
      id = R.id.emptyStatusView;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.gpSimpleFilter;
      // A view that exists with this id but is not a Group makes the assignment throw
      // ClassCastException instead of reaching the null check.
      Group gpSimpleFilter = ViewBindings.findChildViewById(rootView, id);
      if (gpSimpleFilter == null) {
        break missingId;
      }

      id = R.id.llMoreFilter;
      LinearLayout llMoreFilter = ViewBindings.findChildViewById(rootView, id);
      if (llMoreFilter == null) {
        break missingId;
      }

      id = R.id.llTag1;
      LinearLayout llTag1 = ViewBindings.findChildViewById(rootView, id);
      if (llTag1 == null) {
        break missingId;
      }

      id = R.id.llTag2;
      LinearLayout llTag2 = ViewBindings.findChildViewById(rootView, id);
      if (llTag2 == null) {
        break missingId;
      }

      id = R.id.rvCommonList;
      RecyclerView rvCommonList = ViewBindings.findChildViewById(rootView, id);
      if (rvCommonList == null) {
        break missingId;
      }

      id = R.id.srl_refresh;
      SmartRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      id = R.id.tvFilterTag1;
      TextView tvFilterTag1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterTag1 == null) {
        break missingId;
      }

      id = R.id.tvFilterTag2;
      TextView tvFilterTag2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterTag2 == null) {
        break missingId;
      }

      id = R.id.tvFilterTag3;
      TextView tvFilterTag3 = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterTag3 == null) {
        break missingId;
      }

      id = R.id.tvFilterTag4;
      TextView tvFilterTag4 = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterTag4 == null) {
        break missingId;
      }

      id = R.id.tvFilterTag5;
      TextView tvFilterTag5 = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterTag5 == null) {
        break missingId;
      }

      id = R.id.tvFilterTag6;
      TextView tvFilterTag6 = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterTag6 == null) {
        break missingId;
      }

      id = R.id.tvMOre;
      TextView tvMOre = ViewBindings.findChildViewById(rootView, id);
      if (tvMOre == null) {
        break missingId;
      }

      id = R.id.vFilterLine;
      View vFilterLine = ViewBindings.findChildViewById(rootView, id);
      if (vFilterLine == null) {
        break missingId;
      }

      // Casting rootView fails with ClassCastException when the layout root is not a
      // ConstraintLayout, even after every child was found.
      return new ClFragmentSubWolfRoomBinding((ConstraintLayout) rootView, emptyStatusView,
          gpSimpleFilter, llMoreFilter, llTag1, llTag2, rvCommonList, srlRefresh, tvFilterTag1,
          tvFilterTag2, tvFilterTag3, tvFilterTag4, tvFilterTag5, tvFilterTag6, tvMOre, vFilterLine
          );
    }
    // getResourceName gives the full package:type/entry name of the last id tried, which the
    // message appends after its fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
