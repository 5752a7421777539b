/*
 * Gives typed access to the child views of layout activity_one_login_bind. Callers either inflate
 * the layout through one of the inflate overloads or wrap an already inflated view with bind, and
 * both routes end in bind. bind looks up each of the ten child views by id in a fixed order. It
 * fails fast with a NullPointerException naming the first id it cannot find; otherwise it builds a
 * holder of final fields whose getRoot returns the ConstraintLayout root.
 */
package com.brarofen.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.login.R;

public final class ActivityOneLoginBindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOneLogin;

  @NonNull
  public final CheckBox cbCheckbox;

  @NonNull
  public final LinearLayout llProtocol;

  @NonNull
  public final RelativeLayout rlBack;

  /**
   * Held as a plain View rather than a toolbar class, so code needing toolbar-specific methods has
   * to cast it.
   */
  @NonNull
  public final View toolbar;

  @NonNull
  public final TextView tvBindOtherPhone;

  @NonNull
  public final TextView tvCompanyDesc;

  @NonNull
  public final TextView tvOneLoginNumber;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which reaches this constructor only after every
   * lookup succeeded; each field is therefore non-null.
   */
  private ActivityOneLoginBindBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnOneLogin,
      @NonNull CheckBox cbCheckbox, @NonNull LinearLayout llProtocol,
      @NonNull RelativeLayout rlBack, @NonNull View toolbar, @NonNull TextView tvBindOtherPhone,
      @NonNull TextView tvCompanyDesc, @NonNull TextView tvOneLoginNumber,
      @NonNull TextView tvProtocol, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnOneLogin = btnOneLogin;
    this.cbCheckbox = cbCheckbox;
    this.llProtocol = llProtocol;
    this.rlBack = rlBack;
    this.toolbar = toolbar;
    this.tvBindOtherPhone = tvBindOtherPhone;
    this.tvCompanyDesc = tvCompanyDesc;
    this.tvOneLoginNumber = tvOneLoginNumber;
    this.tvProtocol = tvProtocol;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOneLoginBindBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes have no parent to be resolved
    // against, so they are not applied here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOneLoginBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches (third argument false), so the inflated root is always what gets
    // bound rather than the parent. Attaching is done by the explicit addView below, and that call
    // requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_one_login_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout containing all ten ids; if the lookups succeed but the
   * root is another type, the cast in the constructor call throws ClassCastException.
   */
  @NonNull
  public static ActivityOneLoginBindBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the id that failed;
    // because the lookups run in field order, only the first missing view is reported. Example: if
    // btnOneLogin and cbCheckbox are found but llProtocol is not, the third break exits with id
    // equal to R.id.llProtocol.
    missingId: {
      id = R.id.btnOneLogin;
      Button btnOneLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnOneLogin == null) {
        break missingId;
      }

      id = R.id.cbCheckbox;
      CheckBox cbCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (cbCheckbox == null) {
        break missingId;
      }

      id = R.id.llProtocol;
      LinearLayout llProtocol = ViewBindings.findChildViewById(rootView, id);
      if (llProtocol == null) {
        break missingId;
      }

      id = R.id.rlBack;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBindOtherPhone;
      TextView tvBindOtherPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvBindOtherPhone == null) {
        break missingId;
      }

      id = R.id.tvCompanyDesc;
      TextView tvCompanyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyDesc == null) {
        break missingId;
      }

      id = R.id.tvOneLoginNumber;
      TextView tvOneLoginNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOneLoginNumber == null) {
        break missingId;
      }

      id = R.id.tvProtocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityOneLoginBindBinding((ConstraintLayout) rootView, btnOneLogin, cbCheckbox,
          llProtocol, rlBack, toolbar, tvBindOtherPhone, tvCompanyDesc, tvOneLoginNumber,
          tvProtocol, tvTitle);
    }
    // getResourceName turns the failing numeric id into its readable resource name, such as one
    // ending in id/llProtocol, so the exception message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
