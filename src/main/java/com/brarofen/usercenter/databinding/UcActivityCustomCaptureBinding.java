/*
 * Binds the views of layout uc_activity_custom_capture, whose root is a ConstraintLayout, to three
 * final fields. inflate creates the root and passes it to bind. bind looks the three children up
 * by id in order and either builds the binding or throws NullPointerException naming the first id
 * not found.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.StatusBarView;
import com.brarofen.usercenter.R;

public final class UcActivityCustomCaptureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StatusBarView fakeStatusBar;

  @NonNull
  public final ImageView ivBack;

  /**
   * Looked up by R.id.tv_tital; the field keeps that id's spelling in camel case.
   */
  @NonNull
  public final TextView tvTital;

  private UcActivityCustomCaptureBinding(@NonNull ConstraintLayout rootView,
      @NonNull StatusBarView fakeStatusBar, @NonNull ImageView ivBack, @NonNull TextView tvTital) {
    this.rootView = rootView;
    this.fakeStatusBar = fakeStatusBar;
    this.ivBack = ivBack;
    this.tvTital = tvTital;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcActivityCustomCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is returned detached, and its layout_ attributes are
    // not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcActivityCustomCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.uc_activity_custom_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcActivityCustomCaptureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, if fake_status_bar is found but ivBack is not, id holds R.id.ivBack when the
    // block is left, and tv_tital is never searched.
    missingId: {
      id = R.id.fake_status_bar;
      StatusBarView fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_tital;
      TextView tvTital = ViewBindings.findChildViewById(rootView, id);
      if (tvTital == null) {
        break missingId;
      }

      return new UcActivityCustomCaptureBinding((ConstraintLayout) rootView, fakeStatusBar, ivBack,
          tvTital);
    }
    // getResourceName gives the package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
