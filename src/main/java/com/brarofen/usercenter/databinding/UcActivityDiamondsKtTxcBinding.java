/*
 * Holds typed references to the views of uc_activity_diamonds_kt_txc, the same way the plain
 * diamonds binding does. Compared with that binding, this one adds tvYwb and tvHint after
 * ivDiamond and a tvExtraN TextView in each of the six numbered groups. It uses RoundLinearLayout
 * containers and has no rlCustomInputBg. inflate() builds the tree, and bind() checks each
 * required child in declaration order, throwing for the first absent one before the private
 * constructor stores them. Both layouts share ID names, so switching layouts also means switching
 * binding class, since each class knows only its own fields and types.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brarofen.usercenter.R;
import com.flyco.roundview.RoundLinearLayout;

/**
 * Typed references to the views of uc_activity_diamonds_kt_txc.
 */
public final class UcActivityDiamondsKtTxcBinding implements ViewBinding {
  /**
   * The only reference to the top element, exposed through getRoot(). The top element must be a
   * LinearLayout for bind() to succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The title-bar group matches the plain diamonds binding in names, types and lookup order.
   */
  @NonNull
  public final LinearLayout rlTop;

  @NonNull
  public final ImageView ivTitlebarBack;

  @NonNull
  public final TextView tvTital;

  @NonNull
  public final TextView tvTopRight;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvBalanceTitle;

  @NonNull
  public final TextView diamondNum;

  @NonNull
  public final ImageView ivDiamond;

  /**
   * tvYwb and tvHint exist only in this layout and are checked right after ivDiamond.
   */
  @NonNull
  public final TextView tvYwb;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final LinearLayout llRechargeContent1;

  /**
   * The containers are RoundLinearLayout from the flyco roundview library. If the view under this
   * ID has another class, the typed assignment in bind() throws ClassCastException instead of
   * yielding null.
   */
  @NonNull
  public final RoundLinearLayout myLinear1;

  @NonNull
  public final TextView diamond1;

  @NonNull
  public final TextView diaMon1;

  /**
   * tvExtra1 gives each numbered group four views, and the other five groups repeat the pattern
   * with the same suffix.
   */
  @NonNull
  public final TextView tvExtra1;

  @NonNull
  public final RoundLinearLayout myLinear2;

  @NonNull
  public final TextView diamond2;

  @NonNull
  public final TextView diaMon2;

  @NonNull
  public final TextView tvExtra2;

  @NonNull
  public final RoundLinearLayout myLinear3;

  @NonNull
  public final TextView diamond3;

  @NonNull
  public final TextView diaMon3;

  @NonNull
  public final TextView tvExtra3;

  /**
   * llRechargeContent2 is checked after group 3 is complete and before group 4 starts.
   */
  @NonNull
  public final LinearLayout llRechargeContent2;

  @NonNull
  public final RoundLinearLayout myLinear4;

  @NonNull
  public final TextView diamond4;

  @NonNull
  public final TextView diaMon4;

  @NonNull
  public final TextView tvExtra4;

  @NonNull
  public final RoundLinearLayout myLinear5;

  @NonNull
  public final TextView diamond5;

  @NonNull
  public final TextView diaMon5;

  @NonNull
  public final TextView tvExtra5;

  @NonNull
  public final RoundLinearLayout myLinear6;

  @NonNull
  public final TextView diamond6;

  @NonNull
  public final TextView diaMon6;

  @NonNull
  public final TextView tvExtra6;

  /**
   * The EditText is bound without a separate background container, unlike the plain diamonds
   * layout.
   */
  @NonNull
  public final EditText etCustomInput;

  @NonNull
  public final TextView tvInputExchange;

  /**
   * The three payment RadioButtons and the closing TextViews keep the same names and order as in
   * the plain diamonds binding.
   */
  @NonNull
  public final RadioButton rbPaytypeWechat;

  @NonNull
  public final RadioButton rbPaytypeAlipay;

  @NonNull
  public final RadioButton rbPaytypeYwb;

  @NonNull
  public final TextView needPays;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvAttentionTip;

  /**
   * Private, so only bind() creates instances, with arguments in the exact order of the fields.
   */
  private UcActivityDiamondsKtTxcBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rlTop, @NonNull ImageView ivTitlebarBack, @NonNull TextView tvTital, @NonNull TextView tvTopRight, @NonNull LinearLayout llContent, @NonNull TextView tvBalanceTitle, @NonNull TextView diamondNum, @NonNull ImageView ivDiamond, @NonNull TextView tvYwb, @NonNull TextView tvHint, @NonNull LinearLayout llRechargeContent1, @NonNull RoundLinearLayout myLinear1, @NonNull TextView diamond1, @NonNull TextView diaMon1, @NonNull TextView tvExtra1, @NonNull RoundLinearLayout myLinear2, @NonNull TextView diamond2, @NonNull TextView diaMon2, @NonNull TextView tvExtra2, @NonNull RoundLinearLayout myLinear3, @NonNull TextView diamond3, @NonNull TextView diaMon3, @NonNull TextView tvExtra3, @NonNull LinearLayout llRechargeContent2, @NonNull RoundLinearLayout myLinear4, @NonNull TextView diamond4, @NonNull TextView diaMon4, @NonNull TextView tvExtra4, @NonNull RoundLinearLayout myLinear5, @NonNull TextView diamond5, @NonNull TextView diaMon5, @NonNull TextView tvExtra5, @NonNull RoundLinearLayout myLinear6, @NonNull TextView diamond6, @NonNull TextView diaMon6, @NonNull TextView tvExtra6, @NonNull EditText etCustomInput, @NonNull TextView tvInputExchange, @NonNull RadioButton rbPaytypeWechat, @NonNull RadioButton rbPaytypeAlipay, @NonNull RadioButton rbPaytypeYwb, @NonNull TextView needPays, @NonNull TextView tvExplain, @NonNull TextView tvAttentionTip) {
    this.rootView = rootView;
    this.rlTop = rlTop;
    this.ivTitlebarBack = ivTitlebarBack;
    this.tvTital = tvTital;
    this.tvTopRight = tvTopRight;
    this.llContent = llContent;
    this.tvBalanceTitle = tvBalanceTitle;
    this.diamondNum = diamondNum;
    this.ivDiamond = ivDiamond;
    this.tvYwb = tvYwb;
    this.tvHint = tvHint;
    this.llRechargeContent1 = llRechargeContent1;
    this.myLinear1 = myLinear1;
    this.diamond1 = diamond1;
    this.diaMon1 = diaMon1;
    this.tvExtra1 = tvExtra1;
    this.myLinear2 = myLinear2;
    this.diamond2 = diamond2;
    this.diaMon2 = diaMon2;
    this.tvExtra2 = tvExtra2;
    this.myLinear3 = myLinear3;
    this.diamond3 = diamond3;
    this.diaMon3 = diaMon3;
    this.tvExtra3 = tvExtra3;
    this.llRechargeContent2 = llRechargeContent2;
    this.myLinear4 = myLinear4;
    this.diamond4 = diamond4;
    this.diaMon4 = diaMon4;
    this.tvExtra4 = tvExtra4;
    this.myLinear5 = myLinear5;
    this.diamond5 = diamond5;
    this.diaMon5 = diaMon5;
    this.tvExtra5 = tvExtra5;
    this.myLinear6 = myLinear6;
    this.diamond6 = diamond6;
    this.diaMon6 = diaMon6;
    this.tvExtra6 = tvExtra6;
    this.etCustomInput = etCustomInput;
    this.tvInputExchange = tvInputExchange;
    this.rbPaytypeWechat = rbPaytypeWechat;
    this.rbPaytypeAlipay = rbPaytypeAlipay;
    this.rbPaytypeYwb = rbPaytypeYwb;
    this.needPays = needPays;
    this.tvExplain = tvExplain;
    this.tvAttentionTip = tvAttentionTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root that bind() cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static UcActivityDiamondsKtTxcBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent LayoutParams and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcActivityDiamondsKtTxcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind() receives the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.uc_activity_diamonds_kt_txc, parent, false);
    // Attachment is manual; true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcActivityDiamondsKtTxcBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so the error path can name the view that failed.
    int id;
    // Any failed lookup breaks out of this block; only a complete pass returns a binding.
    missingId: {
      id = R.id.rlTop;
      // The search covers the descendants of rootView only, never rootView itself.
      LinearLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.ivTitlebarBack;
      ImageView ivTitlebarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTitlebarBack == null) {
        break missingId;
      }

      id = R.id.tvTital;
      TextView tvTital = ViewBindings.findChildViewById(rootView, id);
      if (tvTital == null) {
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

      id = R.id.tvBalanceTitle;
      TextView tvBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceTitle == null) {
        break missingId;
      }

      id = R.id.diamondNum;
      TextView diamondNum = ViewBindings.findChildViewById(rootView, id);
      if (diamondNum == null) {
        break missingId;
      }

      id = R.id.ivDiamond;
      ImageView ivDiamond = ViewBindings.findChildViewById(rootView, id);
      if (ivDiamond == null) {
        break missingId;
      }

      id = R.id.tvYwb;
      TextView tvYwb = ViewBindings.findChildViewById(rootView, id);
      if (tvYwb == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.llRechargeContent1;
      LinearLayout llRechargeContent1 = ViewBindings.findChildViewById(rootView, id);
      if (llRechargeContent1 == null) {
        break missingId;
      }

      id = R.id.myLinear1;
      // The first RoundLinearLayout lookup, where a wrongly typed view in the layout would surface
      // as ClassCastException.
      RoundLinearLayout myLinear1 = ViewBindings.findChildViewById(rootView, id);
      if (myLinear1 == null) {
        break missingId;
      }

      id = R.id.diamond1;
      TextView diamond1 = ViewBindings.findChildViewById(rootView, id);
      if (diamond1 == null) {
        break missingId;
      }

      id = R.id.diaMon1;
      TextView diaMon1 = ViewBindings.findChildViewById(rootView, id);
      if (diaMon1 == null) {
        break missingId;
      }

      id = R.id.tvExtra1;
      // The first tvExtra lookup. A layout that has the numbered groups but lacks the extra
      // TextViews fails here.
      TextView tvExtra1 = ViewBindings.findChildViewById(rootView, id);
      if (tvExtra1 == null) {
        break missingId;
      }

      id = R.id.myLinear2;
      RoundLinearLayout myLinear2 = ViewBindings.findChildViewById(rootView, id);
      if (myLinear2 == null) {
        break missingId;
      }

      id = R.id.diamond2;
      TextView diamond2 = ViewBindings.findChildViewById(rootView, id);
      if (diamond2 == null) {
        break missingId;
      }

      id = R.id.diaMon2;
      TextView diaMon2 = ViewBindings.findChildViewById(rootView, id);
      if (diaMon2 == null) {
        break missingId;
      }

      id = R.id.tvExtra2;
      TextView tvExtra2 = ViewBindings.findChildViewById(rootView, id);
      if (tvExtra2 == null) {
        break missingId;
      }

      id = R.id.myLinear3;
      RoundLinearLayout myLinear3 = ViewBindings.findChildViewById(rootView, id);
      if (myLinear3 == null) {
        break missingId;
      }

      id = R.id.diamond3;
      TextView diamond3 = ViewBindings.findChildViewById(rootView, id);
      if (diamond3 == null) {
        break missingId;
      }

      id = R.id.diaMon3;
      TextView diaMon3 = ViewBindings.findChildViewById(rootView, id);
      if (diaMon3 == null) {
        break missingId;
      }

      id = R.id.tvExtra3;
      TextView tvExtra3 = ViewBindings.findChildViewById(rootView, id);
      if (tvExtra3 == null) {
        break missingId;
      }

      id = R.id.llRechargeContent2;
      LinearLayout llRechargeContent2 = ViewBindings.findChildViewById(rootView, id);
      if (llRechargeContent2 == null) {
        break missingId;
      }

      id = R.id.myLinear4;
      RoundLinearLayout myLinear4 = ViewBindings.findChildViewById(rootView, id);
      if (myLinear4 == null) {
        break missingId;
      }

      id = R.id.diamond4;
      TextView diamond4 = ViewBindings.findChildViewById(rootView, id);
      if (diamond4 == null) {
        break missingId;
      }

      id = R.id.diaMon4;
      TextView diaMon4 = ViewBindings.findChildViewById(rootView, id);
      if (diaMon4 == null) {
        break missingId;
      }

      id = R.id.tvExtra4;
      TextView tvExtra4 = ViewBindings.findChildViewById(rootView, id);
      if (tvExtra4 == null) {
        break missingId;
      }

      id = R.id.myLinear5;
      RoundLinearLayout myLinear5 = ViewBindings.findChildViewById(rootView, id);
      if (myLinear5 == null) {
        break missingId;
      }

      id = R.id.diamond5;
      TextView diamond5 = ViewBindings.findChildViewById(rootView, id);
      if (diamond5 == null) {
        break missingId;
      }

      id = R.id.diaMon5;
      TextView diaMon5 = ViewBindings.findChildViewById(rootView, id);
      if (diaMon5 == null) {
        break missingId;
      }

      id = R.id.tvExtra5;
      TextView tvExtra5 = ViewBindings.findChildViewById(rootView, id);
      if (tvExtra5 == null) {
        break missingId;
      }

      id = R.id.myLinear6;
      RoundLinearLayout myLinear6 = ViewBindings.findChildViewById(rootView, id);
      if (myLinear6 == null) {
        break missingId;
      }

      id = R.id.diamond6;
      TextView diamond6 = ViewBindings.findChildViewById(rootView, id);
      if (diamond6 == null) {
        break missingId;
      }

      id = R.id.diaMon6;
      TextView diaMon6 = ViewBindings.findChildViewById(rootView, id);
      if (diaMon6 == null) {
        break missingId;
      }

      id = R.id.tvExtra6;
      TextView tvExtra6 = ViewBindings.findChildViewById(rootView, id);
      if (tvExtra6 == null) {
        break missingId;
      }

      id = R.id.etCustomInput;
      // No rlCustomInputBg is required before this lookup, so this layout may omit it.
      EditText etCustomInput = ViewBindings.findChildViewById(rootView, id);
      if (etCustomInput == null) {
        break missingId;
      }

      id = R.id.tvInputExchange;
      TextView tvInputExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvInputExchange == null) {
        break missingId;
      }

      id = R.id.rbPaytypeWechat;
      RadioButton rbPaytypeWechat = ViewBindings.findChildViewById(rootView, id);
      if (rbPaytypeWechat == null) {
        break missingId;
      }

      id = R.id.rbPaytypeAlipay;
      RadioButton rbPaytypeAlipay = ViewBindings.findChildViewById(rootView, id);
      if (rbPaytypeAlipay == null) {
        break missingId;
      }

      id = R.id.rbPaytypeYwb;
      RadioButton rbPaytypeYwb = ViewBindings.findChildViewById(rootView, id);
      if (rbPaytypeYwb == null) {
        break missingId;
      }

      id = R.id.needPays;
      TextView needPays = ViewBindings.findChildViewById(rootView, id);
      if (needPays == null) {
        break missingId;
      }

      id = R.id.tvExplain;
      TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.tvAttentionTip;
      TextView tvAttentionTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAttentionTip == null) {
        break missingId;
      }

      // The root cast comes after every child check. A non-LinearLayout root throws
      // ClassCastException here.
      return new UcActivityDiamondsKtTxcBinding((LinearLayout) rootView, rlTop, ivTitlebarBack, tvTital, tvTopRight, llContent, tvBalanceTitle, diamondNum, ivDiamond, tvYwb, tvHint, llRechargeContent1, myLinear1, diamond1, diaMon1, tvExtra1, myLinear2, diamond2, diaMon2, tvExtra2, myLinear3, diamond3, diaMon3, tvExtra3, llRechargeContent2, myLinear4, diamond4, diaMon4, tvExtra4, myLinear5, diamond5, diaMon5, tvExtra5, myLinear6, diamond6, diaMon6, tvExtra6, etCustomInput, tvInputExchange, rbPaytypeWechat, rbPaytypeAlipay, rbPaytypeYwb, needPays, tvExplain, tvAttentionTip);
    }
    // Reached only by break. getResourceName returns the package:id/name form, for example
    // com.brarofen.usercenter:id/tvExtra3.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first absent view; later IDs are not checked once one fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
