/*
 * Binds the four child views of the nim_message_photo_wall layout to typed public fields, with a
 * RelativeLayout as root. inflate builds the layout detached, attaches it to the parent on
 * request, and hands the root to bind. bind may also be called on a view that is already inflated.
 * It finds each child in a fixed order and either returns a complete binding or throws naming the
 * first missing id.
 */
package com.brarofen.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.brarofen.nim.R;

public final class NimMessagePhotoWallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView ivPhoto;

  @NonNull
  public final LinearLayout llMsgContent;

  @NonNull
  public final TextView tvMsgContent;

  @NonNull
  public final TextView tvSimpleContent;

  private NimMessagePhotoWallBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView ivPhoto, @NonNull LinearLayout llMsgContent,
      @NonNull TextView tvMsgContent, @NonNull TextView tvSimpleContent) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.llMsgContent = llMsgContent;
    this.tvMsgContent = tvMsgContent;
    this.tvSimpleContent = tvSimpleContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessagePhotoWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessagePhotoWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the inflater returns this layout's root, not the
    // parent; adding it to the parent happens by hand just below.
    View root = inflater.inflate(R.layout.nim_message_photo_wall, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessagePhotoWallBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.ivPhoto;
      // Order is ivPhoto, llMsgContent, tvMsgContent, tvSimpleContent; the first null one becomes
      // the reported id.
      ShapeableImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.llMsgContent;
      LinearLayout llMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (llMsgContent == null) {
        break missingId;
      }

      id = R.id.tvMsgContent;
      TextView tvMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgContent == null) {
        break missingId;
      }

      id = R.id.tvSimpleContent;
      TextView tvSimpleContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSimpleContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new NimMessagePhotoWallBinding((RelativeLayout) rootView, ivPhoto, llMsgContent,
          tvMsgContent, tvSimpleContent);
    }
    // id keeps the value of the lookup that broke out, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
