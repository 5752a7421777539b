/*
 * Holds typed references to the ten views of the activity_modify_team_info layout and to its
 * ConstraintLayout root. Either inflate overload builds the view tree and passes it to bind. bind
 * finds each view under the root in a fixed order, casts it to its field type and hands all of
 * them to the private constructor. If any view is missing, bind throws a NullPointerException
 * naming it, so a returned binding has every field set and stays tied to that one tree.
 */
package com.brarofen.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.android.widget.StatusBarView;
import com.brarofen.nim.R;

public final class ActivityModifyTeamInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a ConstraintLayout rather
   * than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView btnConfirm;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final RoundImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEditCancel;

  @NonNull
  public final View line;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvPageTitle;

  @NonNull
  public final TextView tvPageTitleDesc;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private ActivityModifyTeamInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView btnConfirm, @NonNull EditText etInput,
      @NonNull RoundImageView ivAvatar, @NonNull ImageView ivBack,
      @NonNull ImageView ivEditCancel, @NonNull View line, @NonNull StatusBarView statusBar,
      @NonNull RelativeLayout toolbar, @NonNull TextView tvPageTitle,
      @NonNull TextView tvPageTitleDesc) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etInput = etInput;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivEditCancel = ivEditCancel;
    this.line = line;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.tvPageTitle = tvPageTitle;
    this.tvPageTitleDesc = tvPageTitleDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyTeamInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyTeamInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is left to the explicit addView below; with true here the inflater would return
    // the parent, and bind would receive the wrong view.
    View root = inflater.inflate(R.layout.activity_modify_team_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyTeamInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      // The variable type fixes the generic return type, so a view with this id but an unrelated
      // class fails here with a ClassCastException before the null check.
      RoundTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      RoundImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivEditCancel;
      ImageView ivEditCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivEditCancel == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvPageTitle;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      id = R.id.tvPageTitleDesc;
      TextView tvPageTitleDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitleDesc == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout; any other root class makes this cast throw
      // ClassCastException even after every child was found.
      return new ActivityModifyTeamInfoBinding((ConstraintLayout) rootView, btnConfirm, etInput,
          ivAvatar, ivBack, ivEditCancel, line, statusBar, toolbar, tvPageTitle, tvPageTitleDesc);
    }
    // Reached only by a break, with id holding the lookup that failed. For example, if btnConfirm
    // is found but etInput is not, the message ends with the package:id/etInput resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
