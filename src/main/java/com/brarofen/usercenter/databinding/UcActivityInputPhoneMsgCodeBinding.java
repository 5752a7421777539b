/*
 * Gives typed access to the views of the uc_activity_input_phone_msg_code layout. Both inflate
 * overloads inflate that layout and pass its root to bind, which can also be called on a view that
 * already holds the layout. bind looks up seven child views by id and throws on the first one it
 * cannot find; otherwise it hands them all to the private constructor. Every field is final, so an
 * instance keeps pointing at the views it was bound to.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.SeparatedEditText;
import com.brarofen.android.widget.StatusBarView;
import com.brarofen.usercenter.R;

public final class UcActivityInputPhoneMsgCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SeparatedEditText etInputPhoneMsgCode;

  @NonNull
  public final StatusBarView fakeStatusBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final TextView tvBindText;

  @NonNull
  public final TextView tvPhoneMsgCodeCountdown;

  @NonNull
  public final TextView tvSendMsgToPhoneNumber;

  /**
   * Private, so bind is the only way in, and bind has already checked each argument against null.
   */
  private UcActivityInputPhoneMsgCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull SeparatedEditText etInputPhoneMsgCode, @NonNull StatusBarView fakeStatusBar,
      @NonNull ImageView ivBack, @NonNull RelativeLayout rlToolbar, @NonNull TextView tvBindText,
      @NonNull TextView tvPhoneMsgCodeCountdown, @NonNull TextView tvSendMsgToPhoneNumber) {
    this.rootView = rootView;
    this.etInputPhoneMsgCode = etInputPhoneMsgCode;
    this.fakeStatusBar = fakeStatusBar;
    this.ivBack = ivBack;
    this.rlToolbar = rlToolbar;
    this.tvBindText = tvBindText;
    this.tvPhoneMsgCodeCountdown = tvPhoneMsgCodeCountdown;
    this.tvSendMsgToPhoneNumber = tvSendMsgToPhoneNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcActivityInputPhoneMsgCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false inflates the root without parent layout params and leaves it
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcActivityInputPhoneMsgCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, even when attachToParent is true; the addView below
    // does that after inflation, while a non-null parent still supplies layout params here.
    View root = inflater.inflate(R.layout.uc_activity_input_phone_msg_code, parent, false);
    // With attachToParent true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcActivityInputPhoneMsgCodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Lookups run in a fixed order and stop at the first null; if fake_status_bar is absent, id
    // stays at R.id.fake_status_bar and ivBack onward are never searched.
    missingId: {
      id = R.id.etInputPhoneMsgCode;
      SeparatedEditText etInputPhoneMsgCode = ViewBindings.findChildViewById(rootView, id);
      if (etInputPhoneMsgCode == null) {
        break missingId;
      }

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

      id = R.id.rlToolbar;
      RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.tvBindText;
      TextView tvBindText = ViewBindings.findChildViewById(rootView, id);
      if (tvBindText == null) {
        break missingId;
      }

      id = R.id.tvPhoneMsgCodeCountdown;
      TextView tvPhoneMsgCodeCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneMsgCodeCountdown == null) {
        break missingId;
      }

      id = R.id.tvSendMsgToPhoneNumber;
      TextView tvSendMsgToPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSendMsgToPhoneNumber == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups succeed; a root that is not a ConstraintLayout
      // throws ClassCastException here rather than the missing-view error.
      return new UcActivityInputPhoneMsgCodeBinding((ConstraintLayout) rootView, etInputPhoneMsgCode,
          fakeStatusBar, ivBack, rlToolbar, tvBindText, tvPhoneMsgCodeCountdown,
          tvSendMsgToPhoneNumber);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view and not an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
