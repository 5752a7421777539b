/*
 * Binds the add-user-label screen's layout to typed fields, so callers reach its toolbar, title,
 * description texts, label list and confirm text without looking each one up again. The two
 * inflate methods build the view tree and then hand it to bind, and a caller can also call bind
 * directly on a tree it already has. bind finds each required child by ID in a fixed order, and
 * the first one it cannot find is reported by resource name in a NullPointerException. The object
 * holds only final references, so it always exposes the views found at bind time.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.usercenter.R;

/**
 * Only bind can create instances, because the constructor is private, so every field is set once,
 * from one lookup pass.
 */
public final class UcActivityAddUserLabelBinding implements ViewBinding {
  /**
   * Root of the bound tree, and the same object as clRootView, which bind takes by casting the
   * root instead of by an ID lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRootView;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final NestedScrollView nsUserLabel;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final RecyclerView rvUserLabel;

  @NonNull
  public final TextView tvDescIntro;

  @NonNull
  public final TextView tvLabelSelectCount;

  @NonNull
  public final TextView tvSelectDesc;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views just as bind found them and checks nothing itself, so its non-null contract
   * depends on bind.
   */
  private UcActivityAddUserLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRootView, @NonNull View fakeStatusBar, @NonNull ImageView ivBack,
      @NonNull NestedScrollView nsUserLabel, @NonNull RelativeLayout rlToolbar,
      @NonNull RecyclerView rvUserLabel, @NonNull TextView tvDescIntro,
      @NonNull TextView tvLabelSelectCount, @NonNull TextView tvSelectDesc,
      @NonNull TextView tvSure, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clRootView = clRootView;
    this.fakeStatusBar = fakeStatusBar;
    this.ivBack = ivBack;
    this.nsUserLabel = nsUserLabel;
    this.rlToolbar = rlToolbar;
    this.rvUserLabel = rvUserLabel;
    this.tvDescIntro = tvDescIntro;
    this.tvLabelSelectCount = tvLabelSelectCount;
    this.tvSelectDesc = tvSelectDesc;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view given to bind, which a caller passes to setContentView or adds to a
    // container.
    return rootView;
  }

  @NonNull
  public static UcActivityAddUserLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's XML layout params are not resolved against any container,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcActivityAddUserLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent can still build layout params for the root while
    // the adding is left to the next step, so bind gets the layout root and not the parent.
    View root = inflater.inflate(R.layout.uc_activity_add_user_label, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException, so callers
      // that attach must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcActivityAddUserLabelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root itself must be a ConstraintLayout, and any other type fails here with
      // ClassCastException before any child is searched.
      ConstraintLayout clRootView = (ConstraintLayout) rootView;

      // Each step stores the ID in id before the lookup, so after a break id names the missing
      // view; lookups run in field-name order, so only the first absent view is reported even when
      // several are missing.
      id = R.id.fake_status_bar;
      // findChildViewById searches below the root. If a view has the ID but a different type, the
      // assignment throws ClassCastException instead of taking the missing-ID path.
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.nsUserLabel;
      NestedScrollView nsUserLabel = ViewBindings.findChildViewById(rootView, id);
      if (nsUserLabel == null) {
        break missingId;
      }

      id = R.id.rlToolbar;
      RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.rvUserLabel;
      RecyclerView rvUserLabel = ViewBindings.findChildViewById(rootView, id);
      if (rvUserLabel == null) {
        break missingId;
      }

      id = R.id.tvDescIntro;
      TextView tvDescIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvDescIntro == null) {
        break missingId;
      }

      id = R.id.tvLabelSelectCount;
      TextView tvLabelSelectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelSelectCount == null) {
        break missingId;
      }

      id = R.id.tvSelectDesc;
      TextView tvSelectDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDesc == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again and passed as both
      // rootView and clRootView.
      return new UcActivityAddUserLabelBinding((ConstraintLayout) rootView, clRootView,
          fakeStatusBar, ivBack, nsUserLabel, rlToolbar, rvUserLabel, tvDescIntro,
          tvLabelSelectCount, tvSelectDesc, tvSure, tvTitle);
    }
    // Turns the saved integer ID into its resource name. If tvSure is absent, for example, the
    // block breaks with id set to R.id.tvSure and the message ends in id/tvSure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
