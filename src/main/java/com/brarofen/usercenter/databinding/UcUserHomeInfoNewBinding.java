/*
 * Holds typed references to the 30 child views of the uc_user_home_info_new profile header, all
 * required and all final. Both inflate overloads build the view tree and pass its root to bind.
 * bind looks the views up one by one in the order the fields are declared and stops at the first
 * one not found. It builds the binding through the private constructor only after every lookup has
 * returned a view, so code holding an instance never needs a null check. Nothing is held besides
 * these references: no listeners and no data.
 */
package com.brarofen.usercenter.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.GenderView;
import com.brarofen.chatroom.views.StrokeTextView;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.widget.AutoTrimLinearLayout;

/**
 * Binding for uc_user_home_info_new, the profile header of the user home page (avatar, name, ids, VIP and CP marks, fans, likes, visitors, intro, game labels).
 */
public final class UcUserHomeInfoNewBinding implements ViewBinding {
  /**
   * The top LinearLayout of the layout, returned by getRoot; bind casts its argument to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * From here on the fields follow the alphabetical order of their ids. bind looks them up and the
   * constructor takes them in that same order, so a new view has to be added at its matching place
   * in all three.
   */
  @NonNull
  public final FrameLayout flBgVip;

  @NonNull
  public final FrameLayout flVip;

  /**
   * GenderView is a custom widget from the shared android widget package; bind assigns whatever
   * view carries this id, so a view of any other class under the id fails with ClassCastException.
   */
  @NonNull
  public final GenderView genderView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCpBg;

  @NonNull
  public final ImageView ivLeftHeader;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivRightHeader;

  @NonNull
  public final ImageView ivRoomCaptainTag;

  @NonNull
  public final ImageView ivSuperVip;

  @NonNull
  public final ImageView ivVipId;

  @NonNull
  public final ImageView ivVipWealthIcon;

  /**
   * AutoTrimLinearLayout comes from this module's widget package; like the other custom types, the
   * class used in the layout must match it for the typed lookup to succeed.
   */
  @NonNull
  public final AutoTrimLinearLayout llGameLabels;

  @NonNull
  public final LinearLayout llUserId;

  @NonNull
  public final RelativeLayout rlCpHeaders;

  @NonNull
  public final RelativeLayout rlGameExportLabel;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvConstellation;

  /**
   * Typed as StrokeTextView from the chat-room views package rather than as a plain TextView, so
   * callers can use that class's own methods without a cast.
   */
  @NonNull
  public final StrokeTextView tvCpLevel;

  @NonNull
  public final TextView tvInterest;

  @NonNull
  public final TextView tvUserFans;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUserIntro;

  @NonNull
  public final TextView tvUserLikes;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVipId;

  @NonNull
  public final TextView tvVisitor;

  @NonNull
  public final TextView tvVisitorCount;

  @NonNull
  public final TextView tvVisitorUnreadCount;

  /**
   * Held as a plain View, so a widget of any class carrying this id satisfies bind.
   */
  @NonNull
  public final View vClickVisited;

  /**
   * Stores the root plus the 30 views exactly as passed. Being private, it is reached only from
   * bind, which passes views it has already found.
   */
  private UcUserHomeInfoNewBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flBgVip, @NonNull FrameLayout flVip, @NonNull GenderView genderView, @NonNull ImageView ivAvatar, @NonNull ImageView ivCpBg, @NonNull ImageView ivLeftHeader, @NonNull ImageView ivLevel, @NonNull ImageView ivRightHeader, @NonNull ImageView ivRoomCaptainTag, @NonNull ImageView ivSuperVip, @NonNull ImageView ivVipId, @NonNull ImageView ivVipWealthIcon, @NonNull AutoTrimLinearLayout llGameLabels, @NonNull LinearLayout llUserId, @NonNull RelativeLayout rlCpHeaders, @NonNull RelativeLayout rlGameExportLabel, @NonNull TextView tvCity, @NonNull TextView tvConstellation, @NonNull StrokeTextView tvCpLevel, @NonNull TextView tvInterest, @NonNull TextView tvUserFans, @NonNull TextView tvUserId, @NonNull TextView tvUserIntro, @NonNull TextView tvUserLikes, @NonNull TextView tvUserName, @NonNull TextView tvVipId, @NonNull TextView tvVisitor, @NonNull TextView tvVisitorCount, @NonNull TextView tvVisitorUnreadCount, @NonNull View vClickVisited) {
    this.rootView = rootView;
    this.flBgVip = flBgVip;
    this.flVip = flVip;
    this.genderView = genderView;
    this.ivAvatar = ivAvatar;
    this.ivCpBg = ivCpBg;
    this.ivLeftHeader = ivLeftHeader;
    this.ivLevel = ivLevel;
    this.ivRightHeader = ivRightHeader;
    this.ivRoomCaptainTag = ivRoomCaptainTag;
    this.ivSuperVip = ivSuperVip;
    this.ivVipId = ivVipId;
    this.ivVipWealthIcon = ivVipWealthIcon;
    this.llGameLabels = llGameLabels;
    this.llUserId = llUserId;
    this.rlCpHeaders = rlCpHeaders;
    this.rlGameExportLabel = rlGameExportLabel;
    this.tvCity = tvCity;
    this.tvConstellation = tvConstellation;
    this.tvCpLevel = tvCpLevel;
    this.tvInterest = tvInterest;
    this.tvUserFans = tvUserFans;
    this.tvUserId = tvUserId;
    this.tvUserIntro = tvUserIntro;
    this.tvUserLikes = tvUserLikes;
    this.tvUserName = tvUserName;
    this.tvVipId = tvVipId;
    this.tvVisitor = tvVisitor;
    this.tvVisitorCount = tvVisitorCount;
    this.tvVisitorUnreadCount = tvVisitorUnreadCount;
    this.vClickVisited = vClickVisited;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcUserHomeInfoNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes yield no LayoutParams until the root is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcUserHomeInfoNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent with attach set to false, so the root gets the parent's LayoutParams
    // and the add is done by the next lines; attachToParent true needs a non-null parent, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.uc_user_home_info_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcUserHomeInfoNewBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block skips the constructor call and goes to the throw. id is
    // assigned before each lookup, so after a break it names the first view not found, and the
    // views after it are never looked up.
    missingId: {
      id = R.id.flBgVip;
      // findChildViewById is generic, so its result is cast to the local's declared type on
      // assignment. A null result means no view under rootView carries the id, while a view of
      // another class throws ClassCastException instead.
      FrameLayout flBgVip = ViewBindings.findChildViewById(rootView, id);
      if (flBgVip == null) {
        break missingId;
      }

      id = R.id.flVip;
      FrameLayout flVip = ViewBindings.findChildViewById(rootView, id);
      if (flVip == null) {
        break missingId;
      }

      id = R.id.genderView;
      GenderView genderView = ViewBindings.findChildViewById(rootView, id);
      if (genderView == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivCpBg;
      ImageView ivCpBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCpBg == null) {
        break missingId;
      }

      id = R.id.ivLeftHeader;
      ImageView ivLeftHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftHeader == null) {
        break missingId;
      }

      id = R.id.ivLevel;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.ivRightHeader;
      ImageView ivRightHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivRightHeader == null) {
        break missingId;
      }

      id = R.id.ivRoomCaptainTag;
      ImageView ivRoomCaptainTag = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomCaptainTag == null) {
        break missingId;
      }

      id = R.id.ivSuperVip;
      ImageView ivSuperVip = ViewBindings.findChildViewById(rootView, id);
      if (ivSuperVip == null) {
        break missingId;
      }

      id = R.id.ivVipId;
      ImageView ivVipId = ViewBindings.findChildViewById(rootView, id);
      if (ivVipId == null) {
        break missingId;
      }

      id = R.id.ivVipWealthIcon;
      ImageView ivVipWealthIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVipWealthIcon == null) {
        break missingId;
      }

      id = R.id.llGameLabels;
      AutoTrimLinearLayout llGameLabels = ViewBindings.findChildViewById(rootView, id);
      if (llGameLabels == null) {
        break missingId;
      }

      id = R.id.llUserId;
      LinearLayout llUserId = ViewBindings.findChildViewById(rootView, id);
      if (llUserId == null) {
        break missingId;
      }

      id = R.id.rlCpHeaders;
      RelativeLayout rlCpHeaders = ViewBindings.findChildViewById(rootView, id);
      if (rlCpHeaders == null) {
        break missingId;
      }

      id = R.id.rlGameExportLabel;
      RelativeLayout rlGameExportLabel = ViewBindings.findChildViewById(rootView, id);
      if (rlGameExportLabel == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tvConstellation;
      TextView tvConstellation = ViewBindings.findChildViewById(rootView, id);
      if (tvConstellation == null) {
        break missingId;
      }

      id = R.id.tvCpLevel;
      StrokeTextView tvCpLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvCpLevel == null) {
        break missingId;
      }

      id = R.id.tvInterest;
      TextView tvInterest = ViewBindings.findChildViewById(rootView, id);
      if (tvInterest == null) {
        break missingId;
      }

      id = R.id.tvUserFans;
      TextView tvUserFans = ViewBindings.findChildViewById(rootView, id);
      if (tvUserFans == null) {
        break missingId;
      }

      id = R.id.tvUserId;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tvUserIntro;
      TextView tvUserIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvUserIntro == null) {
        break missingId;
      }

      id = R.id.tvUserLikes;
      TextView tvUserLikes = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLikes == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvVipId;
      TextView tvVipId = ViewBindings.findChildViewById(rootView, id);
      if (tvVipId == null) {
        break missingId;
      }

      id = R.id.tvVisitor;
      TextView tvVisitor = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitor == null) {
        break missingId;
      }

      id = R.id.tvVisitorCount;
      TextView tvVisitorCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitorCount == null) {
        break missingId;
      }

      id = R.id.tvVisitorUnreadCount;
      TextView tvVisitorUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitorUnreadCount == null) {
        break missingId;
      }

      id = R.id.vClickVisited;
      // Last of the 30 lookups; only after it succeeds is any object created.
      View vClickVisited = ViewBindings.findChildViewById(rootView, id);
      if (vClickVisited == null) {
        break missingId;
      }

      // Reached only when every view was found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new UcUserHomeInfoNewBinding((LinearLayout) rootView, flBgVip, flVip, genderView, ivAvatar, ivCpBg, ivLeftHeader, ivLevel, ivRightHeader, ivRoomCaptainTag, ivSuperVip, ivVipId, ivVipWealthIcon, llGameLabels, llUserId, rlCpHeaders, rlGameExportLabel, tvCity, tvConstellation, tvCpLevel, tvInterest, tvUserFans, tvUserId, tvUserIntro, tvUserLikes, tvUserName, tvVipId, tvVisitor, tvVisitorCount, tvVisitorUnreadCount, vClickVisited);
    }
    // Maps the numeric id to its resource name for the message; for example, a layout without
    // tvCity fails with a name ending in id/tvCity.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
