/*
 * Binds the views of the activity_java_post_detail layout to typed public fields. The inflate
 * overloads build the tree and pass its root to bind, which looks up each required child in order
 * and calls the private constructor only when all were found. The first absent id stops the
 * lookups and is reported in a NullPointerException.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.android.widget.refresh.NewClassicsHeader;
import com.brarofen.group.R;
import com.brarofen.post.view.JavaPostCommentBottomLayout;
import com.brarofen.post.view.JavaPostDetailTopLayout;
import com.brarofen.post.view.lineup.LineupCommentLayout;

/**
 * Each public field is final and is set once from bind, so the fields always refer to views inside
 * the tree returned by getRoot.
 */
public final class ActivityJavaPostDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final JavaPostCommentBottomLayout bottomLayout;

  @NonNull
  public final ConstraintLayout clEmptyParent;

  @NonNull
  public final NewClassicsHeader headerRecycle;

  @NonNull
  public final LineupCommentLayout layoutComment;

  @NonNull
  public final NestedScrollView nestScrollView;

  @NonNull
  public final EmptyStatusView pageStatusView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvPostDetail;

  @NonNull
  public final JavaPostDetailTopLayout topLayout;

  /**
   * Private so that instances come only from bind, after every argument was checked to be
   * non-null.
   */
  private ActivityJavaPostDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull JavaPostCommentBottomLayout bottomLayout,
      @NonNull ConstraintLayout clEmptyParent, @NonNull NewClassicsHeader headerRecycle,
      @NonNull LineupCommentLayout layoutComment, @NonNull NestedScrollView nestScrollView,
      @NonNull EmptyStatusView pageStatusView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvPostDetail, @NonNull JavaPostDetailTopLayout topLayout) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.clEmptyParent = clEmptyParent;
    this.headerRecycle = headerRecycle;
    this.layoutComment = layoutComment;
    this.nestScrollView = nestScrollView;
    this.pageStatusView = pageStatusView;
    this.refreshLayout = refreshLayout;
    this.rvPostDetail = rvPostDetail;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJavaPostDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJavaPostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root; attaching is
    // done afterwards, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_java_post_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout root of this layout, because it is cast when the binding
   * is built, and the lookups search only its children.
   */
  @NonNull
  public static ActivityJavaPostDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // id always names the lookup in progress, so after a break it identifies the first view found
    // missing in the order below.
    missingId: {
      id = R.id.bottomLayout;
      JavaPostCommentBottomLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.clEmptyParent;
      ConstraintLayout clEmptyParent = ViewBindings.findChildViewById(rootView, id);
      if (clEmptyParent == null) {
        break missingId;
      }

      id = R.id.headerRecycle;
      NewClassicsHeader headerRecycle = ViewBindings.findChildViewById(rootView, id);
      if (headerRecycle == null) {
        break missingId;
      }

      id = R.id.layoutComment;
      LineupCommentLayout layoutComment = ViewBindings.findChildViewById(rootView, id);
      if (layoutComment == null) {
        break missingId;
      }

      id = R.id.nestScrollView;
      NestedScrollView nestScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestScrollView == null) {
        break missingId;
      }

      id = R.id.pageStatusView;
      EmptyStatusView pageStatusView = ViewBindings.findChildViewById(rootView, id);
      if (pageStatusView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvPostDetail;
      RecyclerView rvPostDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvPostDetail == null) {
        break missingId;
      }

      id = R.id.topLayout;
      JavaPostDetailTopLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The argument order must follow the constructor's parameters; bottomLayout and the other
      // views are matched by position, not by name.
      return new ActivityJavaPostDetailBinding((ConstraintLayout) rootView, bottomLayout,
          clEmptyParent, headerRecycle, layoutComment, nestScrollView, pageStatusView, refreshLayout,
          rvPostDetail, topLayout);
    }
    // Turns the numeric id into its full resource name, so the exception names the layout entry
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
