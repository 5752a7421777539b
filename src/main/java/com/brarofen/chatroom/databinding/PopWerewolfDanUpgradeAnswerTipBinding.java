/*
 * Inflates or binds pop_werewolf_dan_upgrade_answer_tip and exposes its LinearLayout root with
 * three required TextViews for cancel, content and confirm. All paths run through bind, which
 * looks the three up in order. bind throws NullPointerException naming the first id it cannot
 * find, so a returned binding always has all of them.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.R;

/**
 * Typed handles for pop_werewolf_dan_upgrade_answer_tip: the tip's text and its cancel and confirm
 * buttons.
 */
public final class PopWerewolfDanUpgradeAnswerTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSure;

  private PopWerewolfDanUpgradeAnswerTipBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel, @NonNull TextView tvContent, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWerewolfDanUpgradeAnswerTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWerewolfDanUpgradeAnswerTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. attachToParent true then calls
    // addView on it, so it must not be null in that case.
    View root = inflater.inflate(R.layout.pop_werewolf_dan_upgrade_answer_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWerewolfDanUpgradeAnswerTipBinding bind(@NonNull View rootView) {
    int id;
    // The order of checks is tvCancel, tvContent, tvSure. id is set before each search, so a break
    // carries the failing id out.
    missingId: {
      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // A root other than LinearLayout makes this cast throw ClassCastException.
      return new PopWerewolfDanUpgradeAnswerTipBinding((LinearLayout) rootView, tvCancel, tvContent, tvSure);
    }
    // getResourceName expands the id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
