/*
 * Binds the capture-result layout to typed fields: a top bar with back controls, a title, an
 * image, a login button, a cancel text and two tip texts inside a content container. The inflate
 * overloads build the view tree and pass it to bind, and callers can also call bind on their own
 * tree. bind checks all eleven children in a fixed order and, on the first missing one, throws a
 * NullPointerException naming its resource. The root is a ConstraintLayout, separate from the
 * clContent child.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.brarofen.android.widget.StatusBarView;
import com.brarofen.usercenter.R;

/**
 * Only bind creates instances, so each field holds a view that bind found.
 */
public final class UcActivityCaptureResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child container found by its own ID, unlike the root, which is the view passed to bind.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final StatusBarView fakeStatusBar;

  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivWeb;

  /**
   * Typed as RoundTextView, so bind requires the view with ID tvLogin to be of that class and not
   * a plain TextView.
   */
  @NonNull
  public final RoundTextView tvLogin;

  @NonNull
  public final TextView tvLoginCancel;

  @NonNull
  public final TextView tvLoginResultTips;

  @NonNull
  public final TextView tvLoginTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Assigns the eleven views bind collected, with no checks of its own.
   */
  private UcActivityCaptureResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull StatusBarView fakeStatusBar,
      @NonNull FrameLayout flBack, @NonNull FrameLayout flTop, @NonNull ImageView ivBack,
      @NonNull ImageView ivWeb, @NonNull RoundTextView tvLogin, @NonNull TextView tvLoginCancel,
      @NonNull TextView tvLoginResultTips, @NonNull TextView tvLoginTips,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.fakeStatusBar = fakeStatusBar;
    this.flBack = flBack;
    this.flTop = flTop;
    this.ivBack = ivBack;
    this.ivWeb = ivWeb;
    this.tvLogin = tvLogin;
    this.tvLoginCancel = tvLoginCancel;
    this.tvLoginResultTips = tvLoginResultTips;
    this.tvLoginTips = tvLoginTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind received, the view placed on screen.
    return rootView;
  }

  @NonNull
  public static UcActivityCaptureResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcActivityCaptureResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a given parent only builds layout params, so bind always receives
    // the layout's own root.
    View root = inflater.inflate(R.layout.uc_activity_capture_result, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcActivityCaptureResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the ID that found nothing.
      id = R.id.clContent;
      // findChildViewById searches under rootView; a match of the wrong type throws
      // ClassCastException at this assignment.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.fake_status_bar;
      StatusBarView fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.flBack;
      FrameLayout flBack = ViewBindings.findChildViewById(rootView, id);
      if (flBack == null) {
        break missingId;
      }

      // The resource ID fl_top maps to the field flTop, so renaming the ID in the layout also
      // changes this lookup.
      id = R.id.fl_top;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivWeb;
      ImageView ivWeb = ViewBindings.findChildViewById(rootView, id);
      if (ivWeb == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      RoundTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvLoginCancel;
      TextView tvLoginCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginCancel == null) {
        break missingId;
      }

      id = R.id.tvLoginResultTips;
      TextView tvLoginResultTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginResultTips == null) {
        break missingId;
      }

      id = R.id.tvLoginTips;
      TextView tvLoginTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTips == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root of another type with all
      // children present fails here.
      return new UcActivityCaptureResultBinding((ConstraintLayout) rootView, clContent, fakeStatusBar,
          flBack, flTop, ivBack, ivWeb, tvLogin, tvLoginCancel, tvLoginResultTips, tvLoginTips,
          tvTitle);
    }
    // Builds the message from the saved ID. If ivWeb is missing, the block exits with id equal to
    // R.id.ivWeb, and the message ends in id/ivWeb, even if later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
