/*
 * Holds typed references to the views of the activity_photo_wall_rank layout, so callers avoid
 * repeated lookups by ID. An instance comes from either inflate, which builds the layout and then
 * hands the tree to bind, or from bind called on a tree that is already inflated. bind resolves
 * every required child once and throws as soon as one is absent. Any instance that exists
 * therefore has all eight view fields set. getRoot returns the ConstraintLayout at the top of the
 * tree.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.group.R;

public final class ActivityPhotoWallRankBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind fills it by casting the view it receives.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final View statusBar;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final ViewPager vpOutContent;

  private ActivityPhotoWallRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyStatusView emptyStatusView, @NonNull ImageView ivBack,
      @NonNull ImageView ivQuestion, @NonNull ProgressBar pbLoading, @NonNull View statusBar,
      @NonNull SlidingTabLayout tabLayout, @NonNull RelativeLayout toolbar,
      @NonNull ViewPager vpOutContent) {
    this.rootView = rootView;
    this.emptyStatusView = emptyStatusView;
    this.ivBack = ivBack;
    this.ivQuestion = ivQuestion;
    this.pbLoading = pbLoading;
    this.statusBar = statusBar;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.vpOutContent = vpOutContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoWallRankBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no container to resolve against, and
    // the returned tree is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoWallRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still lets the inflater build layout params from
    // it; the addView below then attaches only on request. A true attachToParent needs a non-null
    // parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_photo_wall_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so a missing view fails here exactly as in a direct bind
    // call.
    return bind(root);
  }

  /**
   * rootView must be the layout's top-level ConstraintLayout; any other type fails the cast on
   * success with a ClassCastException.
   */
  @NonNull
  public static ActivityPhotoWallRankBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first view
    // not found. If both pbLoading and toolbar were missing, only pbLoading would be reported,
    // since it is checked earlier.
    missingId: {
      id = R.id.emptyStatusView;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivQuestion;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vpOutContent;
      ViewPager vpOutContent = ViewBindings.findChildViewById(rootView, id);
      if (vpOutContent == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed, which is what justifies the non-null
      // markings on the fields.
      return new ActivityPhotoWallRankBinding((ConstraintLayout) rootView, emptyStatusView, ivBack,
          ivQuestion, pbLoading, statusBar, tabLayout, toolbar, vpOutContent);
    }
    // Turns the numeric ID into a readable name, e.g. "com.brarofen.group:id/ivBack", so the failure
    // points at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
