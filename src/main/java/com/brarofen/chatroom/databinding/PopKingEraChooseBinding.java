/*
 * Holds typed references to the views of the pop_king_era_choose layout, including a ViewPager, a
 * KingEraChooseTabLayout, a countdown label and close, confirm and explain images. inflate builds
 * the tree and passes it to bind. bind either returns a binding whose fields are all non-null or
 * throws, naming the first missing id. The private constructor can be reached only from bind.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.views.KingEraChooseTabLayout;

public final class PopKingEraChooseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clEraContent;

  /**
   * Same object as the private root field: bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final FrameLayout flEraPop;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final ImageView ivExplain;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final KingEraChooseTabLayout tabLayout;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Declared as a plain View, so bind accepts any view type under this id.
   */
  @NonNull
  public final View viewTabLayout;

  private PopKingEraChooseBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clEraContent, @NonNull FrameLayout flEraPop,
      @NonNull ImageView ivClose, @NonNull ImageView ivConfirm, @NonNull ImageView ivExplain,
      @NonNull ImageView ivTitle, @NonNull ProgressBar progressBar,
      @NonNull KingEraChooseTabLayout tabLayout, @NonNull TextView tvCountdown,
      @NonNull ViewPager viewPager, @NonNull View viewTabLayout) {
    this.rootView = rootView;
    this.clEraContent = clEraContent;
    this.flEraPop = flEraPop;
    this.ivClose = ivClose;
    this.ivConfirm = ivConfirm;
    this.ivExplain = ivExplain;
    this.ivTitle = ivTitle;
    this.progressBar = progressBar;
    this.tabLayout = tabLayout;
    this.tvCountdown = tvCountdown;
    this.viewPager = viewPager;
    this.viewTabLayout = viewTabLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopKingEraChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopKingEraChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done separately below, so the returned
    // root is the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.pop_king_era_choose, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopKingEraChooseBinding bind(@NonNull View rootView) {
    int id;
    // Each step records id before searching. A break therefore leaves id naming the first view
    // that was not found, and the later lookups never run.
    missingId: {
      id = R.id.clEraContent;
      ConstraintLayout clEraContent = ViewBindings.findChildViewById(rootView, id);
      if (clEraContent == null) {
        break missingId;
      }

      // Casts the root itself, after the clEraContent check. A root that is not a FrameLayout
      // throws ClassCastException instead of the missing-view exception.
      FrameLayout flEraPop = (FrameLayout) rootView;

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivConfirm;
      ImageView ivConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = R.id.ivExplain;
      ImageView ivExplain = ViewBindings.findChildViewById(rootView, id);
      if (ivExplain == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // The target type is the custom tab layout, so a view with this id but of another type fails
      // with ClassCastException on assignment.
      KingEraChooseTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvCountdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewTabLayout;
      View viewTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewTabLayout == null) {
        break missingId;
      }

      return new PopKingEraChooseBinding((FrameLayout) rootView, clEraContent, flEraPop, ivClose,
          ivConfirm, ivExplain, ivTitle, progressBar, tabLayout, tvCountdown, viewPager,
          viewTabLayout);
    }
    // For example, if viewPager is absent, id still equals R.id.viewPager and the message carries
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
