/*
 * Holds typed references to the views of the uc_activity_wolf_bind_account_manager layout, so
 * callers do not need repeated findViewById calls. Either inflate overload builds the view tree
 * and passes it to bind. bind looks up nine required children in a fixed order and hands the title
 * row to UcIncludeTitleTopBinding.bind. It returns an instance only when every child is present;
 * otherwise the lookup stops and a NullPointerException names the first absent ID. Instances never
 * change after construction, and the class keeps no other state.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brarofen.usercenter.R;

/**
 * Binding for uc_activity_wolf_bind_account_manager, the wolf account-binding screen: title row, one row per account (phone, QQ, WeChat, bank card)
 * and the row's status text.
 */
public final class UcActivityWolfBindAccountManagerBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot; bind casts the passed view to LinearLayout, so
   * a layout whose root is another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a nested binding, built by UcIncludeTitleTopBinding.bind from the child with ID
   * icTitleTop, rather than as a plain view.
   */
  @NonNull
  public final UcIncludeTitleTopBinding icTitleTop;

  /**
   * The four row containers come first and their status TextViews follow, both groups in the same
   * phone, QQ, WeChat, bank order.
   */
  @NonNull
  public final RelativeLayout rlBindPhoneNumber;

  @NonNull
  public final RelativeLayout rlBindQQNumber;

  @NonNull
  public final RelativeLayout rlBindWechatNumber;

  @NonNull
  public final RelativeLayout rlBindBankNumber;

  @NonNull
  public final TextView tvBindPhoneNumberStatus;

  @NonNull
  public final TextView tvBindQQStatus;

  @NonNull
  public final TextView tvBindWeChatStatus;

  @NonNull
  public final TextView tvBindBankStatus;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private UcActivityWolfBindAccountManagerBinding(@NonNull LinearLayout rootView, @NonNull UcIncludeTitleTopBinding icTitleTop, @NonNull RelativeLayout rlBindPhoneNumber, @NonNull RelativeLayout rlBindQQNumber, @NonNull RelativeLayout rlBindWechatNumber, @NonNull RelativeLayout rlBindBankNumber, @NonNull TextView tvBindPhoneNumberStatus, @NonNull TextView tvBindQQStatus, @NonNull TextView tvBindWeChatStatus, @NonNull TextView tvBindBankStatus) {
    this.rootView = rootView;
    this.icTitleTop = icTitleTop;
    this.rlBindPhoneNumber = rlBindPhoneNumber;
    this.rlBindQQNumber = rlBindQQNumber;
    this.rlBindWechatNumber = rlBindWechatNumber;
    this.rlBindBankNumber = rlBindBankNumber;
    this.tvBindPhoneNumberStatus = tvBindPhoneNumberStatus;
    this.tvBindQQStatus = tvBindQQStatus;
    this.tvBindWeChatStatus = tvBindWeChatStatus;
    this.tvBindBankStatus = tvBindBankStatus;
  }

  /**
   * Returns the LinearLayout given to the constructor, typed narrower than the View that
   * ViewBinding declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcActivityWolfBindAccountManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached; the
    // caller must add getRoot() to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcActivityWolfBindAccountManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params and the returned view is the layout root rather than the parent; attaching is done
    // explicitly below.
    View root = inflater.inflate(R.layout.uc_activity_wolf_bind_account_manager, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcActivityWolfBindAccountManagerBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it still holds the ID that was not
    // found.
    int id;
    // Labeled block: any break jumps past the return to the error code after the block, and normal
    // flow never reaches that code because the block ends in a return.
    missingId: {
      id = R.id.icTitleTop;
      // findChildViewById searches the descendants of rootView, so the root's own ID is never
      // matched here.
      View icTitleTopView = ViewBindings.findChildViewById(rootView, id);
      if (icTitleTopView == null) {
        break missingId;
      }
      // The nested bind runs on the found child, so ivBack and tvTitle must sit under icTitleTop;
      // if either is absent, that inner bind throws with its own missing ID before the checks
      // below run.
      UcIncludeTitleTopBinding icTitleTop = UcIncludeTitleTopBinding.bind(icTitleTopView);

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

      id = R.id.rlBindBankNumber;
      RelativeLayout rlBindBankNumber = ViewBindings.findChildViewById(rootView, id);
      if (rlBindBankNumber == null) {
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

      id = R.id.tvBindBankStatus;
      TextView tvBindBankStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBindBankStatus == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast assumes the layout root is a
      // LinearLayout.
      return new UcActivityWolfBindAccountManagerBinding((LinearLayout) rootView, icTitleTop, rlBindPhoneNumber, rlBindQQNumber, rlBindWechatNumber, rlBindBankNumber, tvBindPhoneNumberStatus, tvBindQQStatus, tvBindWeChatStatus, tvBindBankStatus);
    }
    // getResourceName gives the package:type/entry form, so a missing row is reported by its full
    // resource name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, so callers catching other exception types
    // will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
