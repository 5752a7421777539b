/*
 * Wraps the upgrade layout: a ConstraintLayout holding a title image, an SVGAImageView and two
 * text views for a level name and a tip. inflate creates the tree and always routes it through
 * bind. bind resolves the four children in a fixed order and fails on the first one that is
 * absent. The resulting object only holds references; setting text and images and driving the
 * SVGAImageView are left to callers.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.brarofen.chatroom.R;

public final class LayoutSituationPuzzleUpgradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivUpgradeTitle;

  /**
   * The layout must declare an SVGAImageView under this id. The lookup is generic, so a view of
   * another type fails at the assignment in bind with ClassCastException.
   */
  @NonNull
  public final SVGAImageView svUpgrade;

  @NonNull
  public final TextView tvLevelName;

  @NonNull
  public final TextView tvUpgradeTip;

  private LayoutSituationPuzzleUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivUpgradeTitle, @NonNull SVGAImageView svUpgrade,
      @NonNull TextView tvLevelName, @NonNull TextView tvUpgradeTip) {
    this.rootView = rootView;
    this.ivUpgradeTitle = ivUpgradeTitle;
    this.svUpgrade = svUpgrade;
    this.tvLevelName = tvLevelName;
    this.tvUpgradeTip = tvUpgradeTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSituationPuzzleUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSituationPuzzleUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps root as the layout's own top view. Attaching happens through addView only when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_situation_puzzle_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSituationPuzzleUpgradeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view is the one reported.
    int id;
    missingId: {
      id = R.id.ivUpgradeTitle;
      ImageView ivUpgradeTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivUpgradeTitle == null) {
        break missingId;
      }

      // Checked after the title image, so if both are missing the error names ivUpgradeTitle and
      // not svUpgrade.
      id = R.id.svUpgrade;
      SVGAImageView svUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (svUpgrade == null) {
        break missingId;
      }

      id = R.id.tvLevelName;
      TextView tvLevelName = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelName == null) {
        break missingId;
      }

      id = R.id.tvUpgradeTip;
      TextView tvUpgradeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeTip == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new LayoutSituationPuzzleUpgradeBinding((ConstraintLayout) rootView, ivUpgradeTitle,
          svUpgrade, tvLevelName, tvUpgradeTip);
    }
    // Builds the message from the id stored last before the break. For example, it gives
    // package:id/tvUpgradeTip when only the tip is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
