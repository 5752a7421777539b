/*
 * Gives typed access to the views of the view_king_team_video_float layout, so callers do not have
 * to look each one up. Both inflate overloads inflate the layout and then hand its root to bind.
 * bind looks up 32 child ids one by one and builds the binding only when every lookup succeeds.
 * The first id that is not found stops the lookups, and bind throws a NullPointerException naming
 * that id. The root must be a FrameLayout because bind casts it.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.aliplayer.type.liveing.AliyunVideoPlayerView;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.views.MaxHeightRecyclerView;
import com.brarofen.chatroom.views.seat.AvatarImageView;

public final class ViewKingTeamVideoFloatBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot; it holds the same view object that was passed
   * to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AliyunVideoPlayerView aliyunPlayer;

  /**
   * The bgUser, ivUser and tvUser fields form five numbered sets; each field is looked up by its
   * own id, and only the shared numeric suffix relates the three fields of a set.
   */
  @NonNull
  public final ImageView bgUser1;

  @NonNull
  public final ImageView bgUser2;

  @NonNull
  public final ImageView bgUser3;

  @NonNull
  public final ImageView bgUser4;

  @NonNull
  public final ImageView bgUser5;

  @NonNull
  public final CardView cdVideoView;

  @NonNull
  public final ConstraintLayout clVideoContent;

  /**
   * A ConstraintLayout Group only references views listed in the layout, so setting its visibility
   * changes all of those views at once.
   */
  @NonNull
  public final Group groupTvUser;

  @NonNull
  public final Group groupUser;

  @NonNull
  public final ImageView ivBgFloat;

  @NonNull
  public final ImageView ivFloatViewTop;

  @NonNull
  public final ImageView ivGameLivingStatus;

  @NonNull
  public final ImageView ivOperaLeft;

  @NonNull
  public final ImageView ivOperaRight;

  @NonNull
  public final ImageView ivScanMore;

  @NonNull
  public final AvatarImageView ivUser1;

  @NonNull
  public final AvatarImageView ivUser2;

  @NonNull
  public final AvatarImageView ivUser3;

  @NonNull
  public final AvatarImageView ivUser4;

  @NonNull
  public final AvatarImageView ivUser5;

  /**
   * findChildViewById is generic, so the type is checked only when the result is assigned in bind;
   * a view of another class under this id fails there with ClassCastException, not with the
   * missing-view message.
   */
  @NonNull
  public final MaxHeightRecyclerView recyclerView;

  @NonNull
  public final TextView tvDateLabel;

  @NonNull
  public final TextView tvGameLivingTitle;

  @NonNull
  public final TextView tvTeamMemer;

  @NonNull
  public final TextView tvUser1;

  @NonNull
  public final TextView tvUser2;

  @NonNull
  public final TextView tvUser3;

  @NonNull
  public final TextView tvUser4;

  @NonNull
  public final TextView tvUser5;

  /**
   * Declared as a plain View, so any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View viewScroll;

  @NonNull
  public final ImageView viewVideoFrame;

  /**
   * Private, so the only way to get an instance is bind, which calls this after all 32 lookups
   * have returned non-null; that is what makes every public field safe to use without a null
   * check.
   */
  private ViewKingTeamVideoFloatBinding(@NonNull FrameLayout rootView,
      @NonNull AliyunVideoPlayerView aliyunPlayer, @NonNull ImageView bgUser1,
      @NonNull ImageView bgUser2, @NonNull ImageView bgUser3, @NonNull ImageView bgUser4,
      @NonNull ImageView bgUser5, @NonNull CardView cdVideoView,
      @NonNull ConstraintLayout clVideoContent, @NonNull Group groupTvUser, @NonNull Group groupUser,
      @NonNull ImageView ivBgFloat, @NonNull ImageView ivFloatViewTop,
      @NonNull ImageView ivGameLivingStatus, @NonNull ImageView ivOperaLeft,
      @NonNull ImageView ivOperaRight, @NonNull ImageView ivScanMore, @NonNull AvatarImageView ivUser1,
      @NonNull AvatarImageView ivUser2, @NonNull AvatarImageView ivUser3,
      @NonNull AvatarImageView ivUser4, @NonNull AvatarImageView ivUser5,
      @NonNull MaxHeightRecyclerView recyclerView, @NonNull TextView tvDateLabel,
      @NonNull TextView tvGameLivingTitle, @NonNull TextView tvTeamMemer, @NonNull TextView tvUser1,
      @NonNull TextView tvUser2, @NonNull TextView tvUser3, @NonNull TextView tvUser4,
      @NonNull TextView tvUser5, @NonNull View viewScroll, @NonNull ImageView viewVideoFrame) {
    this.rootView = rootView;
    this.aliyunPlayer = aliyunPlayer;
    this.bgUser1 = bgUser1;
    this.bgUser2 = bgUser2;
    this.bgUser3 = bgUser3;
    this.bgUser4 = bgUser4;
    this.bgUser5 = bgUser5;
    this.cdVideoView = cdVideoView;
    this.clVideoContent = clVideoContent;
    this.groupTvUser = groupTvUser;
    this.groupUser = groupUser;
    this.ivBgFloat = ivBgFloat;
    this.ivFloatViewTop = ivFloatViewTop;
    this.ivGameLivingStatus = ivGameLivingStatus;
    this.ivOperaLeft = ivOperaLeft;
    this.ivOperaRight = ivOperaRight;
    this.ivScanMore = ivScanMore;
    this.ivUser1 = ivUser1;
    this.ivUser2 = ivUser2;
    this.ivUser3 = ivUser3;
    this.ivUser4 = ivUser4;
    this.ivUser5 = ivUser5;
    this.recyclerView = recyclerView;
    this.tvDateLabel = tvDateLabel;
    this.tvGameLivingTitle = tvGameLivingTitle;
    this.tvTeamMemer = tvTeamMemer;
    this.tvUser1 = tvUser1;
    this.tvUser2 = tvUser2;
    this.tvUser3 = tvUser3;
    this.tvUser4 = tvUser4;
    this.tvUser5 = tvUser5;
    this.viewScroll = viewScroll;
    this.viewVideoFrame = viewVideoFrame;
  }

  /**
   * Returns the FrameLayout that bind received, so callers that passed attachToParent false must
   * add this view to a hierarchy themselves.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the inflater has no parent from which to build LayoutParams and drops
   * the root's layout_ attributes; use the three-argument form when those attributes matter.
   */
  @NonNull
  public static ViewKingTeamVideoFloatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since the parent is dereferenced without a
   * check.
   */
  @NonNull
  public static ViewKingTeamVideoFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build the root's LayoutParams
    // from it while still returning the layout root itself, which is the view bind must receive.
    View root = inflater.inflate(R.layout.view_king_team_video_float, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout, not only ones created by inflate; lookups
   * run in a fixed order, and only the first missing id is reported.
   */
  @NonNull
  public static ViewKingTeamVideoFloatBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it holds exactly the id whose view was not
    // found.
    int id;
    // Every break leaves this labeled block, skipping the return and falling through to the throw
    // below.
    missingId: {
      id = R.id.aliyunPlayer;
      AliyunVideoPlayerView aliyunPlayer = ViewBindings.findChildViewById(rootView, id);
      if (aliyunPlayer == null) {
        break missingId;
      }

      id = R.id.bgUser1;
      ImageView bgUser1 = ViewBindings.findChildViewById(rootView, id);
      if (bgUser1 == null) {
        break missingId;
      }

      id = R.id.bgUser2;
      ImageView bgUser2 = ViewBindings.findChildViewById(rootView, id);
      if (bgUser2 == null) {
        break missingId;
      }

      id = R.id.bgUser3;
      ImageView bgUser3 = ViewBindings.findChildViewById(rootView, id);
      if (bgUser3 == null) {
        break missingId;
      }

      id = R.id.bgUser4;
      ImageView bgUser4 = ViewBindings.findChildViewById(rootView, id);
      if (bgUser4 == null) {
        break missingId;
      }

      id = R.id.bgUser5;
      ImageView bgUser5 = ViewBindings.findChildViewById(rootView, id);
      if (bgUser5 == null) {
        break missingId;
      }

      id = R.id.cdVideoView;
      CardView cdVideoView = ViewBindings.findChildViewById(rootView, id);
      if (cdVideoView == null) {
        break missingId;
      }

      id = R.id.clVideoContent;
      ConstraintLayout clVideoContent = ViewBindings.findChildViewById(rootView, id);
      if (clVideoContent == null) {
        break missingId;
      }

      id = R.id.groupTvUser;
      Group groupTvUser = ViewBindings.findChildViewById(rootView, id);
      if (groupTvUser == null) {
        break missingId;
      }

      id = R.id.groupUser;
      Group groupUser = ViewBindings.findChildViewById(rootView, id);
      if (groupUser == null) {
        break missingId;
      }

      id = R.id.ivBgFloat;
      ImageView ivBgFloat = ViewBindings.findChildViewById(rootView, id);
      if (ivBgFloat == null) {
        break missingId;
      }

      id = R.id.ivFloatViewTop;
      ImageView ivFloatViewTop = ViewBindings.findChildViewById(rootView, id);
      if (ivFloatViewTop == null) {
        break missingId;
      }

      id = R.id.ivGameLivingStatus;
      ImageView ivGameLivingStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivGameLivingStatus == null) {
        break missingId;
      }

      id = R.id.ivOperaLeft;
      ImageView ivOperaLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivOperaLeft == null) {
        break missingId;
      }

      id = R.id.ivOperaRight;
      ImageView ivOperaRight = ViewBindings.findChildViewById(rootView, id);
      if (ivOperaRight == null) {
        break missingId;
      }

      id = R.id.ivScanMore;
      ImageView ivScanMore = ViewBindings.findChildViewById(rootView, id);
      if (ivScanMore == null) {
        break missingId;
      }

      id = R.id.ivUser1;
      AvatarImageView ivUser1 = ViewBindings.findChildViewById(rootView, id);
      if (ivUser1 == null) {
        break missingId;
      }

      id = R.id.ivUser2;
      AvatarImageView ivUser2 = ViewBindings.findChildViewById(rootView, id);
      if (ivUser2 == null) {
        break missingId;
      }

      id = R.id.ivUser3;
      AvatarImageView ivUser3 = ViewBindings.findChildViewById(rootView, id);
      if (ivUser3 == null) {
        break missingId;
      }

      id = R.id.ivUser4;
      AvatarImageView ivUser4 = ViewBindings.findChildViewById(rootView, id);
      if (ivUser4 == null) {
        break missingId;
      }

      id = R.id.ivUser5;
      AvatarImageView ivUser5 = ViewBindings.findChildViewById(rootView, id);
      if (ivUser5 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      MaxHeightRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvDateLabel;
      TextView tvDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDateLabel == null) {
        break missingId;
      }

      id = R.id.tvGameLivingTitle;
      TextView tvGameLivingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGameLivingTitle == null) {
        break missingId;
      }

      id = R.id.tvTeamMemer;
      TextView tvTeamMemer = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamMemer == null) {
        break missingId;
      }

      id = R.id.tvUser1;
      TextView tvUser1 = ViewBindings.findChildViewById(rootView, id);
      if (tvUser1 == null) {
        break missingId;
      }

      id = R.id.tvUser2;
      TextView tvUser2 = ViewBindings.findChildViewById(rootView, id);
      if (tvUser2 == null) {
        break missingId;
      }

      id = R.id.tvUser3;
      TextView tvUser3 = ViewBindings.findChildViewById(rootView, id);
      if (tvUser3 == null) {
        break missingId;
      }

      id = R.id.tvUser4;
      TextView tvUser4 = ViewBindings.findChildViewById(rootView, id);
      if (tvUser4 == null) {
        break missingId;
      }

      id = R.id.tvUser5;
      TextView tvUser5 = ViewBindings.findChildViewById(rootView, id);
      if (tvUser5 == null) {
        break missingId;
      }

      id = R.id.viewScroll;
      View viewScroll = ViewBindings.findChildViewById(rootView, id);
      if (viewScroll == null) {
        break missingId;
      }

      id = R.id.viewVideoFrame;
      ImageView viewVideoFrame = ViewBindings.findChildViewById(rootView, id);
      if (viewVideoFrame == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass, so a root that is not a FrameLayout surfaces
      // here as ClassCastException.
      return new ViewKingTeamVideoFloatBinding((FrameLayout) rootView, aliyunPlayer, bgUser1,
          bgUser2, bgUser3, bgUser4, bgUser5, cdVideoView, clVideoContent, groupTvUser, groupUser,
          ivBgFloat, ivFloatViewTop, ivGameLivingStatus, ivOperaLeft, ivOperaRight, ivScanMore,
          ivUser1, ivUser2, ivUser3, ivUser4, ivUser5, recyclerView, tvDateLabel, tvGameLivingTitle,
          tvTeamMemer, tvUser1, tvUser2, tvUser3, tvUser4, tvUser5, viewScroll, viewVideoFrame);
    }
    // getResourceName returns the "package:type/entry" form; if ivUser3 were absent the message
    // would end in "com.brarofen.chatroom:id/ivUser3".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's NonNull contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
