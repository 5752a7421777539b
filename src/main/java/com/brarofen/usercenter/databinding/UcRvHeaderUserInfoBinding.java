/*
 * Holds typed references to the six included sub-layouts of the uc_rv_header_user_info list
 * header, each wrapped in its own include binding. Both inflate overloads build the view tree and
 * pass its root to bind. bind looks up each include by id in a fixed order and binds it, and only
 * when all six are found does it call the private constructor. Once built, the root and all six
 * include bindings are final and non-null.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brarofen.usercenter.R;

/**
 * Binding for uc_rv_header_user_info, the header of the info tab's list: the charm, nobility, games, profile, tutor card and label blocks.
 */
public final class UcRvHeaderUserInfoBinding implements ViewBinding {
  /**
   * The top LinearLayout of the layout; getRoot returns it, and bind casts the given view to this
   * type.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final UcIncludeUserCharmLevelBinding includeCharmLevel;

  @NonNull
  public final UcIncludeUserKnighthoodBinding includeKnighthood;

  @NonNull
  public final UcIncludeUserPlayGamesBinding includePlayGames;

  @NonNull
  public final UcIncludeUserInfoBinding includeUserInfo;

  @NonNull
  public final UcIncludeUserCardInfoBinding includeUserCardInfo;

  @NonNull
  public final UcIncludeUserLabelBinding includeUserLabel;

  private UcRvHeaderUserInfoBinding(@NonNull LinearLayout rootView_, @NonNull UcIncludeUserCharmLevelBinding includeCharmLevel, @NonNull UcIncludeUserKnighthoodBinding includeKnighthood, @NonNull UcIncludeUserPlayGamesBinding includePlayGames, @NonNull UcIncludeUserInfoBinding includeUserInfo, @NonNull UcIncludeUserCardInfoBinding includeUserCardInfo, @NonNull UcIncludeUserLabelBinding includeUserLabel) {
    this.rootView_ = rootView_;
    this.includeCharmLevel = includeCharmLevel;
    this.includeKnighthood = includeKnighthood;
    this.includePlayGames = includePlayGames;
    this.includeUserInfo = includeUserInfo;
    this.includeUserCardInfo = includeUserCardInfo;
    this.includeUserLabel = includeUserLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static UcRvHeaderUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot turn the root's layout_ attributes into LayoutParams,
    // so whoever later adds the root to a container supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcRvHeaderUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent with attach set to false, so the root gets the parent's LayoutParams
    // while the add itself is left to the next lines; with attachToParent true the parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.uc_rv_header_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcRvHeaderUserInfoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the throw below. id is set before
    // each lookup, so after a break it holds the id of the first include not found, and no later
    // id is checked.
    missingId: {
      id = R.id.includeCharmLevel;
      View includeCharmLevelView = ViewBindings.findChildViewById(rootView, id);
      if (includeCharmLevelView == null) {
        break missingId;
      }
      // The nested bind resolves the include's own children and may throw its own missing-view
      // error before the next include is looked up.
      UcIncludeUserCharmLevelBinding includeCharmLevel = UcIncludeUserCharmLevelBinding.bind(includeCharmLevelView);

      id = R.id.includeKnighthood;
      View includeKnighthoodView = ViewBindings.findChildViewById(rootView, id);
      if (includeKnighthoodView == null) {
        break missingId;
      }
      UcIncludeUserKnighthoodBinding includeKnighthood = UcIncludeUserKnighthoodBinding.bind(includeKnighthoodView);

      id = R.id.includePlayGames;
      View includePlayGamesView = ViewBindings.findChildViewById(rootView, id);
      if (includePlayGamesView == null) {
        break missingId;
      }
      UcIncludeUserPlayGamesBinding includePlayGames = UcIncludeUserPlayGamesBinding.bind(includePlayGamesView);

      id = R.id.includeUserInfo;
      View includeUserInfoView = ViewBindings.findChildViewById(rootView, id);
      if (includeUserInfoView == null) {
        break missingId;
      }
      UcIncludeUserInfoBinding includeUserInfo = UcIncludeUserInfoBinding.bind(includeUserInfoView);

      id = R.id.includeUserCardInfo;
      View includeUserCardInfoView = ViewBindings.findChildViewById(rootView, id);
      if (includeUserCardInfoView == null) {
        break missingId;
      }
      UcIncludeUserCardInfoBinding includeUserCardInfo = UcIncludeUserCardInfoBinding.bind(includeUserCardInfoView);

      id = R.id.includeUserLabel;
      View includeUserLabelView = ViewBindings.findChildViewById(rootView, id);
      if (includeUserLabelView == null) {
        break missingId;
      }
      UcIncludeUserLabelBinding includeUserLabel = UcIncludeUserLabelBinding.bind(includeUserLabelView);

      // Reached only when all six lookups succeeded; a root that is not a LinearLayout fails here
      // with ClassCastException.
      return new UcRvHeaderUserInfoBinding((LinearLayout) rootView, includeCharmLevel, includeKnighthood, includePlayGames, includeUserInfo, includeUserCardInfo, includeUserLabel);
    }
    // Maps the numeric id to its resource name for the message; for example, a missing
    // includeUserLabel yields a name ending in id/includeUserLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
