/*
 * Holds typed references to the views of the item_my_match layout, whose root is a CardView. One
 * inflate overload delegates to the other with no parent. The other inflates detached, optionally
 * adds the root to the given parent, and then calls bind. bind fetches seven children, including a
 * ConstraintLayout Flow helper, and refuses to build the binding if any is missing. It reports the
 * first absent id in lookup order. Fields are assigned once and never change, so the binding and
 * the view tree share a lifetime.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.group.R;

public final class ItemMyMatchBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * A Flow is a ConstraintLayout helper rather than a visible widget, but bind looks it up by id
   * like the other children, and its absence fails binding in the same way.
   */
  @NonNull
  public final Flow flowMatchTitleRow;

  @NonNull
  public final ImageView ivMatchCover;

  @NonNull
  public final TextView tvMatchAction;

  @NonNull
  public final TextView tvMatchName;

  @NonNull
  public final TextView tvMatchStatusTag;

  @NonNull
  public final TextView tvMatchTime;

  @NonNull
  public final TextView tvMatchTypeTag;

  /**
   * Argument order follows the field order; bind passes values in this same sequence.
   */
  private ItemMyMatchBinding(@NonNull CardView rootView, @NonNull Flow flowMatchTitleRow,
      @NonNull ImageView ivMatchCover, @NonNull TextView tvMatchAction,
      @NonNull TextView tvMatchName, @NonNull TextView tvMatchStatusTag,
      @NonNull TextView tvMatchTime, @NonNull TextView tvMatchTypeTag) {
    this.rootView = rootView;
    this.flowMatchTitleRow = flowMatchTitleRow;
    this.ivMatchCover = ivMatchCover;
    this.tvMatchAction = tvMatchAction;
    this.tvMatchName = tvMatchName;
    this.tvMatchStatusTag = tvMatchStatusTag;
    this.tvMatchTime = tvMatchTime;
    this.tvMatchTypeTag = tvMatchTypeTag;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value as the CardView root, which bind and
    // getRoot rely on.
    View root = inflater.inflate(R.layout.item_my_match, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyMatchBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // The label lets each null check jump straight to the shared error path with id still set.
    missingId: {
      // The Flow is resolved first, so if it is missing it is the id reported, even when later
      // children are also absent.
      id = R.id.flow_match_title_row;
      Flow flowMatchTitleRow = ViewBindings.findChildViewById(rootView, id);
      if (flowMatchTitleRow == null) {
        break missingId;
      }

      id = R.id.iv_match_cover;
      ImageView ivMatchCover = ViewBindings.findChildViewById(rootView, id);
      if (ivMatchCover == null) {
        break missingId;
      }

      id = R.id.tv_match_action;
      TextView tvMatchAction = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchAction == null) {
        break missingId;
      }

      id = R.id.tv_match_name;
      TextView tvMatchName = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchName == null) {
        break missingId;
      }

      id = R.id.tv_match_status_tag;
      TextView tvMatchStatusTag = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchStatusTag == null) {
        break missingId;
      }

      id = R.id.tv_match_time;
      TextView tvMatchTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchTime == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all seven children exist.
      id = R.id.tv_match_type_tag;
      TextView tvMatchTypeTag = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchTypeTag == null) {
        break missingId;
      }

      // The root is cast to CardView and throws ClassCastException if the layout root has another
      // type.
      return new ItemMyMatchBinding((CardView) rootView, flowMatchTitleRow, ivMatchCover,
          tvMatchAction, tvMatchName, tvMatchStatusTag, tvMatchTime, tvMatchTypeTag);
    }
    // Resolves the id to a name so the exception identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
