/*
 * Holds typed references to thirty-two views of the activity_team_settings layout and to its
 * LinearLayout root. Either inflate overload builds the tree and passes it to bind. bind looks up
 * each view by id in alphabetical field order, casts it to the declared type and passes all of
 * them to the private constructor. The first view not found stops bind with a NullPointerException
 * naming its id, so callers never see a partly filled binding.
 */
package com.brarofen.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.SwitchButton;
import com.brarofen.nim.R;

public final class ActivityTeamSettingsBinding implements ViewBinding {
  /**
   * The layout root, typed as LinearLayout; bind casts to this type, so the layout's top element
   * must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnQuitTeam;

  @NonNull
  public final ConstraintLayout clTeamFile;

  @NonNull
  public final FrameLayout flReport;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCanEditTeamAnnounceArrow;

  @NonNull
  public final ImageView ivCanEditTeamInName;

  /**
   * The six separator fields are plain View, so any view class under these ids passes the cast;
   * only their presence is checked.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View lineFive;

  @NonNull
  public final View lineFour;

  @NonNull
  public final View lineOne;

  @NonNull
  public final View lineThree;

  @NonNull
  public final View lineTwo;

  @NonNull
  public final RelativeLayout rlDisturb;

  @NonNull
  public final RelativeLayout rlInTeamMyName;

  @NonNull
  public final RelativeLayout rlSearchChatRecords;

  @NonNull
  public final RelativeLayout rlSetChatBg;

  @NonNull
  public final RelativeLayout rlSetTopChat;

  /**
   * Declared as ConstraintLayout while the neighbouring rows are RelativeLayout, so code that
   * handles all these rows alike must go through a common supertype such as ViewGroup.
   */
  @NonNull
  public final ConstraintLayout rlTeamAnnouncement;

  @NonNull
  public final RelativeLayout rlTeamEstoppel;

  @NonNull
  public final RelativeLayout rlTeamManage;

  @NonNull
  public final RelativeLayout rlTeamName;

  /**
   * The binding stores only the list view; a layout manager and an adapter have to be set by the
   * caller before it shows any member.
   */
  @NonNull
  public final RecyclerView rvTeamMembers;

  /**
   * The three SwitchButton fields are only stored here; reading their state or listening for
   * changes is left to the caller.
   */
  @NonNull
  public final SwitchButton switchButtonDisturb;

  @NonNull
  public final SwitchButton switchButtonTeamEstoppel;

  @NonNull
  public final SwitchButton switchButtonTop;

  @NonNull
  public final TextView tvAnnouncementName;

  @NonNull
  public final TextView tvInTeamMyNickName;

  @NonNull
  public final TextView tvShowMore;

  @NonNull
  public final TextView tvTeamAnnounce;

  @NonNull
  public final TextView tvTeamAnnounceContent;

  @NonNull
  public final TextView tvTeamName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the root and the 32 views in the same alphabetical order as the fields. This list and
   * the call in bind must stay in step, because many neighbouring parameters share a type, and a
   * swap would still compile while wiring the wrong view.
   */
  private ActivityTeamSettingsBinding(@NonNull LinearLayout rootView, @NonNull TextView btnQuitTeam,
      @NonNull ConstraintLayout clTeamFile, @NonNull FrameLayout flReport,
      @NonNull ImageView ivBack, @NonNull ImageView ivCanEditTeamAnnounceArrow,
      @NonNull ImageView ivCanEditTeamInName, @NonNull View line, @NonNull View lineFive,
      @NonNull View lineFour, @NonNull View lineOne, @NonNull View lineThree,
      @NonNull View lineTwo, @NonNull RelativeLayout rlDisturb,
      @NonNull RelativeLayout rlInTeamMyName, @NonNull RelativeLayout rlSearchChatRecords,
      @NonNull RelativeLayout rlSetChatBg, @NonNull RelativeLayout rlSetTopChat,
      @NonNull ConstraintLayout rlTeamAnnouncement, @NonNull RelativeLayout rlTeamEstoppel,
      @NonNull RelativeLayout rlTeamManage, @NonNull RelativeLayout rlTeamName,
      @NonNull RecyclerView rvTeamMembers, @NonNull SwitchButton switchButtonDisturb,
      @NonNull SwitchButton switchButtonTeamEstoppel, @NonNull SwitchButton switchButtonTop,
      @NonNull TextView tvAnnouncementName, @NonNull TextView tvInTeamMyNickName,
      @NonNull TextView tvShowMore, @NonNull TextView tvTeamAnnounce,
      @NonNull TextView tvTeamAnnounceContent, @NonNull TextView tvTeamName,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnQuitTeam = btnQuitTeam;
    this.clTeamFile = clTeamFile;
    this.flReport = flReport;
    this.ivBack = ivBack;
    this.ivCanEditTeamAnnounceArrow = ivCanEditTeamAnnounceArrow;
    this.ivCanEditTeamInName = ivCanEditTeamInName;
    this.line = line;
    this.lineFive = lineFive;
    this.lineFour = lineFour;
    this.lineOne = lineOne;
    this.lineThree = lineThree;
    this.lineTwo = lineTwo;
    this.rlDisturb = rlDisturb;
    this.rlInTeamMyName = rlInTeamMyName;
    this.rlSearchChatRecords = rlSearchChatRecords;
    this.rlSetChatBg = rlSetChatBg;
    this.rlSetTopChat = rlSetTopChat;
    this.rlTeamAnnouncement = rlTeamAnnouncement;
    this.rlTeamEstoppel = rlTeamEstoppel;
    this.rlTeamManage = rlTeamManage;
    this.rlTeamName = rlTeamName;
    this.rvTeamMembers = rvTeamMembers;
    this.switchButtonDisturb = switchButtonDisturb;
    this.switchButtonTeamEstoppel = switchButtonTeamEstoppel;
    this.switchButtonTop = switchButtonTop;
    this.tvAnnouncementName = tvAnnouncementName;
    this.tvInTeamMyNickName = tvInTeamMyNickName;
    this.tvShowMore = tvShowMore;
    this.tvTeamAnnounce = tvTeamAnnounce;
    this.tvTeamAnnounceContent = tvTeamAnnounceContent;
    this.tvTeamName = tvTeamName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, ready to be passed to setContentView or
    // added to a container.
    return rootView;
  }

  @NonNull
  public static ActivityTeamSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, for a root that will be set as content
    // directly.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters for the root; false keeps the return value the
    // layout root itself, and any attaching happens in the addView call below.
    View root = inflater.inflate(R.layout.activity_team_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    missingId: {
      // Lookups run in alphabetical field order, so when several views are missing the first one
      // alphabetically is reported. For example, with both tvTitle and btnQuitTeam absent, the
      // message names btnQuitTeam.
      id = R.id.btnQuitTeam;
      // The declared type drives the unchecked generic cast, so a view of another class under this
      // id fails here with a ClassCastException, not with the missing-view message.
      TextView btnQuitTeam = ViewBindings.findChildViewById(rootView, id);
      if (btnQuitTeam == null) {
        break missingId;
      }

      id = R.id.clTeamFile;
      ConstraintLayout clTeamFile = ViewBindings.findChildViewById(rootView, id);
      if (clTeamFile == null) {
        break missingId;
      }

      id = R.id.flReport;
      FrameLayout flReport = ViewBindings.findChildViewById(rootView, id);
      if (flReport == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCanEditTeamAnnounceArrow;
      ImageView ivCanEditTeamAnnounceArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivCanEditTeamAnnounceArrow == null) {
        break missingId;
      }

      id = R.id.ivCanEditTeamInName;
      ImageView ivCanEditTeamInName = ViewBindings.findChildViewById(rootView, id);
      if (ivCanEditTeamInName == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.lineFive;
      View lineFive = ViewBindings.findChildViewById(rootView, id);
      if (lineFive == null) {
        break missingId;
      }

      id = R.id.lineFour;
      View lineFour = ViewBindings.findChildViewById(rootView, id);
      if (lineFour == null) {
        break missingId;
      }

      id = R.id.lineOne;
      View lineOne = ViewBindings.findChildViewById(rootView, id);
      if (lineOne == null) {
        break missingId;
      }

      id = R.id.lineThree;
      View lineThree = ViewBindings.findChildViewById(rootView, id);
      if (lineThree == null) {
        break missingId;
      }

      id = R.id.lineTwo;
      View lineTwo = ViewBindings.findChildViewById(rootView, id);
      if (lineTwo == null) {
        break missingId;
      }

      id = R.id.rlDisturb;
      RelativeLayout rlDisturb = ViewBindings.findChildViewById(rootView, id);
      if (rlDisturb == null) {
        break missingId;
      }

      id = R.id.rlInTeamMyName;
      RelativeLayout rlInTeamMyName = ViewBindings.findChildViewById(rootView, id);
      if (rlInTeamMyName == null) {
        break missingId;
      }

      id = R.id.rlSearchChatRecords;
      RelativeLayout rlSearchChatRecords = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchChatRecords == null) {
        break missingId;
      }

      id = R.id.rlSetChatBg;
      RelativeLayout rlSetChatBg = ViewBindings.findChildViewById(rootView, id);
      if (rlSetChatBg == null) {
        break missingId;
      }

      id = R.id.rlSetTopChat;
      RelativeLayout rlSetTopChat = ViewBindings.findChildViewById(rootView, id);
      if (rlSetTopChat == null) {
        break missingId;
      }

      id = R.id.rlTeamAnnouncement;
      // Here a ConstraintLayout is required, unlike the RelativeLayout rows around it; changing
      // this element's class in the layout breaks this cast.
      ConstraintLayout rlTeamAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (rlTeamAnnouncement == null) {
        break missingId;
      }

      id = R.id.rlTeamEstoppel;
      RelativeLayout rlTeamEstoppel = ViewBindings.findChildViewById(rootView, id);
      if (rlTeamEstoppel == null) {
        break missingId;
      }

      id = R.id.rlTeamManage;
      RelativeLayout rlTeamManage = ViewBindings.findChildViewById(rootView, id);
      if (rlTeamManage == null) {
        break missingId;
      }

      id = R.id.rlTeamName;
      RelativeLayout rlTeamName = ViewBindings.findChildViewById(rootView, id);
      if (rlTeamName == null) {
        break missingId;
      }

      id = R.id.rvTeamMembers;
      // Checked like any other view: a layout without this list fails the whole bind, even though
      // the list may start empty.
      RecyclerView rvTeamMembers = ViewBindings.findChildViewById(rootView, id);
      if (rvTeamMembers == null) {
        break missingId;
      }

      id = R.id.switchButtonDisturb;
      SwitchButton switchButtonDisturb = ViewBindings.findChildViewById(rootView, id);
      if (switchButtonDisturb == null) {
        break missingId;
      }

      id = R.id.switchButtonTeamEstoppel;
      SwitchButton switchButtonTeamEstoppel = ViewBindings.findChildViewById(rootView, id);
      if (switchButtonTeamEstoppel == null) {
        break missingId;
      }

      id = R.id.switchButtonTop;
      SwitchButton switchButtonTop = ViewBindings.findChildViewById(rootView, id);
      if (switchButtonTop == null) {
        break missingId;
      }

      id = R.id.tvAnnouncementName;
      TextView tvAnnouncementName = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementName == null) {
        break missingId;
      }

      id = R.id.tvInTeamMyNickName;
      TextView tvInTeamMyNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvInTeamMyNickName == null) {
        break missingId;
      }

      id = R.id.tvShowMore;
      TextView tvShowMore = ViewBindings.findChildViewById(rootView, id);
      if (tvShowMore == null) {
        break missingId;
      }

      id = R.id.tvTeamAnnounce;
      TextView tvTeamAnnounce = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamAnnounce == null) {
        break missingId;
      }

      id = R.id.tvTeamAnnounceContent;
      TextView tvTeamAnnounceContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamAnnounceContent == null) {
        break missingId;
      }

      id = R.id.tvTeamName;
      TextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout, whether it came from
      // inflate or from a caller.
      return new ActivityTeamSettingsBinding((LinearLayout) rootView, btnQuitTeam, clTeamFile,
          flReport, ivBack, ivCanEditTeamAnnounceArrow, ivCanEditTeamInName, line, lineFive,
          lineFour, lineOne, lineThree, lineTwo, rlDisturb, rlInTeamMyName, rlSearchChatRecords,
          rlSetChatBg, rlSetTopChat, rlTeamAnnouncement, rlTeamEstoppel, rlTeamManage, rlTeamName,
          rvTeamMembers, switchButtonDisturb, switchButtonTeamEstoppel, switchButtonTop,
          tvAnnouncementName, tvInTeamMyNickName, tvShowMore, tvTeamAnnounce, tvTeamAnnounceContent,
          tvTeamName, tvTitle);
    }
    // Reached only by a break. With ivBack missing but btnQuitTeam, clTeamFile and flReport
    // present, id holds the ivBack id and the message ends with package:id/ivBack.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind and of both inflate
    // overloads, so callers need no null check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
