/*
 * Binds the bound-game list layout to typed fields: a status bar, a toolbar with back icon, title
 * and right-side text, a pull-to-refresh container, the list, and an empty-state view. Either
 * inflate overload creates the tree and passes it to bind, and bind can also wrap a tree that
 * already exists. bind requires all eight children and checks them in a fixed order, throwing a
 * NullPointerException with the resource name of the first one it cannot find. Once built, the
 * binding only holds final references to those views.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.android.widget.StatusBarView;
import com.brarofen.usercenter.R;

/**
 * The private constructor means instances come only from bind, with every field non-null.
 */
public final class UcActivityBindGameListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A required child like the others, so the layout must include it even when the list has rows.
   */
  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final ImageView ivToolbarBack;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Also required: bind fails if the layout has no view with the ID smartRefresh, or if that view
   * is of another type.
   */
  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToolbarRight;

  /**
   * Stores references as given, without any checks of its own.
   */
  private UcActivityBindGameListBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyStatusView emptyStatusView, @NonNull ImageView ivToolbarBack,
      @NonNull RelativeLayout rlToolbar, @NonNull RecyclerView rvList,
      @NonNull SmartRefreshLayout smartRefresh, @NonNull StatusBarView statusBar,
      @NonNull TextView tvTitle, @NonNull TextView tvToolbarRight) {
    this.rootView = rootView;
    this.emptyStatusView = emptyStatusView;
    this.ivToolbarBack = ivToolbarBack;
    this.rlToolbar = rlToolbar;
    this.rvList = rvList;
    this.smartRefresh = smartRefresh;
    this.statusBar = statusBar;
    this.tvTitle = tvTitle;
    this.tvToolbarRight = tvToolbarRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root handed to bind, which callers attach to the window.
    return rootView;
  }

  @NonNull
  public static UcActivityBindGameListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root's XML layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcActivityBindGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params, because attachToRoot is false, so the
    // returned view is the layout root itself.
    View root = inflater.inflate(R.layout.uc_activity_bind_game_list, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcActivityBindGameListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Setting id before every lookup keeps it equal to the ID under test, so the code after the
      // block can name whichever lookup failed.
      id = R.id.emptyStatusView;
      // findChildViewById searches below rootView; a view with this ID but of another class fails
      // at the assignment with ClassCastException, not through the missing-ID path.
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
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

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.smartRefresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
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

      // Runs only when no lookup broke out; a root that is not a ConstraintLayout fails at this
      // cast, after the children were found.
      return new UcActivityBindGameListBinding((ConstraintLayout) rootView, emptyStatusView,
          ivToolbarBack, rlToolbar, rvList, smartRefresh, statusBar, tvTitle, tvToolbarRight);
    }
    // Turns the failing ID into a full resource name. If rvList and smartRefresh were both
    // missing, only rvList would be named, because its lookup comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
