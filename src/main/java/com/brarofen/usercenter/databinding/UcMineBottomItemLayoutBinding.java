/*
 * Binds the uc_mine_bottom_item_layout layout to one final, typed field per child view with an id,
 * so callers reach each row, container and label without their own lookups. Either inflate
 * overload builds the view tree and passes its root to bind, and bind can also be called directly
 * on a root inflated elsewhere. bind searches the root for every id in a fixed order and builds
 * the binding only if all of them are present. Otherwise it throws, naming the first id it could
 * not find. Fields are assigned once in the constructor and never change, so one instance stays
 * tied to one view tree.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.usercenter.R;
import com.brarofen.usercenter.dian.view.MineItemView;

/**
 * Each public field is not null once construction succeeds, because bind passes only views it has
 * already checked against null.
 */
public final class UcMineBottomItemLayoutBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; bind casts to LinearLayout, so a layout
   * whose root is another type fails with a ClassCastException instead of the missing-view error.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The fields typed MineItemView hold the rows of the list; their declared type must match the
   * class the layout uses for that id, since bind assigns the lookup result to a variable of the
   * same type.
   */
  @NonNull
  public final MineItemView itemApplyPartTimeTeamLeader;

  @NonNull
  public final MineItemView itemCustomerService;

  @NonNull
  public final MineItemView itemHelpFeedback;

  @NonNull
  public final MineItemView itemMyCollection;

  @NonNull
  public final MineItemView itemMyDutySchedule;

  @NonNull
  public final MineItemView itemMyLesson;

  @NonNull
  public final MineItemView itemMyPost;

  @NonNull
  public final MineItemView itemMySongList;

  @NonNull
  public final MineItemView itemNobleProtection;

  @NonNull
  public final MineItemView itemNobleStatus;

  @NonNull
  public final MineItemView itemRebate;

  @NonNull
  public final MineItemView itemServerManage;

  /**
   * Unlike the neighbouring item fields, this one and itemServiceWithDraw are LinearLayout, so
   * their lookups in bind are typed as LinearLayout too.
   */
  @NonNull
  public final LinearLayout itemServiceLeaderboard;

  @NonNull
  public final LinearLayout itemServiceWithDraw;

  @NonNull
  public final MineItemView itemSetting;

  @NonNull
  public final MineItemView itemSingerLevel;

  @NonNull
  public final MineItemView itemTeamSchool;

  @NonNull
  public final MineItemView itemBraroFenCaptainApply;

  @NonNull
  public final MineItemView itemBraroFenTeamLeaderAuthenticate;

  @NonNull
  public final MineItemView itemBraroFenWithDraw;

  @NonNull
  public final MineItemView itemWriteInvitationCode;

  @NonNull
  public final ImageView ivSharedPics;

  @NonNull
  public final LinearLayout llMyService;

  @NonNull
  public final LinearLayout llTeamLeaderAuthenticate;

  @NonNull
  public final LinearLayout llBraroFenAdapterBottom;

  @NonNull
  public final LinearLayout llBraroFenAdapterTop;

  @NonNull
  public final LinearLayout llUcenterList;

  @NonNull
  public final RelativeLayout rlCaptainApply;

  @NonNull
  public final RelativeLayout rlItemNobleStatus;

  @NonNull
  public final RelativeLayout rlNobleRightsCaptainApplyLayout;

  @NonNull
  public final RelativeLayout rlSharedCodeAll;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvEntryName;

  @NonNull
  public final TextView tvNobility;

  /**
   * Bound from the id named view; the field name is the id itself because that id has no
   * underscores to convert.
   */
  @NonNull
  public final View view;

  /**
   * Bound from view_center_general, the snake_case id turned into camelCase: view_center_general
   * becomes viewCenterGeneral.
   */
  @NonNull
  public final View viewCenterGeneral;

  /**
   * Private so that every instance comes from bind, which guarantees none of the arguments is
   * null.
   */
  private UcMineBottomItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MineItemView itemApplyPartTimeTeamLeader, @NonNull MineItemView itemCustomerService,
      @NonNull MineItemView itemHelpFeedback, @NonNull MineItemView itemMyCollection,
      @NonNull MineItemView itemMyDutySchedule, @NonNull MineItemView itemMyLesson,
      @NonNull MineItemView itemMyPost, @NonNull MineItemView itemMySongList,
      @NonNull MineItemView itemNobleProtection, @NonNull MineItemView itemNobleStatus,
      @NonNull MineItemView itemRebate, @NonNull MineItemView itemServerManage,
      @NonNull LinearLayout itemServiceLeaderboard, @NonNull LinearLayout itemServiceWithDraw,
      @NonNull MineItemView itemSetting, @NonNull MineItemView itemSingerLevel,
      @NonNull MineItemView itemTeamSchool, @NonNull MineItemView itemBraroFenCaptainApply,
      @NonNull MineItemView itemBraroFenTeamLeaderAuthenticate, @NonNull MineItemView itemBraroFenWithDraw,
      @NonNull MineItemView itemWriteInvitationCode, @NonNull ImageView ivSharedPics,
      @NonNull LinearLayout llMyService, @NonNull LinearLayout llTeamLeaderAuthenticate,
      @NonNull LinearLayout llBraroFenAdapterBottom, @NonNull LinearLayout llBraroFenAdapterTop,
      @NonNull LinearLayout llUcenterList, @NonNull RelativeLayout rlCaptainApply,
      @NonNull RelativeLayout rlItemNobleStatus, @NonNull RelativeLayout rlNobleRightsCaptainApplyLayout,
      @NonNull RelativeLayout rlSharedCodeAll, @NonNull TextView tvApply,
      @NonNull TextView tvEntryName, @NonNull TextView tvNobility, @NonNull View view,
      @NonNull View viewCenterGeneral) {
    this.rootView = rootView;
    this.itemApplyPartTimeTeamLeader = itemApplyPartTimeTeamLeader;
    this.itemCustomerService = itemCustomerService;
    this.itemHelpFeedback = itemHelpFeedback;
    this.itemMyCollection = itemMyCollection;
    this.itemMyDutySchedule = itemMyDutySchedule;
    this.itemMyLesson = itemMyLesson;
    this.itemMyPost = itemMyPost;
    this.itemMySongList = itemMySongList;
    this.itemNobleProtection = itemNobleProtection;
    this.itemNobleStatus = itemNobleStatus;
    this.itemRebate = itemRebate;
    this.itemServerManage = itemServerManage;
    this.itemServiceLeaderboard = itemServiceLeaderboard;
    this.itemServiceWithDraw = itemServiceWithDraw;
    this.itemSetting = itemSetting;
    this.itemSingerLevel = itemSingerLevel;
    this.itemTeamSchool = itemTeamSchool;
    this.itemBraroFenCaptainApply = itemBraroFenCaptainApply;
    this.itemBraroFenTeamLeaderAuthenticate = itemBraroFenTeamLeaderAuthenticate;
    this.itemBraroFenWithDraw = itemBraroFenWithDraw;
    this.itemWriteInvitationCode = itemWriteInvitationCode;
    this.ivSharedPics = ivSharedPics;
    this.llMyService = llMyService;
    this.llTeamLeaderAuthenticate = llTeamLeaderAuthenticate;
    this.llBraroFenAdapterBottom = llBraroFenAdapterBottom;
    this.llBraroFenAdapterTop = llBraroFenAdapterTop;
    this.llUcenterList = llUcenterList;
    this.rlCaptainApply = rlCaptainApply;
    this.rlItemNobleStatus = rlItemNobleStatus;
    this.rlNobleRightsCaptainApplyLayout = rlNobleRightsCaptainApplyLayout;
    this.rlSharedCodeAll = rlSharedCodeAll;
    this.tvApply = tvApply;
    this.tvEntryName = tvEntryName;
    this.tvNobility = tvNobility;
    this.view = view;
    this.viewCenterGeneral = viewCenterGeneral;
  }

  /**
   * Gives the ViewBinding interface the root with its concrete LinearLayout type, so callers can
   * use it without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent, so the root gets no layout params from a container
   * until someone adds it to one.
   */
  @NonNull
  public static UcMineBottomItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because the root is added to it
   * directly.
   */
  @NonNull
  public static UcMineBottomItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, and passing false keeps
    // inflate returning the layout's own root rather than parent, which is the view bind has to
    // search.
    View root = inflater.inflate(R.layout.uc_mine_bottom_item_layout, parent, false);
    // Adding the root by hand after inflating gives the same result as attaching during inflation,
    // while root still points at the layout rather than the container.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root goes through the same checks as a root handed to bind directly, so
    // a layout missing an id fails right here.
    return bind(root);
  }

  /**
   * Works on any root that already holds this layout, such as one inflated earlier or included in
   * a larger screen.
   */
  @NonNull
  public static UcMineBottomItemLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block.
    int id;
    // The labelled block is left early by break, which skips the constructor call and drops to the
    // throw below while id still holds the id that failed.
    missingId: {
      // id is set before each lookup so that, if this lookup fails, the error message names this
      // view and not the one checked before it.
      id = R.id.itemApplyPartTimeTeamLeader;
      // findChildViewById searches the views under rootView for this id, and the result is cast to
      // the declared local type by generic inference.
      MineItemView itemApplyPartTimeTeamLeader = ViewBindings.findChildViewById(rootView, id);
      if (itemApplyPartTimeTeamLeader == null) {
        break missingId;
      }

      id = R.id.itemCustomerService;
      MineItemView itemCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (itemCustomerService == null) {
        break missingId;
      }

      id = R.id.itemHelpFeedback;
      MineItemView itemHelpFeedback = ViewBindings.findChildViewById(rootView, id);
      if (itemHelpFeedback == null) {
        break missingId;
      }

      id = R.id.itemMyCollection;
      MineItemView itemMyCollection = ViewBindings.findChildViewById(rootView, id);
      if (itemMyCollection == null) {
        break missingId;
      }

      id = R.id.itemMyDutySchedule;
      MineItemView itemMyDutySchedule = ViewBindings.findChildViewById(rootView, id);
      if (itemMyDutySchedule == null) {
        break missingId;
      }

      id = R.id.itemMyLesson;
      MineItemView itemMyLesson = ViewBindings.findChildViewById(rootView, id);
      if (itemMyLesson == null) {
        break missingId;
      }

      id = R.id.itemMyPost;
      MineItemView itemMyPost = ViewBindings.findChildViewById(rootView, id);
      if (itemMyPost == null) {
        break missingId;
      }

      id = R.id.itemMySongList;
      MineItemView itemMySongList = ViewBindings.findChildViewById(rootView, id);
      if (itemMySongList == null) {
        break missingId;
      }

      id = R.id.itemNobleProtection;
      MineItemView itemNobleProtection = ViewBindings.findChildViewById(rootView, id);
      if (itemNobleProtection == null) {
        break missingId;
      }

      id = R.id.itemNobleStatus;
      MineItemView itemNobleStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemNobleStatus == null) {
        break missingId;
      }

      id = R.id.itemRebate;
      MineItemView itemRebate = ViewBindings.findChildViewById(rootView, id);
      if (itemRebate == null) {
        break missingId;
      }

      id = R.id.itemServerManage;
      MineItemView itemServerManage = ViewBindings.findChildViewById(rootView, id);
      if (itemServerManage == null) {
        break missingId;
      }

      // Typed as LinearLayout to match the field, so a different class under this id would fail
      // with a ClassCastException on assignment.
      id = R.id.itemServiceLeaderboard;
      LinearLayout itemServiceLeaderboard = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceLeaderboard == null) {
        break missingId;
      }

      id = R.id.itemServiceWithDraw;
      LinearLayout itemServiceWithDraw = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceWithDraw == null) {
        break missingId;
      }

      id = R.id.itemSetting;
      MineItemView itemSetting = ViewBindings.findChildViewById(rootView, id);
      if (itemSetting == null) {
        break missingId;
      }

      id = R.id.itemSingerLevel;
      MineItemView itemSingerLevel = ViewBindings.findChildViewById(rootView, id);
      if (itemSingerLevel == null) {
        break missingId;
      }

      id = R.id.itemTeamSchool;
      MineItemView itemTeamSchool = ViewBindings.findChildViewById(rootView, id);
      if (itemTeamSchool == null) {
        break missingId;
      }

      id = R.id.itemBraroFenCaptainApply;
      MineItemView itemBraroFenCaptainApply = ViewBindings.findChildViewById(rootView, id);
      if (itemBraroFenCaptainApply == null) {
        break missingId;
      }

      id = R.id.itemBraroFenTeamLeaderAuthenticate;
      MineItemView itemBraroFenTeamLeaderAuthenticate = ViewBindings.findChildViewById(rootView, id);
      if (itemBraroFenTeamLeaderAuthenticate == null) {
        break missingId;
      }

      id = R.id.itemBraroFenWithDraw;
      MineItemView itemBraroFenWithDraw = ViewBindings.findChildViewById(rootView, id);
      if (itemBraroFenWithDraw == null) {
        break missingId;
      }

      id = R.id.itemWriteInvitationCode;
      MineItemView itemWriteInvitationCode = ViewBindings.findChildViewById(rootView, id);
      if (itemWriteInvitationCode == null) {
        break missingId;
      }

      // The lookups move on from the item rows to the image, container, text and plain View ids,
      // still one at a time and in declaration order.
      id = R.id.ivSharedPics;
      ImageView ivSharedPics = ViewBindings.findChildViewById(rootView, id);
      if (ivSharedPics == null) {
        break missingId;
      }

      id = R.id.llMyService;
      LinearLayout llMyService = ViewBindings.findChildViewById(rootView, id);
      if (llMyService == null) {
        break missingId;
      }

      id = R.id.llTeamLeaderAuthenticate;
      LinearLayout llTeamLeaderAuthenticate = ViewBindings.findChildViewById(rootView, id);
      if (llTeamLeaderAuthenticate == null) {
        break missingId;
      }

      id = R.id.llBraroFenAdapterBottom;
      LinearLayout llBraroFenAdapterBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBraroFenAdapterBottom == null) {
        break missingId;
      }

      id = R.id.llBraroFenAdapterTop;
      LinearLayout llBraroFenAdapterTop = ViewBindings.findChildViewById(rootView, id);
      if (llBraroFenAdapterTop == null) {
        break missingId;
      }

      id = R.id.llUcenterList;
      LinearLayout llUcenterList = ViewBindings.findChildViewById(rootView, id);
      if (llUcenterList == null) {
        break missingId;
      }

      id = R.id.rlCaptainApply;
      RelativeLayout rlCaptainApply = ViewBindings.findChildViewById(rootView, id);
      if (rlCaptainApply == null) {
        break missingId;
      }

      id = R.id.rlItemNobleStatus;
      RelativeLayout rlItemNobleStatus = ViewBindings.findChildViewById(rootView, id);
      if (rlItemNobleStatus == null) {
        break missingId;
      }

      id = R.id.rlNobleRightsCaptainApplyLayout;
      RelativeLayout rlNobleRightsCaptainApplyLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlNobleRightsCaptainApplyLayout == null) {
        break missingId;
      }

      id = R.id.rlSharedCodeAll;
      RelativeLayout rlSharedCodeAll = ViewBindings.findChildViewById(rootView, id);
      if (rlSharedCodeAll == null) {
        break missingId;
      }

      id = R.id.tvApply;
      TextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tvEntryName;
      TextView tvEntryName = ViewBindings.findChildViewById(rootView, id);
      if (tvEntryName == null) {
        break missingId;
      }

      id = R.id.tvNobility;
      TextView tvNobility = ViewBindings.findChildViewById(rootView, id);
      if (tvNobility == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The id here is snake_case while the local variable and field are camelCase, the only
      // lookup in this method where the two differ.
      id = R.id.view_center_general;
      View viewCenterGeneral = ViewBindings.findChildViewById(rootView, id);
      if (viewCenterGeneral == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, so the constructor receives no null
      // argument; the argument order must match the constructor's parameter order exactly.
      return new UcMineBottomItemLayoutBinding((LinearLayout) rootView,
          itemApplyPartTimeTeamLeader, itemCustomerService, itemHelpFeedback, itemMyCollection,
          itemMyDutySchedule, itemMyLesson, itemMyPost, itemMySongList, itemNobleProtection,
          itemNobleStatus, itemRebate, itemServerManage, itemServiceLeaderboard, itemServiceWithDraw,
          itemSetting, itemSingerLevel, itemTeamSchool, itemBraroFenCaptainApply,
          itemBraroFenTeamLeaderAuthenticate, itemBraroFenWithDraw, itemWriteInvitationCode, ivSharedPics,
          llMyService, llTeamLeaderAuthenticate, llBraroFenAdapterBottom, llBraroFenAdapterTop,
          llUcenterList, rlCaptainApply, rlItemNobleStatus, rlNobleRightsCaptainApplyLayout,
          rlSharedCodeAll, tvApply, tvEntryName, tvNobility, view, viewCenterGeneral);
    }
    // getResourceName turns the numeric id into its full resource name, package and type included,
    // which makes the error readable; id holds the first id not found.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, with the resource name joined to the
    // fixed message prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
