/*
 * Binds the edit-game layout to typed fields: a status bar, a toolbar with back icon, title and
 * right-side text, a divider, an editing list and a delete text. The inflate overloads create the
 * tree and pass it to bind, and callers with an existing tree call bind themselves. bind looks up
 * all eight children by ID in a fixed order and builds the object only if every one is found;
 * otherwise it throws a NullPointerException naming the first missing ID. The root is a
 * ConstraintLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.StatusBarView;
import com.brarofen.usercenter.R;

/**
 * All fields are final and set once, by the private constructor, which only bind calls.
 */
public final class UcActivityBindEditGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any view type carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View dividerOne;

  @NonNull
  public final ImageView ivToolbarBack;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final RecyclerView rvEdit;

  /**
   * Looked up under the ID statusBar, not fake_status_bar, so this layout must use that exact ID.
   */
  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToolbarRight;

  /**
   * Only copies references; bind has already ensured none is null.
   */
  private UcActivityBindEditGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerOne, @NonNull ImageView ivToolbarBack, @NonNull RelativeLayout rlToolbar,
      @NonNull RecyclerView rvEdit, @NonNull StatusBarView statusBar, @NonNull TextView tvDelete,
      @NonNull TextView tvTitle, @NonNull TextView tvToolbarRight) {
    this.rootView = rootView;
    this.dividerOne = dividerOne;
    this.ivToolbarBack = ivToolbarBack;
    this.rlToolbar = rlToolbar;
    this.rvEdit = rvEdit;
    this.statusBar = statusBar;
    this.tvDelete = tvDelete;
    this.tvTitle = tvTitle;
    this.tvToolbarRight = tvToolbarRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout bind was given, the view callers install on screen.
    return rootView;
  }

  @NonNull
  public static UcActivityBindEditGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcActivityBindEditGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only to build the root's layout params, so the returned view
    // is always the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.uc_activity_bind_edit_game, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcActivityBindEditGameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Before each lookup, id is set to the ID being searched, so a break leaves the failing ID
      // in id for the error message.
      id = R.id.dividerOne;
      // findChildViewById searches the views below rootView; a match of the wrong type throws
      // ClassCastException at the assignment.
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = R.id.ivToolbarBack;
      ImageView ivToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarBack == null) {
        break missingId;
      }

      id = R.id.rlToolbar;
      RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.rvEdit;
      RecyclerView rvEdit = ViewBindings.findChildViewById(rootView, id);
      if (rvEdit == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvToolbarRight;
      TextView tvToolbarRight = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarRight == null) {
        break missingId;
      }

      // The root cast happens only after all eight lookups pass, so a root that is not a
      // ConstraintLayout fails here instead of earlier.
      return new UcActivityBindEditGameBinding((ConstraintLayout) rootView, dividerOne,
          ivToolbarBack, rlToolbar, rvEdit, statusBar, tvDelete, tvTitle, tvToolbarRight);
    }
    // Converts the saved ID to its resource name. For example, if rvEdit is missing, the block
    // exits at that check with id equal to R.id.rvEdit, and the message ends in id/rvEdit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
