/*
 * Holds typed references to the views of one inflated list-item layout: a LinearLayout root, a
 * card, two images, a relative layout, a fold text view, two text views and a plain view. The
 * inflate methods create the layout and pass its root to bind, which looks up each child by id and
 * builds the object only when all eight are found. Every field is final and set once in the
 * private constructor, so a binding never changes after creation.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.SpannableFoldTextView;
import com.brarofen.group.R;

public final class ItemJavaPostSingleImageYwBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cdCardview;

  @NonNull
  public final ImageView itemPostPic;

  @NonNull
  public final ImageView ivReplay;

  @NonNull
  public final RelativeLayout rlLocatin;

  @NonNull
  public final SpannableFoldTextView tvContent;

  @NonNull
  public final TextView tvLocatinSpace;

  @NonNull
  public final TextView tvMediaDuration;

  @NonNull
  public final View viewLine;

  private ItemJavaPostSingleImageYwBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cdCardview, @NonNull ImageView itemPostPic, @NonNull ImageView ivReplay,
      @NonNull RelativeLayout rlLocatin, @NonNull SpannableFoldTextView tvContent,
      @NonNull TextView tvLocatinSpace, @NonNull TextView tvMediaDuration, @NonNull View viewLine) {
    this.rootView = rootView;
    this.cdCardview = cdCardview;
    this.itemPostPic = itemPostPic;
    this.ivReplay = ivReplay;
    this.rlLocatin = rlLocatin;
    this.tvContent = tvContent;
    this.tvLocatinSpace = tvLocatinSpace;
    this.tvMediaDuration = tvMediaDuration;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind received, which is the layout's own root rather than any
    // parent it was added to.
    return rootView;
  }

  @NonNull
  public static ItemJavaPostSingleImageYwBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent-derived layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJavaPostSingleImageYwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, because inflating with attach true returns the parent instead
    // of the layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.item_java_post_single_image_yw, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJavaPostSingleImageYwBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception below.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the constructor, while id still
    // holds the id that failed. For example, if tv_content is absent, the lookups stop there and
    // the exception names tv_content.
    missingId: {
      id = R.id.cd_cardview;
      CardView cdCardview = ViewBindings.findChildViewById(rootView, id);
      if (cdCardview == null) {
        break missingId;
      }

      id = R.id.itemPostPic;
      ImageView itemPostPic = ViewBindings.findChildViewById(rootView, id);
      if (itemPostPic == null) {
        break missingId;
      }

      id = R.id.iv_replay;
      ImageView ivReplay = ViewBindings.findChildViewById(rootView, id);
      if (ivReplay == null) {
        break missingId;
      }

      id = R.id.rl_locatin;
      RelativeLayout rlLocatin = ViewBindings.findChildViewById(rootView, id);
      if (rlLocatin == null) {
        break missingId;
      }

      id = R.id.tv_content;
      SpannableFoldTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_locatin_space;
      TextView tvLocatinSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvLocatinSpace == null) {
        break missingId;
      }

      id = R.id.tv_media_duration;
      TextView tvMediaDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaDuration == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ItemJavaPostSingleImageYwBinding((LinearLayout) rootView, cdCardview, itemPostPic,
          ivReplay, rlLocatin, tvContent, tvLocatinSpace, tvMediaDuration, viewLine);
    }
    // Converts the numeric id into its resource name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
