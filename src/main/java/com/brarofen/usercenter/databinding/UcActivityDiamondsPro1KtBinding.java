/*
 * Wraps the view tree of the uc_activity_diamonds_pro1_kt layout in one object whose final fields
 * point straight at its named child views, so callers can reach them without searching the tree
 * again. Both inflate overloads build the tree and hand it to bind. bind looks up every child by
 * resource id in a fixed order. It then either builds the object with all references or throws on
 * the first id it cannot find. The constructor is private, so instances come only from bind, and a
 * returned binding never holds a null view.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brarofen.usercenter.R;
import com.youth.banner.Banner;

/**
 * Typed references to the views of uc_activity_diamonds_pro1_kt.
 */
public final class UcActivityDiamondsPro1KtBinding implements ViewBinding {
  /**
   * The outermost view of the layout. bind casts the view it is given to LinearLayout before
   * storing it here, and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rlTop;

  @NonNull
  public final ImageView ivTitlebarBack;

  @NonNull
  public final TextView tvRechargeRecord;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final FrameLayout flBanner;

  @NonNull
  public final Banner banner;

  @NonNull
  public final TextView diamondNum;

  /**
   * The six myLinear, diamond and diaMon groups follow one pattern, numbered 1 to 6. Each view has
   * its own id and its own lookup, so a seventh group would need a new field, a constructor
   * parameter and a lookup in bind.
   */
  @NonNull
  public final LinearLayout myLinear1;

  @NonNull
  public final TextView diamond1;

  @NonNull
  public final TextView diaMon1;

  @NonNull
  public final LinearLayout myLinear2;

  @NonNull
  public final TextView diamond2;

  @NonNull
  public final TextView diaMon2;

  @NonNull
  public final LinearLayout myLinear3;

  @NonNull
  public final TextView diamond3;

  @NonNull
  public final TextView diaMon3;

  @NonNull
  public final LinearLayout myLinear4;

  @NonNull
  public final TextView diamond4;

  @NonNull
  public final TextView diaMon4;

  @NonNull
  public final LinearLayout myLinear5;

  @NonNull
  public final TextView diamond5;

  @NonNull
  public final TextView diaMon5;

  @NonNull
  public final LinearLayout myLinear6;

  @NonNull
  public final TextView diamond6;

  @NonNull
  public final TextView diaMon6;

  @NonNull
  public final FrameLayout flRechargeReward;

  @NonNull
  public final LinearLayout llReards;

  @NonNull
  public final RelativeLayout rlCustomInputBg;

  /**
   * The only editable view in this binding; the binding only exposes it and neither reads nor
   * watches its text.
   */
  @NonNull
  public final EditText etCustomInput;

  @NonNull
  public final TextView tvInputExchange;

  @NonNull
  public final TextView needPays;

  @NonNull
  public final TextView tvExplain;

  /**
   * Stores each looked-up view in its matching final field. The argument order must match the call
   * in bind exactly: many parameters share a type, so a swap would still compile but put the wrong
   * view in a field.
   */
  private UcActivityDiamondsPro1KtBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rlTop, @NonNull ImageView ivTitlebarBack, @NonNull TextView tvRechargeRecord, @NonNull LinearLayout llContent, @NonNull FrameLayout flBanner, @NonNull Banner banner, @NonNull TextView diamondNum, @NonNull LinearLayout myLinear1, @NonNull TextView diamond1, @NonNull TextView diaMon1, @NonNull LinearLayout myLinear2, @NonNull TextView diamond2, @NonNull TextView diaMon2, @NonNull LinearLayout myLinear3, @NonNull TextView diamond3, @NonNull TextView diaMon3, @NonNull LinearLayout myLinear4, @NonNull TextView diamond4, @NonNull TextView diaMon4, @NonNull LinearLayout myLinear5, @NonNull TextView diamond5, @NonNull TextView diaMon5, @NonNull LinearLayout myLinear6, @NonNull TextView diamond6, @NonNull TextView diaMon6, @NonNull FrameLayout flRechargeReward, @NonNull LinearLayout llReards, @NonNull RelativeLayout rlCustomInputBg, @NonNull EditText etCustomInput, @NonNull TextView tvInputExchange, @NonNull TextView needPays, @NonNull TextView tvExplain) {
    this.rootView = rootView;
    this.rlTop = rlTop;
    this.ivTitlebarBack = ivTitlebarBack;
    this.tvRechargeRecord = tvRechargeRecord;
    this.llContent = llContent;
    this.flBanner = flBanner;
    this.banner = banner;
    this.diamondNum = diamondNum;
    this.myLinear1 = myLinear1;
    this.diamond1 = diamond1;
    this.diaMon1 = diaMon1;
    this.myLinear2 = myLinear2;
    this.diamond2 = diamond2;
    this.diaMon2 = diaMon2;
    this.myLinear3 = myLinear3;
    this.diamond3 = diamond3;
    this.diaMon3 = diaMon3;
    this.myLinear4 = myLinear4;
    this.diamond4 = diamond4;
    this.diaMon4 = diaMon4;
    this.myLinear5 = myLinear5;
    this.diamond5 = diamond5;
    this.diaMon5 = diaMon5;
    this.myLinear6 = myLinear6;
    this.diamond6 = diamond6;
    this.diaMon6 = diaMon6;
    this.flRechargeReward = flRechargeReward;
    this.llReards = llReards;
    this.rlCustomInputBg = rlCustomInputBg;
    this.etCustomInput = etCustomInput;
    this.tvInputExchange = tvInputExchange;
    this.needPays = needPays;
    this.tvExplain = tvExplain;
  }

  /**
   * Returns the same LinearLayout that bind received; the ViewBinding interface requires this
   * method.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout_ attributes are not resolved
   * against any container.
   */
  @NonNull
  public static UcActivityDiamondsPro1KtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to parent, then binds. When attachToParent is true,
   * parent must be non-null, or the addView call throws a NullPointerException.
   */
  @NonNull
  public static UcActivityDiamondsPro1KtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout parameters for the root from
    // parent. The inflater still returns the root itself rather than parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.uc_activity_diamonds_pro1_kt, parent, false);
    // Attaching is done here by hand with addView, so the value given to bind is the layout root
    // in both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if an id is missing, the exception comes after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Looks up each required child beneath rootView and returns a binding holding them all. It never
   * returns null; instead it throws a NullPointerException naming the first missing id. rootView
   * must be a LinearLayout, because the final step casts it.
   */
  @NonNull
  public static UcActivityDiamondsPro1KtBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup just failed.
    int id;
    // Every failed lookup breaks out of this block, which skips the constructor call and falls
    // through to the exception below. Only a run in which every lookup succeeds reaches the
    // return.
    missingId: {
      // Each step sets id before its lookup. If that assignment were dropped or moved after the
      // lookup, the error message would name the wrong view.
      id = R.id.rlTop;
      // findChildViewById hands back the match as the declared variable type. A view with this id
      // but of another class therefore fails here with a ClassCastException rather than giving
      // null.
      LinearLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.ivTitlebarBack;
      ImageView ivTitlebarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTitlebarBack == null) {
        break missingId;
      }

      id = R.id.tvRechargeRecord;
      TextView tvRechargeRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeRecord == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.flBanner;
      FrameLayout flBanner = ViewBindings.findChildViewById(rootView, id);
      if (flBanner == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.diamondNum;
      TextView diamondNum = ViewBindings.findChildViewById(rootView, id);
      if (diamondNum == null) {
        break missingId;
      }

      // The numbered groups are checked in order 1 to 6: container first, then diamond, then
      // diaMon. Only the first missing view reached is reported; for example, with myLinear3 and
      // diamond5 both absent, the message names myLinear3.
      id = R.id.myLinear1;
      LinearLayout myLinear1 = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.myLinear2;
      LinearLayout myLinear2 = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.myLinear3;
      LinearLayout myLinear3 = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.myLinear4;
      LinearLayout myLinear4 = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.myLinear5;
      LinearLayout myLinear5 = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.myLinear6;
      LinearLayout myLinear6 = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.flRechargeReward;
      FrameLayout flRechargeReward = ViewBindings.findChildViewById(rootView, id);
      if (flRechargeReward == null) {
        break missingId;
      }

      id = R.id.llReards;
      LinearLayout llReards = ViewBindings.findChildViewById(rootView, id);
      if (llReards == null) {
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

      // Reached only after every lookup above has succeeded. The cast throws a ClassCastException
      // if the layout root is not a LinearLayout.
      return new UcActivityDiamondsPro1KtBinding((LinearLayout) rootView, rlTop, ivTitlebarBack, tvRechargeRecord, llContent, flBanner, banner, diamondNum, myLinear1, diamond1, diaMon1, myLinear2, diamond2, diaMon2, myLinear3, diamond3, diaMon3, myLinear4, diamond4, diaMon4, myLinear5, diamond5, diaMon5, myLinear6, diamond6, diaMon6, flRechargeReward, llReards, rlCustomInputBg, etCustomInput, tvInputExchange, needPays, tvExplain);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view rather than a bare number. It throws Resources.NotFoundException if the id
    // has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so no caller can receive a binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
