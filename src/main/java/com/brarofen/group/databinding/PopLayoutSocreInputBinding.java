/*
 * Exposes the views of pop_layout_socre_input as typed final fields: an EditText, an avatar image
 * and two picture images, a LinearLayout, an XLHRatingBar, a commit button, and name and source
 * texts under a FrameLayout root. inflate inflates the layout and passes its root to bind, and
 * bind also accepts a root inflated elsewhere. bind looks up the nine required ids one by one and
 * throws on the first one absent, naming it, so the constructor never receives a null view.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundImageView;
import com.flyco.roundview.RoundTextView;
import com.brarofen.android.widget.ratingbar.XLHRatingBar;
import com.brarofen.group.R;

public final class PopLayoutSocreInputBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final RoundImageView ivAvatar;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final ImageView releaseIvPic;

  @NonNull
  public final XLHRatingBar starView;

  @NonNull
  public final RoundTextView tvCommit;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private; only bind calls it, after every view has been found.
   */
  private PopLayoutSocreInputBinding(@NonNull FrameLayout rootView, @NonNull EditText etInput,
      @NonNull RoundImageView ivAvatar, @NonNull ImageView ivPic, @NonNull LinearLayout llEdit,
      @NonNull ImageView releaseIvPic, @NonNull XLHRatingBar starView,
      @NonNull RoundTextView tvCommit, @NonNull TextView tvSource, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivAvatar = ivAvatar;
    this.ivPic = ivPic;
    this.llEdit = llEdit;
    this.releaseIvPic = releaseIvPic;
    this.starView = starView;
    this.tvCommit = tvCommit;
    this.tvSource = tvSource;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopLayoutSocreInputBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLayoutSocreInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root for bind to search. The manual
    // addView that follows requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.pop_layout_socre_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLayoutSocreInputBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each break leaves this block early and skips the constructor, falling through to the throw
    // with id still set.
    missingId: {
      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      RoundImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivPic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.llEdit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.releaseIvPic;
      ImageView releaseIvPic = ViewBindings.findChildViewById(rootView, id);
      if (releaseIvPic == null) {
        break missingId;
      }

      id = R.id.starView;
      // findChildViewById returns its result cast to the declared type, so a view of another class
      // under this id throws ClassCastException at this assignment.
      XLHRatingBar starView = ViewBindings.findChildViewById(rootView, id);
      if (starView == null) {
        break missingId;
      }

      id = R.id.tvCommit;
      RoundTextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tvSource;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Only after all nine lookups succeed. The root must be a FrameLayout for the cast to pass.
      return new PopLayoutSocreInputBinding((FrameLayout) rootView, etInput, ivAvatar, ivPic, llEdit,
          releaseIvPic, starView, tvCommit, tvSource, tvUserName);
    }
    // If releaseIvPic is absent, id was set to R.id.releaseIvPic just before the break. The
    // message then names releaseIvPic, and starView and the ids after it are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
