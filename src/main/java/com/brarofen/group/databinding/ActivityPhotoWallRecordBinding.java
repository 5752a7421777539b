/*
 * Binds the views of the activity_photo_wall_record layout to twelve typed, non-null fields plus a
 * private root. inflate creates the view tree from the layout resource, optionally adds it to a
 * parent, and always finishes in bind. bind looks up each required view by ID in declaration order
 * and builds the object only when all twelve are found. Otherwise it throws, naming the first
 * missing ID. getRoot returns the ConstraintLayout at the top of the tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.roundview.RoundTextView;
import com.flyco.tablayout.SlidingTabLayout;
import com.brarofen.android.widget.StatusBarView;
import com.brarofen.group.R;

public final class ActivityPhotoWallRecordBinding implements ViewBinding {
  /**
   * Readable through getRoot only; its type depends on the layout's top-level element, which bind
   * casts to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBottomCb;

  @NonNull
  public final ImageView ivDeleteRecord;

  /**
   * Typed as LinearLayout; the value bind assigns here must really be one, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rlAllDelete;

  @NonNull
  public final RelativeLayout rlDeleteRecord;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final SlidingTabLayout tabLayout;

  /**
   * Declared as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View toolbar;

  @NonNull
  public final RoundTextView tvAllDelete;

  @NonNull
  public final TextView tvDeleteComplete;

  @NonNull
  public final RoundTextView tvPhotoPublish;

  @NonNull
  public final ViewPager vpOutContent;

  private ActivityPhotoWallRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivBottomCb, @NonNull ImageView ivDeleteRecord,
      @NonNull LinearLayout rlAllDelete, @NonNull RelativeLayout rlDeleteRecord,
      @NonNull StatusBarView statusBar, @NonNull SlidingTabLayout tabLayout,
      @NonNull View toolbar, @NonNull RoundTextView tvAllDelete,
      @NonNull TextView tvDeleteComplete, @NonNull RoundTextView tvPhotoPublish,
      @NonNull ViewPager vpOutContent) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivBottomCb = ivBottomCb;
    this.ivDeleteRecord = ivDeleteRecord;
    this.rlAllDelete = rlAllDelete;
    this.rlDeleteRecord = rlDeleteRecord;
    this.statusBar = statusBar;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvAllDelete = tvAllDelete;
    this.tvDeleteComplete = tvDeleteComplete;
    this.tvPhotoPublish = tvPhotoPublish;
    this.vpOutContent = vpOutContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoWallRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent to interpret the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoWallRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives correct layout params while keeping
    // the returned view equal to the layout root. That root is what bind must receive. The addView
    // below requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_photo_wall_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The caller must pass the root of this layout, and it must be a ConstraintLayout, or the cast
   * at construction fails.
   */
  @NonNull
  public static ActivityPhotoWallRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of the checks decides which ID is reported. If ivBottomCb and tvPhotoPublish were
    // both absent, the message would name ivBottomCb, because id is overwritten only by the next
    // step and the break happens first.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBottomCb;
      ImageView ivBottomCb = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomCb == null) {
        break missingId;
      }

      id = R.id.ivDeleteRecord;
      ImageView ivDeleteRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteRecord == null) {
        break missingId;
      }

      id = R.id.rlAllDelete;
      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment. A view with this ID but of another class throws ClassCastException here rather
      // than returning null.
      LinearLayout rlAllDelete = ViewBindings.findChildViewById(rootView, id);
      if (rlAllDelete == null) {
        break missingId;
      }

      id = R.id.rlDeleteRecord;
      RelativeLayout rlDeleteRecord = ViewBindings.findChildViewById(rootView, id);
      if (rlDeleteRecord == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAllDelete;
      RoundTextView tvAllDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvAllDelete == null) {
        break missingId;
      }

      id = R.id.tvDeleteComplete;
      TextView tvDeleteComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteComplete == null) {
        break missingId;
      }

      id = R.id.tvPhotoPublish;
      RoundTextView tvPhotoPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoPublish == null) {
        break missingId;
      }

      id = R.id.vpOutContent;
      ViewPager vpOutContent = ViewBindings.findChildViewById(rootView, id);
      if (vpOutContent == null) {
        break missingId;
      }

      // Every lookup above succeeded, so all twelve references are non-null when they are stored.
      return new ActivityPhotoWallRecordBinding((ConstraintLayout) rootView, ivBack, ivBottomCb,
          ivDeleteRecord, rlAllDelete, rlDeleteRecord, statusBar, tabLayout, toolbar, tvAllDelete,
          tvDeleteComplete, tvPhotoPublish, vpOutContent);
    }
    // Turns the numeric ID into a readable name, e.g. "com.brarofen.group:id/tvPhotoPublish", so the
    // failure points at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
