/*
 * Binds the uc_activity_diamonds_pro2_kt view tree. inflate creates the tree, and bind checks each
 * required child id in turn. bind either returns a binding with every reference filled or throws
 * for the first absent id. The private constructor leaves bind as the only way to get an instance.
 * Where the pro1 binding has a banner and numbered row groups, this one exposes a single
 * container, llRechargeContent.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brarofen.usercenter.R;

/**
 * Typed references to the views of uc_activity_diamonds_pro2_kt.
 */
public final class UcActivityDiamondsPro2KtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rlTop;

  @NonNull
  public final ImageView ivTitlebarBack;

  @NonNull
  public final TextView tvTopRight;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView diamondNum;

  /**
   * Exposed as a plain LinearLayout with no references to its children, so any views inside it
   * must be reached or added by the caller.
   */
  @NonNull
  public final LinearLayout llRechargeContent;

  @NonNull
  public final RelativeLayout rlCustomInputBg;

  @NonNull
  public final EditText etCustomInput;

  @NonNull
  public final TextView tvInputExchange;

  @NonNull
  public final TextView tvExplain;

  /**
   * Parameter order must match the call at the end of bind. Several parameters share the TextView
   * or LinearLayout type, so a swap would compile and put the wrong view in a field.
   */
  private UcActivityDiamondsPro2KtBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rlTop, @NonNull ImageView ivTitlebarBack, @NonNull TextView tvTopRight, @NonNull LinearLayout llContent, @NonNull TextView diamondNum, @NonNull LinearLayout llRechargeContent, @NonNull RelativeLayout rlCustomInputBg, @NonNull EditText etCustomInput, @NonNull TextView tvInputExchange, @NonNull TextView tvExplain) {
    this.rootView = rootView;
    this.rlTop = rlTop;
    this.ivTitlebarBack = ivTitlebarBack;
    this.tvTopRight = tvTopRight;
    this.llContent = llContent;
    this.diamondNum = diamondNum;
    this.llRechargeContent = llRechargeContent;
    this.rlCustomInputBg = rlCustomInputBg;
    this.etCustomInput = etCustomInput;
    this.tvInputExchange = tvInputExchange;
    this.tvExplain = tvExplain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument inflate with no parent and no attaching.
   */
  @NonNull
  public static UcActivityDiamondsPro2KtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static UcActivityDiamondsPro2KtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so that the inflater returns the layout root itself, which bind
    // requires; parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.uc_activity_diamonds_pro2_kt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so a lookup failure leaves the inflated view attached to parent.
    return bind(root);
  }

  /**
   * Throws a NullPointerException naming the first missing id and never returns null. rootView
   * must be a LinearLayout for the final cast.
   */
  @NonNull
  public static UcActivityDiamondsPro2KtBinding bind(@NonNull View rootView) {
    int id;
    // A break from any failed lookup jumps past the return to the error path below, with id still
    // holding the id that failed.
    missingId: {
      id = R.id.rlTop;
      LinearLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.ivTitlebarBack;
      ImageView ivTitlebarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTitlebarBack == null) {
        break missingId;
      }

      id = R.id.tvTopRight;
      TextView tvTopRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTopRight == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.diamondNum;
      TextView diamondNum = ViewBindings.findChildViewById(rootView, id);
      if (diamondNum == null) {
        break missingId;
      }

      id = R.id.llRechargeContent;
      LinearLayout llRechargeContent = ViewBindings.findChildViewById(rootView, id);
      if (llRechargeContent == null) {
        break missingId;
      }

      id = R.id.rlCustomInputBg;
      RelativeLayout rlCustomInputBg = ViewBindings.findChildViewById(rootView, id);
      if (rlCustomInputBg == null) {
        break missingId;
      }

      id = R.id.etCustomInput;
      EditText etCustomInput = ViewBindings.findChildViewById(rootView, id);
      if (etCustomInput == null) {
        break missingId;
      }

      id = R.id.tvInputExchange;
      TextView tvInputExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvInputExchange == null) {
        break missingId;
      }

      id = R.id.tvExplain;
      TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a LinearLayout.
      return new UcActivityDiamondsPro2KtBinding((LinearLayout) rootView, rlTop, ivTitlebarBack, tvTopRight, llContent, diamondNum, llRechargeContent, rlCustomInputBg, etCustomInput, tvInputExchange, tvExplain);
    }
    // Converts the failed numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
