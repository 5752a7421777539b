/*
 * Binds uc_include_user_card_info, a LinearLayout with four required TextViews. inflate creates
 * the tree, and bind finds the four children in the order area, level, location, review and builds
 * the instance. If one is missing, bind throws a NullPointerException naming the first absent ID.
 * The class only holds the views and sets no text.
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

/**
 * Binding for uc_include_user_card_info, the info tab's tutor card block: its first three fields and the link that shows the card.
 */
public final class UcIncludeUserCardInfoBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView_;

  /**
   * All four fields share the TextView type and each is looked up by its own ID, so swapped IDs in
   * the layout would not be caught here.
   */
  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvReview;

  /**
   * Private; bind is the only caller.
   */
  private UcIncludeUserCardInfoBinding(@NonNull LinearLayout rootView_, @NonNull TextView tvArea, @NonNull TextView tvLevel, @NonNull TextView tvLocation, @NonNull TextView tvReview) {
    this.rootView_ = rootView_;
    this.tvArea = tvArea;
    this.tvLevel = tvLevel;
    this.tvLocation = tvLocation;
    this.tvReview = tvReview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static UcIncludeUserCardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as a null parent with no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcIncludeUserCardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root; a non-null parent is
    // needed when attachToParent is true.
    View root = inflater.inflate(R.layout.uc_include_user_card_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcIncludeUserCardInfoBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress.
    int id;
    // A break skips the return and reaches the throw with id still set to the missing view's ID.
    missingId: {
      id = R.id.tvArea;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvReview;
      TextView tvReview = ViewBindings.findChildViewById(rootView, id);
      if (tvReview == null) {
        break missingId;
      }

      // All four TextViews were found.
      return new UcIncludeUserCardInfoBinding((LinearLayout) rootView, tvArea, tvLevel, tvLocation, tvReview);
    }
    // Full resource name of the missing ID, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, the type each binding in this package uses for a missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
