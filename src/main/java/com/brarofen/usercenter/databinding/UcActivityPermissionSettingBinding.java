/*
 * Gives typed access to the views of the uc_activity_permission_setting layout, whose root must be
 * a ConstraintLayout. inflate builds the layout, optionally adds it to a parent, and then defers
 * to bind. bind checks seven views in turn, conIvBack through tvClipboard, and either builds the
 * binding or throws a NullPointerException naming the first missing one. Callers read the views
 * through the public final fields and the root through getRoot.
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
import com.brarofen.android.widget.SwitchButton;
import com.brarofen.usercenter.R;

public final class UcActivityPermissionSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView conIvBack;

  @NonNull
  public final TextView conTvTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final SwitchButton switchClipboard;

  @NonNull
  public final TextView tvClipboard;

  /**
   * Reachable only from bind, which guarantees every view passed here was found under the root.
   */
  private UcActivityPermissionSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView conIvBack, @NonNull TextView conTvTitle,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlTop,
      @NonNull StatusBarView statusBar, @NonNull SwitchButton switchClipboard,
      @NonNull TextView tvClipboard) {
    this.rootView = rootView;
    this.conIvBack = conIvBack;
    this.conTvTitle = conTvTitle;
    this.recyclerView = recyclerView;
    this.rlTop = rlTop;
    this.statusBar = statusBar;
    this.switchClipboard = switchClipboard;
    this.tvClipboard = tvClipboard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcActivityPermissionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcActivityPermissionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed on purpose: attaching is left to the addView below so that bind always
    // receives the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.uc_activity_permission_setting, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcActivityPermissionSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // The order of lookups decides which id is reported; if recyclerView and switchClipboard were
    // both missing, only recyclerView would be named, since the search stops there.
    missingId: {
      id = R.id.conIvBack;
      ImageView conIvBack = ViewBindings.findChildViewById(rootView, id);
      if (conIvBack == null) {
        break missingId;
      }

      id = R.id.conTvTitle;
      TextView conTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (conTvTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.switchClipboard;
      SwitchButton switchClipboard = ViewBindings.findChildViewById(rootView, id);
      if (switchClipboard == null) {
        break missingId;
      }

      id = R.id.tvClipboard;
      TextView tvClipboard = ViewBindings.findChildViewById(rootView, id);
      if (tvClipboard == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException if bind is given a root of another
      // type, even when all seven children exist.
      return new UcActivityPermissionSettingBinding((ConstraintLayout) rootView, conIvBack,
          conTvTitle, recyclerView, rlTop, statusBar, switchClipboard, tvClipboard);
    }
    // id still holds the id of the lookup that broke out, which getResourceName turns into a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
