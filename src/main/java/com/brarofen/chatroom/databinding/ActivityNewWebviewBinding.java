/*
 * inflate loads R.layout.activity_new_webview without attaching it, adds it to the parent when
 * asked, then hands the root to bind, which looks up each required child by id and builds the
 * binding. bind checks commonWebView, newWebLoadingView and newWebTopView in that order and stops
 * at the first one missing, throwing a NullPointerException that names that id. The root is cast
 * to RelativeLayout, so a layout with another root type fails with ClassCastException.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.views.CommonNewWebView;
import com.brarofen.chatroom.views.NewWebLoadingView;
import com.brarofen.chatroom.views.NewWebTopView;

/**
 * Typed handles for activity_new_webview: the web page's top bar, the page itself and its loading
 * and error view.
 */
public final class ActivityNewWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonNewWebView commonWebView;

  @NonNull
  public final NewWebLoadingView newWebLoadingView;

  @NonNull
  public final NewWebTopView newWebTopView;

  private ActivityNewWebviewBinding(@NonNull RelativeLayout rootView, @NonNull CommonNewWebView commonWebView, @NonNull NewWebLoadingView newWebLoadingView, @NonNull NewWebTopView newWebTopView) {
    this.rootView = rootView;
    this.commonWebView = commonWebView;
    this.newWebLoadingView = newWebLoadingView;
    this.newWebTopView = newWebTopView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view by hand keeps the returned root as the inflated
    // layout itself, whereas inflating with true would return the parent.
    View root = inflater.inflate(R.layout.activity_new_webview, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewWebviewBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block: each failed lookup breaks out with id still holding the id that was not
    // found, so the code after the block can name it.
    missingId: {
      // The first commit's chatroom R lacks this id; the app's one resource table (the
      // generated com.brarofen.android.R) holds it.
      id = com.brarofen.android.R.id.commonWebView;
      CommonNewWebView commonWebView = ViewBindings.findChildViewById(rootView, id);
      if (commonWebView == null) {
        break missingId;
      }

      id = R.id.newWebLoadingView;
      NewWebLoadingView newWebLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (newWebLoadingView == null) {
        break missingId;
      }

      id = R.id.newWebTopView;
      NewWebTopView newWebTopView = ViewBindings.findChildViewById(rootView, id);
      if (newWebTopView == null) {
        break missingId;
      }

      return new ActivityNewWebviewBinding((RelativeLayout) rootView, commonWebView, newWebLoadingView, newWebTopView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
