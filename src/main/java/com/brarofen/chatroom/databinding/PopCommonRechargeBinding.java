/*
 * Wraps the view tree of the pop_common_recharge layout in typed, final references, so callers can
 * reach its input field, pay button, list, progress bar and labels without repeated lookups.
 * Callers get an instance either through inflate, which builds the tree from the layout resource,
 * or through bind, which takes a tree that already exists. Both paths end in bind, the only caller
 * of the private constructor. bind looks up each child by id and stops at the first one that is
 * absent, so a returned binding never holds a null view.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.views.CursorChoiceEditText;

public final class PopCommonRechargeBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind stores this same FrameLayout object here and
   * in flRootView.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final CursorChoiceEditText etCustomInput;

  /**
   * Not found by id: bind fills it with the root view itself cast to FrameLayout, so it is the
   * same object getRoot returns.
   */
  @NonNull
  public final FrameLayout flRootView;

  @NonNull
  public final ImageView ivBalanceUnit;

  @NonNull
  public final ImageView ivDiamond;

  @NonNull
  public final ImageView ivPayMode;

  @NonNull
  public final RoundImageView ivRechargeIcon;

  @NonNull
  public final LinearLayout llBalance;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llDiamondNeed;

  @NonNull
  public final LinearLayout llPayMode;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlCustomInputBg;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvDiamondNeed;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvInputExchange;

  @NonNull
  public final RoundTextView tvPay;

  @NonNull
  public final TextView tvPayMode;

  @NonNull
  public final TextView tvTital;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that only bind can build an instance, after every argument has passed its null
   * check. The constructor itself only stores references and checks nothing.
   */
  private PopCommonRechargeBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull CursorChoiceEditText etCustomInput,
      @NonNull FrameLayout flRootView, @NonNull ImageView ivBalanceUnit,
      @NonNull ImageView ivDiamond, @NonNull ImageView ivPayMode,
      @NonNull RoundImageView ivRechargeIcon, @NonNull LinearLayout llBalance,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llDiamondNeed,
      @NonNull LinearLayout llPayMode, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlCustomInputBg,
      @NonNull TextView tvBalance, @NonNull TextView tvDiamondNeed, @NonNull TextView tvHint,
      @NonNull TextView tvInputExchange, @NonNull RoundTextView tvPay, @NonNull TextView tvPayMode,
      @NonNull TextView tvTital, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.etCustomInput = etCustomInput;
    this.flRootView = flRootView;
    this.ivBalanceUnit = ivBalanceUnit;
    this.ivDiamond = ivDiamond;
    this.ivPayMode = ivPayMode;
    this.ivRechargeIcon = ivRechargeIcon;
    this.llBalance = llBalance;
    this.llContent = llContent;
    this.llDiamondNeed = llDiamondNeed;
    this.llPayMode = llPayMode;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.rlCustomInputBg = rlCustomInputBg;
    this.tvBalance = tvBalance;
    this.tvDiamondNeed = tvDiamondNeed;
    this.tvHint = tvHint;
    this.tvInputExchange = tvInputExchange;
    this.tvPay = tvPay;
    this.tvPayMode = tvPayMode;
    this.tvTital = tvTital;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the root FrameLayout that holds every bound view, for adding to a window or parent
   * container.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCommonRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCommonRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so a non-null parent can still supply layout params
    // while attaching happens separately below. The call therefore returns the layout root rather
    // than the parent.
    View root = inflater.inflate(R.layout.pop_common_recharge, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; with a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCommonRechargeBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any failed lookup breaks out to the error path below and skips the
    // constructor. id is assigned before each lookup, so after a break it still names the view
    // that was missing.
    missingId: {
      id = R.id.clContent;
      // findChildViewById searches the descendants of rootView and returns null when none has this
      // id. A view with this id but of another type fails with ClassCastException on assignment
      // instead of returning null.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.etCustomInput;
      CursorChoiceEditText etCustomInput = ViewBindings.findChildViewById(rootView, id);
      if (etCustomInput == null) {
        break missingId;
      }

      // The root is taken directly instead of being searched for, and the cast throws
      // ClassCastException if it is not a FrameLayout. This comes after two lookups, so a missing
      // clContent or etCustomInput is reported before a wrong root type.
      FrameLayout flRootView = (FrameLayout) rootView;

      id = R.id.ivBalanceUnit;
      ImageView ivBalanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (ivBalanceUnit == null) {
        break missingId;
      }

      id = R.id.ivDiamond;
      ImageView ivDiamond = ViewBindings.findChildViewById(rootView, id);
      if (ivDiamond == null) {
        break missingId;
      }

      id = R.id.ivPayMode;
      ImageView ivPayMode = ViewBindings.findChildViewById(rootView, id);
      if (ivPayMode == null) {
        break missingId;
      }

      id = R.id.ivRechargeIcon;
      RoundImageView ivRechargeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRechargeIcon == null) {
        break missingId;
      }

      id = R.id.llBalance;
      LinearLayout llBalance = ViewBindings.findChildViewById(rootView, id);
      if (llBalance == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llDiamondNeed;
      LinearLayout llDiamondNeed = ViewBindings.findChildViewById(rootView, id);
      if (llDiamondNeed == null) {
        break missingId;
      }

      id = R.id.llPayMode;
      LinearLayout llPayMode = ViewBindings.findChildViewById(rootView, id);
      if (llPayMode == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlCustomInputBg;
      RelativeLayout rlCustomInputBg = ViewBindings.findChildViewById(rootView, id);
      if (rlCustomInputBg == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvDiamondNeed;
      TextView tvDiamondNeed = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondNeed == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvInputExchange;
      TextView tvInputExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvInputExchange == null) {
        break missingId;
      }

      id = R.id.tvPay;
      RoundTextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tvPayMode;
      TextView tvPayMode = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMode == null) {
        break missingId;
      }

      id = R.id.tvTital;
      TextView tvTital = ViewBindings.findChildViewById(rootView, id);
      if (tvTital == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is cast again for the private root
      // field, which gives the same object as flRootView.
      return new PopCommonRechargeBinding((FrameLayout) rootView, clContent, etCustomInput,
          flRootView, ivBalanceUnit, ivDiamond, ivPayMode, ivRechargeIcon, llBalance, llContent,
          llDiamondNeed, llPayMode, progressBar, recyclerView, rlCustomInputBg, tvBalance,
          tvDiamondNeed, tvHint, tvInputExchange, tvPay, tvPayMode, tvTital, tvTitle);
    }
    // Turns the numeric id left by the last lookup into its full resource name. For example, if
    // every view up to tvInputExchange is found but tvPay is absent, id still equals R.id.tvPay
    // and the message names that id in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, because the lookups stop at the first null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
