/*
 * Binds the dialog_match_confirm layout, a LinearLayout root with five TextViews. inflate creates
 * the view tree and passes it to bind. bind resolves each TextView by ID in a fixed order and
 * either builds the binding or throws, naming the first ID it could not find.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.group.R;

public final class DialogMatchConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvConfirmBack;

  @NonNull
  public final TextView tvConfirmMatchName;

  @NonNull
  public final TextView tvConfirmMatchPeriod;

  @NonNull
  public final TextView tvConfirmMatchRule;

  @NonNull
  public final TextView tvConfirmSubmit;

  /**
   * Only bind calls this, and only after every TextView was found, so each field is non-null.
   */
  private DialogMatchConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvConfirmBack, @NonNull TextView tvConfirmMatchName,
      @NonNull TextView tvConfirmMatchPeriod, @NonNull TextView tvConfirmMatchRule,
      @NonNull TextView tvConfirmSubmit) {
    this.rootView = rootView;
    this.tvConfirmBack = tvConfirmBack;
    this.tvConfirmMatchName = tvConfirmMatchName;
    this.tvConfirmMatchPeriod = tvConfirmMatchPeriod;
    this.tvConfirmMatchRule = tvConfirmMatchRule;
    this.tvConfirmSubmit = tvConfirmSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMatchConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMatchConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the view joins parent only through the addView below, and only
    // when requested. Otherwise the parent just shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.dialog_match_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMatchConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so breaking out leaves id on the view that failed. The block's
    // single normal exit is the return at its end.
    missingId: {
      // Resource IDs use underscores, such as tv_confirm_back, while fields use camel case. Both
      // name the same view.
      id = R.id.tv_confirm_back;
      TextView tvConfirmBack = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmBack == null) {
        break missingId;
      }

      id = R.id.tv_confirm_match_name;
      TextView tvConfirmMatchName = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmMatchName == null) {
        break missingId;
      }

      id = R.id.tv_confirm_match_period;
      TextView tvConfirmMatchPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmMatchPeriod == null) {
        break missingId;
      }

      id = R.id.tv_confirm_match_rule;
      TextView tvConfirmMatchRule = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmMatchRule == null) {
        break missingId;
      }

      id = R.id.tv_confirm_submit;
      TextView tvConfirmSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmSubmit == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout's root is another type.
      return new DialogMatchConfirmBinding((LinearLayout) rootView, tvConfirmBack,
          tvConfirmMatchName, tvConfirmMatchPeriod, tvConfirmMatchRule, tvConfirmSubmit);
    }
    // Resolves the failing numeric ID to its resource name, so the exception text identifies the
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
