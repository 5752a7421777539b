/*
 * Binds the views of layout uc_activity_common_info_eidt to final fields, so callers can reach ten
 * child views of its LinearLayout root without looking them up. Either inflate overload inflates
 * the layout and passes the root to bind, or bind can be called on a view that is already
 * inflated. bind looks the children up by id in a fixed order and calls the private constructor
 * only when every one is found. Otherwise it throws NullPointerException naming the first id it
 * could not find.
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

import com.flyco.roundview.RoundLinearLayout;
import com.brarofen.android.widget.StatusBarView;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.widget.ClearEditText;

public final class UcActivityCommonInfoEidtBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the view it receives to LinearLayout, so
   * a root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView conIvBack;

  @NonNull
  public final TextView conTvRight;

  @NonNull
  public final TextView conTvTitle;

  @NonNull
  public final ClearEditText etInput;

  /**
   * Looked up by R.id.fake_status_bar; the field name is that id in camel case.
   */
  @NonNull
  public final StatusBarView fakeStatusBar;

  @NonNull
  public final FrameLayout flDes;

  @NonNull
  public final RoundLinearLayout llInput;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDesc2;

  private UcActivityCommonInfoEidtBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView conIvBack, @NonNull TextView conTvRight, @NonNull TextView conTvTitle,
      @NonNull ClearEditText etInput, @NonNull StatusBarView fakeStatusBar,
      @NonNull FrameLayout flDes, @NonNull RoundLinearLayout llInput,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvDesc, @NonNull TextView tvDesc2) {
    this.rootView = rootView;
    this.conIvBack = conIvBack;
    this.conTvRight = conTvRight;
    this.conTvTitle = conTvTitle;
    this.etInput = etInput;
    this.fakeStatusBar = fakeStatusBar;
    this.flDes = flDes;
    this.llInput = llInput;
    this.rlTitle = rlTitle;
    this.tvDesc = tvDesc;
    this.tvDesc2 = tvDesc2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcActivityCommonInfoEidtBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build LayoutParams from, so the root's
    // layout_ attributes in the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcActivityCommonInfoEidtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the new root rather than the parent. A
    // given parent only supplies LayoutParams, and addView below does the attaching.
    View root = inflater.inflate(R.layout.uc_activity_common_info_eidt, parent, false);
    // Passing true requires a non-null parent, since parent.addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcActivityCommonInfoEidtBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, if the first eight lookups succeed and tvDesc is absent, id is left as
    // R.id.tvDesc, tvDesc2 is never searched, and the exception names tvDesc.
    missingId: {
      id = R.id.conIvBack;
      // A null result means no view carries this id. A view that has the id but is of another type
      // fails this assignment with ClassCastException.
      ImageView conIvBack = ViewBindings.findChildViewById(rootView, id);
      if (conIvBack == null) {
        break missingId;
      }

      id = R.id.conTvRight;
      TextView conTvRight = ViewBindings.findChildViewById(rootView, id);
      if (conTvRight == null) {
        break missingId;
      }

      id = R.id.conTvTitle;
      TextView conTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (conTvTitle == null) {
        break missingId;
      }

      id = R.id.etInput;
      ClearEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.fake_status_bar;
      StatusBarView fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.flDes;
      FrameLayout flDes = ViewBindings.findChildViewById(rootView, id);
      if (flDes == null) {
        break missingId;
      }

      id = R.id.llInput;
      RoundLinearLayout llInput = ViewBindings.findChildViewById(rootView, id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvDesc2;
      TextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      return new UcActivityCommonInfoEidtBinding((LinearLayout) rootView, conIvBack, conTvRight,
          conTvTitle, etInput, fakeStatusBar, flDes, llInput, rlTitle, tvDesc, tvDesc2);
    }
    // Turns the numeric id into its package:type/entry resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
