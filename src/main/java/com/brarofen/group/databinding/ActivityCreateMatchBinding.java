/*
 * Gives typed access to the twenty named views of the create match layout: a scroll view, two
 * EditText inputs, cover and game images, a cover-upload frame, and a set of TextViews. Instances
 * come only from bind, reached directly or through either inflate method. bind resolves every id
 * in a fixed order and throws on the first that is absent, so a returned binding never holds a
 * null field. The root is kept separately from the twenty views and must be a RelativeLayout.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.group.R;

public final class ActivityCreateMatchBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; typed RelativeLayout because bind casts the root to that
   * class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout coverUploadingIndicator;

  /**
   * etMatchName and etMatchRule are EditText, so callers can read and listen to input through
   * them; the other text fields are plain TextView.
   */
  @NonNull
  public final EditText etMatchName;

  @NonNull
  public final EditText etMatchRule;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivGameIcon;

  @NonNull
  public final ImageView ivMatchCover;

  @NonNull
  public final RelativeLayout rlGameRow;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TextView titleBar;

  @NonNull
  public final TextView tvChangeCover;

  @NonNull
  public final TextView tvCreateBtn;

  @NonNull
  public final TextView tvGameArrow;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvMatchPeriod;

  @NonNull
  public final TextView tvNameCount;

  @NonNull
  public final TextView tvOrganizerArrow;

  @NonNull
  public final TextView tvOrganizerValue;

  @NonNull
  public final TextView tvPreview;

  @NonNull
  public final TextView tvRuleCount;

  /**
   * Reached only from bind after all twenty lookups have returned non-null views; it stores each
   * reference once, and the fields are final, so a binding cannot be re-pointed at other views.
   */
  private ActivityCreateMatchBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout coverUploadingIndicator, @NonNull EditText etMatchName,
      @NonNull EditText etMatchRule, @NonNull ImageView ivBack, @NonNull ImageView ivGameIcon,
      @NonNull ImageView ivMatchCover, @NonNull RelativeLayout rlGameRow,
      @NonNull RelativeLayout rlTitleBar, @NonNull ScrollView svContent, @NonNull TextView titleBar,
      @NonNull TextView tvChangeCover, @NonNull TextView tvCreateBtn, @NonNull TextView tvGameArrow,
      @NonNull TextView tvGameName, @NonNull TextView tvMatchPeriod, @NonNull TextView tvNameCount,
      @NonNull TextView tvOrganizerArrow, @NonNull TextView tvOrganizerValue,
      @NonNull TextView tvPreview, @NonNull TextView tvRuleCount) {
    this.rootView = rootView;
    this.coverUploadingIndicator = coverUploadingIndicator;
    this.etMatchName = etMatchName;
    this.etMatchRule = etMatchRule;
    this.ivBack = ivBack;
    this.ivGameIcon = ivGameIcon;
    this.ivMatchCover = ivMatchCover;
    this.rlGameRow = rlGameRow;
    this.rlTitleBar = rlTitleBar;
    this.svContent = svContent;
    this.titleBar = titleBar;
    this.tvChangeCover = tvChangeCover;
    this.tvCreateBtn = tvCreateBtn;
    this.tvGameArrow = tvGameArrow;
    this.tvGameName = tvGameName;
    this.tvMatchPeriod = tvMatchPeriod;
    this.tvNameCount = tvNameCount;
    this.tvOrganizerArrow = tvOrganizerArrow;
    this.tvOrganizerValue = tvOrganizerValue;
    this.tvPreview = tvPreview;
    this.tvRuleCount = tvRuleCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attach; the root then gets no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted, so the inflater returns the layout root
    // rather than parent; the manual addView below then attaches it, and bind always receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.activity_create_match, parent, false);
    // A true attachToParent needs a non-null parent; with null, addView throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateMatchBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it identifies exactly the view that failed.
    int id;
    // Labeled block used as an early exit: any null lookup breaks to the throw after the block,
    // and only a run where all twenty lookups succeed reaches the return inside it.
    missingId: {
      id = R.id.cover_uploading_indicator;
      // Each lookup searches the children of rootView; the generic result is assigned to the
      // declared type, so a view with the right id but a different class throws ClassCastException
      // rather than yielding null.
      FrameLayout coverUploadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (coverUploadingIndicator == null) {
        break missingId;
      }

      id = R.id.et_match_name;
      EditText etMatchName = ViewBindings.findChildViewById(rootView, id);
      if (etMatchName == null) {
        break missingId;
      }

      id = R.id.et_match_rule;
      EditText etMatchRule = ViewBindings.findChildViewById(rootView, id);
      if (etMatchRule == null) {
        break missingId;
      }

      id = R.id.iv_back;
      // Each lookup here uses the layout id as written, and the local variable and field carry
      // their own name; a layout edit that renames an id breaks the lookup here, not at compile
      // time of callers.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_game_icon;
      ImageView ivGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGameIcon == null) {
        break missingId;
      }

      id = R.id.iv_match_cover;
      ImageView ivMatchCover = ViewBindings.findChildViewById(rootView, id);
      if (ivMatchCover == null) {
        break missingId;
      }

      id = R.id.rl_game_row;
      RelativeLayout rlGameRow = ViewBindings.findChildViewById(rootView, id);
      if (rlGameRow == null) {
        break missingId;
      }

      id = R.id.rl_title_bar;
      RelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.sv_content;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TextView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_change_cover;
      TextView tvChangeCover = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeCover == null) {
        break missingId;
      }

      id = R.id.tv_create_btn;
      TextView tvCreateBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateBtn == null) {
        break missingId;
      }

      id = R.id.tv_game_arrow;
      TextView tvGameArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvGameArrow == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tv_match_period;
      TextView tvMatchPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchPeriod == null) {
        break missingId;
      }

      id = R.id.tv_name_count;
      TextView tvNameCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNameCount == null) {
        break missingId;
      }

      id = R.id.tv_organizer_arrow;
      TextView tvOrganizerArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvOrganizerArrow == null) {
        break missingId;
      }

      id = R.id.tv_organizer_value;
      TextView tvOrganizerValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrganizerValue == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      TextView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      id = R.id.tv_rule_count;
      TextView tvRuleCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleCount == null) {
        break missingId;
      }

      // All twenty views were found; a root of any class other than RelativeLayout still throws
      // ClassCastException at this cast.
      return new ActivityCreateMatchBinding((RelativeLayout) rootView, coverUploadingIndicator,
          etMatchName, etMatchRule, ivBack, ivGameIcon, ivMatchCover, rlGameRow, rlTitleBar,
          svContent, titleBar, tvChangeCover, tvCreateBtn, tvGameArrow, tvGameName, tvMatchPeriod,
          tvNameCount, tvOrganizerArrow, tvOrganizerValue, tvPreview, tvRuleCount);
    }
    // Runs only after a break. getResourceName maps the int id to its package:type/entry name, so
    // if tv_rule_count is the only missing view, the message ends with the entry name
    // tv_rule_count; the views found before it are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
