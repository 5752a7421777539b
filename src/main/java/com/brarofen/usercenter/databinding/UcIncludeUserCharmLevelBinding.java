/*
 * Inflates or wraps the charm level layout and resolves its four child views by id into final
 * fields, so callers reach them without repeated lookups. Both inflate overloads end in bind,
 * which checks each id in turn and throws a NullPointerException naming the first one it cannot
 * find.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brarofen.usercenter.R;

/**
 * Binding for uc_include_user_charm_level, the info tab's charm level block: this and the next level's badge, the progress bar and the text of what is left.
 */
public final class UcIncludeUserCharmLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  /**
   * Same LinearLayout as rootView_ and the value of getRoot(); the constructor fills both from one
   * argument.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivTeacherInfoCharmLevel;

  @NonNull
  public final ImageView ivTeacherInfoNextCharmLevel;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvRemainCharm;

  private UcIncludeUserCharmLevelBinding(@NonNull LinearLayout rootView_, @NonNull ImageView ivTeacherInfoCharmLevel, @NonNull ImageView ivTeacherInfoNextCharmLevel, @NonNull ProgressBar progressBar, @NonNull TextView tvRemainCharm) {
    this.rootView_ = rootView_;
    this.rootView = rootView_;
    this.ivTeacherInfoCharmLevel = ivTeacherInfoCharmLevel;
    this.ivTeacherInfoNextCharmLevel = ivTeacherInfoNextCharmLevel;
    this.progressBar = progressBar;
    this.tvRemainCharm = tvRemainCharm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static UcIncludeUserCharmLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root gets layout params built for it. Attaching is
   * a separate addView, done only when attachToParent is true, so that case needs a non-null
   * parent.
   */
  @NonNull
  public static UcIncludeUserCharmLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.uc_include_user_charm_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcIncludeUserCharmLevelBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the missing view's
    // id. The order of these blocks decides which name is reported when several views are missing.
    missingId: {
      id = R.id.ivTeacherInfoCharmLevel;
      ImageView ivTeacherInfoCharmLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivTeacherInfoCharmLevel == null) {
        break missingId;
      }

      id = R.id.ivTeacherInfoNextCharmLevel;
      ImageView ivTeacherInfoNextCharmLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivTeacherInfoNextCharmLevel == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvRemainCharm;
      TextView tvRemainCharm = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainCharm == null) {
        break missingId;
      }

      // Reached only when all four views were found; the cast throws ClassCastException if the
      // given root is not a LinearLayout.
      return new UcIncludeUserCharmLevelBinding((LinearLayout) rootView, ivTeacherInfoCharmLevel, ivTeacherInfoNextCharmLevel, progressBar, tvRemainCharm);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
