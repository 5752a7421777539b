/*
 * Gives typed access to the views of the uc_activity_set_invisible_visitor layout, whose root must
 * be a LinearLayout. Either inflate overload builds that layout and hands its root to bind, and
 * bind may also be used on an already inflated view. bind resolves eight child views, from
 * addinfo_toobar to tv_im_title, in a fixed order and throws on the first one missing, so a
 * binding exists only when all eight were found. The views are exposed as public final fields that
 * never change after construction.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.StatusBarView;
import com.brarofen.android.widget.SwitchButton;
import com.brarofen.usercenter.R;

public final class UcActivitySetInvisibleVisitorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout addinfoToobar;

  @NonNull
  public final RelativeLayout jx;

  @NonNull
  public final TextView myName;

  @NonNull
  public final ImageView rlBackAll;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvImTitle;

  /**
   * Private, so instances come only from bind, after all eight views have been found.
   */
  private UcActivitySetInvisibleVisitorBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout addinfoToobar, @NonNull RelativeLayout jx, @NonNull TextView myName,
      @NonNull ImageView rlBackAll, @NonNull StatusBarView statusBar,
      @NonNull SwitchButton switchButton, @NonNull TextView tvHint, @NonNull TextView tvImTitle) {
    this.rootView = rootView;
    this.addinfoToobar = addinfoToobar;
    this.jx = jx;
    this.myName = myName;
    this.rlBackAll = rlBackAll;
    this.statusBar = statusBar;
    this.switchButton = switchButton;
    this.tvHint = tvHint;
    this.tvImTitle = tvImTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcActivitySetInvisibleVisitorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, giving an unattached root without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcActivitySetInvisibleVisitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; the addView below performs it, so bind always sees
    // this layout's root.
    View root = inflater.inflate(R.layout.uc_activity_set_invisible_visitor, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcActivitySetInvisibleVisitorBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that failed; if
    // my_name is missing, the message names my_name and rl_back_all onward are never searched.
    missingId: {
      id = R.id.addinfo_toobar;
      FrameLayout addinfoToobar = ViewBindings.findChildViewById(rootView, id);
      if (addinfoToobar == null) {
        break missingId;
      }

      id = R.id.jx;
      RelativeLayout jx = ViewBindings.findChildViewById(rootView, id);
      if (jx == null) {
        break missingId;
      }

      id = R.id.my_name;
      TextView myName = ViewBindings.findChildViewById(rootView, id);
      if (myName == null) {
        break missingId;
      }

      id = R.id.rl_back_all;
      ImageView rlBackAll = ViewBindings.findChildViewById(rootView, id);
      if (rlBackAll == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.switchButton;
      SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_im_title;
      TextView tvImTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvImTitle == null) {
        break missingId;
      }

      // Runs only when every lookup succeeded; a root that is not a LinearLayout fails this cast
      // with ClassCastException.
      return new UcActivitySetInvisibleVisitorBinding((LinearLayout) rootView, addinfoToobar, jx,
          myName, rlBackAll, statusBar, switchButton, tvHint, tvImTitle);
    }
    // getResourceName gives the package:type/name form of the failing id, so the exception names
    // the layout view and not a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
