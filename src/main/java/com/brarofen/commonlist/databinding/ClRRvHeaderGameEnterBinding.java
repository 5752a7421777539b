/*
 * Binds cl_r_rv_header_game_enter, the header above a hall list that can show the same two game
 * entries in two ways: as text buttons inside llText, or as pictures (ivGameEntry*) with text
 * views (tvGameEntry*) inside clPic. bind looks up all eight children by id in a fixed order under
 * the FrameLayout root and returns only when every one is found, so each public field is non-null.
 * inflate inflates detached and attaches afterwards, so bind always works on the layout's own
 * root.
 */
package com.brarofen.commonlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.commonlist.R;

/**
 * Holds the views of cl_r_rv_header_game_enter, the two game entries above a hall list: as text
 * buttons (llText) or as pictures with an optional title (clPic).
 */
public final class ClRRvHeaderGameEnterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnGameEntryOne;

  @NonNull
  public final TextView btnGameEntryTwo;

  @NonNull
  public final ConstraintLayout clPic;

  @NonNull
  public final ImageView ivGameEntryOne;

  @NonNull
  public final ImageView ivGameEntryTwo;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final TextView tvGameEntryOne;

  @NonNull
  public final TextView tvGameEntryTwo;

  private ClRRvHeaderGameEnterBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnGameEntryOne,
      @NonNull TextView btnGameEntryTwo,
      @NonNull ConstraintLayout clPic,
      @NonNull ImageView ivGameEntryOne,
      @NonNull ImageView ivGameEntryTwo,
      @NonNull LinearLayout llText,
      @NonNull TextView tvGameEntryOne,
      @NonNull TextView tvGameEntryTwo) {
    this.rootView = rootView;
    this.btnGameEntryOne = btnGameEntryOne;
    this.btnGameEntryTwo = btnGameEntryTwo;
    this.clPic = clPic;
    this.ivGameEntryOne = ivGameEntryOne;
    this.ivGameEntryTwo = ivGameEntryTwo;
    this.llText = llText;
    this.tvGameEntryOne = tvGameEntryOne;
    this.tvGameEntryTwo = tvGameEntryTwo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClRRvHeaderGameEnterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClRRvHeaderGameEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With no parent, as from the one-argument inflate, the layout_ attributes on the root element
    // are dropped. A null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.cl_r_rv_header_game_enter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClRRvHeaderGameEnterBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when one breaks out, the message below names exactly the
    // first missing view. The order is the two buttons, cl_pic, the two images, ll_text, then the
    // two texts.
    missingId: {
      id = R.id.btnGameEntryOne;
      TextView btnGameEntryOne = ViewBindings.findChildViewById(rootView, id);
      if (btnGameEntryOne == null) {
        break missingId;
      }

      id = R.id.btnGameEntryTwo;
      TextView btnGameEntryTwo = ViewBindings.findChildViewById(rootView, id);
      if (btnGameEntryTwo == null) {
        break missingId;
      }

      // The layout ids cl_pic and ll_text are snake case while the fields are clPic and llText.
      // Renaming an id in the XML changes the R.id name used here.
      id = R.id.cl_pic;
      ConstraintLayout clPic = ViewBindings.findChildViewById(rootView, id);
      if (clPic == null) {
        break missingId;
      }

      id = R.id.ivGameEntryOne;
      ImageView ivGameEntryOne = ViewBindings.findChildViewById(rootView, id);
      if (ivGameEntryOne == null) {
        break missingId;
      }

      id = R.id.ivGameEntryTwo;
      ImageView ivGameEntryTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivGameEntryTwo == null) {
        break missingId;
      }

      id = R.id.ll_text;
      LinearLayout llText = ViewBindings.findChildViewById(rootView, id);
      if (llText == null) {
        break missingId;
      }

      id = R.id.tvGameEntryOne;
      TextView tvGameEntryOne = ViewBindings.findChildViewById(rootView, id);
      if (tvGameEntryOne == null) {
        break missingId;
      }

      id = R.id.tvGameEntryTwo;
      TextView tvGameEntryTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvGameEntryTwo == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after all eight
      // lookups have succeeded.
      return new ClRRvHeaderGameEnterBinding((FrameLayout) rootView, btnGameEntryOne, btnGameEntryTwo, clPic, ivGameEntryOne, ivGameEntryTwo, llText, tvGameEntryOne, tvGameEntryTwo);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message, and
    // throws Resources.NotFoundException if the id is not known.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
