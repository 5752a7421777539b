/*
 * Inflates or wraps the games block layout and resolves its six child views into final fields; two
 * of them are custom widgets from the usercenter widget package. Both inflate overloads hand their
 * root to bind. bind either returns a binding with every view present or throws a
 * NullPointerException naming the first id that is missing.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.widget.UserGameTabLayout;
import com.brarofen.usercenter.widget.UserGameVoiceView;

/**
 * Binding for uc_include_user_play_games, the info tab's games block: the game tabs, the no-game prompt and the chosen game's voice, rank and signature.
 */
public final class UcIncludeUserPlayGamesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final TextView tvNoGame;

  @NonNull
  public final UserGameTabLayout magicIndicator;

  /**
   * Kept as a plain View, so any view class under clGameDetail is accepted; cast it before using
   * layout-specific methods.
   */
  @NonNull
  public final View clGameDetail;

  @NonNull
  public final UserGameVoiceView viewGameVoice;

  @NonNull
  public final TextView tvGameLevel;

  @NonNull
  public final TextView tvGameCommentTitle;

  /**
   * Private, so instances come only from bind, after all six lookups succeed.
   */
  private UcIncludeUserPlayGamesBinding(@NonNull LinearLayout rootView_, @NonNull TextView tvNoGame, @NonNull UserGameTabLayout magicIndicator, @NonNull View clGameDetail, @NonNull UserGameVoiceView viewGameVoice, @NonNull TextView tvGameLevel, @NonNull TextView tvGameCommentTitle) {
    this.rootView_ = rootView_;
    this.tvNoGame = tvNoGame;
    this.magicIndicator = magicIndicator;
    this.clGameDetail = clGameDetail;
    this.viewGameVoice = viewGameVoice;
    this.tvGameLevel = tvGameLevel;
    this.tvGameCommentTitle = tvGameCommentTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static UcIncludeUserPlayGamesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attach set to false gives the root layout params for that parent without
   * adding it. addView follows only when attachToParent is true, and then parent must be non-null.
   */
  @NonNull
  public static UcIncludeUserPlayGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.uc_include_user_play_games, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcIncludeUserPlayGamesBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so after a break it holds the id of the view not found. The
    // first missing view in this order is the one reported.
    missingId: {
      id = R.id.tvNoGame;
      TextView tvNoGame = ViewBindings.findChildViewById(rootView, id);
      if (tvNoGame == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      // The result is assigned to UserGameTabLayout, so a view of another class under
      // magicIndicator fails here with ClassCastException rather than reaching the caller.
      UserGameTabLayout magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.clGameDetail;
      View clGameDetail = ViewBindings.findChildViewById(rootView, id);
      if (clGameDetail == null) {
        break missingId;
      }

      id = R.id.viewGameVoice;
      UserGameVoiceView viewGameVoice = ViewBindings.findChildViewById(rootView, id);
      if (viewGameVoice == null) {
        break missingId;
      }

      id = R.id.tvGameLevel;
      TextView tvGameLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvGameLevel == null) {
        break missingId;
      }

      id = R.id.tvGameCommentTitle;
      TextView tvGameCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGameCommentTitle == null) {
        break missingId;
      }

      return new UcIncludeUserPlayGamesBinding((LinearLayout) rootView, tvNoGame, magicIndicator, clGameDetail, viewGameVoice, tvGameLevel, tvGameCommentTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
