/*
 * Wraps the profile info layout: its two text views are found by id once and kept as final fields.
 * Both inflate overloads end in bind, which throws a NullPointerException naming the first id it
 * cannot find.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brarofen.usercenter.R;

/**
 * Binding for uc_include_user_info, the info tab's profile block: constellation and interests.
 */
public final class UcIncludeUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final TextView tvConstellation;

  @NonNull
  public final TextView tvInterest;

  private UcIncludeUserInfoBinding(@NonNull LinearLayout rootView_, @NonNull TextView tvConstellation, @NonNull TextView tvInterest) {
    this.rootView_ = rootView_;
    this.tvConstellation = tvConstellation;
    this.tvInterest = tvInterest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static UcIncludeUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attach set to false lets the inflater size the root for that parent
   * without adding it. When attachToParent is true, parent must not be null, because addView is
   * called on it.
   */
  @NonNull
  public static UcIncludeUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.uc_include_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcIncludeUserInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it still names the view that was
    // missing.
    missingId: {
      id = R.id.tvConstellation;
      TextView tvConstellation = ViewBindings.findChildViewById(rootView, id);
      if (tvConstellation == null) {
        break missingId;
      }

      id = R.id.tvInterest;
      TextView tvInterest = ViewBindings.findChildViewById(rootView, id);
      if (tvInterest == null) {
        break missingId;
      }

      // Reached only when both views were found; a root that is not a LinearLayout fails here with
      // ClassCastException.
      return new UcIncludeUserInfoBinding((LinearLayout) rootView, tvConstellation, tvInterest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
