/*
 * Holds typed references to the views of the pop_comp_share layout, so callers can reach them
 * without doing their own id lookups. inflate inflates the layout and passes its root to bind, and
 * bind can also wrap a root that was inflated elsewhere. bind looks up each required id in a fixed
 * order and stops at the first one that is absent, throwing with that id's resource name. The
 * instance is built only when every lookup succeeds. The card section is held as a nested binding
 * rather than as a plain view.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.brarofen.group.R;

public final class PopCompShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutCompShareCardBinding layoutCard;

  @NonNull
  public final LinearLayout llSaveImage;

  @NonNull
  public final LinearLayout llShareMoments;

  @NonNull
  public final RoundLinearLayout llSharePanel;

  @NonNull
  public final LinearLayout llShareQQ;

  @NonNull
  public final LinearLayout llShareWechat;

  @NonNull
  public final RoundTextView tvCancel;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private PopCompShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutCompShareCardBinding layoutCard, @NonNull LinearLayout llSaveImage,
      @NonNull LinearLayout llShareMoments, @NonNull RoundLinearLayout llSharePanel,
      @NonNull LinearLayout llShareQQ, @NonNull LinearLayout llShareWechat,
      @NonNull RoundTextView tvCancel) {
    this.rootView = rootView;
    this.layoutCard = layoutCard;
    this.llSaveImage = llSaveImage;
    this.llShareMoments = llShareMoments;
    this.llSharePanel = llSharePanel;
    this.llShareQQ = llShareQQ;
    this.llShareWechat = llShareWechat;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCompShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, and the returned
    // root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCompShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout's own root comes back for bind, rather than parent;
    // parent still supplies layout params. A true attachToParent then adds the root by hand, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_comp_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCompShareBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layoutCard;
      View layoutCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCard == null) {
        break missingId;
      }
      // The included card is wrapped in its own binding as soon as it is found, so its inner views
      // are reached through layoutCard.
      LayoutCompShareCardBinding binding_layoutCard = LayoutCompShareCardBinding.bind(layoutCard);

      id = R.id.llSaveImage;
      LinearLayout llSaveImage = ViewBindings.findChildViewById(rootView, id);
      if (llSaveImage == null) {
        break missingId;
      }

      id = R.id.llShareMoments;
      LinearLayout llShareMoments = ViewBindings.findChildViewById(rootView, id);
      if (llShareMoments == null) {
        break missingId;
      }

      id = R.id.llSharePanel;
      RoundLinearLayout llSharePanel = ViewBindings.findChildViewById(rootView, id);
      if (llSharePanel == null) {
        break missingId;
      }

      id = R.id.llShareQQ;
      LinearLayout llShareQQ = ViewBindings.findChildViewById(rootView, id);
      if (llShareQQ == null) {
        break missingId;
      }

      id = R.id.llShareWechat;
      LinearLayout llShareWechat = ViewBindings.findChildViewById(rootView, id);
      if (llShareWechat == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      RoundTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast requires the inflated root to be a
      // ConstraintLayout, or it throws ClassCastException.
      return new PopCompShareBinding((ConstraintLayout) rootView, binding_layoutCard, llSaveImage,
          llShareMoments, llSharePanel, llShareQQ, llShareWechat, tvCancel);
    }
    // Any break lands here with id still set to the lookup that failed. For example, if
    // llShareMoments is absent, the message ends in a name of the form package:id/llShareMoments,
    // and the later ids are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
