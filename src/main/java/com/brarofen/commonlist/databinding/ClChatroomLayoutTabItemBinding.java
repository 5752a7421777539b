/*
 * Binds the cl_chatroom_layout_tab_item layout, whose root is a LinearLayout, to nine typed child
 * fields: three RoundImageView avatars, an ImageView, an SVGAImageView, a LinearLayout, a
 * RelativeLayout and two TextViews. Callers inflate through either inflate overload or call bind
 * on an existing tree; every path ends in bind, which fetches the children by id and either
 * returns a fully filled binding or throws.
 */
package com.brarofen.commonlist.databinding;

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

import com.opensource.svgaplayer.SVGAImageView;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.commonlist.R;

public final class ClChatroomLayoutTabItemBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; unlike the children it is not found by id but cast from
   * the view handed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView ivAvatarAttentionOne;

  @NonNull
  public final RoundImageView ivAvatarAttentionThree;

  @NonNull
  public final RoundImageView ivAvatarAttentionTwo;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final SVGAImageView ivIconSvga;

  @NonNull
  public final LinearLayout llAttentionAvatars;

  @NonNull
  public final RelativeLayout llText;

  @NonNull
  public final TextView tvTabName;

  @NonNull
  public final TextView tvUserNumber;

  private ClChatroomLayoutTabItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView ivAvatarAttentionOne, @NonNull RoundImageView ivAvatarAttentionThree,
      @NonNull RoundImageView ivAvatarAttentionTwo, @NonNull ImageView ivBg,
      @NonNull SVGAImageView ivIconSvga, @NonNull LinearLayout llAttentionAvatars,
      @NonNull RelativeLayout llText, @NonNull TextView tvTabName, @NonNull TextView tvUserNumber) {
    this.rootView = rootView;
    this.ivAvatarAttentionOne = ivAvatarAttentionOne;
    this.ivAvatarAttentionThree = ivAvatarAttentionThree;
    this.ivAvatarAttentionTwo = ivAvatarAttentionTwo;
    this.ivBg = ivBg;
    this.ivIconSvga = ivIconSvga;
    this.llAttentionAvatars = llAttentionAvatars;
    this.llText = llText;
    this.tvTabName = tvTabName;
    this.tvUserNumber = tvUserNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClChatroomLayoutTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching, so the result is a
    // detached tree without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClChatroomLayoutTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, which bind needs; attaching, when
    // asked, happens on the next line, and a null parent with attachToParent true throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.cl_chatroom_layout_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClChatroomLayoutTabItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in a fixed order and stop at the first missing id; id keeps that value after the
    // break, so the message after this block names the view that was not found.
    missingId: {
      id = R.id.iv_avatar_attention_one;
      // findChildViewById is generic, so the type check happens at this assignment: a view with
      // this id but a different class throws ClassCastException rather than taking the missing-id
      // path.
      RoundImageView ivAvatarAttentionOne = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarAttentionOne == null) {
        break missingId;
      }

      id = R.id.iv_avatar_attention_three;
      RoundImageView ivAvatarAttentionThree = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarAttentionThree == null) {
        break missingId;
      }

      id = R.id.iv_avatar_attention_two;
      RoundImageView ivAvatarAttentionTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarAttentionTwo == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_icon_svga;
      SVGAImageView ivIconSvga = ViewBindings.findChildViewById(rootView, id);
      if (ivIconSvga == null) {
        break missingId;
      }

      id = R.id.ll_attention_avatars;
      LinearLayout llAttentionAvatars = ViewBindings.findChildViewById(rootView, id);
      if (llAttentionAvatars == null) {
        break missingId;
      }

      id = R.id.ll_text;
      RelativeLayout llText = ViewBindings.findChildViewById(rootView, id);
      if (llText == null) {
        break missingId;
      }

      id = R.id.tv_tab_name;
      TextView tvTabName = ViewBindings.findChildViewById(rootView, id);
      if (tvTabName == null) {
        break missingId;
      }

      id = R.id.tv_user_number;
      TextView tvUserNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNumber == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayout throws ClassCastException
      // after all nine children were found.
      return new ClChatroomLayoutTabItemBinding((LinearLayout) rootView, ivAvatarAttentionOne,
          ivAvatarAttentionThree, ivAvatarAttentionTwo, ivBg, ivIconSvga, llAttentionAvatars,
          llText, tvTabName, tvUserNumber);
    }
    // For instance, a layout lacking tv_user_number gets past the first eight lookups, leaves id
    // at R.id.tv_user_number, and throws with that id's resource name appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
