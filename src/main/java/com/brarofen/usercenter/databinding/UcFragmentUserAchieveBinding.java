/*
 * Wraps the five required views of uc_fragment_user_achieve: an EmptyStatusView, a
 * UcRedAnimSlidingTabLayout, two RoundTextViews and a ViewPager. Both inflate overloads lead to
 * bind, which checks the children one by one in that order. It returns a new instance only when
 * none is missing; otherwise it throws a NullPointerException naming the first absent ID. This
 * class only holds the tab layout and the pager and does no linking between them.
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
import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.widget.UcRedAnimSlidingTabLayout;
import com.flyco.roundview.RoundTextView;

/**
 * Binding for uc_fragment_user_achieve, the home page's achievement tab: lit / not-lit filters, the category tabs and their pages, and the empty/error view.
 */
public final class UcFragmentUserAchieveBinding implements ViewBinding {
  /**
   * Cast target in bind, so the layout root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  /**
   * Custom tab widget type from this module; the assignment casts the lookup result to it, so a
   * view of another class with this ID fails with ClassCastException.
   */
  @NonNull
  public final UcRedAnimSlidingTabLayout tabLayout;

  /**
   * tvLight and tvNotLight share the RoundTextView type but are looked up by separate IDs, and
   * each is required.
   */
  @NonNull
  public final RoundTextView tvLight;

  @NonNull
  public final RoundTextView tvNotLight;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Called only by bind, with views it has already checked.
   */
  private UcFragmentUserAchieveBinding(@NonNull LinearLayout rootView, @NonNull EmptyStatusView emptyStatusView, @NonNull UcRedAnimSlidingTabLayout tabLayout, @NonNull RoundTextView tvLight, @NonNull RoundTextView tvNotLight, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.emptyStatusView = emptyStatusView;
    this.tabLayout = tabLayout;
    this.tvLight = tvLight;
    this.tvNotLight = tvNotLight;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcFragmentUserAchieveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the returned root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcFragmentUserAchieveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; attaching happens through
    // addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.uc_fragment_user_achieve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcFragmentUserAchieveBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error path knows which one failed.
    int id;
    // break exits to the throw below, and the return inside means normal flow never reaches it.
    missingId: {
      id = R.id.emptyStatusView;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      UcRedAnimSlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvLight;
      RoundTextView tvLight = ViewBindings.findChildViewById(rootView, id);
      if (tvLight == null) {
        break missingId;
      }

      id = R.id.tvNotLight;
      RoundTextView tvNotLight = ViewBindings.findChildViewById(rootView, id);
      if (tvNotLight == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All five views were found.
      return new UcFragmentUserAchieveBinding((LinearLayout) rootView, emptyStatusView, tabLayout, tvLight, tvNotLight, viewPager);
    }
    // Looks up the failed ID's full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
