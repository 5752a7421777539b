/*
 * Binds the close image and two text views of the pop_layout_lineup_copy_for_dd layout to typed
 * fields, and keeps the layout's RoundConstraintLayout root for getRoot. inflate creates the views
 * and passes the root to bind; bind can also be called on a root inflated elsewhere. The lookups
 * run in field order, and the first missing id ends binding with a NullPointerException that names
 * it.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundConstraintLayout;
import com.brarofen.group.R;

public final class PopLayoutLineupCopyForDdBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final ImageView ivPopClose;

  @NonNull
  public final TextView tvHowToUse;

  @NonNull
  public final TextView tvOpenJcc;

  private PopLayoutLineupCopyForDdBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull ImageView ivPopClose, @NonNull TextView tvHowToUse, @NonNull TextView tvOpenJcc) {
    this.rootView = rootView;
    this.ivPopClose = ivPopClose;
    this.tvHowToUse = tvHowToUse;
    this.tvOpenJcc = tvOpenJcc;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopLayoutLineupCopyForDdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLayoutLineupCopyForDdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not parent, comes back for bind. When
    // attachToParent is true the root is added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.pop_layout_lineup_copy_for_dd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLayoutLineupCopyForDdBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivPopClose;
      ImageView ivPopClose = ViewBindings.findChildViewById(rootView, id);
      if (ivPopClose == null) {
        break missingId;
      }

      id = R.id.tvHowToUse;
      TextView tvHowToUse = ViewBindings.findChildViewById(rootView, id);
      if (tvHowToUse == null) {
        break missingId;
      }

      id = R.id.tvOpenJcc;
      TextView tvOpenJcc = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenJcc == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. A root of any other type makes the cast
      // throw ClassCastException.
      return new PopLayoutLineupCopyForDdBinding((RoundConstraintLayout) rootView, ivPopClose,
          tvHowToUse, tvOpenJcc);
    }
    // id is the lookup that broke out, for example tvHowToUse when it alone is absent.
    // getResourceName turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
