/*
 * Holds typed references to the eight required children of the item_java_post_voice_yw layout,
 * whose root is a LinearLayout. Instances come from inflate, which inflates the layout and passes
 * its root to bind, or from bind on an existing tree. bind looks up each child by id in order and
 * throws a NullPointerException naming the first id it cannot find.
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

public final class ItemJavaPostVoiceYwBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvItemVideo;

  @NonNull
  public final ImageView ivItemVideoBg;

  @NonNull
  public final ImageView ivSingleVoice;

  @NonNull
  public final RelativeLayout rlLocatin;

  @NonNull
  public final SpannableFoldTextView tvContent;

  @NonNull
  public final TextView tvItemVideoDuration;

  @NonNull
  public final TextView tvLocatinSpace;

  @NonNull
  public final View viewLine;

  /**
   * Private, and reached only from bind once all eight lookups have succeeded. It stores the
   * arguments in the fields unchanged.
   */
  private ItemJavaPostVoiceYwBinding(@NonNull LinearLayout rootView, @NonNull CardView cvItemVideo,
      @NonNull ImageView ivItemVideoBg, @NonNull ImageView ivSingleVoice,
      @NonNull RelativeLayout rlLocatin, @NonNull SpannableFoldTextView tvContent,
      @NonNull TextView tvItemVideoDuration, @NonNull TextView tvLocatinSpace, @NonNull View viewLine) {
    this.rootView = rootView;
    this.cvItemVideo = cvItemVideo;
    this.ivItemVideoBg = ivItemVideoBg;
    this.ivSingleVoice = ivSingleVoice;
    this.rlLocatin = rlLocatin;
    this.tvContent = tvContent;
    this.tvItemVideoDuration = tvItemVideoDuration;
    this.tvLocatinSpace = tvLocatinSpace;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJavaPostVoiceYwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJavaPostVoiceYwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation and is never attached to by the
    // inflater. attachToParent true with a null parent makes parent.addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_java_post_voice_yw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJavaPostVoiceYwBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are missing. The constants
      // cvItemVideo, ivItemVideoBg, iv_single_voice and tvItemVideoDuration are also used by
      // ItemJavaPostVoiceBinding, but each search stays within this rootView.
      id = R.id.cvItemVideo;
      CardView cvItemVideo = ViewBindings.findChildViewById(rootView, id);
      if (cvItemVideo == null) {
        break missingId;
      }

      id = R.id.ivItemVideoBg;
      ImageView ivItemVideoBg = ViewBindings.findChildViewById(rootView, id);
      if (ivItemVideoBg == null) {
        break missingId;
      }

      id = R.id.iv_single_voice;
      ImageView ivSingleVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivSingleVoice == null) {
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

      id = R.id.tvItemVideoDuration;
      TextView tvItemVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvItemVideoDuration == null) {
        break missingId;
      }

      id = R.id.tv_locatin_space;
      TextView tvLocatinSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvLocatinSpace == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after every child was found, so a root of another class
      // throws ClassCastException here instead.
      return new ItemJavaPostVoiceYwBinding((LinearLayout) rootView, cvItemVideo, ivItemVideoBg,
          ivSingleVoice, rlLocatin, tvContent, tvItemVideoDuration, tvLocatinSpace, viewLine);
    }
    // id still holds the first failed lookup, and getResourceName turns it into the full resource
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
