/*
 * Binds the views of the lineup detail layout to typed fields, so the page reaches each child
 * without doing its own lookups. inflate builds the layout and passes its root to bind. bind looks
 * up all seventeen child views by id and calls the private constructor only when every one is
 * found, so an instance never exists with a field unset. A layout that lacks any of these ids
 * makes bind throw rather than return a partial binding. getRoot returns the inflated root
 * ConstraintLayout.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.chatroom.views.lineup.LineupEquipmentLayout;
import com.brarofen.group.R;
import com.brarofen.post.view.JavaPostCommentBottomLayout;
import com.brarofen.post.view.lineup.LineupCommentLayout;
import com.brarofen.post.view.lineup.LineupConditionLayout;
import com.brarofen.post.view.lineup.LineupDragonRoadInfoLayout;
import com.brarofen.post.view.lineup.LineupHexBuffInfoLayout;
import com.brarofen.post.view.lineup.LineupMainHeroesLayout;
import com.brarofen.post.view.lineup.LineupOtherHeroesLayout;
import com.brarofen.post.view.lineup.LineupRobEquipOrderInfoLayout;
import com.brarofen.post.view.lineup.LineupTopLayout;
import com.brarofen.post.view.lineup.LineupVideoLayout;

/**
 * Holds the views of activity_java_lineup_detail_comment, the lineup detail page.
 */
public final class ActivityJavaLineupDetailCommentBinding implements ViewBinding {
  /**
   * The layout's root view. It is private, is handed out only through getRoot, and is the view
   * that bind casts to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final JavaPostCommentBottomLayout bottomLayout;

  @NonNull
  public final ConstraintLayout clEmptyParent;

  /**
   * equipmentMainC and equipmentMainT are the same view type under two ids. Each is found by its
   * own id in bind, so swapping the ids in the layout would swap what the two fields point at
   * without any error.
   */
  @NonNull
  public final LineupEquipmentLayout equipmentMainC;

  @NonNull
  public final LineupEquipmentLayout equipmentMainT;

  @NonNull
  public final FrameLayout flCommentTitle;

  @NonNull
  public final LineupCommentLayout layoutComment;

  @NonNull
  public final LineupTopLayout layoutLineupTop;

  @NonNull
  public final LineupConditionLayout lineupConditionLayout;

  @NonNull
  public final LineupDragonRoadInfoLayout lineupDragonRoadInfoLayout;

  @NonNull
  public final LineupHexBuffInfoLayout lineupHexBuffInfoLayout;

  @NonNull
  public final LineupMainHeroesLayout lineupMainHeroesLayout;

  @NonNull
  public final LineupOtherHeroesLayout lineupOtherHeroesLayout;

  @NonNull
  public final LineupRobEquipOrderInfoLayout lineupRobEquipOrderInfoLayout;

  @NonNull
  public final LineupVideoLayout lineupVideoLayout;

  @NonNull
  public final NestedScrollView nestScrollView;

  @NonNull
  public final EmptyStatusView pageStatusView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ActivityJavaLineupDetailCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull JavaPostCommentBottomLayout bottomLayout,
      @NonNull ConstraintLayout clEmptyParent,
      @NonNull LineupEquipmentLayout equipmentMainC,
      @NonNull LineupEquipmentLayout equipmentMainT,
      @NonNull FrameLayout flCommentTitle,
      @NonNull LineupCommentLayout layoutComment,
      @NonNull LineupTopLayout layoutLineupTop,
      @NonNull LineupConditionLayout lineupConditionLayout,
      @NonNull LineupDragonRoadInfoLayout lineupDragonRoadInfoLayout,
      @NonNull LineupHexBuffInfoLayout lineupHexBuffInfoLayout,
      @NonNull LineupMainHeroesLayout lineupMainHeroesLayout,
      @NonNull LineupOtherHeroesLayout lineupOtherHeroesLayout,
      @NonNull LineupRobEquipOrderInfoLayout lineupRobEquipOrderInfoLayout,
      @NonNull LineupVideoLayout lineupVideoLayout,
      @NonNull NestedScrollView nestScrollView,
      @NonNull EmptyStatusView pageStatusView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.clEmptyParent = clEmptyParent;
    this.equipmentMainC = equipmentMainC;
    this.equipmentMainT = equipmentMainT;
    this.flCommentTitle = flCommentTitle;
    this.layoutComment = layoutComment;
    this.layoutLineupTop = layoutLineupTop;
    this.lineupConditionLayout = lineupConditionLayout;
    this.lineupDragonRoadInfoLayout = lineupDragonRoadInfoLayout;
    this.lineupHexBuffInfoLayout = lineupHexBuffInfoLayout;
    this.lineupMainHeroesLayout = lineupMainHeroesLayout;
    this.lineupOtherHeroesLayout = lineupOtherHeroesLayout;
    this.lineupRobEquipOrderInfoLayout = lineupRobEquipOrderInfoLayout;
    this.lineupVideoLayout = lineupVideoLayout;
    this.nestScrollView = nestScrollView;
    this.pageStatusView = pageStatusView;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Returns the same root view that bind received, not a copy or a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nowhere; the caller decides where the returned root goes.
   */
  @NonNull
  public static ActivityJavaLineupDetailCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJavaLineupDetailCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attach false and the root is added by hand. The parent then serves
    // only for the root's layout params during inflation. bind always receives the layout's own
    // root; with attach true the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.activity_java_lineup_detail_comment, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJavaLineupDetailCommentBinding bind(@NonNull View rootView) {
    // Set before each lookup, so that when a lookup fails and breaks out of the block, id still
    // names the view that was not found.
    int id;
    // The labeled block lets every failed lookup jump straight to the error code after it. Only
    // the path on which all lookups succeed reaches the return inside the block.
    missingId: {
      id = R.id.bottomLayout;
      // findChildViewById searches the views under rootView. A null result means the inflated
      // layout, or the variant chosen for the current configuration, has no view of this id.
      JavaPostCommentBottomLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // Each lookup follows the same pattern in the fields' declared order, so the order here
      // decides which missing view gets reported when several are absent.
      id = R.id.clEmptyParent;
      ConstraintLayout clEmptyParent = ViewBindings.findChildViewById(rootView, id);
      if (clEmptyParent == null) {
        break missingId;
      }

      id = R.id.equipmentMainC;
      LineupEquipmentLayout equipmentMainC = ViewBindings.findChildViewById(rootView, id);
      if (equipmentMainC == null) {
        break missingId;
      }

      id = R.id.equipmentMainT;
      LineupEquipmentLayout equipmentMainT = ViewBindings.findChildViewById(rootView, id);
      if (equipmentMainT == null) {
        break missingId;
      }

      id = R.id.flCommentTitle;
      FrameLayout flCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (flCommentTitle == null) {
        break missingId;
      }

      id = R.id.layoutComment;
      LineupCommentLayout layoutComment = ViewBindings.findChildViewById(rootView, id);
      if (layoutComment == null) {
        break missingId;
      }

      id = R.id.layoutLineupTop;
      LineupTopLayout layoutLineupTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutLineupTop == null) {
        break missingId;
      }

      id = R.id.lineupConditionLayout;
      LineupConditionLayout lineupConditionLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineupConditionLayout == null) {
        break missingId;
      }

      id = R.id.lineupDragonRoadInfoLayout;
      LineupDragonRoadInfoLayout lineupDragonRoadInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineupDragonRoadInfoLayout == null) {
        break missingId;
      }

      id = R.id.lineupHexBuffInfoLayout;
      LineupHexBuffInfoLayout lineupHexBuffInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineupHexBuffInfoLayout == null) {
        break missingId;
      }

      id = R.id.lineupMainHeroesLayout;
      LineupMainHeroesLayout lineupMainHeroesLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineupMainHeroesLayout == null) {
        break missingId;
      }

      id = R.id.lineupOtherHeroesLayout;
      LineupOtherHeroesLayout lineupOtherHeroesLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineupOtherHeroesLayout == null) {
        break missingId;
      }

      id = R.id.lineupRobEquipOrderInfoLayout;
      LineupRobEquipOrderInfoLayout lineupRobEquipOrderInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineupRobEquipOrderInfoLayout == null) {
        break missingId;
      }

      id = R.id.lineupVideoLayout;
      LineupVideoLayout lineupVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineupVideoLayout == null) {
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

      // This is the last lookup; getting past it means all seventeen views were found.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityJavaLineupDetailCommentBinding((ConstraintLayout) rootView, bottomLayout, clEmptyParent, equipmentMainC, equipmentMainT, flCommentTitle, layoutComment, layoutLineupTop, lineupConditionLayout, lineupDragonRoadInfoLayout, lineupHexBuffInfoLayout, lineupMainHeroesLayout, lineupOtherHeroesLayout, lineupRobEquipOrderInfoLayout, lineupVideoLayout, nestScrollView, pageStatusView, refreshLayout);
    }
    // getResourceName turns the numeric id into its package:id/name form, so the message names the
    // view by its layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported; lookups after it never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
