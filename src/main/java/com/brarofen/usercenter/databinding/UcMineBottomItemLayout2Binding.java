/*
 * Binds the views of the uc_mine_bottom_item_layout2 layout to typed, non-null fields so callers
 * can reach them without their own lookups. A caller either inflates the layout through one of the
 * inflate methods, which hand the new root to bind, or calls bind on a view tree it already has.
 * bind looks up each required child by resource id in a fixed order. Only after every lookup
 * succeeds does it build the object through the private constructor. The first child it cannot
 * find makes it throw, naming that child's resource id.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.uitl.shadow.ShadowLayout;
import com.brarofen.usercenter.R;
import com.youth.banner.Banner;

/**
 * Instances exist only through bind, so every public field holds a view found under the same root
 * and none of them is null.
 */
public final class UcMineBottomItemLayout2Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a LinearLayout rather than a
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner bannerBoss;

  @NonNull
  public final ConstraintLayout clBossBanner;

  @NonNull
  public final RelativeLayout rlCaptainApply;

  @NonNull
  public final RelativeLayout rlItemNobleStatus;

  @NonNull
  public final RelativeLayout rlNobleRightsCaptainApplyLayout;

  @NonNull
  public final RecyclerView rvListCaptainItems;

  @NonNull
  public final RecyclerView rvListNormItem;

  @NonNull
  public final ShadowLayout slBanner;

  @NonNull
  public final ShadowLayout slCapLayout;

  @NonNull
  public final ShadowLayout slNormalLayout;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvCapText;

  @NonNull
  public final TextView tvEntryName;

  @NonNull
  public final TextView tvNobility;

  /**
   * Looked up by the id view_center_general and kept as a plain View, so no subclass-specific
   * methods are reachable through this field.
   */
  @NonNull
  public final View viewCenterGeneral;

  /**
   * Private, so the null checks in bind are the only way in; the arguments are stored as given,
   * with no further checks.
   */
  private UcMineBottomItemLayout2Binding(@NonNull LinearLayout rootView, @NonNull Banner bannerBoss,
      @NonNull ConstraintLayout clBossBanner, @NonNull RelativeLayout rlCaptainApply,
      @NonNull RelativeLayout rlItemNobleStatus, @NonNull RelativeLayout rlNobleRightsCaptainApplyLayout,
      @NonNull RecyclerView rvListCaptainItems, @NonNull RecyclerView rvListNormItem,
      @NonNull ShadowLayout slBanner, @NonNull ShadowLayout slCapLayout,
      @NonNull ShadowLayout slNormalLayout, @NonNull TextView tvApply, @NonNull TextView tvCapText,
      @NonNull TextView tvEntryName, @NonNull TextView tvNobility, @NonNull View viewCenterGeneral) {
    this.rootView = rootView;
    this.bannerBoss = bannerBoss;
    this.clBossBanner = clBossBanner;
    this.rlCaptainApply = rlCaptainApply;
    this.rlItemNobleStatus = rlItemNobleStatus;
    this.rlNobleRightsCaptainApplyLayout = rlNobleRightsCaptainApplyLayout;
    this.rvListCaptainItems = rvListCaptainItems;
    this.rvListNormItem = rvListNormItem;
    this.slBanner = slBanner;
    this.slCapLayout = slCapLayout;
    this.slNormalLayout = slNormalLayout;
    this.tvApply = tvApply;
    this.tvCapText = tvCapText;
    this.tvEntryName = tvEntryName;
    this.tvNobility = tvNobility;
    this.viewCenterGeneral = viewCenterGeneral;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcMineBottomItemLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to resolve the root's layout parameters
    // against, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcMineBottomItemLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned root is the layout's own root and not the
    // parent; attaching happens in the next step, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.uc_mine_bottom_item_layout2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in the same lookups as an external call to bind, so a layout lacking
    // any required child fails here too.
    return bind(root);
  }

  @NonNull
  public static UcMineBottomItemLayout2Binding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // A break from this labeled block skips the return and falls through to the throw below;
    // lookups run top to bottom and stop at the first missing view.
    missingId: {
      id = R.id.bannerBoss;
      Banner bannerBoss = ViewBindings.findChildViewById(rootView, id);
      if (bannerBoss == null) {
        break missingId;
      }

      id = R.id.clBossBanner;
      ConstraintLayout clBossBanner = ViewBindings.findChildViewById(rootView, id);
      if (clBossBanner == null) {
        break missingId;
      }

      id = R.id.rlCaptainApply;
      RelativeLayout rlCaptainApply = ViewBindings.findChildViewById(rootView, id);
      if (rlCaptainApply == null) {
        break missingId;
      }

      id = R.id.rlItemNobleStatus;
      RelativeLayout rlItemNobleStatus = ViewBindings.findChildViewById(rootView, id);
      if (rlItemNobleStatus == null) {
        break missingId;
      }

      id = R.id.rlNobleRightsCaptainApplyLayout;
      RelativeLayout rlNobleRightsCaptainApplyLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlNobleRightsCaptainApplyLayout == null) {
        break missingId;
      }

      id = R.id.rvListCaptainItems;
      RecyclerView rvListCaptainItems = ViewBindings.findChildViewById(rootView, id);
      if (rvListCaptainItems == null) {
        break missingId;
      }

      id = R.id.rvListNormItem;
      RecyclerView rvListNormItem = ViewBindings.findChildViewById(rootView, id);
      if (rvListNormItem == null) {
        break missingId;
      }

      id = R.id.slBanner;
      ShadowLayout slBanner = ViewBindings.findChildViewById(rootView, id);
      if (slBanner == null) {
        break missingId;
      }

      id = R.id.slCapLayout;
      ShadowLayout slCapLayout = ViewBindings.findChildViewById(rootView, id);
      if (slCapLayout == null) {
        break missingId;
      }

      id = R.id.slNormalLayout;
      ShadowLayout slNormalLayout = ViewBindings.findChildViewById(rootView, id);
      if (slNormalLayout == null) {
        break missingId;
      }

      id = R.id.tvApply;
      TextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tvCapText;
      TextView tvCapText = ViewBindings.findChildViewById(rootView, id);
      if (tvCapText == null) {
        break missingId;
      }

      id = R.id.tvEntryName;
      TextView tvEntryName = ViewBindings.findChildViewById(rootView, id);
      if (tvEntryName == null) {
        break missingId;
      }

      id = R.id.tvNobility;
      TextView tvNobility = ViewBindings.findChildViewById(rootView, id);
      if (tvNobility == null) {
        break missingId;
      }

      id = R.id.view_center_general;
      View viewCenterGeneral = ViewBindings.findChildViewById(rootView, id);
      if (viewCenterGeneral == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type raises
      // ClassCastException here, even when all children were found.
      return new UcMineBottomItemLayout2Binding((LinearLayout) rootView, bannerBoss, clBossBanner,
          rlCaptainApply, rlItemNobleStatus, rlNobleRightsCaptainApplyLayout, rvListCaptainItems,
          rvListNormItem, slBanner, slCapLayout, slNormalLayout, tvApply, tvCapText, tvEntryName,
          tvNobility, viewCenterGeneral);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message says
    // which child was missing instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
