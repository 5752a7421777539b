/*
 * Wraps an inflated match layout whose root is a MotionLayout and keeps typed references to its
 * named views, so callers avoid repeated lookups. Both inflate overloads end in bind, and callers
 * holding an existing view tree can call bind directly. bind resolves each child by ID in a fixed
 * order and stops at the first one that is absent. The root itself is stored twice, as rootView
 * and as motionLayout, so getRoot() and motionLayout are one object. All fields are final and set
 * once in the private constructor.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Carousel;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.brarofen.group.R;

public final class LayoutCpMatchBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final SVGAImageView btnStartMatch;

  @NonNull
  public final Carousel carousel;

  @NonNull
  public final Guideline gCenter;

  @NonNull
  public final ShapeableImageView iv1;

  @NonNull
  public final ShapeableImageView iv2;

  @NonNull
  public final ShapeableImageView iv3;

  @NonNull
  public final ShapeableImageView iv4;

  @NonNull
  public final ShapeableImageView ivBg;

  /**
   * Not a separate child: bind fills this by casting the root, so it is identical to getRoot().
   */
  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final TextView tvPCTip;

  @NonNull
  public final TextView tvPCount;

  /**
   * Private so instances come only from bind, after every child lookup has returned non-null.
   */
  private LayoutCpMatchBinding(@NonNull MotionLayout rootView,
      @NonNull SVGAImageView btnStartMatch, @NonNull Carousel carousel,
      @NonNull Guideline gCenter, @NonNull ShapeableImageView iv1, @NonNull ShapeableImageView iv2,
      @NonNull ShapeableImageView iv3, @NonNull ShapeableImageView iv4,
      @NonNull ShapeableImageView ivBg, @NonNull MotionLayout motionLayout,
      @NonNull TextView tvPCTip, @NonNull TextView tvPCount) {
    this.rootView = rootView;
    this.btnStartMatch = btnStartMatch;
    this.carousel = carousel;
    this.gCenter = gCenter;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.ivBg = ivBg;
    this.motionLayout = motionLayout;
    this.tvPCTip = tvPCTip;
    this.tvPCount = tvPCount;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCpMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the XML root's layout params are not resolved against any parent and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCpMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when the caller asks to attach, because with true the
    // inflater would return the parent instead of the layout root; the root is then added by hand
    // and bound.
    View root = inflater.inflate(R.layout.layout_cp_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCpMatchBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up at each step, so after a break the error path can name exactly
    // which view was missing.
    int id;
    // Any null lookup breaks out of this block, so reaching the return means all required children
    // were found. Example: if tvPCTip is absent, id equals R.id.tvPCTip at the break, and the
    // exception names that resource.
    missingId: {
      id = R.id.btnStartMatch;
      SVGAImageView btnStartMatch = ViewBindings.findChildViewById(rootView, id);
      if (btnStartMatch == null) {
        break missingId;
      }

      id = R.id.carousel;
      Carousel carousel = ViewBindings.findChildViewById(rootView, id);
      if (carousel == null) {
        break missingId;
      }

      id = R.id.gCenter;
      Guideline gCenter = ViewBindings.findChildViewById(rootView, id);
      if (gCenter == null) {
        break missingId;
      }

      id = R.id.iv1;
      ShapeableImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ShapeableImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      ShapeableImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv4;
      ShapeableImageView iv4 = ViewBindings.findChildViewById(rootView, id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ShapeableImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      // Taken by cast rather than by lookup because findChildViewById searches only beneath the
      // root; a root of any other type throws ClassCastException here instead of the missing-view
      // exception.
      MotionLayout motionLayout = (MotionLayout) rootView;

      id = R.id.tvPCTip;
      TextView tvPCTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPCTip == null) {
        break missingId;
      }

      id = R.id.tvPCount;
      TextView tvPCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPCount == null) {
        break missingId;
      }

      return new LayoutCpMatchBinding((MotionLayout) rootView, btnStartMatch, carousel, gCenter,
          iv1, iv2, iv3, iv4, ivBg, motionLayout, tvPCTip, tvPCount);
    }
    // getResourceName turns the numeric ID into a readable package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
