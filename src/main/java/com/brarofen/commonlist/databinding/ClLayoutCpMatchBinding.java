/*
 * Turns the cl_layout_cp_match layout into a holder of typed view references, so callers can reach
 * its start button, carousel, images and count text without looking them up again. The inflate
 * overloads build the view tree from the layout resource, attach it to a parent if asked, and pass
 * the root to bind. bind finds each required child by id, then either builds the holder or throws
 * an error that names the first missing id. The root view must be a MotionLayout.
 */
package com.brarofen.commonlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.brarofen.commonlist.R;

/**
 * Instances are created only through bind, and every field is final, so the references never
 * change after binding.
 */
public final class ClLayoutCpMatchBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final SVGAImageView btnStartMatch;

  @NonNull
  public final Carousel carousel;

  /**
   * Holds the same object as rootView, because bind casts the root rather than searching for a
   * child.
   */
  @NonNull
  public final MotionLayout cpMatchItemRootML;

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
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final TextView tvPCount;

  private ClLayoutCpMatchBinding(@NonNull MotionLayout rootView,
      @NonNull SVGAImageView btnStartMatch, @NonNull Carousel carousel,
      @NonNull MotionLayout cpMatchItemRootML, @NonNull Guideline gCenter,
      @NonNull ShapeableImageView iv1, @NonNull ShapeableImageView iv2,
      @NonNull ShapeableImageView iv3, @NonNull ShapeableImageView iv4, @NonNull ImageView ivBg,
      @NonNull ImageView ivPic, @NonNull TextView tvPCount) {
    this.rootView = rootView;
    this.btnStartMatch = btnStartMatch;
    this.carousel = carousel;
    this.cpMatchItemRootML = cpMatchItemRootML;
    this.gCenter = gCenter;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.ivBg = ivBg;
    this.ivPic = ivPic;
    this.tvPCount = tvPCount;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClLayoutCpMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params, and the caller must add it to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClLayoutCpMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the return value as the layout's own root, which is what bind
    // needs. Passing parent still lets the root get layout params that fit that parent.
    View root = inflater.inflate(R.layout.cl_layout_cp_match, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClLayoutCpMatchBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id so the error can name it.
    int id;
    // Each step stores its id before searching, so a break leaves id set to the first view not
    // found. The search order is fixed: if both iv2 and ivPic are missing, only iv2 is reported.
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

      // This cast is unchecked, so a root that is not a MotionLayout throws ClassCastException
      // before gCenter is searched for.
      MotionLayout cpMatchItemRootML = (MotionLayout) rootView;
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
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivPic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tvPCount;
      TextView tvPCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPCount == null) {
        break missingId;
      }

      return new ClLayoutCpMatchBinding((MotionLayout) rootView, btnStartMatch, carousel,
          cpMatchItemRootML, gCenter, iv1, iv2, iv3, iv4, ivBg, ivPic, tvPCount);
    }
    // getResourceName turns the numeric id into its full resource name, such as the tvPCount
    // entry, so the message names the view and not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
