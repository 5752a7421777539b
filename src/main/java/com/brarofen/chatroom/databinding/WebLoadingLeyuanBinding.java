/*
 * Gives typed access to the web_loading_leyuan layout, whose root is a ConstraintLayout. inflate
 * inflates the layout and passes its root to bind. bind looks up seven child ids in a fixed order
 * and constructs the binding only when all of them are found. Otherwise it throws a
 * NullPointerException carrying the resource name of the first missing id.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.StatusBarView;
import com.brarofen.chatroom.R;

import pl.droidsonroids.gif.GifImageView;

public final class WebLoadingLeyuanBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is the view given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLoadingBack;

  @NonNull
  public final ImageView ivLoadingEmpty;

  /**
   * GifImageView comes from the pl.droidsonroids gif library; the layout must declare that class
   * under this id, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final GifImageView ivLoadingGiftIcon;

  /**
   * A LinearLayout here, so only a LinearLayout, or a subclass of it, under this id passes the
   * typed assignment in bind.
   */
  @NonNull
  public final LinearLayout llLoadingFail;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final TextView tvLoadingRetry;

  @NonNull
  public final TextView tvLoadingText;

  /**
   * Reached only from bind, after every lookup has returned non-null, so none of the fields is
   * ever null.
   */
  private WebLoadingLeyuanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLoadingBack, @NonNull ImageView ivLoadingEmpty,
      @NonNull GifImageView ivLoadingGiftIcon, @NonNull LinearLayout llLoadingFail,
      @NonNull StatusBarView statusBar, @NonNull TextView tvLoadingRetry,
      @NonNull TextView tvLoadingText) {
    this.rootView = rootView;
    this.ivLoadingBack = ivLoadingBack;
    this.ivLoadingEmpty = ivLoadingEmpty;
    this.ivLoadingGiftIcon = ivLoadingGiftIcon;
    this.llLoadingFail = llLoadingFail;
    this.statusBar = statusBar;
    this.tvLoadingRetry = tvLoadingRetry;
    this.tvLoadingText = tvLoadingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebLoadingLeyuanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are dropped because the inflater has nothing
    // to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebLoadingLeyuanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the layout root; a true attachToParent with a
    // null parent would fail at addView.
    View root = inflater.inflate(R.layout.web_loading_leyuan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebLoadingLeyuanBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the throw below can name the view that broke the
    // block.
    int id;
    missingId: {
      id = R.id.ivLoadingBack;
      ImageView ivLoadingBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingBack == null) {
        break missingId;
      }

      id = R.id.ivLoadingEmpty;
      ImageView ivLoadingEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingEmpty == null) {
        break missingId;
      }

      id = R.id.ivLoadingGiftIcon;
      GifImageView ivLoadingGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingGiftIcon == null) {
        break missingId;
      }

      id = R.id.llLoadingFail;
      LinearLayout llLoadingFail = ViewBindings.findChildViewById(rootView, id);
      if (llLoadingFail == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvLoadingRetry;
      TextView tvLoadingRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingRetry == null) {
        break missingId;
      }

      id = R.id.tvLoadingText;
      TextView tvLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingText == null) {
        break missingId;
      }

      // The cast comes last, so a root of the wrong type gives ClassCastException rather than the
      // missing-view message.
      return new WebLoadingLeyuanBinding((ConstraintLayout) rootView, ivLoadingBack, ivLoadingEmpty,
          ivLoadingGiftIcon, llLoadingFail, statusBar, tvLoadingRetry, tvLoadingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Uses the resource name rather than the raw integer so the message identifies the missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
