/*
 * Wraps the label block's layout: its single recycler view is found by id once and kept in a final
 * field. Both inflate overloads hand the new root to bind, which throws a NullPointerException
 * naming the id if that view is absent.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brarofen.usercenter.R;

/**
 * Binding for uc_include_user_label, the info tab's label block: the list of the user's labels.
 */
public final class UcIncludeUserLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final RecyclerView rvUserLabel;

  private UcIncludeUserLabelBinding(@NonNull LinearLayout rootView_, @NonNull RecyclerView rvUserLabel) {
    this.rootView_ = rootView_;
    this.rvUserLabel = rvUserLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static UcIncludeUserLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the parent must be non-null, since addView is called on it. The
   * parent passed to the inflater only shapes the root's layout params.
   */
  @NonNull
  public static UcIncludeUserLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.uc_include_user_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcIncludeUserLabelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvUserLabel;
      RecyclerView rvUserLabel = ViewBindings.findChildViewById(rootView, id);
      if (rvUserLabel == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new UcIncludeUserLabelBinding((LinearLayout) rootView, rvUserLabel);
    }
    // Only one lookup can fail, so this message always names rvUserLabel's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
