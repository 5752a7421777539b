/*
 * Binds the loading dialog layout to typed fields. inflate builds the view tree from the layout
 * resource and hands it to bind. bind looks up the GIF icon and the message text by id and wraps
 * them together with the root. Callers then reach the views through the public final fields and
 * getRoot.
 */
package com.brarofen.rn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.rn.R;

import pl.droidsonroids.gif.GifImageView;

public final class DialogRnLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GifImageView ivIcon;

  @NonNull
  public final TextView message;

  private DialogRnLoadingBinding(@NonNull RelativeLayout rootView, @NonNull GifImageView ivIcon,
      @NonNull TextView message) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.message = message;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRnLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRnLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout parameters. Attaching is done
    // by addView when requested, and the result goes through the same lookup as a direct bind
    // call.
    View root = inflater.inflate(R.layout.dialog_rn_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRnLoadingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported.
    int id;
    // Any failed lookup breaks out of this block to the error path below, so the binding is built
    // only when both views are found.
    missingId: {
      id = R.id.iv_icon;
      GifImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new DialogRnLoadingBinding((RelativeLayout) rootView, ivIcon, message);
    }
    // Turns the failing id into its resource name for the exception text. For example, if the icon
    // is found but the message lookup returns null, id still holds R.id.message, so that view's
    // name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
