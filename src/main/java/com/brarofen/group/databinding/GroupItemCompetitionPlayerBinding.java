/*
 * Binds the group_item_competition_player layout, whose root is a RoundConstraintLayout, to seven
 * final fields: an avatar, a delete icon, a level row and four text views. inflate creates the
 * tree and hands the root to bind. bind resolves each child by id in field order and stops at the
 * first one that is absent. Because bind is public and static, it can also wrap an existing view
 * without inflating again, as long as that view has this layout's ids and root class.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundConstraintLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.brarofen.group.R;

public final class GroupItemCompetitionPlayerBinding implements ViewBinding {
  /**
   * Same object that getRoot returns. The cast in bind requires its class to be
   * RoundConstraintLayout.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout llGameLevel;

  @NonNull
  public final TextView tvGameLevel;

  @NonNull
  public final TextView tvGameNickName;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvUserDesc;

  private GroupItemCompetitionPlayerBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull ShapeableImageView ivAvatar, @NonNull ImageView ivDelete,
      @NonNull LinearLayout llGameLevel, @NonNull TextView tvGameLevel,
      @NonNull TextView tvGameNickName, @NonNull TextView tvNickName, @NonNull TextView tvUserDesc) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivDelete = ivDelete;
    this.llGameLevel = llGameLevel;
    this.tvGameLevel = tvGameLevel;
    this.tvGameNickName = tvGameNickName;
    this.tvNickName = tvNickName;
    this.tvUserDesc = tvUserDesc;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupItemCompetitionPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached, with no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupItemCompetitionPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens after inflation, so the same
    // root goes to bind whether or not it was added.
    View root = inflater.inflate(R.layout.group_item_competition_player, parent, false);
    // A null parent combined with attachToParent set to true fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupItemCompetitionPlayerBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it names the view that was not found.
    // For example, if ivAvatar is missing, the message carries the ivAvatar resource name and no
    // later lookup runs.
    missingId: {
      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.llGameLevel;
      LinearLayout llGameLevel = ViewBindings.findChildViewById(rootView, id);
      if (llGameLevel == null) {
        break missingId;
      }

      id = R.id.tvGameLevel;
      TextView tvGameLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvGameLevel == null) {
        break missingId;
      }

      id = R.id.tvGameNickName;
      TextView tvGameNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameNickName == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvUserDesc;
      TextView tvUserDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvUserDesc == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The root cast still throws
      // ClassCastException if the layout root is not a RoundConstraintLayout.
      return new GroupItemCompetitionPlayerBinding((RoundConstraintLayout) rootView, ivAvatar,
          ivDelete, llGameLevel, tvGameLevel, tvGameNickName, tvNickName, tvUserDesc);
    }
    // Converts the failing numeric id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
