/*
 * Inflates or binds pop_werewolf_dan_upgrade_answer_tip_style_one, which adds a close ImageView to
 * the cancel, content and confirm TextViews under a LinearLayout root. Both inflate overloads
 * reach bind through the new root. bind resolves all four ids from this module's R in a fixed
 * order and throws on the first one absent, so a returned binding never holds a missing view.
 */
package com.brarofen.chatroom.databinding;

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

import com.brarofen.chatroom.R;

/**
 * Typed handles for pop_werewolf_dan_upgrade_answer_tip_style_one: the tip's close button, text and
 * its cancel and confirm buttons.
 */
public final class PopWerewolfDanUpgradeAnswerTipStyleOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSure;

  private PopWerewolfDanUpgradeAnswerTipStyleOneBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvCancel, @NonNull TextView tvContent, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.ivClose = ivClose;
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
  public static PopWerewolfDanUpgradeAnswerTipStyleOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWerewolfDanUpgradeAnswerTipStyleOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent, when passed, only gives the root its layout params. The
    // addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_werewolf_dan_upgrade_answer_tip_style_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWerewolfDanUpgradeAnswerTipStyleOneBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run ivClose, tvCancel, tvContent, tvSure. The first null breaks out with id still
    // naming that view.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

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

      // The cast expects a LinearLayout root and throws ClassCastException for any other.
      return new PopWerewolfDanUpgradeAnswerTipStyleOneBinding((LinearLayout) rootView, ivClose, tvCancel, tvContent, tvSure);
    }
    // The failing id becomes its full resource name in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
