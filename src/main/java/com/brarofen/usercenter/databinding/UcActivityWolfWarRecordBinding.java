/*
 * Gives typed access to the seven required views of uc_activity_wolf_war_record: an empty-state
 * view, a status-bar spacer, a back button, a content container, a list, a SmartRefreshLayout and
 * a title. inflate creates the tree and passes it to bind. bind resolves the children in
 * declaration order and builds the instance only after every lookup succeeds; otherwise it throws
 * a NullPointerException for the first missing ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.usercenter.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of the werewolf war record screen (uc_activity_wolf_war_record) that WolfWarRecordActivity uses.
 */
public final class UcActivityWolfWarRecordBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the given view to RelativeLayout, so another root type fails
   * with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  /**
   * Typed as plain View, so any widget class with this ID satisfies the lookup.
   */
  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after checking that each view was found.
   */
  private UcActivityWolfWarRecordBinding(@NonNull RelativeLayout rootView, @NonNull EmptyStatusView emptyStatusView, @NonNull View fakeStatusBar, @NonNull ImageView ivBack, @NonNull RelativeLayout rlContent, @NonNull RecyclerView rvList, @NonNull SmartRefreshLayout smartRefresh, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.emptyStatusView = emptyStatusView;
    this.fakeStatusBar = fakeStatusBar;
    this.ivBack = ivBack;
    this.rlContent = rlContent;
    this.rvList = rvList;
    this.smartRefresh = smartRefresh;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcActivityWolfWarRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root has no container layout params until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcActivityWolfWarRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root; attaching, if asked, happens
    // through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.uc_activity_wolf_war_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcActivityWolfWarRecordBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the error path reports the one that returned
    // null.
    int id;
    // A break from this block skips the constructor call and lands on the throw; the order of
    // lookups decides which ID is reported when several are missing.
    missingId: {
      id = R.id.emptyStatusView;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.fakeStatusBar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rlContent;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rvList;
      // The lookup is generic, so the declared type of the assignment drives the cast; a view with
      // this ID that is not a RecyclerView fails here with ClassCastException.
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.smartRefresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every argument is non-null at this point.
      return new UcActivityWolfWarRecordBinding((RelativeLayout) rootView, emptyStatusView, fakeStatusBar, ivBack, rlContent, rvList, smartRefresh, tvTitle);
    }
    // Turns the integer ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
