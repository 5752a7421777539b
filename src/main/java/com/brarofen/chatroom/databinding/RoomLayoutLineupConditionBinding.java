/*
 * Binds the room_layout_lineup_condition layout, whose root is a RoundConstraintLayout, to six
 * typed views: two containers, a LinearLayout and three TextViews. The inflate overloads create
 * the hierarchy and then call bind, which is also the entry point for a view that is already
 * inflated. bind searches beneath the root for each id in a fixed order and builds the binding
 * only when every view exists. Otherwise it throws an exception naming the first missing id, so
 * code that holds a binding can use all the fields without null checks.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundConstraintLayout;
import com.flyco.roundview.RoundLinearLayout;
import com.brarofen.chatroom.R;

public final class RoomLayoutLineupConditionBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  /**
   * Found by id beneath the root rather than taken from the root, so it is a different view from
   * rootView even though both are RoundConstraintLayout.
   */
  @NonNull
  public final RoundConstraintLayout clOperateInfo;

  @NonNull
  public final RoundLinearLayout llConditionInfo;

  @NonNull
  public final LinearLayout llOperate;

  @NonNull
  public final TextView tvConditionContent;

  @NonNull
  public final TextView tvConditionTitle;

  @NonNull
  public final TextView tvOperateTitle;

  /**
   * Private; only bind constructs instances, and only after all six lookups have returned non-null
   * views.
   */
  private RoomLayoutLineupConditionBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull RoundConstraintLayout clOperateInfo, @NonNull RoundLinearLayout llConditionInfo,
      @NonNull LinearLayout llOperate, @NonNull TextView tvConditionContent,
      @NonNull TextView tvConditionTitle, @NonNull TextView tvOperateTitle) {
    this.rootView = rootView;
    this.clOperateInfo = clOperateInfo;
    this.llConditionInfo = llConditionInfo;
    this.llOperate = llOperate;
    this.tvConditionContent = tvConditionContent;
    this.tvConditionTitle = tvConditionTitle;
    this.tvOperateTitle = tvOperateTitle;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomLayoutLineupConditionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root element are not converted into layout
    // params during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomLayoutLineupConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false, so parent only supplies layout
    // params and addView below does any attaching. A true flag with a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.room_layout_lineup_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomLayoutLineupConditionBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id reported in the exception.
    int id;
    // The order of the lookups decides which id is reported. For example, if clOperateInfo and
    // llConditionInfo are found but llOperate is missing, id is left as R.id.llOperate;
    // tvConditionContent, tvConditionTitle and tvOperateTitle are never searched, even if they are
    // missing too.
    missingId: {
      id = R.id.clOperateInfo;
      RoundConstraintLayout clOperateInfo = ViewBindings.findChildViewById(rootView, id);
      if (clOperateInfo == null) {
        break missingId;
      }

      id = R.id.llConditionInfo;
      RoundLinearLayout llConditionInfo = ViewBindings.findChildViewById(rootView, id);
      if (llConditionInfo == null) {
        break missingId;
      }

      id = R.id.llOperate;
      LinearLayout llOperate = ViewBindings.findChildViewById(rootView, id);
      if (llOperate == null) {
        break missingId;
      }

      id = R.id.tvConditionContent;
      TextView tvConditionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvConditionContent == null) {
        break missingId;
      }

      id = R.id.tvConditionTitle;
      TextView tvConditionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConditionTitle == null) {
        break missingId;
      }

      id = R.id.tvOperateTitle;
      TextView tvOperateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOperateTitle == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a RoundConstraintLayout.
      return new RoomLayoutLineupConditionBinding((RoundConstraintLayout) rootView, clOperateInfo,
          llConditionInfo, llOperate, tvConditionContent, tvConditionTitle, tvOperateTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
