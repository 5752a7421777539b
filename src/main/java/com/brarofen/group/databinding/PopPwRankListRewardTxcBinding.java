/*
 * Binds the pop_pw_rank_list_reward_txc layout, with the same root type and three children as
 * PopPwRankListRewardBinding but its own layout resource. inflate hands the new tree to bind,
 * which resolves rvReword, tvGet and tvTitle in that order. The binding is built only if none of
 * them is missing.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundConstraintLayout;
import com.flyco.roundview.RoundTextView;
import com.brarofen.group.R;

public final class PopPwRankListRewardTxcBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvReword;

  @NonNull
  public final RoundTextView tvGet;

  @NonNull
  public final TextView tvTitle;

  private PopPwRankListRewardTxcBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull RecyclerView rvReword, @NonNull RoundTextView tvGet, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvReword = rvReword;
    this.tvGet = tvGet;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopPwRankListRewardTxcBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is unattached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopPwRankListRewardTxcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true calls addView on parent, so parent must then be non-null.
    View root = inflater.inflate(R.layout.pop_pw_rank_list_reward_txc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopPwRankListRewardTxcBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before every lookup lets the throw below name the first child that could not be
    // found.
    missingId: {
      id = R.id.rvReword;
      RecyclerView rvReword = ViewBindings.findChildViewById(rootView, id);
      if (rvReword == null) {
        break missingId;
      }

      id = R.id.tvGet;
      RoundTextView tvGet = ViewBindings.findChildViewById(rootView, id);
      if (tvGet == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // bind requires the root to be a RoundConstraintLayout; any other view type makes this cast
      // throw.
      return new PopPwRankListRewardTxcBinding((RoundConstraintLayout) rootView, rvReword, tvGet,
          tvTitle);
    }
    // Only reached by breaking out of the labelled block. The message carries the resource name of
    // the failed ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
