/*
 * Exposes the three required views of uc_fragment_user_guard under a LinearLayout root: a
 * RecyclerView, a TextView and a plain View. inflate creates the tree, and bind checks each child
 * in that order. bind builds the instance only when all three exist; otherwise it throws a
 * NullPointerException for the first one absent. Unlike most bindings in this package, it holds no
 * EmptyStatusView.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.usercenter.R;

/**
 * Binding for uc_fragment_user_guard, the home page's guardian tab: the guardian list, its rule text and the spacer above the rule.
 */
public final class UcFragmentUserGuardBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvGuard;

  @NonNull
  public final TextView tvRule;

  /**
   * Held as plain View, so any view class with this ID passes the lookup.
   */
  @NonNull
  public final View viewSpace;

  /**
   * Reached only from bind, with non-null views.
   */
  private UcFragmentUserGuardBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvGuard, @NonNull TextView tvRule, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.rvGuard = rvGuard;
    this.tvRule = tvRule;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcFragmentUserGuardBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcFragmentUserGuardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root and lets a non-null parent supply layout params.
    View root = inflater.inflate(R.layout.uc_fragment_user_guard, parent, false);
    // Requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcFragmentUserGuardBinding bind(@NonNull View rootView) {
    int id;
    // break jumps past the return to the throw, with id still holding the missing view's ID.
    missingId: {
      id = R.id.rvGuard;
      RecyclerView rvGuard = ViewBindings.findChildViewById(rootView, id);
      if (rvGuard == null) {
        break missingId;
      }

      id = R.id.tvRule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.viewSpace;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      // All three views were found.
      return new UcFragmentUserGuardBinding((LinearLayout) rootView, rvGuard, tvRule, viewSpace);
    }
    // Resource name of the first missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
