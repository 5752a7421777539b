/*
 * Binds the group_layout_lineup_config_item layout. Its RoundConstraintLayout root also serves as
 * the clSeasonTag field, and the layout contains one RoundTextView, tvSeasonTag. Only tvSeasonTag
 * is looked up by id, and bind throws naming it if it is absent.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundConstraintLayout;
import com.flyco.roundview.RoundTextView;
import com.brarofen.group.R;

public final class GroupLayoutLineupConfigItemBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  /**
   * Refers to the same view object as rootView, since bind takes it directly from the root instead
   * of searching for it.
   */
  @NonNull
  public final RoundConstraintLayout clSeasonTag;

  @NonNull
  public final RoundTextView tvSeasonTag;

  private GroupLayoutLineupConfigItemBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull RoundConstraintLayout clSeasonTag, @NonNull RoundTextView tvSeasonTag) {
    this.rootView = rootView;
    this.clSeasonTag = clSeasonTag;
    this.tvSeasonTag = tvSeasonTag;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupLayoutLineupConfigItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupLayoutLineupConfigItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. The parent, if given, only shapes layout params, and addView
    // below runs only when requested.
    View root = inflater.inflate(R.layout.group_layout_lineup_config_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupLayoutLineupConfigItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself becomes this field, taken by cast instead of by lookup. A root of another
      // class throws ClassCastException before any id is checked.
      RoundConstraintLayout clSeasonTag = (RoundConstraintLayout) rootView;

      id = R.id.tvSeasonTag;
      RoundTextView tvSeasonTag = ViewBindings.findChildViewById(rootView, id);
      if (tvSeasonTag == null) {
        break missingId;
      }

      return new GroupLayoutLineupConfigItemBinding((RoundConstraintLayout) rootView, clSeasonTag,
          tvSeasonTag);
    }
    // Only the tvSeasonTag lookup can break to this point, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
