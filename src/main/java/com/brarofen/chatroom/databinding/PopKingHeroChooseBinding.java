/*
 * Gives typed access to the views of the pop_king_hero_choose layout: a RecyclerView, countdown
 * text, red and blue choice rows, a tab row, several plain Views and a ConstraintLayout Group.
 * Instances come only from bind, which inflate also calls. bind checks each id in field order and
 * throws on the first one absent, so callers can use every field without null checks.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.R;

public final class PopKingHeroChooseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A ConstraintLayout Group, which sets visibility on the views it references all together. It is
   * still looked up like any other child.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ImageView ivBgTitle;

  @NonNull
  public final ImageView ivChooseComplete;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final ImageView ivHelpChooseStart;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final LinearLayout llBlueHeroChoose;

  @NonNull
  public final LinearLayout llHeroTab;

  @NonNull
  public final LinearLayout llRedHeroChoose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCountdown;

  /**
   * This field and the other View-typed ones are matched by id only, so any view class is accepted
   * for them.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewStubClick;

  @NonNull
  public final View viewStubClick2;

  @NonNull
  public final View viewTabLayout;

  /**
   * Private: only bind constructs it, after every argument has passed its null check.
   */
  private PopKingHeroChooseBinding(@NonNull FrameLayout rootView, @NonNull Group group,
      @NonNull ImageView ivBgTitle, @NonNull ImageView ivChooseComplete,
      @NonNull ImageView ivConfirm, @NonNull ImageView ivHelpChooseStart,
      @NonNull ImageView ivTitle, @NonNull LinearLayout llBlueHeroChoose,
      @NonNull LinearLayout llHeroTab, @NonNull LinearLayout llRedHeroChoose,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvCountdown, @NonNull View viewLine,
      @NonNull View viewStubClick, @NonNull View viewStubClick2, @NonNull View viewTabLayout) {
    this.rootView = rootView;
    this.group = group;
    this.ivBgTitle = ivBgTitle;
    this.ivChooseComplete = ivChooseComplete;
    this.ivConfirm = ivConfirm;
    this.ivHelpChooseStart = ivHelpChooseStart;
    this.ivTitle = ivTitle;
    this.llBlueHeroChoose = llBlueHeroChoose;
    this.llHeroTab = llHeroTab;
    this.llRedHeroChoose = llRedHeroChoose;
    this.recyclerView = recyclerView;
    this.tvCountdown = tvCountdown;
    this.viewLine = viewLine;
    this.viewStubClick = viewStubClick;
    this.viewStubClick2 = viewStubClick2;
    this.viewTabLayout = viewTabLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopKingHeroChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is unattached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopKingHeroChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then attaches below only when asked, so the returned root is always the
    // layout root.
    View root = inflater.inflate(R.layout.pop_king_hero_choose, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopKingHeroChooseBinding bind(@NonNull View rootView) {
    int id;
    // Exit path for any failed lookup. id is set before each search, so after a break it
    // identifies the missing view and the remaining searches are skipped.
    missingId: {
      id = R.id.group;
      // Returns null when no descendant of rootView has this id. A descendant of another type
      // throws ClassCastException on assignment.
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.ivBgTitle;
      ImageView ivBgTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivBgTitle == null) {
        break missingId;
      }

      id = R.id.ivChooseComplete;
      ImageView ivChooseComplete = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseComplete == null) {
        break missingId;
      }

      id = R.id.ivConfirm;
      ImageView ivConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = R.id.ivHelpChooseStart;
      ImageView ivHelpChooseStart = ViewBindings.findChildViewById(rootView, id);
      if (ivHelpChooseStart == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.llBlueHeroChoose;
      LinearLayout llBlueHeroChoose = ViewBindings.findChildViewById(rootView, id);
      if (llBlueHeroChoose == null) {
        break missingId;
      }

      id = R.id.llHeroTab;
      LinearLayout llHeroTab = ViewBindings.findChildViewById(rootView, id);
      if (llHeroTab == null) {
        break missingId;
      }

      id = R.id.llRedHeroChoose;
      LinearLayout llRedHeroChoose = ViewBindings.findChildViewById(rootView, id);
      if (llRedHeroChoose == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvCountdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewStubClick;
      View viewStubClick = ViewBindings.findChildViewById(rootView, id);
      if (viewStubClick == null) {
        break missingId;
      }

      id = R.id.viewStubClick2;
      View viewStubClick2 = ViewBindings.findChildViewById(rootView, id);
      if (viewStubClick2 == null) {
        break missingId;
      }

      id = R.id.viewTabLayout;
      View viewTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewTabLayout == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. The root must be a FrameLayout or this cast throws
      // ClassCastException, and here the root is kept only in the private field, not in a public
      // one.
      return new PopKingHeroChooseBinding((FrameLayout) rootView, group, ivBgTitle,
          ivChooseComplete, ivConfirm, ivHelpChooseStart, ivTitle, llBlueHeroChoose, llHeroTab,
          llRedHeroChoose, recyclerView, tvCountdown, viewLine, viewStubClick, viewStubClick2,
          viewTabLayout);
    }
    // For example, if viewStubClick is found but viewStubClick2 is absent, id still equals
    // R.id.viewStubClick2 and the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
