package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.R;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Typed handles for fragment_room_pet_reward: the pet reward pool's title, its vitality bar (base,
 * filled part with its cover and animation, count) and the list of rewards.
 */
public final class FragmentRoomPetRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgLevelPb;

  @NonNull
  public final View bgLevelPbCover;

  @NonNull
  public final View bgLevelPbSec;

  @NonNull
  public final FrameLayout flLevelPbSec;

  @NonNull
  public final Group groupPb;

  @NonNull
  public final ImageView ivRoomPetRewardDetail;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SVGAImageView sivLevelPb;

  @NonNull
  public final TextView tvLevelProgress;

  @NonNull
  public final TextView tvLevelTitle;

  private FragmentRoomPetRewardBinding(@NonNull ConstraintLayout rootView, @NonNull View bgLevelPb, @NonNull View bgLevelPbCover, @NonNull View bgLevelPbSec, @NonNull FrameLayout flLevelPbSec, @NonNull Group groupPb, @NonNull ImageView ivRoomPetRewardDetail, @NonNull RecyclerView recyclerView, @NonNull SVGAImageView sivLevelPb, @NonNull TextView tvLevelProgress, @NonNull TextView tvLevelTitle) {
    this.rootView = rootView;
    this.bgLevelPb = bgLevelPb;
    this.bgLevelPbCover = bgLevelPbCover;
    this.bgLevelPbSec = bgLevelPbSec;
    this.flLevelPbSec = flLevelPbSec;
    this.groupPb = groupPb;
    this.ivRoomPetRewardDetail = ivRoomPetRewardDetail;
    this.recyclerView = recyclerView;
    this.sivLevelPb = sivLevelPb;
    this.tvLevelProgress = tvLevelProgress;
    this.tvLevelTitle = tvLevelTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomPetRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomPetRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_room_pet_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomPetRewardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first commit's chatroom R lacks this id; the app's one resource table (the
      // generated com.brarofen.android.R) holds it.
      id = com.brarofen.android.R.id.bgLevelPb;
      View bgLevelPb = ViewBindings.findChildViewById(rootView, id);
      if (bgLevelPb == null) {
        break missingId;
      }

      // The first commit's chatroom R lacks this id; the app's one resource table (the
      // generated com.brarofen.android.R) holds it.
      id = com.brarofen.android.R.id.bgLevelPbCover;
      View bgLevelPbCover = ViewBindings.findChildViewById(rootView, id);
      if (bgLevelPbCover == null) {
        break missingId;
      }

      // The first commit's chatroom R lacks this id; the app's one resource table (the
      // generated com.brarofen.android.R) holds it.
      id = com.brarofen.android.R.id.bgLevelPbSec;
      View bgLevelPbSec = ViewBindings.findChildViewById(rootView, id);
      if (bgLevelPbSec == null) {
        break missingId;
      }

      // The first commit's chatroom R lacks this id; the app's one resource table (the
      // generated com.brarofen.android.R) holds it.
      id = com.brarofen.android.R.id.flLevelPbSec;
      FrameLayout flLevelPbSec = ViewBindings.findChildViewById(rootView, id);
      if (flLevelPbSec == null) {
        break missingId;
      }

      // The first commit's chatroom R lacks this id; the app's one resource table (the
      // generated com.brarofen.android.R) holds it.
      id = com.brarofen.android.R.id.groupPb;
      Group groupPb = ViewBindings.findChildViewById(rootView, id);
      if (groupPb == null) {
        break missingId;
      }

      // The first commit's chatroom R lacks this id; the app's one resource table (the
      // generated com.brarofen.android.R) holds it.
      id = com.brarofen.android.R.id.ivRoomPetRewardDetail;
      ImageView ivRoomPetRewardDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomPetRewardDetail == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The first commit's chatroom R lacks this id; the app's one resource table (the
      // generated com.brarofen.android.R) holds it.
      id = com.brarofen.android.R.id.sivLevelPb;
      SVGAImageView sivLevelPb = ViewBindings.findChildViewById(rootView, id);
      if (sivLevelPb == null) {
        break missingId;
      }

      // The first commit's chatroom R lacks this id; the app's one resource table (the
      // generated com.brarofen.android.R) holds it.
      id = com.brarofen.android.R.id.tvLevelProgress;
      TextView tvLevelProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelProgress == null) {
        break missingId;
      }

      // The first commit's chatroom R lacks this id; the app's one resource table (the
      // generated com.brarofen.android.R) holds it.
      id = com.brarofen.android.R.id.tvLevelTitle;
      TextView tvLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelTitle == null) {
        break missingId;
      }

      return new FragmentRoomPetRewardBinding((ConstraintLayout) rootView, bgLevelPb, bgLevelPbCover, bgLevelPbSec, flLevelPbSec, groupPb, ivRoomPetRewardDetail, recyclerView, sivLevelPb, tvLevelProgress, tvLevelTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
