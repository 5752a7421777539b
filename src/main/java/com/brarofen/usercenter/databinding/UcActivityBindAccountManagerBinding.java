/*
 * Binds the account-binding manager layout to typed fields: a status bar view, a back icon, a
 * title, and four clickable rows for bank, phone, QQ and WeChat, each with a status text. A caller
 * gets an instance by inflating the layout through either inflate overload, which both end in
 * bind, or by calling bind on an existing tree. bind checks that every one of the twelve child
 * views exists before building the object, and on the first gap it throws a NullPointerException
 * naming that view's resource. The root is a LinearLayout, so getRoot returns that type.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.StatusBarView;
import com.brarofen.usercenter.R;

/**
 * The constructor is private, so every instance comes from bind with all of its references filled.
 */
public final class UcActivityBindAccountManagerBinding implements ViewBinding {
  /**
   * The LinearLayout passed to bind, which no ID lookup covers; it is reached only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the resource name fake_status_bar; the field name is that name in camel case.
   */
  @NonNull
  public final StatusBarView fakeStatusBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlBindBankNumber;

  @NonNull
  public final RelativeLayout rlBindPhoneNumber;

  @NonNull
  public final RelativeLayout rlBindQQNumber;

  @NonNull
  public final RelativeLayout rlBindWechatNumber;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final TextView tvBindBankStatus;

  @NonNull
  public final TextView tvBindPhoneNumberStatus;

  @NonNull
  public final TextView tvBindQQStatus;

  @NonNull
  public final TextView tvBindWeChatStatus;

  @NonNull
  public final TextView tvTitle;

  /**
   * Assigns fields without validation, relying on bind to pass only views it has already
   * null-checked.
   */
  private UcActivityBindAccountManagerBinding(@NonNull LinearLayout rootView,
      @NonNull StatusBarView fakeStatusBar, @NonNull ImageView ivBack,
      @NonNull RelativeLayout rlBindBankNumber, @NonNull RelativeLayout rlBindPhoneNumber,
      @NonNull RelativeLayout rlBindQQNumber, @NonNull RelativeLayout rlBindWechatNumber,
      @NonNull RelativeLayout rlToolbar, @NonNull TextView tvBindBankStatus,
      @NonNull TextView tvBindPhoneNumberStatus, @NonNull TextView tvBindQQStatus,
      @NonNull TextView tvBindWeChatStatus, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.fakeStatusBar = fakeStatusBar;
    this.ivBack = ivBack;
    this.rlBindBankNumber = rlBindBankNumber;
    this.rlBindPhoneNumber = rlBindPhoneNumber;
    this.rlBindQQNumber = rlBindQQNumber;
    this.rlBindWechatNumber = rlBindWechatNumber;
    this.rlToolbar = rlToolbar;
    this.tvBindBankStatus = tvBindBankStatus;
    this.tvBindPhoneNumberStatus = tvBindPhoneNumberStatus;
    this.tvBindQQStatus = tvBindQQStatus;
    this.tvBindWeChatStatus = tvBindWeChatStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root that bind received, which is the view to add to a window or container.
    return rootView;
  }

  @NonNull
  public static UcActivityBindAccountManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which is the form used when the caller sets
    // the root as the whole content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcActivityBindAccountManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is done separately
    // below, so the returned root is the layout's own top view.
    View root = inflater.inflate(R.layout.uc_activity_bind_account_manager, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcActivityBindAccountManagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id always holds the ID of the lookup in progress, so a break leaves it pointing at the
      // view that was absent.
      id = R.id.fake_status_bar;
      // A view with this ID but a type other than StatusBarView fails at this assignment with
      // ClassCastException, which is separate from the missing-view error.
      StatusBarView fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rlBindBankNumber;
      RelativeLayout rlBindBankNumber = ViewBindings.findChildViewById(rootView, id);
      if (rlBindBankNumber == null) {
        break missingId;
      }

      id = R.id.rlBindPhoneNumber;
      RelativeLayout rlBindPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (rlBindPhoneNumber == null) {
        break missingId;
      }

      id = R.id.rlBindQQNumber;
      RelativeLayout rlBindQQNumber = ViewBindings.findChildViewById(rootView, id);
      if (rlBindQQNumber == null) {
        break missingId;
      }

      id = R.id.rlBindWechatNumber;
      RelativeLayout rlBindWechatNumber = ViewBindings.findChildViewById(rootView, id);
      if (rlBindWechatNumber == null) {
        break missingId;
      }

      id = R.id.rlToolbar;
      RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.tvBindBankStatus;
      TextView tvBindBankStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBindBankStatus == null) {
        break missingId;
      }

      id = R.id.tvBindPhoneNumberStatus;
      TextView tvBindPhoneNumberStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBindPhoneNumberStatus == null) {
        break missingId;
      }

      id = R.id.tvBindQQStatus;
      TextView tvBindQQStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBindQQStatus == null) {
        break missingId;
      }

      id = R.id.tvBindWeChatStatus;
      TextView tvBindWeChatStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBindWeChatStatus == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups, so a root of another type
      // with every child present still fails at this point with ClassCastException.
      return new UcActivityBindAccountManagerBinding((LinearLayout) rootView, fakeStatusBar, ivBack,
          rlBindBankNumber, rlBindPhoneNumber, rlBindQQNumber, rlBindWechatNumber, rlToolbar,
          tvBindBankStatus, tvBindPhoneNumberStatus, tvBindQQStatus, tvBindWeChatStatus, tvTitle);
    }
    // getResourceName gives the package, type and entry of the saved ID. If tvBindQQStatus were
    // the first one missing, the message would end in id/tvBindQQStatus, even if
    // tvBindWeChatStatus were also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
