/*
 * Holds the views of R.layout.fragment_competition_promotion: a ConstraintLayout root and thirteen
 * children, which are ImageViews, a LinearLayout, a RoundRelativeLayout, a SwitchCompat, TextViews
 * and RoundTextViews. The inflate overloads inflate the layout without attaching it, add it to the
 * parent only on request, and then call bind. bind checks the thirteen ids one by one and builds
 * the binding only when every one of them is found. The first missing id ends the search and is
 * reported by its resource name in a NullPointerException, so a caller never gets a binding with
 * some fields missing.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.brarofen.group.R;

public final class FragmentCompetitionPromotionBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout. The cast in bind sets this, so the layout's top element must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBgRec;

  @NonNull
  public final ImageView ivCompTag;

  @NonNull
  public final LinearLayout llShareArea;

  @NonNull
  public final RoundRelativeLayout rlNotShareArea;

  @NonNull
  public final SwitchCompat swShowCompTag;

  @NonNull
  public final TextView tvCompTagName;

  @NonNull
  public final TextView tvCompTagTime;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final RoundTextView tvCopyShareComp;

  @NonNull
  public final RoundTextView tvGenShareComp;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final RoundTextView tvShareRoomComp;

  @NonNull
  public final TextView tvShareTitle;

  /**
   * Private, and called only from bind. The arguments are positional, so the order in bind's call
   * must match this parameter list exactly. Swapping two views of the same type, such as two
   * TextViews, would still compile but would wire the wrong fields.
   */
  private FragmentCompetitionPromotionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBgRec, @NonNull ImageView ivCompTag, @NonNull LinearLayout llShareArea,
      @NonNull RoundRelativeLayout rlNotShareArea, @NonNull SwitchCompat swShowCompTag,
      @NonNull TextView tvCompTagName, @NonNull TextView tvCompTagTime,
      @NonNull TextView tvContent, @NonNull RoundTextView tvCopyShareComp,
      @NonNull RoundTextView tvGenShareComp, @NonNull TextView tvName,
      @NonNull RoundTextView tvShareRoomComp, @NonNull TextView tvShareTitle) {
    this.rootView = rootView;
    this.ivBgRec = ivBgRec;
    this.ivCompTag = ivCompTag;
    this.llShareArea = llShareArea;
    this.rlNotShareArea = rlNotShareArea;
    this.swShowCompTag = swShowCompTag;
    this.tvCompTagName = tvCompTagName;
    this.tvCompTagTime = tvCompTagTime;
    this.tvContent = tvContent;
    this.tvCopyShareComp = tvCopyShareComp;
    this.tvGenShareComp = tvGenShareComp;
    this.tvName = tvName;
    this.tvShareRoomComp = tvShareRoomComp;
    this.tvShareTitle = tvShareTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompetitionPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, so the root gets no layout params from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompetitionPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent, the inflater uses it only to build layout params for root, because
    // attaching is passed as false here. If attachToParent is true, parent must not be null, since
    // addView is then called on it directly.
    View root = inflater.inflate(R.layout.fragment_competition_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompetitionPromotionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path. id is updated
    // before each search, so after a break it holds exactly the id that returned null.
    missingId: {
      id = R.id.ivBgRec;
      ImageView ivBgRec = ViewBindings.findChildViewById(rootView, id);
      if (ivBgRec == null) {
        break missingId;
      }

      id = R.id.ivCompTag;
      ImageView ivCompTag = ViewBindings.findChildViewById(rootView, id);
      if (ivCompTag == null) {
        break missingId;
      }

      id = R.id.llShareArea;
      LinearLayout llShareArea = ViewBindings.findChildViewById(rootView, id);
      if (llShareArea == null) {
        break missingId;
      }

      id = R.id.rlNotShareArea;
      RoundRelativeLayout rlNotShareArea = ViewBindings.findChildViewById(rootView, id);
      if (rlNotShareArea == null) {
        break missingId;
      }

      id = R.id.swShowCompTag;
      // findChildViewById returns a generic type that is cast at this assignment. If the view
      // under swShowCompTag is not a SwitchCompat, this line throws ClassCastException, not the
      // missing-view error.
      SwitchCompat swShowCompTag = ViewBindings.findChildViewById(rootView, id);
      if (swShowCompTag == null) {
        break missingId;
      }

      id = R.id.tvCompTagName;
      TextView tvCompTagName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompTagName == null) {
        break missingId;
      }

      id = R.id.tvCompTagTime;
      TextView tvCompTagTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCompTagTime == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvCopyShareComp;
      // The three RoundTextView lookups, tvCopyShareComp, tvGenShareComp and tvShareRoomComp,
      // depend on that view class from the roundview library. A plain TextView under these ids
      // would fail the cast.
      RoundTextView tvCopyShareComp = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyShareComp == null) {
        break missingId;
      }

      id = R.id.tvGenShareComp;
      RoundTextView tvGenShareComp = ViewBindings.findChildViewById(rootView, id);
      if (tvGenShareComp == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvShareRoomComp;
      RoundTextView tvShareRoomComp = ViewBindings.findChildViewById(rootView, id);
      if (tvShareRoomComp == null) {
        break missingId;
      }

      // This is the thirteenth and last lookup. If all twelve before it succeed but tvShareTitle
      // is absent, the message names tvShareTitle.
      id = R.id.tvShareTitle;
      TextView tvShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTitle == null) {
        break missingId;
      }

      // Every local here is non-null, because each null case broke out of the block.
      return new FragmentCompetitionPromotionBinding((ConstraintLayout) rootView, ivBgRec, ivCompTag,
          llShareArea, rlNotShareArea, swShowCompTag, tvCompTagName, tvCompTagTime, tvContent,
          tvCopyShareComp, tvGenShareComp, tvName, tvShareRoomComp, tvShareTitle);
    }
    // getResourceName can itself fail for an id the resources do not know, which would replace
    // this message with a resources exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
